/*
 * Wraps the private SharedPreferences file "taurus_mobi" behind one process-wide instance. init
 * sets the context; if init was never called, the first read or write falls back to AdLime's
 * default context. Each getter returns its default both when the key is absent and when the read
 * throws. Each setter writes synchronously with commit and only prints failures.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbeza.adlime.core.api.AdLime;

/**
 * 封装了一些对SharedPreferences的操作
 */
public class SpUtil {

    /**
     * Created on the first getDefault call and kept for the life of the process.
     */
    private static SpUtil instance;
    private SharedPreferences sharedPreferences;
    private Context context;

    public static SpUtil getDefault() {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }

    private SpUtil() {}

    /**
     * The preferences are opened only once. Calling init again after they are open changes the
     * stored context but not the file already in use.
     */
    public void init(Context ctx) {
        this.context = ctx.getApplicationContext();
        getPreferences();
    }

    /**
     * Returns null when no context is available. Callers then throw a NullPointerException inside
     * their own try, which gives the default value or skips the write.
     */
    private SharedPreferences getPreferences() {
        if (sharedPreferences == null) {
            Context ctx = context;
            if (ctx == null) {
                ctx = AdLime.getDefault().getContext();
                this.context = ctx;
            }
            if (ctx != null) {
                ctx = ctx.getApplicationContext();
                sharedPreferences = ctx.getSharedPreferences("taurus_mobi", Context.MODE_PRIVATE);
            }
        }
        return sharedPreferences;
    }

    public void putString(final String key, final String value) {
        try {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString(key, value);
            // commit writes to disk on the calling thread and blocks until the write finishes.
            editor.commit();
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
        }
    }

    public void putLong(final String key, final long value) {
        try {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
        }
    }

    public void putInt(final String key, final int value) {
        try {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
        }
    }

    public void putBoolean(final String key, final boolean value) {
        try {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            // An absent key returns the default. A key stored under another type makes getBoolean
            // throw ClassCastException, which the catch also turns into the default.
            if (!getPreferences().contains(key)) return defaultValue;
            return getPreferences().getBoolean(key, defaultValue);
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
            return defaultValue;
        }
    }

    public String getString(String key) {
        // For example, getString("k") for an absent key returns null.
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        try {
            if (!getPreferences().contains(key)) return defaultValue;
            return getPreferences().getString(key, defaultValue);
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
            return defaultValue;
        }
    }

    public long getLong(String key) {
        // For an absent key, this returns 0.
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        try {
            if (!getPreferences().contains(key)) return defaultValue;
            return getPreferences().getLong(key, defaultValue);
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
            return defaultValue;
        }
    }

    public int getInt(String key) {
        // For an absent key, this returns 0.
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            if (!getPreferences().contains(key)) return defaultValue;
            return getPreferences().getInt(key, defaultValue);
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
            return defaultValue;
        }
    }

    public void remove(String key) {
        try {
            SharedPreferences.Editor edit = getPreferences().edit();
            // Removing an absent key leaves the file unchanged.
            edit.remove(key);
            edit.commit();
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
        }
    }

    public void clear() {
        try {
            SharedPreferences.Editor edit = getPreferences().edit();
            // This removes every key in the "taurus_mobi" file, not only the keys this class
            // wrote.
            edit.clear();
            edit.commit();
        } catch (Exception | Error exOrErr) {
            exOrErr.printStackTrace();
        }
    }
}
