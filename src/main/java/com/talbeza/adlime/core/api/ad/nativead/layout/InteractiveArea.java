/*
 * Holds a set of InteractiveView values, naming which child views of a native ad layout take part
 * in interaction. A Builder collects the values, and build copies them into a new InteractiveArea,
 * whose has methods are then plain set lookups. All and AllBuilder give a preset of twelve of the
 * fourteen values, leaving out RootLayout and CustomView. toString lists the values that are
 * present in a fixed order.
 */
package com.talbeza.adlime.core.api.ad.nativead.layout;

import java.util.HashSet;
import java.util.Set;

/**
 * {@link NativeAdLayout} で用意されたViewの内から、どのViewを扱うのかを表す。
 */
public class InteractiveArea {

	/**
	 * {@link InteractiveArea}を構築するBuilder。
	 */
	public static class Builder {
		/**
		 * 追加するViewを格納するSet
		 */
		private Set<InteractiveView> views;
		
		/**
		 * Private, so builders are obtained only through the static Builder() or AllBuilder()
		 * methods.
		 */
		private Builder() {
			// Being a set, adding the same element twice leaves it present once.
			views = new HashSet<>();
		}

		/**
		 * これまでに追加した要素で{@link InteractiveArea}を生成する。
		 * @return {@link InteractiveArea}
		 */
		public InteractiveArea build() {
			// The constructor copies the set, so elements added to this builder afterwards do not
			// change areas already built, and the builder can be reused.
			return new InteractiveArea(this);
		}
		
		/**
		 * タイトルViewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addTitle() {
			// Each add method returns the same builder so that calls can be chained.
			views.add(InteractiveView.Title);
			return this;
		}
		
		/**
		 * サブタイトルViewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addSubTitle() {
			views.add(InteractiveView.SubTitle);
			return this;
		}
		
		/**
		 * 本文Viewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addBody() {
			views.add(InteractiveView.Body);
			return this;
		}
		
		/**
		 * Advertiser Viewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addAdvertiser() {
			views.add(InteractiveView.Advertiser);
			return this;
		}
		
		/**
		 * 詳細ボタンViewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addCallToAction() {
			views.add(InteractiveView.CallToAction);
			return this;
		}
		
		/**
		 * アイコンのレイアウトを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addIconLayout() {
			views.add(InteractiveView.IconLayout);
			return this;
		}
		
		/**
		 * メディアViewのレイアウトを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addMediaViewLayout() {
			views.add(InteractiveView.MediaViewLayout);
			return this;
		}
		
		/**
		 * AdChoicesのレイアウトを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addAdChoicesLayout() {
			views.add(InteractiveView.AdChoicesLayout);
			return this;
		}
		
		/**
		 * 星評価Viewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addRatingBar() {
			views.add(InteractiveView.RatingBar);
			return this;
		}
		
		/**
		 * 評価テキストViewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addRatingTextView() {
			views.add(InteractiveView.RatingTextView);
			return this;
		}
		
		/**
		 * 価格Viewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addPrice() {
			views.add(InteractiveView.Price);
			return this;
		}
		
		/**
		 * ストアViewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addStore() {
			views.add(InteractiveView.Store);
			return this;
		}
		
		/**
		 * {@link NativeAdLayout}のルートレイアウトを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addRootLayout() {
			views.add(InteractiveView.RootLayout);
			return this;
		}

		/**
		 * {@link INativeAdLayoutView#getCustomView()}で返すViewを要素に追加する。
		 * @return {@link InteractiveArea.Builder}
		 */
		public Builder addCustomView() {
			views.add(InteractiveView.CustomView);
			return this;
		}
	}
	
	/**
	 * Built from AllBuilder, so hasRootLayout and hasCustomView are false on the result.
	 */
	public static InteractiveArea All() {
		return AllBuilder().build();
	}
	
	/**
	 * ルートレイアウトとカスタムView以外の全ての要素を追加した{@link InteractiveArea.Builder}を返す。
	 * @return {@link InteractiveArea.Builder}
	 */
	public static InteractiveArea.Builder AllBuilder() {
		// The returned builder can still take addRootLayout or addCustomView before build.
		return Builder()
				.addTitle()
				.addSubTitle()
				.addBody()
				.addAdvertiser()
				.addCallToAction()
				.addIconLayout()
				.addMediaViewLayout()
				.addAdChoicesLayout()
				.addRatingBar()
				.addRatingTextView()
				.addPrice()
				.addStore();
	}
	
	/**
	 * 空の{@link InteractiveArea.Builder}を返す。
	 * @return {@link InteractiveArea.Builder}
	 */
	public static InteractiveArea.Builder Builder() {
		// A static method may share the nested class's name, because Java keeps method and type
		// names apart; this one returns an empty builder.
		return new Builder();
	}
	
	/**
	 * @return タイトルが含まれるか
	 */
	public boolean hasTitle() {
		return views.contains(InteractiveView.Title);
	}
	
	/**
	 * @return サブタイトルが含まれるか
	 */
	public boolean hasSubTitle() {
		return views.contains(InteractiveView.SubTitle);
	}
	
	/**
	 * @return 本文が含まれるか
	 */
	public boolean hasBody() {
		return views.contains(InteractiveView.Body);
	}
	
	/**
	 * @return Advertiserが含まれるか
	 */
	public boolean hasAdvertiser() {
		return views.contains(InteractiveView.Advertiser);
	}
	
	/**
	 * @return 詳細ボタンが含まれるか
	 */
	public boolean hasCallToAction() {
		return views.contains(InteractiveView.CallToAction);
	}
	
	/**
	 * @return アイコンのレイアウトが含まれるか
	 */
	public boolean hasIconLayout() {
		return views.contains(InteractiveView.IconLayout);
	}
	
	/**
	 * @return メディアViewのレイアウトが含まれるか
	 */
	public boolean hasMediaViewLayout() {
		return views.contains(InteractiveView.MediaViewLayout);
	}
	
	/**
	 * @return AdChoicesのレイアウトが含まれるか
	 */
	public boolean hasAdChoicesLayout() {
		return views.contains(InteractiveView.AdChoicesLayout);
	}
	
	/**
	 * @return 星評価Viewが含まれるか
	 */
	public boolean hasRatingBar() {
		return views.contains(InteractiveView.RatingBar);
	}
	
	/**
	 * @return 評価テキストViewが含まれるか
	 */
	public boolean hasRatingTextView() {
		return views.contains(InteractiveView.RatingTextView);
	}
	
	/**
	 * @return 星評価Viewか評価テキストViewのどちらかが含まれるか
	 */
	public boolean hasRatingView() {
		// True when either rating view is present, e.g. an area with only RatingTextView gives
		// true.
		return hasRatingBar() || hasRatingTextView();
	}
	
	/**
	 * @return 価格Viewが含まれるか
	 */
	public boolean hasPrice() {
		return views.contains(InteractiveView.Price);
	}
	
	/**
	 * @return ストアViewが含まれるか
	 */
	public boolean hasStore() {
		return views.contains(InteractiveView.Store);
	}
	
	/**
	 * @return ルートレイアウトが含まれるか
	 */
	public boolean hasRootLayout() {
		return views.contains(InteractiveView.RootLayout);
	}

	/**
	 * @return カスタムViewが含まれるか
	 */
	public boolean hasCustomView() {
		return views.contains(InteractiveView.CustomView);
	}
	
	@Override
	public String toString() {
		// The order comes from this sequence of checks, not from the set's iteration order. Every
		// name but CustomView is followed by a comma: Title and Price give "Title,Price,", an
		// empty area gives "", and adding CustomView ends the string with "CustomView".
		String r = "";
		if(hasTitle())r += "Title,";
		if(hasSubTitle())r += "SubTitle,";
		if(hasBody())r += "Body,";
		if(hasAdvertiser())r += "Advertiser,";
		if(hasCallToAction())r += "CallToAction,";
		if(hasIconLayout())r += "IconLayout,";
		if(hasMediaViewLayout())r += "MediaViewLayout,";
		if(hasAdChoicesLayout())r += "AdChoicesLayout,";
		if(hasRatingBar())r += "RatingBar,";
		if(hasRatingTextView())r += "RatingTextView,";
		if(hasPrice())r += "Price,";
		if(hasStore())r += "Store,";
		if(hasRootLayout())r += "RootLayout,";
		if(hasCustomView())r += "CustomView";
		return r;
	}
	
	/**
	 * 含まれる要素のSet
	 */
	private Set<InteractiveView> views;
	
	/**
	 * {@link InteractiveArea.Builder}に追加された要素をコピーして構築する。
	 * @param builder 要素を追加した{@link InteractiveArea.Builder}
	 */
	private InteractiveArea(Builder builder) {
		// A fresh copy of the builder's set, so later builder calls cannot reach this instance.
		views = new HashSet<>(builder.views);
	}
}
