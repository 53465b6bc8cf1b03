/*
 * Keeps the raw JSON annotation objects in order and can return them either as JSON text or as
 * Highlight objects. Building from a JSONArray keeps only the elements that are objects.
 * toHighlights reads each object's id, type, color string and first range, and leaves out any
 * object that lacks one of these or whose color will not parse.
 */
package com.talbeza.bookreader;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HighlightList {

    private List<JSONObject> annotations = new ArrayList<>();

    HighlightList() {
    }

    /**
     * optJSONObject returns null for elements that are not objects, so those elements are dropped
     * and never come back in toString.
     */
    HighlightList(@NonNull JSONArray array) {
        for (int i = 0, size = array.length(); i < size; i++) {
            final JSONObject item = array.optJSONObject(i);
            if (item != null) {
                this.annotations.add(item);
            }
        }
    }

    @NonNull
    public ArrayList<Highlight> toHighlights() {
        ArrayList<Highlight> result = new ArrayList<>();
        for (JSONObject o : annotations) {
            String id = o.optString("id", null);
            // A missing type defaults to "normal", while a missing id, color or range causes the
            // entry to be skipped.
            String type = o.optString("type", "normal");
            String colorString = o.optString("color", null);
            JSONArray ranges = o.optJSONArray("ranges");
            // Only the first CFI in "ranges" is used; an absent or empty array gives null, and the
            // entry is then skipped.
            String cfi = ranges != null ? ranges.optString(0, null) : null;
            if (id != null && colorString != null && cfi != null) {
                Integer color = parseColor(colorString);
                if (color != null) {
                    result.add(new Highlight(id, cfi, type, color));
                }
            }
        }
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Rebuilds the array from the kept objects, so the text contains only the elements that
        // were objects.
        final JSONArray array = new JSONArray();
        for (JSONObject o : annotations) {
            array.put(o);
        }
        return array.toString();
    }

    /**
     * Removes spaces, takes the text between the first "(" and the first ")", and splits it on
     * commas. For example, "rgba(255, 0, 0, 0.5)" gives 255, 0, 0 and an alpha of
     * (int)(0.5*255)=127, which is passed to Color.argb(127,255,0,0).
     */
    @Nullable
    private static Integer parseColor(@NonNull String colorCode) {
        try {
            String s = colorCode.replaceAll(" ", "");
            final String parameters = s.substring(s.indexOf("(") + 1, s.indexOf(")"));
            String[] values = parameters.split(",");
            int red = Integer.valueOf(values[0]);             // @throws NumberFormatException
            int green = Integer.valueOf(values[1]);           // @throws NumberFormatException
            int blue = Integer.valueOf(values[2]);            // @throws NumberFormatException
            int alpha = (int)(Double.parseDouble(values[3]) * 0xff); // @throws NumberFormatException
            return Color.argb(alpha, red, green, blue);
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return null;
        }
    }
}
