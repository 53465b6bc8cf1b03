/*
 * Page spec that shows one image centered, built only from a path string that serves as the key,
 * the name and the tile source's name.
 */
package jp.welvimex.android.chogazo.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 中央配置の単一ページ仕様。
 */
final class CenterTile extends PageSpec {

    CenterTile(@NonNull String path, int pageIndex) {
        // StringPageSource wraps the path, and the alignment is always CENTER.
        super(new StringPageSource(path),
              PageAlignment.CENTER,
              pageIndex);
    }

    @Override
    public final boolean isSpread() {
        return true;
    }

    /**
     * パス文字列のみから構築される {@link ImageSource}。
     * {@link #getName()} と {@link #getKey()} はどちらも {@link #path} を返す。
     */
    static final class StringPageSource implements ImageSource {
        final String path;
        /**
         * The tile source reports the same path string as its name.
         */
        private final TileSource pathProvider = new NameMatcher() {
            @Override @NonNull public final String getName() { return path; }
        };

        StringPageSource(@NonNull String path) { this.path = path; }

        @NonNull @Override public final TileSource   getTileSource() { return pathProvider; }
        @NonNull @Override public final String       getKey()      { return path; }
        @NonNull @Override public final String       getName()     { return path; }
        @Nullable @Override public final LinkHitTester getLinkHitTester() { return null; }
    }
}
