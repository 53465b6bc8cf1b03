/*
 * Serves as the static entry point of the SDK: initialize builds a Puree configuration, by default
 * routing EventLog and CustomVelocityLog to FirebaseEventSender and ScreenLog to
 * FirebaseScreenSender, starts Puree with it and captures device details. send then hands each
 * LogRecord to Puree, so initialize must come first or send throws IllegalStateException. Static
 * fields hold shared state set by the app, namely the FirebaseAnalytics instance, the current
 * Activity, the user id and the current content id, version and FQDN; all stay null until set.
 */
package com.talbeza.android.PUBLUSReaderAnalytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.android.PUBLUSReaderAnalytics.output.FirebaseEventSender;
import com.talbeza.android.PUBLUSReaderAnalytics.output.FirebaseScreenSender;
import com.talbeza.android.PUBLUSReaderAnalytics.log.CustomVelocityLog;
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog;
import com.talbeza.android.PUBLUSReaderAnalytics.log.LogRecord;
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog;
import com.cookpad.puree.Puree;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * ReaderAnalyticsの共通処理を集約したクラス
 *
 * Pureeの初期化
 * 各種情報の提供
 *
 */
@Keep
public class ReaderAnalytics {

    @Nullable private static FirebaseAnalytics firebaseAnalytics;

    @Nullable private static Activity activity;

    @Nullable private static String userId;

    @Nullable private static DeviceInfo deviceInfo;

    /**
     * Boxed so null means no content is set; setContentInfo fills all three content fields
     * together and clearContentInfo resets all three together.
     */
    @Nullable private static Long currentContentId;

    @Nullable private static Integer currentContentVersion;

    @Nullable private static String currentFqdn;

    private ReaderAnalytics() {}

    public static void initialize(@NonNull Context context) {
        ReaderAnalyticsConfiguration.Builder builder = getConfigurationBuilder(context);
        initialize(context, builder);
    }

    public static void initialize(@NonNull Context context, @NonNull ReaderAnalyticsConfiguration.Builder builder) {
        DebugLogger.debugPrint("ReaderAnalytics initialized.");
        // Puree must be initialized before any send; without this call send fails with
        // IllegalStateException.
        Puree.initialize(builder.build());

        // Device info is rebuilt on every initialize call from the given context.
        deviceInfo = new DeviceInfo(context);
    }

    /**
     * ReaderAnalyticsSDKで利用するための設定Builderの作成.
     *
     * ログタイプごとに既定の出力先を登録する
     *
     * @param context コンテキスト
     */
    public static ReaderAnalyticsConfiguration.Builder getConfigurationBuilder(@NonNull Context context) {
        ReaderAnalyticsConfiguration.Builder builder = new ReaderAnalyticsConfiguration.Builder(context);
        // Each register call returns the same builder, so the calls chain; EventLog and
        // CustomVelocityLog each get their own FirebaseEventSender instance.
        return builder.register(EventLog.class, new FirebaseEventSender())
                .register(ScreenLog.class, new FirebaseScreenSender())
                .register(CustomVelocityLog.class, new FirebaseEventSender());
    }

    /**
     * Send a log.
     *
     * 未初期化の場合はIllegalStateExceptionを投げる.
     *
     * @param record ログ
     */
    public static void send(@NonNull LogRecord record) {
        try {
            // record.inspect() runs even when debug logging is off, because the argument is built
            // before debugPrint checks its flag.
            DebugLogger.debugPrint("send", record.inspect());
            Puree.send(record);
        } catch (Puree.NotInitializedException e) {
            // Puree's NotInitializedException is turned into an IllegalStateException with no
            // message, so callers see a standard exception type instead of Puree's.
            throw new IllegalStateException();
        }
    }

    /**
     * Writes a debug line and nothing else; nothing is passed to Puree or Firebase.
     */
    public static void sendPageviewEvent(String documentPath, String title) {
        DebugLogger.debugPrint("sendPageviewEvent:document path = " + documentPath + ", title = " + title);
    }

    /**
     * FirebaseAnalyticsを取得
     */
    @Nullable
    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * FirebaseAnalyticsを設定
     *
     * @param firebaseAnalytics 設定したいFirebaseAnalytics
     */
    public static void setFirebaseAnalytics(@Nullable FirebaseAnalytics firebaseAnalytics) {
        ReaderAnalytics.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Activityを取得
     */
    @Nullable
    public static Activity getActivity() {
        return activity;
    }

    /**
     * Activityを設定
     *
     * @param activity 設定したいActivity
     */
    public static void setActivity(@Nullable Activity activity) {
        ReaderAnalytics.activity = activity;
    }

    /**
     * UserIdを取得
     */
    @Nullable
    public static String getUserId() {
        return userId;
    }

    /**
     * UserIdを設定
     *
     * @param userId 設定したいUserId
     */
    public static void setUserId(@Nullable String userId) {
        ReaderAnalytics.userId = userId;
        // Reads the field into a local so the null check and the call use the same instance.
        // setFirebaseAnalytics does not push the id later, so FirebaseAnalytics must be set before
        // setUserId for Firebase to receive it.
        FirebaseAnalytics firebaseAnalytics = ReaderAnalytics.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            // FirebaseAnalyticsにユーザーIDを設定する
            firebaseAnalytics.setUserId(ReaderAnalytics.userId);
        }
    }

    /**
     * 端末情報(OSバージョン、モデル名など)を保持しているDeviceInfoを取得
     */
    @Nullable
    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * コンテンツ情報設定
     *
     * @param contentId   コンテンツID
     * @param version     コンテンツバージョン
     * @param fqdn        FQDN
     */
    public static void setContentInfo(long contentId, int version, String fqdn) {
        ReaderAnalytics.currentContentId = contentId;
        ReaderAnalytics.currentContentVersion = version;
        ReaderAnalytics.currentFqdn = fqdn;
    }

    /**
     * コンテンツ情報クリア
     */
    public static void clearContentInfo() {
        ReaderAnalytics.currentContentId = null;
        ReaderAnalytics.currentContentVersion = null;
        ReaderAnalytics.currentFqdn = null;
    }

    /**
     * 端末の情報を持っているモデル.
     */
    @Keep
    public static class DeviceInfo {
        public String appName;
        public String appVersionName;
        public String osAndVersion;
        public String deviceModel;
        public String screenResolution;
        /**
         * Read from the system locale when the object is built, e.g. "ja_JP"; later locale changes
         * are not reflected.
         */
        public String lang = Resources.getSystem().getConfiguration().locale.toString();

        DeviceInfo(@NonNull Context context) {
            appName = context.getPackageName();
            appVersionName = getVersionName(context);
            osAndVersion = "Android " + Build.VERSION.RELEASE;
            deviceModel = Build.MODEL;
            Point screenSize = getRealSize(context);
            screenResolution = format(screenSize);
        }

        /**
         * Returns an empty string when the package lookup throws NameNotFoundException instead of
         * passing the exception on.
         */
        private String getVersionName(Context context) {
            String versionName = "";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return versionName;
        }

        /**
         * Display.getRealSize reports the full display size, including areas taken by system
         * decorations.
         */
        private Point getRealSize(@NonNull Context context) {
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display disp = wm.getDefaultDisplay();
            Point realSize = new Point();
            disp.getRealSize(realSize);
            return realSize;
        }

        private String format(Point realSize) {
            // For example a 1080 by 2340 display gives "1080x2340".
            return realSize.x + "x" + realSize.y;
        }
    }
}
