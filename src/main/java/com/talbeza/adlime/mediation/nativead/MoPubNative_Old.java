/*
 * Adapts MoPub native ads using a layout supplied by the framework. loadAd waits for MoPub
 * initialisation and then calls loadAdImpl. loadAdImpl resolves a NativeAdLayout and uses it to
 * build a video renderer and a static renderer. Their binders point at view ids generated in code,
 * and each renderer hands back the prepared root layout instead of inflating its own. The request
 * is made only after both renderers are registered; without a layout the load fails with
 * INVALID_REQUEST. getAdView lets MoPub's AdapterHelper build the view from the stored ad.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talbeza.adlime.core.api.ad.nativead.layout.NativeAdLayout;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;
import com.talbeza.adlime.core.api.utils.ViewUtil;
import com.talbeza.adlime.core.custom.CustomNative;
import com.talbeza.adlime.mediation.helper.MoPubHelper;
import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

@Deprecated
public class MoPubNative_Old extends CustomNative {

    /**
     * Kept so the renderer factories and getAdView can create views after construction.
     */
    private Context mContext;
    /**
     * Kept so the layout policy can be asked for a layout for this line item at load time.
     */
    private ILineItem mLineItem;
    private NativeAd mNativeAd;
    private com.mopub.nativeads.MoPubNative mMoPubNative;

    public MoPubNative_Old(Context context, ILineItem lineItem) {
        super(context, lineItem);

        this.mContext = context;
        this.mLineItem = lineItem;

        MoPubHelper.init(context, lineItem.getServerExtras());

        mMoPubNative = new com.mopub.nativeads.MoPubNative(mContext, MoPubHelper.getAdUnitId(lineItem.getServerExtras()), new com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                mNativeAd = nativeAd;

                // Impression and click forwarding is attached as soon as the ad arrives, before
                // onAdLoaded is reported.
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        getAdListener().onAdShown();
                    }

                    @Override
                    public void onClick(View view) {
                        getAdListener().onAdClicked();
                    }
                });

                getAdListener().onAdLoaded();
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                getAdListener().onAdFailedToLoad(MoPubHelper.getAdError(errorCode));
            }
        });
    }

    @Override
    public void loadAd() {
        MoPubHelper.updateConsent();

        if (MoPub.isSdkInitialized()) {
            loadAdImpl();
        } else {
            LogUtil.d(TAG, "Wait MoPub Init");
            MoPubHelper.registerInitListener(new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    loadAdImpl();
                }
            });
        }
    }

    private void loadAdImpl() {
        // Renderers are registered on every load attempt, right before the request; if no layout
        // resolves, no request is sent and the failure is reported at once.
        if (registerAdRenderer()) {
            mMoPubNative.makeRequest();
        } else {
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("NativeAdLayout Is InValid"));
        }
    }

    private boolean registerAdRenderer() {
        // An explicitly set layout wins; the policy is asked only when it is null, and if both are
        // null the method returns false.
        NativeAdLayout nativeAdLayout = mNativeAdLayout;
        if (nativeAdLayout == null) {
            if (mNativeAdLayoutPolicy != null) {
                nativeAdLayout = mNativeAdLayoutPolicy.getNativeAdLayout(mLineItem);
            }
        }
        if (nativeAdLayout != null) {
            // The video factory and then the static factory each call inflate on the same
            // NativeAdLayout object.
            mMoPubNative.registerAdRenderer(createMoPubVideoAdRender(nativeAdLayout));
            mMoPubNative.registerAdRenderer(createMoPubStaticAdRender(nativeAdLayout));
            return true;
        }

        return false;
    }

    private MoPubVideoAdRender createMoPubVideoAdRender(NativeAdLayout nativeAdLayout) {
        // Inflation comes first; the getters and setters below act on the layout it produces.
        nativeAdLayout.inflate(mContext);

        // Every slot is made visible; showView skips slots the layout does not have.
        showView(nativeAdLayout.getTitle());
        showView(nativeAdLayout.getBody());
        showView(nativeAdLayout.getCallToAction());
        showView(nativeAdLayout.getIconLayout());
        showView(nativeAdLayout.getMediaViewLayout());
        showView(nativeAdLayout.getAdChoicesLayout());

        // MoPub video ads need a MediaLayout; it gets a generated id so the binder's mediaLayoutId
        // can point to it.
        MediaLayout mediaLayout = new MediaLayout(mContext);
        mediaLayout.setId(ViewUtil.generateViewIdCompat());
        nativeAdLayout.setMediaView(mediaLayout);

        ImageView imageView1 = createImageView();
        nativeAdLayout.setIconView(imageView1);

        // The privacy icon is a 16dp square and is added only when an AdChoices container exists,
        // but its id goes into the binder either way.
        ImageView imageView2 = createImageView();
        if (nativeAdLayout.getAdChoicesLayout() != null) {
            nativeAdLayout.getAdChoicesLayout().addView(imageView2, ScreenUtil.dp2px(mContext, 16), ScreenUtil.dp2px(mContext, 16));
        }

        // Title, body and call-to-action ids come from the layout; the media, icon and privacy ids
        // come from views created above.
        MediaViewBinder binder = new MediaViewBinder.Builder(nativeAdLayout.getLayoutId())
                .mediaLayoutId(mediaLayout.getId())
                .titleId(nativeAdLayout.getTitleId())
                .textId(nativeAdLayout.getBodyId())
                .callToActionId(nativeAdLayout.getCallToActionId())
                .iconImageId(imageView1.getId())
                .privacyInformationIconImageId(imageView2.getId())
                .build();

        // The root layout is passed in so createAdView returns this prepared view instead of
        // inflating by layout id.
        return new MoPubVideoAdRender(binder, nativeAdLayout.getRootLayout());
    }

    private MoPubStaticAdRender createMoPubStaticAdRender(NativeAdLayout nativeAdLayout) {
        nativeAdLayout.inflate(mContext);

        showView(nativeAdLayout.getTitle());
        showView(nativeAdLayout.getBody());
        showView(nativeAdLayout.getCallToAction());
        showView(nativeAdLayout.getIconLayout());
        showView(nativeAdLayout.getMediaViewLayout());
        showView(nativeAdLayout.getAdChoicesLayout());

        // The static variant uses a plain ImageView as the main image in place of a MediaLayout.
        ImageView imageView = createImageView();
        nativeAdLayout.setMediaView(imageView);

        ImageView imageView1 = createImageView();
        nativeAdLayout.setIconView(imageView1);

        ImageView imageView2 = createImageView();
        if (nativeAdLayout.getAdChoicesLayout() != null) {
            nativeAdLayout.getAdChoicesLayout().addView(imageView2, ScreenUtil.dp2px(mContext, 16), ScreenUtil.dp2px(mContext, 16));
        }

        ViewBinder binder = new ViewBinder.Builder(nativeAdLayout.getLayoutId())
                .titleId(nativeAdLayout.getTitleId())
                .textId(nativeAdLayout.getBodyId())
                .callToActionId(nativeAdLayout.getCallToActionId())
                .mainImageId(imageView.getId())
                .iconImageId(imageView1.getId())
                .privacyInformationIconImageId(imageView2.getId())
                .build();

        return new MoPubStaticAdRender(binder, nativeAdLayout.getRootLayout());
    }

    /**
     * Every code-built view gets a generated id so a binder can refer to it.
     */
    private ImageView createImageView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(ViewUtil.generateViewIdCompat());
        return imageView;
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        // Both AdapterHelper.getAdView view arguments are null and the nativeAdLayout parameter is
        // not read; the view comes from the renderers registered during load.
        AdapterHelper adapterHelper = new AdapterHelper(mContext, 0, 3);
        return adapterHelper.getAdView(null, null, mNativeAd);
    }

    @Override
    public void destroy() {
        // Destroys the loader first, then the stored ad if one was loaded, and clears the
        // reference.
        mMoPubNative.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
