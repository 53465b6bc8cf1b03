/*
 * Hosts the app's navigation, with a Compose screen and a nav host fragment. onCreate sets the
 * window up for edge-to-edge drawing and builds the view binding by hand. It wires the
 * NavController into Compose, into view-model and repository event streams, into dynamic links and
 * AppsFlyer deep links, and into a notification url. It also pads the content for the bottom bar
 * on top-level screens. Snackbar messages wait in a queue and are shown one at a time by
 * showNextSnackbar.
 */
package com.brarevel.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import base.BaseActivity
import base.ToolbarHelper

import bindings.LayoutBinding

import clicks.MessageActionHandler

import com.appsflyer.AppsFlyerLib
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import environment.AppEnvironment

import failures.FailureHandler

import kotlinx.coroutines.launch

import links.UrlRouter

import prefs.AppPreferences
import prefs.PreferenceInitializer

import screens.DeepLinkCallback
import screens.DestinationChangeListener
import screens.FunctionObserver
import screens.MainEventHandler
import screens.MainLaunchTask
import screens.MainNavCallback
import screens.MainScreen
import screens.MainViewModel
import screens.NavigationEventHandler
import screens.SnackbarCallback
import screens.SnackbarMessage

import java.util.ArrayDeque

class MainActivity : BaseActivity() {
    lateinit var binding: LayoutBinding
    var toolbarHelper: ToolbarHelper? = null
    /**
     * True from the moment a message is taken off the queue until showNextSnackbar finds the queue
     * empty.
     */
    var isShowingSnackbar = false
    val viewModel: MainViewModel by viewModels()
    /**
     * Messages waiting to be shown, first in first out; ArrayDeque does not accept null entries.
     */
    val snackbarQueue = ArrayDeque<SnackbarMessage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent status bar and the default scrims on the navigation bar, each light or
        // dark with the system's dark mode.
        enableEdgeToEdge()
        // From Android 10 the layout draws behind the system bars, and both bars are set to black
        // after enableEdgeToEdge has chosen its colors, so these values win.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = getColor(android.R.color.black)
            window.navigationBarColor = getColor(android.R.color.black)
        }
        // Clearing the light-status-bar appearance makes the status bar icons light, to sit on the
        // black bar. Before Android 12, the else branch clears just that one bit of the old flags
        // and keeps the rest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window?.insetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else {
            window?.decorView?.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        // With the cutout preference off, which is the default, content stays out of the cutout
        // area; with it on, content extends into short-edge cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutoutSetting = AppPreferences.get().getBoolean("cutout", false)
            val cutoutMode =
                if (cutoutSetting) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            window.attributes.layoutInDisplayCutoutMode = cutoutMode
        }

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val rootLayout = view as ConstraintLayout
        // missingId always names the next view to look up, so the exception below reports the
        // first absent one: container if it is missing, otherwise compose_view.
        var missingId = R.id.container
        val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container)
        var composeView: ComposeView? = null
        if (contentContainer != null) {
            missingId = R.id.compose_view
            composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
        }
        if (contentContainer == null || composeView == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = LayoutBinding(rootLayout, contentContainer, composeView, 19)
        setContentView(rootLayout)

        // The cast fails, ending onCreate, if no NavHostFragment is found under this id.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        binding.composeView.setContent {
            MainScreen(this@MainActivity, navController)
        }

        // The current destination, if navigation has already started, is replayed to the
        // listener once when it is added.
        navController.addOnDestinationChangedListener(DestinationChangeListener(this))

        // Only the six top-level destinations get bottom padding. With no destination yet, the id
        // is null and the padding is 0, and runCatching keeps any failure here from stopping
        // onCreate.
        runCatching {
            setBottomNavPadding(
                when (navController.currentDestination?.id) {
                    R.id.homeFragment, R.id.myPageFragment, R.id.dailyMangaFragment, R.id.storeFragment, R.id.billingFragment, R.id.shelfFragment -> {
                        true
                    }
                    else ->
                        false
                }
            )
        }

        PreferenceInitializer.initialize(AppPreferences.get(), AppEnvironment.current())

        // Both navigation streams drive the same NavController through NavigationEventHandler and
        // differ only in its second argument; each observer is bound to this activity's lifecycle.
        viewModel.navigationEvent.observe(
            this,
            FunctionObserver(
                NavigationEventHandler(
                    navController,
                    0
                ),
                0
            )
        )
        viewModel.subNavigationEvent.observe(
            this,
            FunctionObserver(
                NavigationEventHandler(
                    navController,
                    1
                ),
                0
            )
        )

        viewModel.activityEvent.observe(
            this,
            FunctionObserver(
                MainEventHandler(this, 0),
                0
            )
        )
        // ApiRepository's events live outside this activity, so binding them to the activity's
        // lifecycle keeps them from reaching it once it is destroyed.
        ApiRepository.apiExceptionEvent.observe(
            this,
            FunctionObserver(
                MainEventHandler(this, 1),
                0
            )
        )

        // ダイナミックリンクから流入があるかどうかを判定する
        if (intent != null) {
            // The link is looked up from the intent: its data, or link data that the intent
            // already carries. Both listeners are tied to this activity and run on the main thread.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this) { MainNavCallback(this, navController, 0)(it) }
                .addOnFailureListener(this, FailureHandler(3))
        }

        // AppsFlyer のディープリンクを受け取る
        AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkCallback(this, navController))
        // lifecycleScope cancels this task when the activity is destroyed.
        lifecycleScope.launch(block = MainLaunchTask(this))

        // This is the url extra, such as the one MyFirebaseMessagingService puts on a tapped
        // notification; null and empty both mean there is nothing to open.
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            UrlRouter.navigate(navController, this, url)
        }

        ApiRepository.accomplishedMissionsEvent.observe(
            this,
            FunctionObserver(
                MainNavCallback(this, navController, 2),
                0
            )
        )
        ApiRepository.alertEvent.observe(
            this,
            FunctionObserver(
                MainNavCallback(this, navController, 1),
                0
            )
        )
    }

    /**
     * Converts 56dp to pixels, for example 56 × 2.75 density = 154, and replaces only the bottom
     * padding of the content container; false sets it to 0.
     */
    fun setBottomNavPadding(status: Boolean) {
        val bottomNavHeight =  if (status) (56 * resources.displayMetrics.density).toInt() else 0
        binding.contentContainer.run { setPadding(paddingLeft, paddingTop, paddingRight, bottomNavHeight) }
    }

    /**
     * Shows the head of the queue, if any; an empty queue resets isShowingSnackbar to false and
     * shows nothing.
     */
    fun showNextSnackbar() {
        val data = snackbarQueue.poll()
        if (data == null) {
            isShowingSnackbar = false
            return
        } else {
            isShowingSnackbar = true

        }
        val main_layout: View = binding.root
        val messageText = data.message

        // Snackbar.make looks for a parent from the root: a CoordinatorLayout, or else the
        // outermost FrameLayout up to the android content frame.
        val snackBar = Snackbar.make(main_layout, messageText, Snackbar.LENGTH_LONG)

        val actionText = data.actionText
        // The action button and its accent color are added only when the message has action text.
        if (actionText != null) {
            snackBar.setAction(actionText, MessageActionHandler(3, data))
            val actionColor = main_layout.context.getColor(R.color.accent)
            snackBar.setActionTextColor(actionColor)
        }
        snackBar.setBackgroundTint(main_layout.context.getColor(R.color.snackbar_background))
        snackBar.setTextColor(main_layout.context.getColor(R.color.snackbar_text))
        // The callback is attached before show(), so it receives this snackbar's shown and
        // dismissed events.
        snackBar.addCallback(SnackbarCallback(this))
        snackBar.show()
    }
}
