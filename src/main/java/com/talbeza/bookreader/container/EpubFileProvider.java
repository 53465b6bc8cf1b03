/*
 * Adapts an EpubContainer to the FileProvider interface, handing size lookups and stream opening
 * straight to the container.
 */
package com.talbeza.bookreader.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.talbeza.bookreader.Cancelable;

import jp.welvimex.android.mars.core.FileProvider;

public class EpubFileProvider implements FileProvider {
    final EpubContainer container;
    final Cancelable cancelable;

    public EpubFileProvider(EpubContainer container, Cancelable cancelable) {
        this.container = container;
        this.cancelable = cancelable;
    }

    @Override
    public long getContentSize(@NonNull final String name) {
        return container.sizeOf(name);
    }

    @Nullable
    @Override
    public InputStream getInputStream(@NonNull final String name) throws IOException {
        // A FileNotFoundException becomes a null stream; any other IOException still propagates to
        // the caller.
        try {
            return container.open(name);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean isScrambled(@NonNull final String name) {
        // Without a Cancelable the result depends only on the name: true for names ending in .jpg
        // or .jpeg in any letter case, such as Cover.JPG.
        if (cancelable == null) {
            return name.toLowerCase().matches("^.*\\.jpe?g$");
        }

        return cancelable.isCancelled();
    }
}
