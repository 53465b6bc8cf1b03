/*
 * Listens for MediaPlayer prepare and completion events for book media. The constructor builds a
 * content URI from the app package name and the EPUB container. When the player is prepared, the
 * current video view is hidden and removed from the overlay container, but only if both are set.
 * Completion does nothing.
 */
package com.talbeza.bookreader;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talbeza.bookreader.container.EpubContainer;

final class MediaPlayback implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    interface MediaResource {

    }

    OcfContentProvider.ContentUri contentUri;
    private FrameLayout overlayContainer;

    Context context;
    @Nullable
    private View videoView = null;
    @Nullable
    MediaResource currentSource = null;
    PageEventListener callback;

    private ReaderMarkerB listener = new ReaderMarkerB() {
    };

    MediaPlayback(Context context, EpubContainer container) {
        this.context = context;
        this.contentUri = OcfContentProvider.getContentUri(this.context.getPackageName(), container);
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Once the media is prepared, hide and remove the view from the container.
        if (null != videoView && overlayContainer != null) {
            videoView.setVisibility(View.GONE);
            overlayContainer.removeView(videoView);
            // Clearing the reference means a later prepare event will not try to remove the same
            // view a second time.
            videoView = null;
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
    }
}
