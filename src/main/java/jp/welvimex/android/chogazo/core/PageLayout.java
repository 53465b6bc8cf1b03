/*
 * Base for layouts that turn images into an ordered list of PageSpec entries. addPagePair places
 * up to two images on one page number, left or right according to reading direction, and returns
 * the next page number. setEndPageIndex limits the range to begin at 0 and end at a value from 1
 * to getPageCount().
 */
package jp.welvimex.android.chogazo.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class PageLayout {

	private String label = "";
	private String caption = "";
	private String tag = "";
	private boolean rightToLeft = true;
	private PageAlignment fitMode = null;

   /**
    * Both stay -1 until setEndPageIndex succeeds.
    */
   protected int beginIndex = -1;
   protected int endPageIndex = -1;

	public PageAlignment defaultAlignment = null;

	public boolean isRightToLeft() {
		return rightToLeft;
	}

    /**
     * Accepted values run from 1 to getPageCount() inclusive. beginIndex is always reset to 0.
     */
    public final void setEndPageIndex(final int endPageIndex) throws IndexOutOfBoundsException, IllegalArgumentException {
        // With getPageCount() = 10, 10 is accepted, 11 throws IndexOutOfBoundsException and 0
        // throws IllegalArgumentException.
        if(endPageIndex > getPageCount()) {
            throw new IndexOutOfBoundsException(
                    "endPageIndex("+endPageIndex+") > getPageCount("+getPageCount()+")");
        }
        if(endPageIndex <= 0) {
            throw new IllegalArgumentException(
                    "beginIndex(0) >= endPageIndex("+endPageIndex+")");
        }
        this.beginIndex = 0;
        this.endPageIndex = endPageIndex;
    }

	public abstract @NonNull List<PageSpec> getTiles();

	protected final int addPagePair(
			@NonNull final List<PageSpec> pageSpecList,
			@Nullable final ImageSource img1,
			@Nullable final ImageSource img2,
			int pageIndex) {
		// With no image the page number is not consumed.
		if (img1 == null && img2 == null) {
			return pageIndex;
		}
		
		// Right to left adds img2 (RIGHT) before img1 (LEFT), so list order follows reading order;
		// both share pageIndex.
		if (isRightToLeft()) {
			if (img2 != null) {
				pageSpecList.add(new PageSpec(img2, PageAlignment.RIGHT, pageIndex));
			}
			if (img1 != null) {
				pageSpecList.add(new PageSpec(img1, PageAlignment.LEFT, pageIndex));
			}
		} else {
			if (img1 != null) {
				pageSpecList.add(new PageSpec(img1, PageAlignment.LEFT, pageIndex));
			}
			if (img2 != null) {
				pageSpecList.add(new PageSpec(img2, PageAlignment.RIGHT, pageIndex));
			}
		}
		
		// One page number per call with at least one image, e.g. 3 becomes 4.
		return pageIndex + 1;
	}

	public abstract int getPageCount();

	protected abstract @NonNull TileDecoder getTileDecoder();
}
