/*
 * Handles results from three sources, chosen by kind: dynamic link data is routed through
 * UrlRouter, an Alert becomes a dialog, and a list of accomplished missions becomes a snackbar
 * posted through MainViewModel. Alerts and mission lists first pass MainViewModel.firstShown, so a
 * value equal to one already shown is skipped when it is delivered again.
 */
package screens

import androidx.core.os.bundleOf
import androidx.navigation.NavController

import com.brarevel.R
import com.brarevel.api.proto.v1.Alert
import com.brarevel.api.proto.v1.Mission
import com.brarevel.ui.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import links.UrlRouter

/**
 * [kind] 0: the result of a dynamic link lookup, routed in the app; 1: an [Alert], shown as a
 * dialog whose button follows its url_scheme; 2: missions just accomplished, announced in a
 * snackbar that opens the achieved missions.
 */
class MainNavCallback(private val activity: MainActivity, private val navController: NavController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A value of another type, or data with no link, is dropped without notice.
            0 -> (value as? PendingDynamicLinkData)?.link?.let { UrlRouter.navigate(navController, activity, it.toString()) }
            1 -> {
                val alert = value as? Alert ?: return
                if (!activity.viewModel.firstShown(alert)) return
                // The OK button navigates only when url_scheme is non-empty; otherwise it just
                // closes the dialog.
                MaterialAlertDialogBuilder(activity)
                    .setMessage(alert.message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        if (alert.url_scheme.isNotEmpty()) UrlRouter.navigate(navController, activity, alert.url_scheme)
                    }
                    .show()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val missions = value as? List<Mission> ?: return
                // The empty check comes before firstShown, so an empty list is never recorded as
                // shown.
                if (missions.isEmpty() || !activity.viewModel.firstShown(missions)) return
                activity.viewModel.showMessage(
                    SnackbarMessage(
                        activity.getString(R.string.mission_accomplished, missions.joinToString { it.title }),
                        activity.getString(R.string.mission_show),
                    ) { navController.navigate(R.id.missionListFragment, bundleOf("achieved" to true)) }
                )
            }
        }
    }
}
