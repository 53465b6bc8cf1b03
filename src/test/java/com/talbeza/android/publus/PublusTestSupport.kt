package com.talbeza.android.publus

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManagerFix
import androidx.test.core.app.ApplicationProvider
import com.android.vending.billing.UnpaidBillingService
import com.talbeza.adlime.adstub.AdStubServer
import com.talbeza.android.ebook.bookshelf.api.BookshelfApiProvider
import com.talbeza.android.ebook.cashier.api.CashierApiConfiguration
import com.talbeza.android.ebook.cashier.iab.IabServiceConnection
import com.talbeza.android.ebook.content.api.ApiClient
import com.talbeza.android.publus.bookshelf.sync.BookshelfSyncScheduler
import com.talbeza.android.publus.common.activity.MigrationActivity
import com.talbeza.android.publus.epub.advertisement.AdvertisementLoader
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.epub.advertisement.VideoRewardAd
import com.talbeza.android.publus.epub.api.AdvertisementApiConfiguration
import com.talbeza.android.publus.epub.api.CoinApiConfiguration
import com.talbeza.android.publus.epub.api.EndPageApiConfiguration
import com.talbeza.android.publus.epub.api.FavoriteApiConfiguration
import com.talbeza.android.publus.epub.api.RewardCoinApiConfiguration
import com.talbeza.android.publus.epub.api.VideoRewardApiConfiguration
import com.talbeza.android.publus.epub.api.VideoRewardInforApiConfiguration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storeserver.StoreApiServer
import storeserver.StoreData
import java.time.Duration

/**
 * The e-book app under test, as a JUnit rule (`@get:Rule val app = PublusApp()`): before each test
 * it starts a store stand-in over [data], points the app's settings at it and at the ad stand-in
 * ([ads]) and sets the app's data layer up again against them (Robolectric created the app before
 * the test, so it read the settings then); after the test it stops the store stand-in.
 *
 * Then start the app as a user does: [launch] (the launcher icon, a fresh install: the permission
 * step comes first), or [launchInstalled] (a later start: the SDKs start with the app, and the
 * terms are accepted with [acceptTerms] if the test is past them); [follow] starts the screens the
 * app opened in turn; [idle] lets the app and the stand-ins work.
 */
class PublusApp(val data: StoreData = StoreData()) : ExternalResource() {

    lateinit var store: StoreApiServer
        private set

    /** The screens that [start] and [follow] started, in order. */
    val screens = mutableListOf<Activity>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    val application: PublusApplication
        get() = ApplicationProvider.getApplicationContext<Application>() as PublusApplication

    /** The ad configuration stand-in (one for the process: the ad SDK keeps its global config for it). */
    val ads: AdStubServer get() = sharedAds

    override fun before() {
        store = StoreApiServer(data).start()
        System.setProperty("ebook.api.url", store.url)
        System.setProperty(PublusApplication.AD_SERVER_PROPERTY, ads.url())
        // the API clients that the app keeps once built are built again against this stand-in
        BookshelfApiProvider.instance = null
        CashierApiConfiguration.instance = null
        ApiClient.instance = null
        CoinApiConfiguration.instance = null
        EndPageApiConfiguration.instance = null
        FavoriteApiConfiguration.instance = null
        RewardCoinApiConfiguration.instance = null
        VideoRewardApiConfiguration.instance = null
        VideoRewardInforApiConfiguration.instance = null
        AdvertisementApiConfiguration.advertisementApiProvider = null
        application.setUpDataLayer()
        // the system grants the phone-state permission when the app asks (the permission dialog's "allow")
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    override fun after() {
        // the screens end as the system ends them (their receivers and timers go with them)
        controllers.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        PublusApp.idle(50)
        // the bookshelf sync's timer is process-wide: it would outlive the test with its app
        BookshelfSyncScheduler.stop()
        // so are Play's billing connection and the ad loaders, which keep the app they were first given
        IabServiceConnection.instance = null
        AdvertisementLoader.instance = null
        VideoRewardAd.instance = null
        LaunchRewardAd.instance = null
        RewardedVideoAdManager.instance = null
        store.stop()
    }

    /** The app's start from the launcher icon ([url]: a link that opens the app instead). */
    fun launch(url: String? = null): Activity {
        val intent = if (url != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, MigrationActivity::class.java)
        }
        val resolved = application.packageManager.resolveActivity(intent.setPackage(application.packageName), 0)
                ?: error("no screen of the app opens $intent")
        intent.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name)
        return start(intent)
    }

    /** A later start of the app: the install is past the permission step, so the SDKs start with the app. */
    fun launchInstalled(url: String? = null): Activity {
        application.initSdks()
        return launch(url)
    }

    /** The user accepted the terms on an earlier start. */
    fun acceptTerms() {
        PreferenceManagerFix.getDefaultSharedPreferences(application).edit().putString("AcceptEULAVersion", "1").apply()
    }

    /** Starts the screen that [intent] names and lets it settle. */
    fun start(intent: Intent): Activity {
        val controller = setUp(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        // a screen that finished while it was created is ended, as the system ends it
        if (controller.get().isFinishing) controller.pause().stop().destroy()
        val activity = controller.get()
        screens.add(activity)
        idle(300)
        return activity
    }

    /** Sets the screen [type] up with [intent]; its controller (to pause, resume and end it as the system does) ends with the test. */
    fun <T : Activity> setUp(type: Class<T>, intent: Intent): ActivityController<T> {
        val controller = Robolectric.buildActivity(type, intent)
        controllers.add(controller)
        return controller.setup()
    }

    /** Starts, one after another, the screens that the app has opened, and returns the last (or [current]: none). */
    fun follow(current: Activity? = null): Activity? {
        var last: Activity? = current
        while (true) {
            val next = shadowOf(application).nextStartedActivity ?: return last
            if (next.component?.packageName != application.packageName) return last
            last = start(next)
        }
    }

    /** Taps the button [which] (DialogInterface.BUTTON_*) of the dialog shown under [tag]. */
    fun tapDialogButton(activity: FragmentActivity, tag: String, which: Int = DialogInterface.BUTTON_POSITIVE) {
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
        dialog.getButton(which).performClick()
        idle(100)
    }

    /** Play's billing service as the device binds it: it lists [products] and takes no payment (every purchase ends unpaid). */
    fun bindUnpaidBilling(vararg products: UnpaidBillingService.Product) {
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        val component = ComponentName("com.android.vending", "InAppBillingService")
        shadowOf(application.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className }
        })
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, component, UnpaidBillingService(products.toList()))
    }

    companion object {
        private val sharedAds: AdStubServer by lazy { AdStubServer() }

        /** Runs the main looper for [millis] of its time while the network threads work in real time. */
        fun idle(millis: Long) {
            val looper = shadowOf(Looper.getMainLooper())
            var left = millis
            while (left > 0) {
                looper.idleFor(Duration.ofMillis(minOf(left, 50)))
                Thread.sleep(5)
                left -= 50
            }
            looper.idle()
        }

        /** The shown views under [view]: class, id name and text, one a line, indented by depth. */
        fun describe(view: View, indent: String = ""): String {
            if (view.visibility != View.VISIBLE) return ""
            val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
            val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
            val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { describe(g.getChildAt(it), "$indent  ") } } ?: ""
            return "$indent${view.javaClass.simpleName}$id$text\n$children"
        }

        /** What [activity] shows: its window and each dialog on it. */
        fun screen(activity: FragmentActivity): String {
            val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                    .mapNotNull { f -> f.dialog?.takeIf { it.isShowing }?.window?.decorView?.let { "== dialog ${f.tag}\n" + describe(it) } }
            return "== ${activity.javaClass.name}\n" + describe(activity.window.decorView) + dialogs.joinToString("")
        }
    }
}
