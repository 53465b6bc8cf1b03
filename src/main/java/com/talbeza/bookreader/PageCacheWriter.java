/*
 * Serialises an array of ViewerState into a JSON object holding a version number and a pagecache
 * array, the format PageCacheParser reads. toJson writes the version, converts each state with
 * pageCacheToJson and appends only the entries it could convert. pageCacheToJson copies numeric
 * fields directly and maps the orientation, fit type and scale mode to fixed strings, giving up on
 * the whole entry when one of them has no string.
 */
package com.talbeza.bookreader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.welvimex.android.mars.core.FitType;
import jp.welvimex.android.mars.core.ViewerState;
import jp.welvimex.android.mars.core.font.ScaleMode;

final class PageCacheWriter {

    /**
     * Version stamped into each file; PageCacheParser.isSupportedVersion accepts only this exact
     * value, so changing it makes previously written files unsupported.
     */
    interface FileVersion {
        int CURRENT = 101;
    }

    /**
     * Returns null only if building the root object throws; an empty input gives an empty
     * pagecache array.
     */
    @Nullable
    public static String toJson(@NonNull ViewerState[] pages) {
        try {
            JSONObject root = new JSONObject();
            JSONArray pageCacheList = new JSONArray();

            root.put("version", FileVersion.CURRENT);
            // Entries pageCacheToJson cannot convert are dropped, so the array can be shorter than
            // pages.
            for (ViewerState page : pages) {
                JSONObject jsonPageCache = pageCacheToJson(page);
                if (jsonPageCache != null) {
                    pageCacheList.put(jsonPageCache);
                }
            }
            root.put("pagecache", pageCacheList);
            return root.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    private static JSONObject pageCacheToJson(@NonNull ViewerState pageSettings) {
        JSONObject result = new JSONObject();
        JSONArray pageIndexArray = new JSONArray();

        try {
            // Key names do not follow field names; PageCacheParser reads each key back into the
            // same field, so both sides must change together.
            result.put("width", pageSettings.index);
            result.put("height", pageSettings.width);
            result.put("is", pageSettings.height);

            String doString;
            switch (pageSettings.orientation) {
                case LANDSCAPE:
                    doString = "landscape";
                    break;
                case PORTRAIT:
                    doString = "portrait";
                    break;
                default:
                    return null;
            }
            result.put("do", doString);

            result.put("tps", pageSettings.spread);
            String stString;
            // Fit types other than these three drop the entry; the parser rejects unknown strings
            // the same way.
            if (pageSettings.fitType == FitType.FILL_EACH_HALF) {
                stString = "fill_each_half";
            } else if (pageSettings.fitType == FitType.EQUAL_SCALE) {
                stString = "equal_scale";
            } else if (pageSettings.fitType == FitType.JOIN_CENTER) {
                stString = "join_center";
            } else {
                return null;
            }
            result.put("st", stString);

            result.put("fs", pageSettings.minZoom);
            String ffString;
            if (pageSettings.scaleMode == ScaleMode.AUTHOR) {
                ffString = "author";
            } else if (pageSettings.scaleMode == ScaleMode.SERIF) {
                ffString = "serif";
            } else if (pageSettings.scaleMode == ScaleMode.SANS) {
                ffString = "sans";
            } else {
                return null;
            }
            result.put("ff", ffString);

            // A NaN or infinite value makes put throw, and the catch below then drops the whole
            // entry.
            result.put("lh", pageSettings.zoom);
            result.put("ruby", pageSettings.reflowable);
            result.put("mt", pageSettings.marginLeft);
            result.put("mb", pageSettings.marginTop);
            result.put("ml", pageSettings.marginRight);
            result.put("mr", pageSettings.marginBottom);
            result.put("uss", pageSettings.title);
            // Indexes are written in order, so pn has the same length and order as pageIndexes.
            for (int i = 0; i < pageSettings.pageIndexes.length; i++) {
                pageIndexArray.put(i, pageSettings.pageIndexes[i]);
            }
            result.put("pn", pageIndexArray);
        } catch (JSONException e) {
            return null;
        }
        return result;
    }

}
