package com.brarevel.ui

import accessibility.AccessibilityTimeouts

import adapters.SuccessListenerAdapter

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope

import appcore.AppRegistry

import base.BaseActivity
import base.ToolbarHelper

import bindings.CompletedTasks
import bindings.LayoutBinding

import checks.Checks

import clicks.MessageActionHandler

import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.c_2
import com.brarevel.api.ApiRepository
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.messaging.s_2

import compat.ActivityViews

import coroutines.CoroutineLauncher

import deeplinks.DynamicLinkService
import deeplinks.PendingLink

import edgetoedge.BarStyle
import edgetoedge.DarkModeCheck
import edgetoedge.ScrimColors
import edgetoedge.SystemBarsSetup
import edgetoedge.SystemBarsSetupP
import edgetoedge.SystemBarsSetupQ
import edgetoedge.SystemBarsSetupR

import environment.AppEnvironment

import failures.FailureHandler

import linkservice.DynamicLinkServiceImpl
import linkservice.GetLinkCall
import linkservice.LinkData

import links.UrlRouter

import messagebar.ActionClickListener
import messagebar.BarRecord
import messagebar.MessageBar

import prefs.PreferenceInitializer

import routing.BackStackEntry
import routing.ViewTreeFunctions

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

import systembars.CutoutMode
import systembars.StatusBarAppearance

import tasks.FailureListener
import tasks.ListenerEntry
import tasks.ListenerRegistry
import tasks.SuccessListener
import tasks.TaskRunners

import views.ViewLookup

import windows.DecorFitting

import java.util.ArrayDeque

class MainActivity : BaseActivity() {
    lateinit var binding: LayoutBinding
    var toolbarHelper: ToolbarHelper? = null
    var isShowingSnackbar = false
    val viewModel: MainViewModel by viewModels()
    val snackbarQueue = ArrayDeque<SnackbarMessage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val detectDarkMode = DarkModeCheck.INSTANCE
        val statusBarStyle = BarStyle(0, 0)
        val lightStyle = ScrimColors.LIGHT
        val defaultNightStyle = ScrimColors.DARK
        val navigationBarStyle = BarStyle(lightStyle, defaultNightStyle)
        val decorView = window.decorView
        val isStatusBarDark = detectDarkMode.invoke(decorView.resources)
        val isNavigationBarDark = detectDarkMode.invoke(decorView.resources)
        // Picks the newest setup class that the running API level supports. Each branch requires
        // at least that version.
        val systemBarsSetup: SystemBarsSetup = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> SystemBarsSetupR()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> SystemBarsSetupQ()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> SystemBarsSetupP()
            else -> SystemBarsSetup()
        }
        systemBarsSetup.setUp(
            statusBarStyle,
            navigationBarStyle,
            window,
            decorView,
            isStatusBarDark,
            isNavigationBarDark
        )
        systemBarsSetup.adjustCutout(window)
        // From Q on, content draws behind the system bars, and both bars are painted black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DecorFitting.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = getColor(android.R.color.black)
            window.navigationBarColor = getColor(android.R.color.black)
        }
        // Forces light status bar icons for the black bar. S uses the insets controller, while
        // older versions clear the light-status-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window?.insetsController?.let { StatusBarAppearance.clearLightStatusBars(it) }
        } else {
            window?.decorView?.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        // The stored "cutout" flag, default false, chooses between drawing into short-edge cutouts
        // and never drawing into them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutoutSetting = c_2.t().getBoolean("cutout", false)
            val cutoutMode =
                if (cutoutSetting) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            CutoutMode.setMode(window.attributes, cutoutMode)
        }

        val view = layoutInflater.inflate(2131427356, null, false)
        val rootLayout = view as ConstraintLayout
        // missingId follows the lookup in progress, so the exception names the first required view
        // that was not found.
        var missingId = 2131230874
        val contentContainer = ViewLookup.findChildViewById(view, 2131230874) as ConstraintLayout?
        var composeView: ComposeView? = null
        if (contentContainer != null) {
            missingId = 2131231086
            composeView = ViewLookup.findChildViewById(view, 2131231086) as ComposeView?
        }
        if (contentContainer == null || composeView == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = LayoutBinding(rootLayout, contentContainer, composeView, 19)
        setContentView(rootLayout)

        // Below P the nav host view is looked up by id and must exist in this activity.
        val navHostFragment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ActivityViews.requireNavHostView(this)
        } else {
            findViewById<View>(2131231084)
                ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        }
        // ビュー階層をさかのぼって NavController を探す
        val navController = generateSequence(navHostFragment, ViewTreeFunctions.PARENT)
            .mapNotNull(ViewTreeFunctions.NAV_CONTROLLER)
            .firstOrNull()
            ?: throw IllegalStateException("Activity $this does not have a NavController set on 2131231084")

        binding.composeView.setContent {
            MainScreen(this@MainActivity, navController)
        }

        val destinationListener = DestinationChangeListener(this)
        navController.destinationListeners.add(destinationListener)
        val backStack = navController.backStack
        // The listener is added after navigation may have started, so the current destination is
        // replayed to it once.
        if (!backStack.isEmpty()) {
            val entry = backStack.last() as BackStackEntry
            val destination = entry.destination
            entry.loadArguments()
            destinationListener.onDestinationChanged(navController, destination)
        }

        // runCatching discards any exception here, so a failure to set padding does not stop
        // onCreate.
        runCatching {
            setBottomNavPadding(
                when (navController.currentDestination?.id) {
                    // Only these destinations get bottom padding; every other destination gets
                    // none.
                    2131230975, 2131231048, 2131230886, 2131231237, 2131230824, 2131231198 -> {
                        true
                    }
                    else ->
                        false
                }
            )
        }

        PreferenceInitializer.initialize(c_2.t(), AppEnvironment.current())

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
        ApiRepository.apiExceptionEvent.observe(
            this,
            FunctionObserver(
                MainEventHandler(this, 1),
                0
            )
        )

        // ダイナミックリンクから流入があるかどうかを判定する
        if (intent != null) {
            val linkIntent = intent
            val serviceClass = DynamicLinkService::class.java
            // The service is fetched from the app registry while holding the class lock.
            val service = synchronized(serviceClass) {
                val registry = AppRegistry.getInstance()
                synchronized(serviceClass) {
                    registry.get(serviceClass) as DynamicLinkService
                }
            }
            val serviceImpl = service as DynamicLinkServiceImpl
            val dataString = linkIntent.dataString
            // Starts the lookup from the intent's data string. It is replaced below when the
            // intent already carries parcelled link data.
            var linkTask = serviceImpl.api.execute(1, GetLinkCall(serviceImpl.analytics, dataString))
            val linkBytes = linkIntent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
            // Link data sent as bytes is rebuilt from a Parcel. The read position must be reset to
            // 0 after unmarshall, and the parcel is recycled after use.
            val linkData = if (linkBytes == null) {
                null
            } else {
                val creator = LinkData.CREATOR
                Checks.notNull(creator)
                val parcel = Parcel.obtain()
                parcel.unmarshall(linkBytes, 0, linkBytes.size)
                parcel.setDataPosition(0)
                val created = creator.createFromParcel(parcel)
                parcel.recycle()
                created
            }
            val pendingLink = if (linkData != null) PendingLink(linkData) else null
            if (pendingLink != null) {
                linkTask = CompletedTasks.forResult(pendingLink)
            }
            val successListener = SuccessListenerAdapter(
                11,
                MainNavCallback(
                    this,
                    navController,
                    0
                )
            )
            val mainExecutor = TaskRunners.MAIN
            // Each listener is queued on the task and also registered with this activity.
            // flushIfComplete runs it at once if the task has already finished, as it has for a
            // pending link.
            val successEntry = ListenerEntry(mainExecutor, successListener as SuccessListener)
            linkTask.listenerQueue.add(successEntry)
            ListenerRegistry.of(this).add(successEntry)
            linkTask.flushIfComplete()
            // The failure listener is attached in the same way, after the success listener.
            val failureListener = FailureHandler(3)
            val failureEntry = ListenerEntry(mainExecutor, failureListener as FailureListener)
            linkTask.listenerQueue.add(failureEntry)
            ListenerRegistry.of(this).add(failureEntry)
            linkTask.flushIfComplete()
        }

        // AppsFlyer のディープリンクを受け取る
        AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkCallback(this, navController))
        CoroutineLauncher.launch(lifecycleScope, null, null, MainLaunchTask(this, null), 3)

        // This url extra is set by the push notification service. Empty or missing means no
        // routing.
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
     * 56dp converted to pixels, for example 56 × 2.75 density = 154 px. false sets the bottom
     * padding to 0.
     */
    fun setBottomNavPadding(status: Boolean) {
        val bottomNavHeight =  if (status) (56 * resources.displayMetrics.density).toInt() else 0
        binding.contentContainer.run { setPadding(paddingLeft, paddingTop, paddingRight, bottomNavHeight) }
    }

    /**
     * Shows the head of snackbarQueue. An empty queue clears isShowingSnackbar and shows nothing.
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

        // メッセージを表示できる親ビューを探す
        var view: View? = main_layout
        var group: ViewGroup? = null
        // Walks up from the root. A CoordinatorLayout wins at once and the android content frame
        // ends the search. Otherwise each FrameLayout replaces the earlier pick, so the outermost
        // one is kept.
        do {
            if (view is CoordinatorLayout) {
                group = view
                break
            }
            if (view is FrameLayout) {
                if (view.id == android.R.id.content) {
                    group = view
                    break
                }
                group = view
            }
            if (view != null) {
                val parent = view.parent
                view = if (parent is View) parent else null
            }
        } while (view != null)
        // The search fails when no CoordinatorLayout or FrameLayout exists anywhere up the tree.
        if (group == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
        val context = group.context
        val inflater = LayoutInflater.from(context)
        // The first layout is used only when both style attributes resolve. If either is -1, the
        // other layout is inflated.
        val array = context.obtainStyledAttributes(MessageBar.STYLE_ATTRS)
        val resourceId = array.getResourceId(0, -1)
        val resourceId1 = array.getResourceId(1, -1)
        array.recycle()
        val layout = inflater.inflate(
            if (resourceId != -1 && resourceId1 != -1) 2131427425 else 2131427362,
            group,
            false
        ) as SnackbarContentLayout
        val snackBar = MessageBar(context, group, layout, layout)
        (snackBar.view.getChildAt(0) as SnackbarContentLayout).messageView.text = messageText

        val actionText = data.actionText
        // A null actionText leaves the action view untouched. An empty one hides the action and
        // clears its listener.
        if (actionText != null) {
            val clickHandler = MessageActionHandler(3, data)
            val actionView = (snackBar.view.getChildAt(0) as SnackbarContentLayout).actionView
            if (!TextUtils.isEmpty(actionText)) {
                snackBar.hasAction = true
                actionView.visibility = View.VISIBLE
                actionView.text = actionText
                actionView.setOnClickListener(ActionClickListener(0, snackBar, clickHandler))
            } else {
                actionView.visibility = View.GONE
                actionView.setOnClickListener(null)
                snackBar.hasAction = false
            }
            val actionColor = main_layout.context.getColor(2131034381)
            (snackBar.view.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionColor)
        }
        snackBar.view.backgroundTintList = ColorStateList.valueOf(main_layout.context.getColor(2131034218))
        val textColor = main_layout.context.getColor(2131035235)
        (snackBar.view.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(textColor)

        // The callback list is created on first use before this activity's callback is added.
        val callback = SnackbarCallback(this)
        if (snackBar.callbacks == null) {
            snackBar.callbacks = ArrayList()
        }
        snackBar.callbacks.add(callback)

        val manager = s_2.j()
        val accessibilityManager = snackBar.accessibilityManager
        // From Q the duration comes from the accessibility timeout, with 4 added to the flags when
        // the bar has an action. Below Q, -2 is used only for an action under touch exploration,
        // and 0 otherwise.
        val duration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AccessibilityTimeouts.recommendedTimeout(accessibilityManager, 3 or (if (snackBar.hasAction) 4 else 0))
        } else if (snackBar.hasAction && accessibilityManager.isTouchExplorationEnabled) {
            -2
        } else {
            0
        }
        val managerCallback = snackBar.managerCallback
        // All reads and writes of the manager's records happen while holding its lock.
        synchronized(manager.a) {
            if (!manager.m(managerCallback)) {
                val next = manager.d as BarRecord?
                if (next != null && next.callback.get() === managerCallback) {
                    (manager.d as BarRecord).duration = duration
                } else {
                    manager.d = BarRecord(duration, managerCallback)
                }
                val current = manager.c_3 as BarRecord?
                if (current != null && manager.c(current, 4)) {
                    return
                }
                manager.c_3 = null
                manager.u()
                return
            }
            val current = manager.c_3 as BarRecord
            current.duration = duration
            (manager.b as Handler).removeCallbacksAndMessages(current)
            manager.s(manager.c_3 as BarRecord)
        }
    }
}
