package screens

import com.brarevel.R
import com.brarevel.ui.MainActivity

/**
 * [kind] 0: a [SnackbarMessage] from MainViewModel.activityEvent; 1: a failed API call from
 * ApiRepository.apiExceptionEvent. Both go through the activity's snackbar queue.
 */
class MainEventHandler(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value == null) return
        val message = when (kind) {
            0 -> (value as SnackbarMessage).also { activity.viewModel.activityEvent.value = null }
            else -> if (activity.viewModel.firstShown(value)) SnackbarMessage(activity.getString(R.string.api_error), null, null) else return
        }
        activity.snackbarQueue.add(message)
        if (!activity.isShowingSnackbar) activity.showNextSnackbar()
    }
}
