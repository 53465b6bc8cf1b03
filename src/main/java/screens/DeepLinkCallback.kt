/*
 * Hands an AppsFlyer deep link's value to UrlRouter for in-app navigation, but only when the
 * lookup found a link and its value is non-empty.
 */
package screens

import androidx.navigation.NavController

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.brarevel.ui.MainActivity

import links.UrlRouter

/** Routes an AppsFlyer deep link's value in the app. */
class DeepLinkCallback(private val activity: MainActivity, private val navController: NavController) : DeepLinkListener {
    override fun onDeepLinking(result: DeepLinkResult) {
        // Any status other than FOUND ends here, so nothing is routed.
        if (result.status != DeepLinkResult.Status.FOUND) return
        val value = result.deepLink?.deepLinkValue
        if (!value.isNullOrEmpty()) UrlRouter.navigate(navController, activity, value)
    }
}
