/*
 * Shows a share dialog offering Facebook, Twitter and LINE and shares text plus a URL to the one
 * chosen. Tapping a row first notifies the SnsShareListener, then calls shareText, then closes the
 * dialog. shareText prepares a plain-text ACTION_SEND intent but sends it only when an installed
 * LINE activity can take it; Facebook and Twitter always open their web share pages through
 * ACTION_VIEW, and a LINE choice without LINE installed shows an alert whose OK button opens
 * LINE's store page.
 */
package com.talbeza.android.publus.epub.sns

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import com.talbeza.android.publus.R

/**
 * SNS Share用のユーティリティ
 */
object SnsUtils {
    private var twitterShareUrl = "https://twitter.com/intent/tweet?text="
    private var facebookShareUrl = "https://www.facebook.com/sharer/sharer.php?t="
    private val lineShareUrl = "http://line.me/R/msg/text/?"
    @JvmStatic
    var marketUrl = "market://details?id="
        private set
    @JvmStatic
    var playStoreUrl = "https://play.google.com/store/apps/details?id="
        private set

    /**
     * SNS選択時のコールバック用リスナー
     */
    interface SnsShareListener {
        fun onTwitterSelected()

        fun onFacebookSelected()

        fun onLineSelected()
    }

    /**
     * Package names of the target apps; shareText matches rawValue as a prefix of installed
     * packages for LINE and compares it by equality to pick the web share branch.
     */
    enum class PackageName(val rawValue: String) {
        FACEBOOK("com.facebook.katana"),
        TWITTER("com.twitter.android"),
        LINE("jp.naver.line.android")
    }

    @JvmStatic
    fun showShareDialog(context: Context, url: String, text: String, listener: SnsShareListener) {
        val dialog = Dialog(context, R.style.DialogSns)
        dialog.setContentView(R.layout.dialog_sns)

        val facebookLayout = dialog.findViewById<View>(R.id.ll_facebook) as LinearLayout
        val twitterLayout = dialog.findViewById<View>(R.id.ll_twitter) as LinearLayout
        val lineLayout = dialog.findViewById<View>(R.id.ll_line) as LinearLayout

        facebookLayout.setOnClickListener {
            listener.onFacebookSelected()
            shareText(context, url, text, PackageName.FACEBOOK)
            dialog.dismiss()
        }

        twitterLayout.setOnClickListener {
            listener.onTwitterSelected()
            shareText(context, url, text, PackageName.TWITTER)
            dialog.dismiss()
        }

        lineLayout.setOnClickListener {
            listener.onLineSelected()
            shareText(context, url, text, PackageName.LINE)
            dialog.dismiss()
        }

        dialog.show()
    }

    private class SnsLineClickListener(private val context: Context): DialogInterface.OnClickListener {

        /**
         * Opens LINE's page in a store app, falling back to the Play Store web page when no
         * activity handles the market URI.
         */
        override fun onClick(di: DialogInterface, i: Int) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + PackageName.LINE.rawValue))
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl + PackageName.LINE.rawValue))
                context.startActivity(intent)
            }

            di.dismiss()
        }
    }

    private object SnsDismissClickListener: DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    @JvmStatic
    fun shareText(
        context: Context,
        url: String,
        text: String,
        name: PackageName
    ) {
        var intent = Intent(android.content.Intent.ACTION_SEND)
        var shareUrl: String
        intent.type = "text/plain"
        // The shared body is the text, a newline, then the URL.
        intent.putExtra(
            android.content.Intent.EXTRA_TEXT,
            "$text" + "\n" + url
        )
        val packageManager = context.packageManager
        var installedFlg = false
        // Only LINE is checked for an installed app; for Facebook and Twitter installedFlg stays
        // false, so they always take the web branch.
        if (name == PackageName.LINE) {
            val viewResolveInfos =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in viewResolveInfos) {
                val packageName = resolveInfo.activityInfo.packageName
                // Prefix match, so any package starting with the LINE package name counts; the
                // first match wins and the intent is pinned to that exact activity.
                if (packageName.startsWith(name.rawValue)) {
                    intent.setClassName(
                        resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name
                    )
                    installedFlg = true
                    break
                }

            }
        }
        if (!installedFlg) {
            shareUrl = ""
            if (name.rawValue == PackageName.FACEBOOK.rawValue) {
                // Example: text "a b" and url U give ...sharer.php?t=a%20b&u=U; only the text is
                // encoded.
                shareUrl = facebookShareUrl + Uri.encode(
                    "$text"
                ) + "&u=" + url
            } else if (name.rawValue == PackageName.TWITTER.rawValue) {
                // %0A is an encoded newline, putting the URL on the line after the text.
                shareUrl =
                    twitterShareUrl + Uri.encode("$text") + "%0A" + url
            } else if (
                name.rawValue == PackageName.LINE.rawValue
            ) {
                // LINE is not installed, so no share intent is sent; the alert offers the store
                // page instead, and return skips startActivity.
                AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage(context.getString(R.string.alert_title))
                    .setPositiveButton(
                        context.getString(R.string.alert_ok),
                        SnsLineClickListener(context)
                    )
                    .setNegativeButton(
                        context.getString(R.string.alert_cancel),
                        SnsDismissClickListener
                    )
                    .show()
                return
            }
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl))
        }

        context.startActivity(intent)
    }
}
