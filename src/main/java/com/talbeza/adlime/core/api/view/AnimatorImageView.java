/*
 * An ImageView that runs its drawable's frame animation only while it is attached and visible, and
 * stops it on detach or when hidden. Every path goes through animator.
 */
package com.talbeza.adlime.core.api.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AnimatorImageView extends ImageView {
    public AnimatorImageView(Context context) {
        super(context);
    }

    public AnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached while hidden stays stopped until setVisibility makes it visible.
        if (getVisibility() == View.VISIBLE) {
            animator(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // INVISIBLE and GONE both stop the animation.
        if (visibility == VISIBLE) {
            animator(true);
        } else {
            animator(false);
        }
    }

    /**
     * A drawable that is not an AnimationDrawable makes the cast throw, and the catch ignores it,
     * so the call does nothing. Stopping first means start() plays again from the first frame
     * instead of being skipped as already running.
     */
    public void animator(boolean start) {
        try {
            AnimationDrawable anim = (AnimationDrawable)getDrawable();
            if (anim == null) {
                return;
            }

            anim.stop();

            if (start) {
                anim.start();
            }

        } catch (Exception ignore) {
        }
    }
}
