package com.talbeza.bookreader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.welvimex.android.chogazo.core.BookView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class that manages advertisements and their Views.
 */
final class AdvertisementManager {

    /**
     * view is null until layoutAdvertisements creates it, and is null again after the view is
     * removed.
     */
    static final class AdvertisementView extends Advertisement {

        View view = null;

        AdvertisementView(String adId, int pageIndex) {
            super(adId, pageIndex);
        }
    }

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ArrayList<AdvertisementView> advertisements = new ArrayList<>();

    AdvertisementManager(@NonNull FrameLayout container) {
        this.container = container;
    }

    /**
     * Removes all advertisement views added by this manager.
     */
    final void removeAdViews() {
        for (AdvertisementView ad : advertisements) {
            if (null != ad.view) {
                container.removeView(ad.view);
                ad.view = null;
            }
        }
    }

    /**
     * Loads advertisements from JSON. The internal information will be renewed.
     * @param info Advertisement info as JSON.
     * @return true if the parsing was successful; false otherwise.
     */
    final boolean loadAdvertisements(@Nullable String info) {
        // Views must be removed before the list is cleared. Otherwise the old views stay in the
        // container with nothing referencing them.
        removeAdViews();
        advertisements.clear();
        // A null info means no advertisements and counts as success.
        if (info == null) {
            return true;
        }
        try {
            JSONObject object = new JSONObject(info);
            JSONArray array = object.getJSONArray("advertisements");
            for (int i = 0; i < array.length(); i++) {
                JSONObject ad = array.getJSONObject(i);
                advertisements.add(new AdvertisementView(
                        ad.getString("ID"),
                        ad.getInt("afterPage")));
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @NonNull
    final Advertisement[] getAdvertisements() {
        // Returns a new array, so changes by the caller do not affect the list.
        return advertisements.toArray(new Advertisement[0]);
    }

    /**
     * Lays out the advertisement views of the currently open pages.
     *
     * For each page whose key names a registered advertisement and whose size matches the
     * container, the advertisement view is created on demand and placed on the page's drawing
     * area. Advertisement views of pages that are no longer open are removed.
     *
     * @param factory The factory to create ad views.
     * @param pageViews The current open pages.
     */
    final void layoutAdvertisements(
            @NonNull AdvertisementViewFactory factory, @NonNull List<BookView.PageStatus> pageViews) {
        // Ads matched in this pass; views of all other ads are removed after the loop.
        Set<AdvertisementView> activeViews = new HashSet<>();

        for (BookView.PageStatus page : pageViews) {
            AdvertisementView ad = findAdvertisement(page.key);
            // Only pages whose size matches the container are laid out.
            if (ad == null
                    || container.getWidth() != page.size.width
                    || container.getHeight() != page.size.height) {
                continue;
            }
            activeViews.add(ad);
            if (ad.view == null) {
                ad.view = factory.createView(ad, page.size.width, page.size.height);
                // Inserted at child index 1, above the container's first child. The container must
                // already hold at least one child.
                container.addView(ad.view, 1, new ViewGroup.LayoutParams(page.size.width, page.size.height));
            }
            // Scale and move the view onto the page's drawing area.
            View view = ad.view;
            if (view != null) {
                // A top-left pivot makes scaling and translation both work from the drawing area's
                // corner.
                view.setPivotX(0.0f);
                view.setPivotY(0.0f);
                view.setScaleX(page.getWidthRatio());
                // Both axes use the width ratio, so the view keeps its aspect ratio.
                view.setScaleY(page.getWidthRatio());
                view.setTranslationX(page.drawingArea.left);
                view.setTranslationY(page.drawingArea.top);
                view.setVisibility(View.VISIBLE);
            }
        }
        for (AdvertisementView ad : advertisements) {
            if (ad.view != null && !activeViews.contains(ad)) {
                container.removeView(ad.view);
                ad.view = null;
            }
        }
    }

    /**
     * Page keys have the form "advertisement-" followed by the ad ID; 14 is that prefix's length.
     * "advertisement-ad42" matches only the ID "ad42". With duplicate IDs the first one wins.
     */
    private AdvertisementView findAdvertisement(@NonNull String pageKey) {
        if (!pageKey.startsWith("advertisement-")) {
            return null;
        }
        int idSize = pageKey.length() - 14;
        for (AdvertisementView ad : advertisements) {
            if (ad.adId.length() == idSize && pageKey.startsWith(ad.adId, 14)) {
                return ad;
            }
        }
        return null;
    }
}
