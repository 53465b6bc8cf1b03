/*
 * Gson model for JSON carrying book data for a browser (storage key, title, author, page count,
 * arrangement, direction, navigation entries and links grouped under string keys) plus a list of
 * keys. Gson runs the private no-argument constructors before filling fields, so any key missing
 * from the JSON keeps the constructor's default: null, 0 or, for a link's target page, -1.
 */
package jp.welvimex.android.chogazo.core.webcontent;

import java.util.List;
import java.util.Map;

import jp.welvimex.android.chogazo.core.UsedByNative;
import com.google.gson.annotations.SerializedName;

@UsedByNative
class WebContentData {

    @SerializedName(value = "data_for_browser")
    private final DataForBrowser mDataForBrowser = null;

    @SerializedName(value = "keys_for_browser")
    private final List<String> mKeysForBrowser = null;

    private WebContentData() {}

    @UsedByNative
    static class DataForBrowser {

        @SerializedName(value = "s3_key")
        private final String mS3Key = null;

        @SerializedName(value = "title")
        private final String mTitle = null;

        @SerializedName(value = "author")
        private final String mAuthor = null;

        @SerializedName(value = "page_count")
        private final int mPageCount;

        @SerializedName(value = "page_arrangement")
        private final String mPageArrangement;

        @SerializedName(value = "direction")
        private final String mDirection;

        @SerializedName(value = "navigations")
        private final List<Navigation> mNavigations;

        /**
         * Each map key holds a list of Link entries.
         */
        @SerializedName(value = "links")
        private final Map<String, List<Link>> mLinksMap;

        private DataForBrowser() {
            mPageCount = 0;
            mPageArrangement = null;
            mDirection = null;
            mNavigations = null;
            mLinksMap = null;
        }
    }

    @UsedByNative
    static class Link {

        @SerializedName(value = "shape")
        final String mShape = null;

        /**
         * The link's rectangle as x, y, width and height in integers, each 0 when absent.
         */
        @SerializedName(value = "x")
        final int mX;

        @SerializedName(value = "y")
        final int mY;

        @SerializedName(value = "width")
        final int mWidth;

        @SerializedName(value = "height")
        final int mHeight;

        @SerializedName(value = "target_page")
        final int mTargetPage;

        /**
         * mTargetPage starts at -1 so a link without "target_page" can be told apart from a link
         * to page 0.
         */
        private Link() {
            mX = 0;
            mY = 0;
            mWidth = 0;
            mHeight = 0;
            mTargetPage = -1;
        }
    }

    @UsedByNative
    static class Navigation {

        @SerializedName(value = "text")
        final String mText = null;

        /**
         * Boxed so an entry without "page" stays null rather than reading as page 0.
         */
        @SerializedName(value = "page")
        final Integer mPage = null;

        private Navigation() {}
    }
}
