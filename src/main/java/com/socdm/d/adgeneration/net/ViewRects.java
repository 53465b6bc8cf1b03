/*
 * Groups named Rects for screen, window, parent, content, display, ad and safe areas. All start
 * empty and are filled in place by callers, since the references are final but the Rects are
 * mutable. toPixelRect converts a rect given in dp to pixels using the application context's
 * resources.
 */
package com.socdm.d.adgeneration.net;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.socdm.d.adgeneration.utils.DisplayUtils;

public final class ViewRects {
	@NonNull
	private final Context context;

	@NonNull
	public final Rect screenRect;
	@NonNull
	public final Rect windowRect;
	@NonNull
	public final Rect parentRect;
	@NonNull
	public final Rect contentRect;
	@NonNull
	public final Rect displayRect;
	@NonNull
	public final Rect adRect;
	@NonNull
	public final Rect safeRect;
	@NonNull
	public final Rect rect;

	public ViewRects(Context context) {
		// Keeping the application context means holding this object does not retain an Activity.
		this.context = context.getApplicationContext();
		this.screenRect = new Rect();
		this.windowRect = new Rect();
		this.parentRect = new Rect();
		this.contentRect = new Rect();
		this.displayRect = new Rect();
		this.adRect = new Rect();
		this.safeRect = new Rect();
		this.rect = new Rect();
	}

	/**
	 * Converts each edge separately through DisplayUtils.dpToPx and returns a new Rect, leaving
	 * the source untouched.
	 */
	public final Rect toPixelRect(Rect source) {
		return new Rect(DisplayUtils.dpToPx(this.context.getResources(), source.left), DisplayUtils.dpToPx(this.context.getResources(), source.top), DisplayUtils.dpToPx(this.context.getResources(), source.right), DisplayUtils.dpToPx(this.context.getResources(), source.bottom));
	}
}
