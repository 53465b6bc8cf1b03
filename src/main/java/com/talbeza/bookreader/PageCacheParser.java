/*
 * Reads the JSON text written by PageCacheWriter back into ViewerState objects. parsePageCaches
 * builds the root object and hands its pagecache array to parsePageCacheArray, which turns each
 * entry into a ViewerState through parsePageSettings and silently drops any entry that fails
 * validation. isSupportedVersion is a separate check of the version field against
 * PageCacheWriter.FileVersion.CURRENT; parsing never reads the version, so the two calls are
 * independent. Malformed JSON makes the public methods return null or false instead of throwing.
 */
package com.talbeza.bookreader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.welvimex.android.mars.core.FitType;
import jp.welvimex.android.mars.core.Orientation;
import jp.welvimex.android.mars.core.ViewerState;
import jp.welvimex.android.mars.core.font.ScaleMode;

final class PageCacheParser {

    /**
     * Returns null when the text is not a JSON object or has no pagecache array; an empty array
     * yields an empty result.
     */
    @Nullable
    public static ViewerState[] parsePageCaches(@NonNull String jsonString) {
        try {
            return parsePageCacheArray(new JSONObject(jsonString));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * True only when version is an integer equal to FileVersion.CURRENT (101); unparsable text or
     * a missing or non-numeric version gives false.
     */
    public static boolean isSupportedVersion(@NonNull String jsonString) {
        int version;
        try {
            JSONObject json = new JSONObject(jsonString);
            version = json.getInt("version");
        } catch (JSONException e) {
            return false;
        }
        return version == PageCacheWriter.FileVersion.CURRENT;
    }

    @Nullable
    private static ViewerState[] parsePageCacheArray(@NonNull JSONObject root) {
        JSONArray jsonPageCacheList = root.optJSONArray("pagecache");
        if (jsonPageCacheList == null) {
            return null;
        }

        ArrayList<ViewerState> pageSettingList = new ArrayList<>(jsonPageCacheList.length());
        int numPages = jsonPageCacheList.length();

        // Entries that are not objects or fail validation are skipped, so the result can be
        // shorter than the array and positions need not match.
        for (int i = 0; i < numPages; i++) {
            JSONObject jsonPage = jsonPageCacheList.optJSONObject(i);
            if (jsonPage != null) {
                ViewerState pageSettings = parsePageSettings(jsonPage);
                if (pageSettings != null) {
                    pageSettingList.add(pageSettings);
                }
            }
        }
        return pageSettingList.toArray(new ViewerState[0]);
    }

    @Nullable
    private static ViewerState parsePageSettings(@NonNull JSONObject jsonPageSettings) {
        // width and height have no usable default: absent, zero or negative values reject the
        // entry.
        int index = jsonPageSettings.optInt("width", 0);
        int pageSpread = jsonPageSettings.optInt("height", 0);
        if (index <= 0 || pageSpread <= 0) {
            return null;
        }
        int unitSize = jsonPageSettings.optInt("is", 10);

        Orientation orientation;
        // An absent do falls back to portrait, but any unrecognised string rejects the whole
        // entry; st and ff below follow the same rule.
        switch (jsonPageSettings.optString("do", "portrait")) {
            case "landscape":
                orientation = Orientation.LANDSCAPE;
                break;
            case "portrait":
                orientation = Orientation.PORTRAIT;
                break;
            default:
                return null;
        }

        boolean twoPageSpread = jsonPageSettings.optBoolean("tps", false);

        int alignment;
        switch (jsonPageSettings.optString("st", "equal_scale")) {
            case "fill_each_half":
                alignment = FitType.FILL_EACH_HALF;
                break;
            case "equal_scale":
                alignment = FitType.EQUAL_SCALE;
                break;
            case "join_center":
                alignment = FitType.JOIN_CENTER;
                break;
            default:
                return null;
        }

        // fs defaults to 16 and must be positive.
        int magnification = jsonPageSettings.optInt("fs", 16);
        if (magnification <= 0) {
            return null;
        }

        int fontFamily;
        switch (jsonPageSettings.optString("ff", "author")) {
            case "author":
                fontFamily = ScaleMode.AUTHOR;
                break;
            case "sans":
                fontFamily = ScaleMode.SANS;
                break;
            case "serif":
                fontFamily = ScaleMode.SERIF;
                break;
            default:
                return null;
        }

        // The remaining fields have defaults and no range checks: lh -1.0, ruby false, mt and mb
        // 24, ml and mr 10, uss empty.
        float lineHeight = (float) jsonPageSettings.optDouble("lh", -1.0);
        boolean ruby = jsonPageSettings.optBoolean("ruby", false);
        int indent = jsonPageSettings.optInt("mt", 24);
        int wordSpace = jsonPageSettings.optInt("mb", 24);
        int head = jsonPageSettings.optInt("ml", 10);
        int tail = jsonPageSettings.optInt("mr", 10);
        String extra = jsonPageSettings.optString("uss", "");
        // pn is required; its elements are read with optInt, so a non-numeric element becomes 0
        // rather than rejecting the entry.
        JSONArray jsonIndexArray = jsonPageSettings.optJSONArray("pn");
        if (jsonIndexArray == null) {
            return null;
        }
        int[] pageIndex = new int[jsonIndexArray.length()];
        for (int j = 0; j < jsonIndexArray.length(); j++) {
            pageIndex[j] = jsonIndexArray.optInt(j);
        }

        // Keys map to fields exactly as PageCacheWriter writes them (width to index, height to
        // width, is to height, and so on), so a written entry reads back into the same fields.
        ViewerState pageSettings = new ViewerState();
        pageSettings.index = index;
        pageSettings.width = pageSpread;
        pageSettings.height = unitSize;
        pageSettings.orientation = orientation;
        pageSettings.spread = twoPageSpread;
        pageSettings.fitType = alignment;
        pageSettings.minZoom = magnification;
        pageSettings.scaleMode = fontFamily;
        pageSettings.zoom = lineHeight;
        pageSettings.reflowable = ruby;
        pageSettings.marginLeft = indent;
        pageSettings.marginTop = wordSpace;
        pageSettings.marginRight = head;
        pageSettings.marginBottom = tail;
        pageSettings.title = extra;
        pageSettings.setPageIndexes(pageIndex);
        return pageSettings;
    }

}
