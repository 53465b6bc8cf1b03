/*
 * Describes one page to show: its image, its horizontal alignment, the screen it belongs to, a
 * split direction and extra flags. Specs that share a screen index are paired into one spread by
 * the loader.
 */
package jp.welvimex.android.chogazo.core;

import androidx.annotation.NonNull;

import jp.welvimex.android.chogazo.core.util.Logger;

/**
 * 表示するページの情報
 */
public class PageSpec {

    /**
     * 画像
     */
    public final ImageSource page;

    /**
     * ページの水平方向の寄せ方
     */
    public final PageAlignment align;

    /**
     * 画面の何ページ目か
     */
    public final int index;

    /**
     * 見開きページの分割方向
     */
    public final SplitDirection grouping;

    /**
     * 追加情報としてのフラグ用
     */
    public final int flags;

    /**
     * コンストラクタ
     *
     * @param page 画像
     * @param align 水平方向の寄せ方
     * @param index 画面のページ数
     */
    public PageSpec(@NonNull ImageSource page, @NonNull PageAlignment align, int index) {
        // The short form uses no split and the default flags.
        this(page, align, index, SplitDirection.NONE, DefaultValues.PAGE_FLAGS);
    }

    public PageSpec(@NonNull ImageSource page, @NonNull PageAlignment align, int index,
                    @NonNull SplitDirection grouping, @NonNull int flags) {
        // A split direction is kept only for centred pages; for LEFT or RIGHT an error is logged
        // and the direction becomes NONE.
        if (align != PageAlignment.CENTER && grouping != SplitDirection.NONE) {
            Object[] logArgs = {align, grouping};
            Logger.e();
            grouping = SplitDirection.NONE;
        }
        this.page = page;
        this.align = align;
        this.index = index;
        this.grouping = grouping;
        this.flags = flags;
    }

    @NonNull
    final PageSpec withIndex(int index) {
        // Copies every field except the screen index, and the constructor's checks run again.
        return new PageSpec(page, align, index, grouping, flags);
    }

    /**
     * 見開きページかどうか
     */
    public boolean isSpread() {
        // Plain specs report false, so the loader measures their images instead of giving them the
        // view size.
        return false;
    }
}
