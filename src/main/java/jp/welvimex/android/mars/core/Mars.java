/*
 * Sets up the native viewer engine for the process, and registers bundled fonts when native code
 * reports that a renderer has started. `initialize` stores the application context, sets the data
 * directory suffix, loads the native libraries, starts the content layer and calls `nativeInit`,
 * in that order. A static flag makes later calls do nothing. `onRendererProcessStartup` is called
 * from native code and reads the context stored by `initialize`. It scans `filesDir/fonts`,
 * registers each matching font file natively, and then installs the external typeface provider.
 */
package jp.welvimex.android.mars.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

import jp.welvimex.android.chogazo.core.UsedByNative;
import jp.welvimex.android.mars.core.DiagnosticsLog;
import jp.welvimex.chromium.base.ContextUtils;
import jp.welvimex.chromium.base.PathUtils;
import jp.welvimex.chromium.base.library_loader.LibraryLoader;
import jp.welvimex.chromium.base.library_loader.ProcessInitException;
import jp.welvimex.chromium.content.app.ContentMain;

public class Mars {
    private static boolean initialized;

    static void initialize(@NonNull Context context) {
        // The annotation is not checked at run time, so a null context is rejected here before any
        // global state changes.
        if (context == null) throw new NullPointerException();

        // The flag is set only after every step succeeds, so a call that fails partway leaves it
        // false and a later call runs the whole sequence again.
        if (!Mars.initialized) {
            ContextUtils.initApplicationContext(context);

            ContextUtils.getProcessName();
            PathUtils.setPrivateDataDirectorySuffix("mars");

            try {
                LibraryLoader.getInstance().ensureInitialized(1);
            } catch (ProcessInitException e) {
                // The checked failure is logged and rethrown unchecked, so callers of `initialize`
                // need no throws clause.
                DiagnosticsLog.error(e);
                throw new RuntimeException(e);
            }

            ContentMain.start(false);
            Mars.nativeInit();

            DiagnosticsLog.debug();

            Mars.initialized = true;
        }
    }

    @UsedByNative
    private static void onRendererProcessStartup() {
        DiagnosticsLog.debug();

        Context context = ContextUtils.getApplicationContext();
        String filesDir = context.getFilesDir().getAbsolutePath();
        String fontsDir = filesDir + "/fonts";
        registerFonts(fontsDir);
    }

    private static void registerFonts(@NonNull String fontsDir) {
        // Accepts .ttf/.ttc/.otf files, optionally with an .enc suffix for encrypted fonts.
        File[] fontFiles = new File(fontsDir).listFiles(new FilenameFilter() {
            // Case-insensitive: "Font.TTF" and "font.ttc.enc" match, while "font.woff" and
            // "font.ttf.bak" do not.
            Pattern pattern = Pattern.compile("^.*\\.(tt[fc]|otf)(\\.enc)?$", Pattern.CASE_INSENSITIVE);

            @Override
            public boolean accept(File dir, String name) {
                return pattern.matcher(name).matches();
            }
        });

        // `listFiles` returns null for a missing or unreadable directory; in that case, or with no
        // matches, the typeface provider is never installed.
        if (fontFiles == null || fontFiles.length == 0) {
            return;
        }

        for (File file : fontFiles) {
            Object[] logArgs = {file.getAbsolutePath()};
            DiagnosticsLog.debug();
            // Lowercasing first makes ".ENC" count as encrypted as well.
            boolean encrypted = file.getName().toLowerCase().endsWith(".enc");
            Mars.nativeRegisterCustomFont(file.getAbsolutePath(), encrypted);
        }

        Mars.nativeSetExternalTypefaceProvider();
    }

    private static native void nativeInit();

    private static native void nativeRegisterCustomFont(String fontPath, boolean encrypted);

    private static native void nativeSetExternalTypefaceProvider();
}
