package screens

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import com.brarevel.ui.MainActivity

/** Pads the content above the bottom bar on the top-level destinations only. */
class DestinationChangeListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.setBottomNavPadding(destination.id in TOP_LEVEL_DESTINATIONS)
    }
}
