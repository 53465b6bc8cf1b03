package screens

import androidx.navigation.NavController
import androidx.navigation.navOptions

/**
 * Carries out a [NavigationRequest]: [kind] 0 switches to a top-level destination, keeping one
 * back stack entry per tab; 1 opens the destination on top.
 */
class NavigationEventHandler(private val navController: NavController, private val kind: Int) : (NavigationRequest?) -> Unit {
    override fun invoke(request: NavigationRequest?) {
        if (request == null || request.handled) return
        request.handled = true
        if (kind == 0) {
            navController.navigate(request.destinationId, request.args, navOptions {
                popUpTo(navController.graph.startDestinationId) { saveState = true }
                launchSingleTop = true
                restoreState = true
            })
        } else {
            navController.navigate(request.destinationId, request.args)
        }
    }
}
