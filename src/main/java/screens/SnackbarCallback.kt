package screens

import com.brarevel.ui.MainActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Shows the next queued message once a snackbar is gone. */
class SnackbarCallback(private val activity: MainActivity) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        activity.showNextSnackbar()
    }
}
