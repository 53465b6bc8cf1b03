/*
 * Chooses a native ad layout by feed type. Six slots (default, large image, small image, vertical
 * image, group image and video) each hold either a fixed NativeAdLayout or an
 * INativeAdLayoutPolicy that picks a layout per line item. The Builder fills the slots, and each
 * setter clears the other half of its pair. getLayout takes the slot for the given FeedType and
 * falls back to the default slot when that yields nothing. resolveLayout prefers the fixed layout
 * to the policy and returns null when both are empty.
 */
package com.talbeza.adlime.core.api.ad.nativead.layout;

import com.talbeza.adlime.core.api.ad.feedlist.FeedType;
import com.talbeza.adlime.core.api.model.ILineItem;

/**
 * フィードタイプ({@link FeedType})ごとに表示するネイティブ広告レイアウトを切り替えるための設定。
 */
public class MultiStyleNativeAdLayout {

    /**
     * {@link MultiStyleNativeAdLayout}を生成するためのBuilderクラス。
     */
    public static class Builder {
        /**
         * Each layout/policy pair is kept so that at most one of the two is non-null. Every setter
         * assigns one member and sets the other to null.
         */
        private NativeAdLayout defaultLayout;
        private INativeAdLayoutPolicy defaultPolicy;

        private NativeAdLayout largeImageLayout;
        private INativeAdLayoutPolicy largeImagePolicy;

        private NativeAdLayout smallImageLayout;
        private INativeAdLayoutPolicy smallImagePolicy;

        private NativeAdLayout verticalImageLayout;
        private INativeAdLayoutPolicy verticalImagePolicy;

        private NativeAdLayout groupImageLayout;
        private INativeAdLayoutPolicy groupImagePolicy;

        private NativeAdLayout videoLayout;
        private INativeAdLayoutPolicy videoPolicy;

        /**
         * Private, so a builder is obtained only through the static Builder() method.
         */
        private Builder() {}

        /**
         * フィードタイプに対応したレイアウトを見つけられなかったときに使用するデフォルトレイアウトを設定する
         * @param defaultLayout デフォルトで使用するレイアウト
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setDefaultLayout(NativeAdLayout defaultLayout) {
            this.defaultLayout = defaultLayout;
            // Clearing the policy means a later call to the setter that is not overloaded wins:
            // the last call for a slot decides whether it is fixed or policy-based.
            this.defaultPolicy = null;
            return this;
        }

        /**
         * フィードタイプに対応したレイアウトを見つけられなかったときに使用する、LineItemに応じた切り替えポリシーを設定する
         * @param defaultPolicy デフォルトで使用するレイアウトの、LineItemに応じた切り替えポリシー
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setDefaultLayout(INativeAdLayoutPolicy defaultPolicy) {
            // Setting a policy drops any default layout set earlier, and vice versa.
            this.defaultLayout = null;
            this.defaultPolicy = defaultPolicy;
            return this;
        }

        /**
         * 大画像のレイアウト
         * @param largeImageLayout 大画像のレイアウト
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setLargeImageLayout(NativeAdLayout largeImageLayout) {
            this.largeImageLayout = largeImageLayout;
            this.largeImagePolicy = null;
            return this;
        }

        /**
         * 大画像の、LineItemに応じた切り替えポリシー
         * @param largeImagePolicy 大画像のレイアウトを切り替えるためのポリシー
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setLargeImageLayout(INativeAdLayoutPolicy largeImagePolicy) {
            this.largeImageLayout = null;
            this.largeImagePolicy = largeImagePolicy;
            return this;
        }

        /**
         * 小画像のレイアウト
         * @param smallImageLayout 小画像のレイアウト
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setSmallImageLayout(NativeAdLayout smallImageLayout) {
            this.smallImageLayout = smallImageLayout;
            this.smallImagePolicy = null;
            return this;
        }

        /**
         * 小画像の、LineItemに応じた切り替えポリシー
         * @param smallImagePolicy 小画像のレイアウトを切り替えるためのポリシー
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setSmallImageLayout(INativeAdLayoutPolicy smallImagePolicy) {
            this.smallImageLayout = null;
            this.smallImagePolicy = smallImagePolicy;
            return this;
        }

        /**
         * 縦型の小画像のレイアウト
         * @param verticalImageLayout 縦型の小画像のレイアウト
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setVerticalImageLayout(NativeAdLayout verticalImageLayout) {
            this.verticalImageLayout = verticalImageLayout;
            this.verticalImagePolicy = null;
            return this;
        }

        /**
         * 縦型の小画像の、LineItemに応じた切り替えポリシー
         * @param verticalImagePolicy 縦型の小画像のレイアウトを切り替えるためのポリシー
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setVerticalImageLayout(INativeAdLayoutPolicy verticalImagePolicy) {
            this.verticalImageLayout = null;
            this.verticalImagePolicy = verticalImagePolicy;
            return this;
        }

        /**
         * 複数枚画像の広告のレイアウト
         * @param groupImageLayout 複数枚画像の広告のレイアウト
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setGroupImageLayout(NativeAdLayout groupImageLayout) {
            this.groupImageLayout = groupImageLayout;
            this.groupImagePolicy = null;
            return this;
        }

        /**
         * 複数枚画像の広告の、LineItemに応じた切り替えポリシー
         * @param groupImagePolicy 複数枚画像の広告のポリシー
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setGroupImageLayout(INativeAdLayoutPolicy groupImagePolicy) {
            this.groupImageLayout = null;
            this.groupImagePolicy = groupImagePolicy;
            return this;
        }

        /**
         * 動画広告のレイアウト
         * @param videoLayout 動画広告のレイアウト
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setVideoLayout(NativeAdLayout videoLayout) {
            this.videoLayout = videoLayout;
            this.videoPolicy = null;
            return this;
        }

        /**
         * 動画広告の、LineItemに応じた切り替えポリシー
         * @param videoPolicy 動画広告のポリシー
         * @return {@link MultiStyleNativeAdLayout.Builder}
         */
        public Builder setVideoLayout(INativeAdLayoutPolicy videoPolicy) {
            this.videoLayout = null;
            this.videoPolicy = videoPolicy;
            return this;
        }

        /**
         * The built object keeps this builder and does not copy it, so setters called after build
         * still change what getLayout returns on that object.
         */
        public MultiStyleNativeAdLayout build() {
            return new MultiStyleNativeAdLayout(this);
        }
    }

    /**
     * {@link MultiStyleNativeAdLayout}を構築するBuilderを取得する。
     * @return {@link MultiStyleNativeAdLayout}を構築するために使われるBuilder
     */
    public static Builder Builder() {
        // Returns a new builder with every slot empty, so every feed type resolves to null until
        // something is set.
        return new Builder();
    }

    /**
     * フィードタイプごとのレイアウトの設定情報を格納するフィールド
     */
    private Builder builder;

    /**
     * Builderの設定からレイアウト設定を構築する。
     * @param builder 設定を行ったBuilder
     */
    private MultiStyleNativeAdLayout(Builder builder) {
        // The builder is shared, not copied; see build.
        this.builder = builder;
    }

    /**
     * フィードタイプに対応したレイアウトを取得する。対応するものがなければデフォルトの設定を使う。
     * @param feedType フィードタイプ
     * @param lineItem 広告のLineItem
     * @return フィードタイプとLineItemに対応したレイアウト
     */
    public NativeAdLayout getLayout(FeedType feedType, ILineItem lineItem) {
        NativeAdLayout layout = null;
        // Switching on a null feedType throws a NullPointerException. A FeedType value without a
        // case here leaves layout null, so the default slot is used.
        switch (feedType) {
            case LARGE_IMAGE:
                layout = resolveLayout(lineItem, builder.largeImageLayout, builder.largeImagePolicy);
                break;
            case SMALL_IMAGE:
                layout = resolveLayout(lineItem, builder.smallImageLayout, builder.smallImagePolicy);
                break;
            case SMALL_IMAGE_VERTICAL:
                layout = resolveLayout(lineItem, builder.verticalImageLayout, builder.verticalImagePolicy);
                break;
            case GROUP_IMAGE:
                layout = resolveLayout(lineItem, builder.groupImageLayout, builder.groupImagePolicy);
                break;
            case VIDEO:
                layout = resolveLayout(lineItem, builder.videoLayout, builder.videoPolicy);
                break;
        }
        // The fallback also applies when a slot holds a policy that returns null. For example,
        // SMALL_IMAGE with a small-image policy returning null ends up with the default layout.
        if (null == layout) {
            layout = resolveLayout(lineItem, builder.defaultLayout, builder.defaultPolicy);
        }
        // Null when neither the feed-type slot nor the default slot produced a layout.
        return layout;
    }

    /**
     * レイアウトが指定されていればそれを返し、なければポリシーからレイアウトを取得する。<br/>
     * どちらもなければnullを返す。
     * @param item 広告のLineItem
     * @param nativeAdLayout 指定されたレイアウト
     * @param policy LineItemからレイアウトを選ぶポリシー
     * @return 選ばれたレイアウト
     */
    private static NativeAdLayout resolveLayout(ILineItem item, NativeAdLayout nativeAdLayout, INativeAdLayoutPolicy policy) {
        // A fixed layout wins over the policy. The builder setters leave at most one of the two
        // set, so this order matters only if both are ever non-null.
        NativeAdLayout layout = null;
        if (null != nativeAdLayout) {
            layout = nativeAdLayout;
        } else if (null != policy) {
            // The line item is passed to the policy unchanged, so the policy sees the same value
            // that getLayout received.
            layout = policy.getNativeAdLayout(item);
        }
        return layout;
    }
}
