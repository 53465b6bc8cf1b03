/*
 * Binds native-ad content to a set of Android views. A Builder records either a layout resource,
 * an existing ViewGroup or an INativeAdLayoutView, plus slot ids and scale types, and build()
 * wraps it in a NativeAdLayout. inflate(Context) must run first: it resolves the root and every
 * slot view, then hides them all. Each setter after that fills one slot and shows it, or hides it
 * when the value is empty or null; image slots are filled by replacing a container's children with
 * a new ImageView, loaded through Universal Image Loader when given a URL. The view-list methods
 * then collect the resolved views, either filtered by the InteractiveArea or not filtered.
 */
package com.talbeza.adlime.core.api.ad.nativead.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbeza.adlime.R;
import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ネイティブ広告のレイアウトとViewを保持するクラス
 */
public class NativeAdLayout {

    /**
     * Read by getInteractiveViewList. It is copied from the builder at construction, so calling
     * setInteractiveArea on this object leaves the builder's value untouched.
     */
    private InteractiveArea interactiveArea;
    /**
     * Set by inflate and null until then; setMediaGroupImageList reads its context only after a
     * media container exists, which implies inflate has run.
     */
    private ViewGroup rootLayout;
    /**
     * Comes from Builder.getCustomView; it is null when no layout view, custom views or custom
     * view ids were given.
     */
    private List<View> customViews;

    /**
     * The slot views below are all null before inflate. A slot also stays null when its id is 0,
     * when the id is absent from the root, or when the INativeAdLayoutView returns null. Every
     * setter then does nothing for that slot.
     */
    private TextView title;
    private TextView subTitle;
    private TextView body;
    private TextView advertiser;
    private TextView callToAction;
    private ViewGroup iconLayout;
    /**
     * Only setIconView writes this. setIcon with a URL, Drawable or Bitmap replaces the
     * container's children without updating it, so afterwards it can point at a view no longer in
     * the layout.
     */
    private View iconView;
    /**
     * Taken from the INativeAdLayoutView when one is set, otherwise from the builder, where it
     * defaults to FIT_CENTER; mediaScaleType follows the same rule.
     */
    private ScaleType iconScaleType; 
    private ViewGroup mediaViewLayout;
    private View mediaView;
    private ScaleType mediaScaleType; 
    private ViewGroup adChoicesLayout;
    private View adChoicesView;
    private RatingBar ratingBar;
    private TextView ratingTextView;
    private TextView price;
    private TextView store;

    /**
     * Kept after construction because inflate, the id getters and copy all read it on every call.
     */
    private Builder builder;

    private NativeAdLayout(Builder builder) {
        // This holds a reference, not a copy, so later calls on the same Builder change what
        // inflate and the id getters see.
        this.builder = builder;

        interactiveArea = builder.interactiveArea;
    }

    /**
     * 各Viewを取得&private変数に設定するメソッド
     */
    @Deprecated
    public void inflate() {
        // Delegates to inflate(Context) with the context taken from AdLime.getDefault().
        Context context = AdLime.getDefault().getContext();
        inflate(context);
    }

    public void inflate(Context context) {

        // The root must be resolved first, because findViewById below searches it and custom view
        // ids are looked up in it; Builder.getRootLayout decides which source wins.
        rootLayout = builder.getRootLayout(context);
        customViews = builder.getCustomView(rootLayout);
        // When a layout view is present, every slot and scale type comes from its getters and all
        // builder ids are ignored; otherwise each slot is looked up by id in the root.
        INativeAdLayoutView layoutView = builder.layoutView;

        // These casts throw ClassCastException if an id points at a view of another type, for
        // example a ratingBarId that names a TextView.
        title = layoutView != null ? layoutView.getTitle() : (TextView) findViewById(builder.titleId);
        subTitle = layoutView != null ? layoutView.getSubTitle() : (TextView) findViewById(builder.subTitleId);
        body = layoutView != null ? layoutView.getBody() : (TextView) findViewById(builder.bodyId);
        advertiser = layoutView != null ? layoutView.getAdvertiser() : (TextView) findViewById(builder.advertiserId);
        callToAction = layoutView != null ? layoutView.getCallToAction() : (TextView) findViewById(builder.callToActionId);
        iconLayout = layoutView != null ? layoutView.getIconLayout() : (ViewGroup) findViewById(builder.iconLayoutId);
        iconScaleType = layoutView != null ? layoutView.getIconScaleType() : builder.iconScaleType;
        mediaViewLayout = layoutView != null ? layoutView.getMediaViewLayout() : (ViewGroup) findViewById(builder.mediaViewLayoutId);
        mediaScaleType = layoutView != null ? layoutView.getMediaImageScaleType() : builder.mediaScaleType;
        adChoicesLayout = layoutView != null ? layoutView.getAdChoicesLayout() : (ViewGroup) findViewById(builder.adChoicesLayoutId);
        ratingBar = layoutView != null ? layoutView.getRatingBar() : (RatingBar) findViewById(builder.ratingBarId);
        ratingTextView = layoutView != null ? layoutView.getRatingTextView() : (TextView) findViewById(builder.ratingTextViewId);
        price = layoutView != null ? layoutView.getPrice() : (TextView) findViewById(builder.priceId);
        store = layoutView != null ? layoutView.getStore() : (TextView) findViewById(builder.storeId);

        // Every slot starts GONE and stays hidden until its setter gets a non-empty value. Calling
        // inflate again resolves the views again and hides them again; with a layoutId-only
        // builder that means a new view tree.
        hideView(title);
        hideView(subTitle);
        hideView(body);
        hideView(advertiser);
        hideView(callToAction);
        hideView(iconLayout);
        hideView(mediaViewLayout);
        hideView(adChoicesLayout);
        hideView(ratingBar);
        hideView(ratingTextView);
        hideView(price);
        hideView(store);
    }

    /**
     * IDからViewを取得するメソッド
     * <p>
     * 0（未設定）の場合はnullが返ります
     *
     * @param id ID
     * @return View
     */
    private View findViewById(int id) {
        // An id of 0 means unset and returns null without a search; a non-zero id missing from the
        // tree also gives null from ViewGroup.findViewById.
        if (id != 0) {
            return rootLayout.findViewById(id);
        }
        return null;
    }

    /**
     * 指定したViewを非表示にするメソッド
     *
     * @param view 対象のView
     */
    private static void hideView(View view) {
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden slots take up no space in the layout.
            view.setVisibility(View.GONE);
        }
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public List<View> getCustomView() {
        return customViews;
    }

    public TextView getTitle() {
        return title;
    }

    public boolean hasTitle() {
        // False before inflate as well as when the layout has no title slot.
        return title != null;
    }

    public void setTitle(String title) {
        setTextOrHide(title, this.title);
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        setTextOrHide(subTitle, this.subTitle);
    }

    public TextView getBody() {
        return body;
    }

    public boolean hasBody() {
        return body != null;
    }

    public void setBody(String body) {
        setTextOrHide(body, this.body);
    }

    public TextView getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        setTextOrHide(advertiser, this.advertiser);
    }

    public TextView getCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public void setCallToAction(String callToAction) {
        setTextOrHide(callToAction, this.callToAction);
    }

    /* iconLayout */

    public ViewGroup getIconLayout() {
        return iconLayout;
    }

    public boolean hasIconLayout() {
        return iconLayout != null;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        // iconView is assigned even when view is null, so a null call hides the container and
        // clears the stored view in one step.
        setViewOrHide(view, iconLayout);
        iconView = view;
    }

    public void setIcon(String url) {
        // Does nothing before inflate or when the layout has no icon container; an empty or null
        // URL hides the container.
        setImageOrHide(url, iconLayout, iconScaleType);
    }

    public void setIcon(Drawable drawable) {
        setDrawableOrHide(drawable, iconLayout, iconScaleType);
    }

    public void setIcon(Bitmap bitmap) {
        setBitmapOrHide(bitmap, iconLayout, iconScaleType);
    }

    /* mediaViewLayout */

    public ViewGroup getMediaViewLayout() {
        return mediaViewLayout;
    }

    public boolean hasMediaViewLayout() {
        return mediaViewLayout != null;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View view) {
        setViewOrHide(view, mediaViewLayout);
        mediaView = view;
    }

    public void setMedia(String url) {
        setImageOrHide(url, mediaViewLayout, mediaScaleType);
    }

    public void setMedia(Drawable drawable) {
        setDrawableOrHide(drawable, mediaViewLayout, mediaScaleType);
    }

    public void setMedia(Bitmap bitmap) {
        setBitmapOrHide(bitmap, mediaViewLayout, mediaScaleType);
    }

    /**
     * 複合画像リストを設定します。
     * <p>
     * 最大3枚設定可能です。超えた場合は3つ目までを取得します。1つしかなければ1枚しか設定されません。
     * このメソッドを実行すると、{@link #setMediaView}を実行します。
     *
     * @param imageList 複合画像リスト
     */
    public void setMediaGroupImageList(List<String> imageList) {
        // mediaViewLayout is only set by inflate, so this guard also makes sure rootLayout is
        // non-null before getContext is called.
        if (hasMediaViewLayout()) {
            Context context = rootLayout.getContext();

            LinearLayout mediaParent = new LinearLayout(context);
            mediaParent.setOrientation(LinearLayout.HORIZONTAL);
            mediaParent.setGravity(Gravity.CENTER);
            // With a fixed weight sum of 3 and a weight of 1 per child, each image takes a third
            // of the width however many are added. One image gets a centred third. An empty list
            // leaves an empty row, which is still set as the media view and shown.
            mediaParent.setWeightSum(3);

            // Stops after three entries. A null list throws NullPointerException here whenever a
            // media container exists.
            for (int i = 0; i < imageList.size() && i < 3; ++i) {
                String imgUrl = imageList.get(i);
                // The ImageView has no parent yet when loadImage runs, so loadImage finds no size
                // and requests the image without a target size.
                ImageView media = generateImageView(context, imgUrl);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                int dp4 = ScreenUtil.dp2px(context, 4);
                // The first image gets only a right/end margin, the middle one gets both, and the
                // last gets only a left/start margin. This gives an 8dp gap between neighbours and
                // none at the outer edges. On API 17 and above the start/end margins are set as
                // well, so right-to-left layouts keep the same gaps.
                if (i == 0) {
                    params.rightMargin = dp4;
                    if (Build.VERSION.SDK_INT >= 17) params.setMarginEnd(dp4);
                } else if (i == 1) {
                    params.leftMargin = dp4;
                    params.rightMargin = dp4;

                    if (Build.VERSION.SDK_INT >= 17) params.setMarginStart(dp4);
                    if (Build.VERSION.SDK_INT >= 17) params.setMarginEnd(dp4);
                } else if (i == 2) {
                    params.leftMargin = dp4;
                    if (Build.VERSION.SDK_INT >= 17) params.setMarginStart(dp4);
                }

                mediaParent.addView(media, params);
            }

            // Goes through setMediaView, so the row replaces any current media content and
            // mediaView then refers to this LinearLayout.
            setMediaView(mediaParent);
        }
    }

    public static ImageView generateImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        // The scale type is fixed here; the builder's media scale type does not apply to group
        // images.
        imageView.setScaleType(ScaleType.FIT_CENTER);

        // Loads before the view is attached anywhere, so the loader gets no target size; the
        // caller receives the ImageView straight away while the loader fills it in.
        loadImage(url, imageView);
        return imageView;
    }

    /* adChoicesLayout */

    public ViewGroup getAdChoicesLayout() {
        return adChoicesLayout;
    }

    public boolean hasAdChoicesLayout() {
        return adChoicesLayout != null;
    }

    public View getAdChoicesView() {
        return adChoicesView;
    }

    public void setAdChoicesView(View view) {
        setViewOrHide(view, adChoicesLayout);
        adChoicesView = view;
    }

    public void setAdChoices(String url) {
        // Ad-choices images always use FIT_CENTER; no builder setting applies to this slot.
        setImageOrHide(url, adChoicesLayout, ScaleType.FIT_CENTER);
    }

    public void setAdChoices(Drawable drawable) {
        setDrawableOrHide(drawable, adChoicesLayout, ScaleType.FIT_CENTER);
    }

    public void setAdChoices(Bitmap bitmap) {
        setBitmapOrHide(bitmap, adChoicesLayout, ScaleType.FIT_CENTER);
    }

    public void setAdChoicesText(String text) {
        // Replaces whatever the container held, image or view, with one TextView that fills it,
        // and does not update adChoicesView. An empty or null text hides the container but keeps
        // its old children.
        if (adChoicesLayout != null) {
            if (!TextUtils.isEmpty(text)) {
                TextView tv = new TextView(adChoicesLayout.getContext());
                tv.setText(text);
                adChoicesLayout.removeAllViews();
                adChoicesLayout.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                adChoicesLayout.setVisibility(View.VISIBLE);
            } else {
                adChoicesLayout.setVisibility(View.GONE);
            }
        }
    }

    /* ratingBar */

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public TextView getRatingTextView() {
        return ratingTextView;
    }

    public View getRatingView() {
        // Prefers the bar: when both slots exist, only the RatingBar is returned.
        if (ratingBar != null) return ratingBar;
        if (ratingTextView != null) return ratingTextView;
        return null;
    }

    public void setRating(double rating) {
        // Values above 5 are clamped, so 7.2 becomes 5.0 for both the text and the bar. Zero,
        // negative values and NaN all fail the greater-than-zero tests below and hide both views.
        if (rating > 5.0) rating = 5.0;

        // Prints at most two decimals and drops trailing zeros: 4.0 becomes "4" and 3.456 becomes
        // "3.46".
        DecimalFormat df = new DecimalFormat("#.##");
        String ratingStr = rating > 0.0 ? df.format(rating) : "";
        setTextOrHide(ratingStr, this.ratingTextView);

        if (ratingBar != null) {
            if (rating > 0.0) {
                // 表示用文字列はロケール依存のため、数値から直接設定する
                ratingBar.setRating((float) rating);
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
        }
    }

    public void setRating(String ratingStr) {
        // Unlike the double overload, nothing is clamped, and the text view shows the string
        // exactly as given.
        setTextOrHide(ratingStr, this.ratingTextView);

        if (ratingBar != null) {
            if (!TextUtils.isEmpty(ratingStr)) {
                // ratingStr must parse as a float, or Float.valueOf throws NumberFormatException
                // out of this method. Zero or a negative value hides only the bar, while the text
                // view still shows the string; for example "0" appears as text.
                float rating = Float.valueOf(ratingStr);
                if (rating > 0) {
                    ratingBar.setRating(rating);
                    ratingBar.setVisibility(View.VISIBLE);
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            } else {
                ratingBar.setVisibility(View.GONE);
            }
        }
    }

    /* price */

    public TextView getPrice() {
        return price;
    }

    public void setPrice(String price) {
        // "0", after trimming surrounding spaces, is treated as empty and hides the view. Other
        // zero spellings, such as "0.00", are shown as given.
        setTextOrHide(price != null && price.trim().equals("0") ? "" : price, this.price);
    }

    public void setPrice(double price) {
        // NaN, infinities and zero all go to setPrice("0"), which hides the view. Other values are
        // shown through String.valueOf: 1.5 shows "1.5", 100 shows "100.0", and negative values
        // are shown too.
        if (Double.isNaN(price) || Double.isInfinite(price) || price == 0) {
            setPrice("0");
        } else {
            setPrice(String.valueOf(price));
        }
    }

    /* store */

    public TextView getStore() {
        return store;
    }

    public void setStore(String store) {
        setTextOrHide(store, this.store);
    }

    /* interactiveを設定 */

    public InteractiveArea getInteractiveArea() {
        return interactiveArea;
    }

    public NativeAdLayout setInteractiveArea(InteractiveArea interactiveArea) {
        // Changes only this instance. The builder keeps its own value, and copy picks up this new
        // value through getInteractiveArea.
        this.interactiveArea = interactiveArea;
        return this;
    }

    /**
     * 指定したViewに対して、文字列を設定するメソッド
     * <p>
     * 文字列が空、またはnullの場合は非表示にします
     *
     * @param text 文字列
     * @param view 対象のView
     */
    private static void setTextOrHide(String text, TextView view) {
        // A null view, meaning the slot is absent or inflate has not run, turns this into a no-op.
        if (view != null) {
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 指定したViewに対して、画像URLを使用して画像を読み込むメソッド
     * <p>
     * 画像URLが空、またはnullの場合は非表示にします
     *
     * @param imageUrl  画像のURL
     * @param container 対象のViewGroup
     */
    private static void setImageOrHide(String imageUrl, ViewGroup container, ScaleType scaleType) {
        if (container != null) {
            if (!TextUtils.isEmpty(imageUrl)) {
                // A new ImageView is made on every call, and the previous one is removed with the
                // container's other children.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(scaleType);
                container.removeAllViews();
                // Added before loading so that loadImage sees this container as its parent and can
                // request the image at the container's size.
                container.addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.setVisibility(View.VISIBLE);

                loadImage(imageUrl, imageView);

            } else {
                // Only the visibility changes; the previous children stay attached to the hidden
                // container.
                container.setVisibility(View.GONE);
            }
        }
    }

    private static void setDrawableOrHide(Drawable drawable, ViewGroup container, ScaleType scaleType) {
        if (container != null) {
            // Unlike the URL variant, the image is set at once, so no size lookup or loader is
            // involved; the Bitmap variant below works the same way.
            if (drawable != null) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setImageDrawable(drawable);
                imageView.setScaleType(scaleType);
                container.removeAllViews();
                container.addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    private static void setBitmapOrHide(Bitmap bitmap, ViewGroup container, ScaleType scaleType) {
        if (container != null) {
            if (bitmap != null) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(scaleType);
                container.removeAllViews();
                container.addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 指定したViewに対して、Viewを設定するメソッド
     * <p>
     * Viewがnullの場合は非表示にします
     *
     * @param view      対象のView
     * @param container 対象のViewGroup
     */
    private static void setViewOrHide(View view, ViewGroup container) {
        if (container != null) {
            if (view != null) {
                // The view is attached with MATCH_PARENT in both directions. addView throws
                // IllegalStateException if the view already has another parent, so it must be
                // detached from there first.
                container.removeAllViews();
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /* register */

    /**
     * ルートレイアウト（ViewGroup）を返すメソッド
     *
     * @return ルートレイアウト
     */
    @Deprecated
    public View getRegisterView() {
        // Returns the same object as getRootLayout.
        return rootLayout;
    }

    public List<View> getInteractiveViewList() {
        // The order is fixed: call to action, title, media, body, subtitle, icon, advertiser,
        // rating bar, rating text, price, store, ad choices, root, then custom views. Slots the
        // area selects that are null are skipped by addViewToList.
        ArrayList<View> viewList = new ArrayList<>();

        // interactiveArea must be set; a layout built without setInteractiveArea throws
        // NullPointerException here.
        if (interactiveArea.hasCallToAction()) addViewToList(callToAction, viewList);
        if (interactiveArea.hasTitle()) addViewToList(title, viewList);
        if (interactiveArea.hasMediaViewLayout()) addViewToList(mediaViewLayout, viewList);
        if (interactiveArea.hasBody()) addViewToList(body, viewList);
        if (interactiveArea.hasSubTitle()) addViewToList(subTitle, viewList);
        if (interactiveArea.hasIconLayout()) addViewToList(iconLayout, viewList);
        if (interactiveArea.hasAdvertiser()) addViewToList(advertiser, viewList);
        if (interactiveArea.hasRatingBar()) addViewToList(ratingBar, viewList);
        if (interactiveArea.hasRatingTextView()) addViewToList(ratingTextView, viewList);
        if (interactiveArea.hasPrice()) addViewToList(price, viewList);
        if (interactiveArea.hasStore()) addViewToList(store, viewList);
        if (interactiveArea.hasAdChoicesLayout()) addViewToList(adChoicesLayout, viewList);
        if (interactiveArea.hasRootLayout()) addViewToList(rootLayout, viewList);
        if (interactiveArea.hasCustomView()) {
            // Custom views are added as they are, without the per-view null check used for the
            // slots.
            if (customViews != null) viewList.addAll(customViews);
        }

        return viewList;
    }

    private static void addViewToList(View view, List<View> list) {
        if (view != null) {
            list.add(view);
        }
    }

    /**
     * 設定済みのすべてのViewのリストを取得するメソッド
     *
     * @return Viewリスト
     */
    @Deprecated
    public ArrayList<View> getAllViewList() {
        // Ignores the InteractiveArea and lists every resolved view in the same order as
        // getInteractiveViewList; before inflate, the list is empty.
        ArrayList<View> list = new ArrayList<>();
        if (callToAction != null) {
            list.add(callToAction);
        }
        if (title != null) {
            list.add(title);
        }
        if (mediaViewLayout != null) {
            list.add(mediaViewLayout);
        }
        if (body != null) {
            list.add(body);
        }
        if (subTitle != null) {
            list.add(subTitle);
        }
        if (iconLayout != null) {
            list.add(iconLayout);
        }
        if (advertiser != null) {
            list.add(advertiser);
        }
        if (ratingBar != null) {
            list.add(ratingBar);
        }
        if (ratingTextView != null) {
            list.add(ratingTextView);
        }
        if (price != null) {
            list.add(price);
        }
        if (store != null) {
            list.add(store);
        }
        if (adChoicesLayout != null) {
            list.add(adChoicesLayout);
        }
        if (rootLayout != null) {
            list.add(rootLayout);
        }
        if (customViews != null) {
            list.addAll(customViews);
        }
        return list;
    }

    @Deprecated
    public ArrayList<View> getNonMediaViewList() {
        // Starts from the full list and drops the media container, so the root and the custom
        // views remain.
        ArrayList<View> list = getAllViewList();

        list.remove(mediaViewLayout);

        return list;
    }

    @Deprecated
    public ArrayList<View> getRegisterViewList() {
        // Returns the same list as getAllViewList.
        return getAllViewList();
    }

    /* LayoutId */

    public int getLayoutId() {
        // The id getters return the builder's settings, not what was resolved. With an
        // INativeAdLayoutView they can be 0 even though the slot views exist.
        return builder.layoutId;
    }

    public int getTitleId() {
        return builder.titleId;
    }

    public int getSubTitleId() {
        return builder.subTitleId;
    }

    public int getBodyId() {
        return builder.bodyId;
    }

    public int getAdvertiserId() {
        return builder.advertiserId;
    }

    public int getCallToActionId() {
        return builder.callToActionId;
    }

    public int getIconLayoutId() {
        return builder.iconLayoutId;
    }

    public ScaleType getIconScaleType() {
        // Returns the builder's scale type, which can differ from the one setIcon uses when an
        // INativeAdLayoutView supplies its own.
        return builder.iconScaleType;
    }

    public int getMediaViewLayoutId() {
        return builder.mediaViewLayoutId;
    }

    public ScaleType getMediaImageScaleType() {
        return builder.mediaScaleType;
    }

    public int getAdChoicesLayoutId() {
        return builder.adChoicesLayoutId;
    }

    public int getRatingTextViewId() {
        return builder.ratingTextViewId;
    }

    public int getRatingBarId() {
        return builder.ratingBarId;
    }

    public int getPriceId() {
        return builder.priceId;
    }

    public int getStoreId() {
        return builder.storeId;
    }

    public NativeAdLayout copy() {
        // Builds a new, uninflated layout from the same settings. A root ViewGroup or
        // INativeAdLayoutView is passed by reference, so both layouts share those views, while a
        // layoutId-only layout gets its own tree on each inflate. Ids are copied one by one, so
        // default ids from setLayoutIdWithDefaultViewId carry over even though plain setLayoutId
        // is used here.
        return new Builder()
                .setLayoutId(getLayoutId())
                .setLayout(builder.rootLayout)
                .setLayout(builder.layoutView)
                .setTitleId(getTitleId())
                .setSubTitleId(getSubTitleId())
                .setBodyId(getBodyId())
                .setAdvertiserId(getAdvertiserId())
                .setCallToActionId(getCallToActionId())
                .setIconLayoutId(getIconLayoutId())
                .setIconScaleType(getIconScaleType())
                .setMediaViewLayoutId(getMediaViewLayoutId())
                .setMediaImageScaleType(getMediaImageScaleType())
                .setAdChoicesLayoutId(getAdChoicesLayoutId())
                .setRatingBarId(getRatingBarId())
                .setRatingTextViewId(getRatingTextViewId())
                .setPriceId(getPriceId())
                .setStoreId(getStoreId())
                .setCustomViewId(builder.customViewIds)
                .setCustomView(builder.customViews)
                .setInteractiveArea(getInteractiveArea())
                .build();
    }

    /* Builder */

    public static Builder Builder() {
        // A static factory with the class's name, needed because the Builder constructor is
        // private.
        return new Builder();
    }

    /**
     * Collects the layout source, the slot ids and the scale types. Ids left unset stay 0, which
     * findViewById treats as no view.
     */
    public static class Builder {

        private int layoutId;
        private ViewGroup rootLayout;
        private INativeAdLayoutView layoutView;
        private int titleId;
        private int subTitleId;
        private int bodyId;
        private int advertiserId;
        private int callToActionId;
        private int iconLayoutId;
        private ScaleType iconScaleType = ScaleType.FIT_CENTER;
        private int mediaViewLayoutId;
        private ScaleType mediaScaleType = ScaleType.FIT_CENTER;
        private int adChoicesLayoutId;
        private int ratingBarId;
        private int ratingTextViewId;
        private int priceId;
        private int storeId;
        private int[] customViewIds;
        private View[] customViews;
        private InteractiveArea interactiveArea;

        public ViewGroup getRootLayout(Context context) {
            // Precedence: an explicit ViewGroup wins, then the layout view's root, then inflating
            // layoutId. The last branch creates a new tree on each call and, with no parent, the
            // inflated root gets no LayoutParams from its XML.
            if (rootLayout != null) {
                return rootLayout;
            } else if (layoutView != null) {
                return layoutView.getRootLayout();
            } else {
                return (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
            }
        }

        public List<View> getCustomView(ViewGroup rootLayout) {
            // Precedence: layout view, then explicit views, then ids looked up in the given root.
            // An id not found there adds a null entry. Returns null when none of these is set.
            if (layoutView != null) {
                return layoutView.getCustomView();
            } else if (customViews != null) {
                // Arrays.asList gives a fixed-size list backed by the array passed to
                // setCustomView.
                return Arrays.asList(customViews);
            } else if (customViewIds != null) {
                List<View> views = new ArrayList<>();
                for (int id : customViewIds) {
                    views.add(rootLayout.findViewById(id));
                }
                return views;
            } else {
                return null;
            }
        }

        private Builder() {
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setLayoutIdWithDefaultViewId(int layoutId) {
            this.layoutId = layoutId;
            // setDefaultViewIds overwrites every slot id, so individual id setters that should win
            // must be called after this method.
            setDefaultViewIds();
            return this;
        }

        public Builder setLayout(ViewGroup rootLayout) {
            this.rootLayout = rootLayout;
            return this;
        }

        public Builder setLayoutWithDefaultViewId(ViewGroup rootLayout) {
            this.rootLayout = rootLayout;
            setDefaultViewIds();
            return this;
        }

        /**
         * Sets all twelve slot ids to the library's default resource ids; the scale types and
         * custom view settings are left unchanged.
         */
        private void setDefaultViewIds() {
            titleId = R.id.adlime_native_title_text;
            subTitleId = R.id.adlime_native_subtitle_text;
            bodyId = R.id.adlime_native_body_text;
            advertiserId = R.id.adlime_native_advertiser_text;
            callToActionId = R.id.adlime_native_calltoaction_text;
            iconLayoutId = R.id.adlime_native_icon_layout;
            mediaViewLayoutId = R.id.adlime_native_mediaview_layout;
            adChoicesLayoutId = R.id.adlime_native_adchoices_layout;
            ratingBarId = R.id.adlime_native_ratingbar;
            ratingTextViewId = R.id.adlime_native_rating_text;
            priceId = R.id.adlime_native_price_text;
            storeId = R.id.adlime_native_store_text;
        }

        public Builder setLayout(INativeAdLayoutView layoutView) {
            // At inflate time this source overrides every slot id and scale type. A ViewGroup
            // given to setLayout(ViewGroup) still wins for the root only, while the slots still
            // come from this view.
            this.layoutView = layoutView;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setSubTitleId(int subTitleId) {
            this.subTitleId = subTitleId;
            return this;
        }

        public Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        public Builder setAdvertiserId(int advertiserId) {
            this.advertiserId = advertiserId;
            return this;
        }

        public Builder setCallToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        public Builder setIconLayoutId(int iconLayoutId) {
            this.iconLayoutId = iconLayoutId;
            return this;
        }

        public Builder setIconScaleType(ScaleType iconScaleType) {
            this.iconScaleType = iconScaleType;
            return this;
        }

        public Builder setMediaViewLayoutId(int mediaViewLayoutId) {
            this.mediaViewLayoutId = mediaViewLayoutId;
            return this;
        }

        public Builder setMediaImageScaleType(ScaleType mediaScaleType) {
            this.mediaScaleType = mediaScaleType;
            return this;
        }

        public Builder setAdChoicesLayoutId(int adChoicesLayoutId) {
            this.adChoicesLayoutId = adChoicesLayoutId;
            return this;
        }

        public Builder setRatingBarId(int ratingBarId) {
            this.ratingBarId = ratingBarId;
            return this;
        }

        public Builder setRatingTextViewId(int ratingTextViewId) {
            this.ratingTextViewId = ratingTextViewId;
            return this;
        }

        public Builder setPriceId(int priceId) {
            this.priceId = priceId;
            return this;
        }

        public Builder setStoreId(int storeId) {
            this.storeId = storeId;
            return this;
        }

        public Builder setCustomViewId(int... ids) {
            // Calling it with no arguments stores an empty array, which later gives an empty list
            // rather than null.
            this.customViewIds = ids;
            return this;
        }

        public Builder setCustomView(View... views) {
            this.customViews = views;
            return this;
        }

        public Builder setInteractiveArea(InteractiveArea interactiveArea) {
            this.interactiveArea = interactiveArea;
            return this;
        }

        public NativeAdLayout build() {
            // Each call creates a new NativeAdLayout that shares this builder, so later changes to
            // the builder affect layouts already built.
            return new NativeAdLayout(this);
        }
    }

    /* DefaultLayout */

    /**
     * 大サイズのレイアウトを取得するメソッド（Deprecated）
     * <p>
     * 代わりに、getLargeLayout1 or getLargeLayout2 or getLargeLayout3 or getLargeLayout4 をお使いください
     *
     * @return 大サイズのレイアウト
     */
    @Deprecated
    public static NativeAdLayout getLargeLayout() {
        return getLargeLayout1();
    }


    /**
     * 大サイズのレイアウト1を取得するメソッド
     *
     * @return 大サイズのレイアウト
     */
    public static NativeAdLayout getLargeLayout1() {
        return builderForLargeLayout(R.layout.adlime_nativead_large_1).build();
    }

    /**
     * 大サイズのレイアウト2を取得するメソッド
     *
     * @return 大サイズのレイアウト
     */
    public static NativeAdLayout getLargeLayout2() {
        return builderForLargeLayout(R.layout.adlime_nativead_large_2).build();
    }

    /**
     * 大サイズのレイアウト3を取得するメソッド
     *
     * @return 大サイズのレイアウト
     */
    public static NativeAdLayout getLargeLayout3() {
        return builderForLargeLayout(R.layout.adlime_nativead_large_3).build();
    }

    /**
     * 大サイズのレイアウト4を取得するメソッド
     *
     * @return 大サイズのレイアウト
     */
    public static NativeAdLayout getLargeLayout4() {
        return builderForLargeLayout(R.layout.adlime_nativead_large_4).build();
    }

    private static NativeAdLayout.Builder builderForLargeLayout(int layoutId) {
        // Shared by the four large layouts: default slot ids and InteractiveArea.All(), differing
        // only in the layout resource.
        return NativeAdLayout.Builder().setLayoutIdWithDefaultViewId(layoutId).setInteractiveArea(InteractiveArea.All());
    }

    public static NativeAdLayout getMediumLayout() {
        // Each call returns a new, uninflated instance; getSmallLayout and the full layouts behave
        // the same way.
        return NativeAdLayout.Builder()
                .setLayoutIdWithDefaultViewId(R.layout.adlime_nativead_medium)
                .setInteractiveArea(InteractiveArea.All())
                .build();
    }

    public static NativeAdLayout getSmallLayout() {
        return NativeAdLayout.Builder()
                .setLayoutIdWithDefaultViewId(R.layout.adlime_nativead_small)
                .setInteractiveArea(InteractiveArea.All())
                .build();
    }

    public static NativeAdLayout getFullLayout1() {
        return buildFullLayout(R.layout.adlime_nativead_full_1);
    }

    public static NativeAdLayout getFullLayout2() {
        return buildFullLayout(R.layout.adlime_nativead_full_2);
    }

    public static NativeAdLayout getFullLayout3() {
        return buildFullLayout(R.layout.adlime_nativead_full_3);
    }

    public static NativeAdLayout getFullLayout4() {
        return buildFullLayout(R.layout.adlime_nativead_full_4);
    }

    /**
     * Uses the same configuration as the large layouts; only the layout resource differs.
     */
    private static NativeAdLayout buildFullLayout(int layoutId) {
        return NativeAdLayout.Builder()
                .setLayoutIdWithDefaultViewId(layoutId)
                .setInteractiveArea(InteractiveArea.All())
                .build();
    }

    /* util */

    public static void loadImage(String url, ImageView imageView) {
        // The ImageView is new and has no size of its own, so a target size for the loader is
        // taken from its parent. Any Exception or Error thrown inside is caught, so a failed load
        // does not reach the caller.
        try {
            int imageViewWidth = 0;
            int imageViewHeight = 0;
            
            // A view with no parent, as in generateImageView, keeps both sizes at 0.
            ViewParent parent = imageView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) parent;

                // 親のサイズが取得できない場合はLayoutParamsのサイズを使う

                imageViewWidth = parentView.getWidth();
                imageViewHeight = parentView.getHeight();

                // Before the parent has been laid out, its width and height are 0, so the
                // LayoutParams sizes are tried. MATCH_PARENT and WRAP_CONTENT are negative and
                // count as unknown, just like 0.
                if (imageViewWidth <= 0 || imageViewHeight <= 0) {
                    ViewGroup.LayoutParams param = parentView.getLayoutParams();
                    if (param != null) {
                        imageViewWidth = param.width;
                        imageViewHeight = param.height;
                    }
                }
            }

            // When both sides are unknown, no target size is passed.
            if (imageViewWidth <= 0 && imageViewHeight <= 0) {
                ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), null, null, null, null);
            } else {
                // A known side is copied to the unknown one. For example, a parent with
                // LayoutParams width 300 and height WRAP_CONTENT requests 300x300.
                if (imageViewWidth <= 0) {
                    imageViewWidth = imageViewHeight;
                }
                if (imageViewHeight <= 0) {
                    imageViewHeight = imageViewWidth;
                }

                ImageSize size = new ImageSize(imageViewWidth, imageViewHeight);

                ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), null, size, null, null);
            }
        } catch (Exception | Error e) {
            // Only a stack trace is printed; the ImageView is left as it was.
            e.printStackTrace();
        }
    }
}
