package screens

import com.brarevel.R
import com.brarevel.ui.MainActivity

/**
 * [kind] 0: a [SnackbarMessage] from MainViewModel.activityEvent; 1: a failed API call from
 * ApiRepository.apiExceptionEvent. Both go through the activity's snackbar queue.
 */
class MainEventHandler(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val message = when (kind) {
            0 -> value as? SnackbarMessage ?: return
            else -> if (value == null) return else SnackbarMessage(activity.getString(R.string.api_error), null, null)
        }
        activity.snackbarQueue.add(message)
        if (!activity.isShowingSnackbar) activity.showNextSnackbar()
    }
}
