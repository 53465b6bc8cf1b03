package com.talbeza.bookreader;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.bookreader.container.BookContent;
import com.talbeza.bookreader.container.Container;
import com.talbeza.bookreader.container.EpubContainer;
import com.talbeza.bookreader.container.EpubFileProvider;
import com.talbeza.bookreader.container.ImageBookContainer;
import com.talbeza.bookreader.container.LinkItem;
import com.talbeza.bookreader.container.PageProgression;
import com.talbeza.bookreader.container.SpreadInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.welvimex.android.chogazo.core.BookView;
import jp.welvimex.android.chogazo.core.LinkHitTester;
import jp.welvimex.android.chogazo.core.PageLayout;
import jp.welvimex.android.chogazo.core.PageSpec;
import jp.welvimex.android.chogazo.core.SourceKey;
import jp.welvimex.android.chogazo.core.epub.EpubCfiPageMatcher;
import jp.welvimex.android.chogazo.core.error.CgvError;
import jp.welvimex.android.mars.core.MarsView;

/**
 * The book reader's page view. An image book is shown by the tile viewer ({@link BookView}), an
 * EPUB by the renderer ({@link MarsView}); both report their pages, turns and taps to the same
 * listeners. Advertisement pages of an image book are blank pages whose view the
 * {@link AdvertisementViewFactory} makes.
 */
public class BookPageView extends FrameLayout {

    @Nullable
    private Container container;
    @Nullable
    private BookView bookView;
    @Nullable
    private MarsView marsView;
    @Nullable
    private PageProgression progression;

    private final AdvertisementManager advertisementManager = new AdvertisementManager(this);
    /** The EPUB's documents, one a page. */
    private final List<String> documents = new ArrayList<>();
    @Nullable
    private AdvertisementViewFactory advertisementViewFactory;

    @Nullable
    private PageChangeListener pageChangeListener;
    @Nullable
    private PageStateListener pageStateListener;
    @Nullable
    private PageScrollListener pageScrollListener;
    @Nullable
    private TapListener tapListener;

    private int currentPage;
    private long pageShownAt = -1;

    public BookPageView(@NonNull Context context) {
        this(context, null);
    }

    public BookPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens an {@link ImageBookContainer} or an {@link EpubContainer} and shows its first page.
     *
     * @throws ViewerError when the book can't be read
     */
    public void open(@NonNull Container container) throws ViewerError {
        close();
        if (container instanceof ImageBookContainer) {
            openImageBook((ImageBookContainer) container);
        } else if (container instanceof EpubContainer) {
            openEpub((EpubContainer) container);
        } else {
            throw new ViewerError(ViewerError.ErrorType.UNKNOWN_FILE_FORMAT, null);
        }
        this.container = container;
        currentPage = 0;
        pageShownAt = SystemClock.elapsedRealtime();
    }

    private void openImageBook(@NonNull ImageBookContainer book) throws ViewerError {
        PageLayout core;
        try {
            core = book.getCore();
        } catch (CgvError e) {
            throw new ViewerError(ViewerError.ErrorType.OPEN_FAILED, e);
        }
        progression = core.isRightToLeft() ? PageProgression.RIGHT_TO_LEFT : PageProgression.LEFT_TO_RIGHT;
        BookView view = new BookView(getContext());
        view.setBlankPageData(blankPages());
        view.setOnPageChangedListener(new BookView.PageChangedListener() {
            @Override
            public void onReachStart() {
                if (pageScrollListener != null) {
                    pageScrollListener.onPageStart();
                }
            }

            @Override
            public void onPageChanged(int pageIndex, @NonNull List<Integer> pageIndices, boolean isFirst, boolean isLast) {
                changePage(pageIndex, isFirst, isLast);
            }

            @Override
            public void onReachEnd() {
                if (pageScrollListener != null) {
                    pageScrollListener.onPageEnd();
                }
            }
        });
        view.setTapEventListener(new BookView.TapEventListener() {
            @Override
            public void onSingleTap(@NonNull MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onTap(tapEvent(e.getX(), e.getY()));
                }
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onLongTap(tapEvent(e.getX(), e.getY()));
                }
            }

            @Override
            public void onDoubleTap(@NonNull MotionEvent e) {
            }
        });
        view.setOnDrawingAreaChangedListener(statuses -> {
            if (advertisementViewFactory != null) {
                advertisementManager.layoutAdvertisements(advertisementViewFactory, statuses);
            }
        });
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setContent(core);
        bookView = view;
    }

    private void openEpub(@NonNull EpubContainer book) throws ViewerError {
        BookContent content = book.getBookInfo();
        if (content == null) {
            throw new ViewerError(ViewerError.ErrorType.EPUB_BROKEN_CONTAINER, null);
        }
        // The renderer reads the book through the file provider; each document must be there.
        EpubFileProvider files = new EpubFileProvider(book, null);
        documents.clear();
        for (SpreadInfo item : content.getPageItems()) {
            String path = item.getBookmarks().getPath();
            try (InputStream in = files.getInputStream(path)) {
                if (in == null) {
                    throw new FileNotFoundException(path);
                }
            } catch (IOException e) {
                throw new ViewerError(ViewerError.ErrorType.EPUB_BROKEN_FILE, e);
            }
            documents.add(path);
        }
        progression = content.getDirection();
        MarsView view = new MarsView(getContext());
        view.open(documents);
        view.setPageListener((oldPage, newPage) ->
                changePage(newPage, newPage == 0, newPage == view.getPageCount() - 1));
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        marsView = view;
        // The first page is reported as the tile viewer reports it, once the book is open.
        post(() -> {
            if (marsView == view) {
                changePage(0, true, view.getPageCount() == 1);
            }
        });
    }

    /** Closes the shown book; the container itself stays open. */
    public void close() {
        if (bookView != null) {
            bookView.stopPagerAnimation();
        }
        advertisementManager.removeAdViews();
        removeAllViews();
        bookView = null;
        marsView = null;
        container = null;
    }

    /** The table of contents of the open book, empty when none is open. */
    @NonNull
    public LinkItem[] getTableOfContents() {
        Container book = container;
        if (book == null || book.getContent() == null) {
            return new LinkItem[0];
        }
        return book.getContent().getPages();
    }

    /**
     * Places advertisement pages in an image book, from
     * {@code {"advertisements":[{"ID":…,"afterPage":…}]}}; afterPage 0 puts the page before the
     * first one and -1 after the last. Takes effect when a book is opened.
     *
     * @return false when the JSON can't be read
     */
    public boolean setAdvertisements(@Nullable String json) {
        return advertisementManager.loadAdvertisements(json);
    }

    public void setAdvertisementViewFactory(@Nullable AdvertisementViewFactory factory) {
        advertisementViewFactory = factory;
    }

    public void setPageChangeListener(@Nullable PageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setPageStateListener(@Nullable PageStateListener listener) {
        pageStateListener = listener;
    }

    public void setPageScrollListener(@Nullable PageScrollListener listener) {
        pageScrollListener = listener;
    }

    public void setTapListener(@Nullable TapListener listener) {
        tapListener = listener;
    }

    public int getTotalPageCount() {
        if (bookView != null) {
            return bookView.getPageCount();
        }
        return marsView != null ? marsView.getPageCount() : 0;
    }

    public void requestCurrentPageIndex(@NonNull ValueCallback<Integer> callback) {
        callback.onResult(container == null ? null : currentPage);
    }

    /**
     * The bookmark of the current page: {@code advertisement-<id>} on an advertisement page, else
     * the page's CFI.
     */
    public void requestBookmarkUri(@NonNull ValueCallback<Uri> callback) {
        callback.onResult(container == null ? null : Uri.parse(bookmarkOf(currentPage)));
    }

    public void requestPageProgression(@NonNull ValueCallback<PageProgression> callback) {
        callback.onResult(progression);
    }

    /** Turns to the page that lies in the swipe's direction. */
    public void turnPage(@NonNull SwipeDirection direction) {
        boolean rightToLeft = progression == PageProgression.RIGHT_TO_LEFT;
        boolean next;
        switch (direction) {
            case LEFT:
                next = rightToLeft;
                break;
            case RIGHT:
                next = !rightToLeft;
                break;
            case UP:
                next = false;
                break;
            default:
                next = true;
                break;
        }
        if (bookView != null) {
            bookView.turnPage(next);
        } else if (marsView != null) {
            int target = currentPage + (next ? 1 : -1);
            if (!marsView.goToPage(target) && pageScrollListener != null) {
                if (target < 0) {
                    pageScrollListener.onPageStart();
                } else {
                    pageScrollListener.onPageEnd();
                }
            }
        }
    }

    /**
     * Shows the page of a bookmark that {@link #requestBookmarkUri} gave: a page's CFI, or
     * {@code advertisement-<id>}.
     *
     * @return false when the open book has no such page
     */
    public boolean jumpTo(@NonNull Uri bookmark) {
        String name = bookmark.toString();
        if (bookView != null && bookView.pager != null) {
            int page = bookView.pager.indexOfPageName(name);
            if (page >= 0) {
                bookView.jumpToPage(page);
            }
            return page >= 0;
        }
        for (int page = 0; marsView != null && page < marsView.getPageCount(); page++) {
            if (new EpubCfiPageMatcher(page).accepts(name)) {
                marsView.goToPage(page);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the page that an entry of {@link #getTableOfContents()} links to: an image book's page
     * file, an EPUB's document.
     *
     * @return false when no page of the open book is the entry's
     */
    public boolean jumpTo(@NonNull LinkItem entry) {
        String path = entry.getUri() == null ? null : entry.getUri().getPath();
        int pages = getTotalPageCount();
        for (int page = 0; path != null && page < pages; page++) {
            String name = bookView != null && bookView.pager != null ? bookView.pager.getPageUrl(page)
                    : page < documents.size() ? documents.get(page) : null;
            if (path.equals(name)) {
                jumpToPage(page);
                return true;
            }
        }
        return false;
    }

    /** Shows the page at an index of the open book, as the seek bar counts them. */
    public void jumpToPage(int page) {
        if (bookView != null) {
            bookView.jumpToPage(page);
        } else if (marsView != null) {
            marsView.goToPage(page);
        }
    }

    public float getScale() {
        if (bookView != null) {
            return bookView.getZoomScale();
        }
        return marsView != null ? marsView.getScale() : 1f;
    }

    /** Zooms about the view's centre. */
    public void setScale(float scale) {
        zoomTo(scale, new PointF(getWidth() / 2f, getHeight() / 2f));
    }

    /** Zooms about a point of the view. */
    public void zoomTo(float scale, @NonNull PointF point) {
        if (bookView != null) {
            // the tile viewer's limits hold: a blank or advertisement page isn't zoomed
            bookView.zoomAt(point.x, point.y, scale, false);
        } else if (marsView != null) {
            marsView.zoomTo(scale, point.x, point.y);
        }
    }

    private void changePage(int newPage, boolean isFirst, boolean isLast) {
        int oldPage = currentPage;
        long now = SystemClock.elapsedRealtime();
        int stayTime = pageShownAt < 0 ? -1 : (int) (now - pageShownAt);
        currentPage = newPage;
        pageShownAt = now;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(
                    new PageChangeListener.PageChangeEvent(oldPage, newPage, stayTime, isFirst, isLast));
        }
        if (pageStateListener != null) {
            pageStateListener.onPageChanged();
        }
    }

    @NonNull
    private String bookmarkOf(int page) {
        if (marsView != null || bookView == null || bookView.pager == null) {
            return new EpubCfiPageMatcher(page).getName();
        }
        String name = bookView.pager.getPageUrl(page);
        PageLayout core = bookView.getBook();
        if (name != null && core != null) {
            for (PageSpec spec : core.getTiles()) {
                if (name.equals(spec.page.getName())) {
                    return spec.page.getTileSource().getName();
                }
            }
        }
        return name != null ? name : new EpubCfiPageMatcher(page).getName();
    }

    @NonNull
    private TapListener.TapEvent tapEvent(float x, float y) {
        LinkHitTester.Link link = bookView != null ? bookView.findAreaAt(x, y) : null;
        if (link == null) {
            return new TapListener.TapEvent(x, y, TapListener.TapTargetType.NONE);
        }
        // An absolute link leads out of the book; a relative one to another of its pages.
        boolean external = link.uri != null;
        Uri uri = external ? link.uri : Uri.parse(link.url);
        return new TapListener.TapEvent(x, y,
                external ? TapListener.TapTargetType.EXTERNAL_LINK : TapListener.TapTargetType.INTERNAL_LINK,
                external, uri, null);
    }

    @Nullable
    private SourceKey[] blankPages() {
        Advertisement[] ads = advertisementManager.getAdvertisements();
        if (ads.length == 0) {
            return null;
        }
        SourceKey[] keys = new SourceKey[ads.length];
        for (int i = 0; i < ads.length; i++) {
            // SourceKey kind -1 stands before the first page, -2 after the last.
            keys[i] = new SourceKey("advertisement-" + ads[i].adId, ads[i].pageIndex - 1);
        }
        return keys;
    }
}
