/*
 * Turns a JSON "nav-lists" array into table-of-contents groups. Each group has an "items" array of
 * objects with optional href, label, nest, types and hidden fields, plus its own types array. Two
 * builders are reset and reused for every group and every item. NavGroup and NavEntry copy what
 * they receive, so that reuse leaves earlier results intact. Missing optional fields fall back to
 * null, 0, false or an empty array. A structural JSON error or a malformed href ends the parse,
 * keeping only the groups completed so far.
 */
package com.talbeza.bookreader.container;

import androidx.annotation.NonNull;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON形式の目次 (nav-lists) をパースする.
 */
final class JsonNavParser {

    private final NavBuilders.GroupBuilder groupBuilder = new NavBuilders.GroupBuilder();
    private final NavBuilders.ItemBuilder itemBuilder = new NavBuilders.ItemBuilder();
    /**
     * Grows across calls and is returned directly, so a second parseNavLists call on one instance
     * would also return the earlier groups; JsonContainer creates a new parser for each load.
     */
    private final List<ArchiveIndex> groups = new ArrayList<>();

    /**
     * A missing key or a value that getString cannot return gives null, which leaves the item
     * without an href or label.
     */
    private static String getStringOrNull(@NonNull JSONObject source, @NonNull String name) {
        String value = null;
        try {
            value = source.getString(name);
        } catch(JSONException e) {
            // DO NOTHING: null が不在エントリを示す
        }
        return value;
    }

    /**
     * A missing or non-integer nest becomes depth 0.
     */
    private static int getIntOrZero(@NonNull JSONObject source, @NonNull String name) {
        int value = 0;
        try {
            value = source.getInt(name);
        } catch(JSONException e) {
            // DO NOTHING: 0 が不在エントリを示す
        }
        return value;
    }

    private static boolean getBooleanOrFalse(@NonNull JSONObject source, @NonNull String name) {
        boolean value = false;
        try {
            value = source.getBoolean(name);
        } catch(JSONException e) {
            // DO NOTHING: false が不在エントリを示す
        }
        return value;
    }

    /**
     * A missing key or non-array value gives an empty array; if element i cannot be read as a
     * string, elements 0 to i-1 are returned.
     */
    private static String[] getStringArray(@NonNull JSONObject source, @NonNull String name) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = source.getJSONArray(name);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch(JSONException e) {
            // DO NOTHING: それまでに読めた分を返す
        }
        String[] result = new String[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * nav-lists の配列をパースする.
     * @param source nav-lists の配列
     * @return パースできた目次グループのリスト。途中で失敗した場合はそれまでに読み込んだ分を返す.
     */
    public final List<? extends ArchiveIndex> parseNavLists(JSONArray source) {
        try {
            int groupCount = source.length();
            for(int n = 0; n < groupCount; n++) {
                // Clears the items and types left by the previous group before this group is
                // filled.
                groupBuilder.reset();
                JSONObject group = source.getJSONObject(n);
                // A group without an items array, or an element that is not an object, throws
                // JSONException and ends the whole parse; the half-built group is not added.
                JSONArray items = group.getJSONArray("items");
                int itemCount = items.length();
                for(int m = 0; m < itemCount; m++) {
                    JSONObject item = items.getJSONObject(m);
                    String href = getStringOrNull(item, "href");
                    String label = getStringOrNull(item, "label");
                    // setNest below rejects a negative value with IllegalArgumentException, which
                    // is not caught here and propagates to the caller.
                    int nest = getIntOrZero(item, "nest");
                    String[] types = getStringArray(item, "types");
                    boolean hidden = getBooleanOrFalse(item, "hidden");
                    // Clears the previous item's text, uri, nest, types and hidden flag.
                    itemBuilder.reset();
                    if (href != null) {
                        // A malformed href makes URI.create throw IllegalArgumentException; the
                        // parse ends there and groups finished earlier are kept.
                        try {
                            itemBuilder.uri = URI.create(href);
                        } catch(IllegalArgumentException e) {
                            return this.groups;
                        }
                    }
                    if (label != null) {
                        itemBuilder.appendText(label);
                    }
                    itemBuilder.setNest(nest);
                    itemBuilder.setTypes(types);
                    itemBuilder.hidden = hidden;
                    PageCollection cur = itemBuilder.build();
                    groupBuilder.addItem(cur);
                }
                // A group with no types array gets an empty one, so JsonContainer.getPages never
                // picks it as the "toc" group.
                String[] types = getStringArray(group, "types");
                groupBuilder.setTypes(types);
                this.groups.add(groupBuilder.build());
            }
        } catch(JSONException e) {
            // DO NOTHING: 失敗時はそれまでに読み込んだ分を返す
        }
        return this.groups;
    }
}
