/*
 * Registers open EPUB containers under a hex id taken from each container's identity hash, and
 * serves their entries through URIs of the form authority/id/entry. getContentUri must run before
 * a URI can be opened: it stores the container in a static map, which openFile reads under the
 * same lock. openFile finds the container by the first path segment and opens the decoded rest of
 * the path as an entry. A background thread then copies that entry into a pipe, and openFile
 * returns the pipe's read end.
 */
package com.talbeza.bookreader;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.bookreader.container.EpubContainer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the entries of an open EPUB as {@code content://<package>.ocf/<book>/<entry>} URIs, so
 * that a MediaPlayer can read audio and video that lie inside the book.
 */
public final class OcfContentProvider extends ContentProvider {

    /** The base URI of one registered book; entries are resolved against it. */
    static final class ContentUri {
        @NonNull
        final Uri base;

        ContentUri(@NonNull Uri base) {
            this.base = base;
        }
    }

    /**
     * Keyed by the hex identity hash, so registering the same container again reuses its key.
     */
    private static final Map<String, EpubContainer> containers = new HashMap<>();

    @NonNull
    static ContentUri getContentUri(@NonNull String packageName, @NonNull EpubContainer container) {
        String id = Integer.toHexString(System.identityHashCode(container));
        synchronized (containers) {
            containers.put(id, container);
        }
        return new ContentUri(new Uri.Builder().scheme("content")
                .authority(packageName + ".ocf").appendPath(id).build());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        String path = uri.getEncodedPath();
        // The search starts at 1 to skip the leading slash. For "/ff/OEBPS/a.mp3", slash is 3, the
        // id is "ff" and the entry is "OEBPS/a.mp3". A path with no second slash gives -1 and
        // fails the lookup.
        int slash = path == null ? -1 : path.indexOf('/', 1);
        EpubContainer container;
        synchronized (containers) {
            container = slash < 0 ? null : containers.get(path.substring(1, slash));
        }
        if (container == null) {
            throw new FileNotFoundException(uri.toString());
        }
        final InputStream in;
        try {
            in = container.open(Uri.decode(path.substring(slash + 1)));
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createReliablePipe();
            final OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]);
            // The thread owns the entry stream and closes it. On a read or write error,
            // closeWithError hands the message to the reader instead of a plain end of stream.
            new Thread(() -> {
                try (InputStream src = in) {
                    byte[] buffer = new byte[8192];
                    // Stops when read returns 0 or -1.
                    for (int n; (n = src.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                } catch (IOException e) {
                    try {
                        pipe[1].closeWithError(e.getMessage());
                    } catch (IOException ignored) {
                        // the reader closed the pipe
                    }
                }
            }).start();
            // The caller owns the read end and must close it.
            return pipe[0];
        } catch (IOException e) {
            // Both open and pipe failures are reported as FileNotFoundException.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Entries are served only through openFile. Queries return nothing.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        // No writes are supported, so nothing is ever changed.
        return 0;
    }
}
