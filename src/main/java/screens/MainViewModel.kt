package screens

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Collections
import java.util.WeakHashMap

/**
 * The activity-scoped view model that screens use to reach the activity: MainActivity observes
 * the three events. Fragments get it with `activityViewModels<MainViewModel>()`, composables with
 * `viewModel<MainViewModel>(viewModelStoreOwner = activity)`.
 */
class MainViewModel : ViewModel() {
    /** Switches to a top-level destination (a bottom bar tab). */
    val navigationEvent = MutableLiveData<NavigationRequest>()

    /** Opens a destination on top of the current one. */
    val subNavigationEvent = MutableLiveData<NavigationRequest>()

    /** A message for the activity's snackbar queue; cleared once queued. */
    val activityEvent = MutableLiveData<SnackbarMessage?>()

    /**
     * ApiRepository's events that this screen has shown: they stay set there, so a recreated
     * activity would get them again.
     */
    private val shownEvents = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /** True the first time [event] is seen here. */
    fun firstShown(event: Any): Boolean = shownEvents.add(event)

    fun selectTab(destinationId: Int) {
        navigationEvent.value = NavigationRequest(destinationId, null)
    }

    fun navigate(destinationId: Int, args: Bundle? = null) {
        subNavigationEvent.value = NavigationRequest(destinationId, args)
    }

    fun showMessage(message: SnackbarMessage) {
        activityEvent.value = message
    }
}

/** A navigation that is carried out once, even when the event is delivered again. */
class NavigationRequest(val destinationId: Int, val args: Bundle?) {
    var handled = false
}
