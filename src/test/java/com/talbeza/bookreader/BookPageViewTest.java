/*
 * Robolectric tests, with native graphics, of BookPageView opening in-memory image books and
 * EPUBs, turning pages, zooming, tapping links, jumping to CFI bookmarks and rejecting books it
 * cannot read. setUp puts the view in an activity and appends every reported new page number to
 * shownPages, and the tests compare that list with expected sequences. Time is driven by hand:
 * idle runs the main looper in short steps, frames also scrolls and draws frames on the BookView
 * child, and result turns callback-style requests into plain return values.
 */
package com.talbeza.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.talbeza.bookreader.container.EpubContainer;
import com.talbeza.bookreader.container.ImageBookContainer;
import com.talbeza.bookreader.container.LinkItem;
import com.talbeza.bookreader.container.PageProgression;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.welvimex.android.chogazo.core.BookView;
import jp.welvimex.android.chogazo.core.GlSurface;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookPageViewTest {

    private BookPageView pageView;
    /**
     * JUnit makes a new test instance for each test, so this list starts empty in each one and
     * grows in the order pages are shown.
     */
    private final List<Integer> shownPages = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pageView = new BookPageView(activity);
        activity.setContentView(pageView);
        pageView.setPageChangeListener(event -> shownPages.add(event.getNewPageNumber()));
        // Runs any work the activity and view posted while being attached, before a test opens a
        // book.
        idle();
    }

    @Test
    public void imageBookOpensTurnsAndZooms() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        StringBuilder contents = new StringBuilder();
        StringBuilder pages = new StringBuilder();
        // Builds three 60x80 single-colour JPEG pages with differing red channels (40, 80, 120),
        // stored as p1/0.jpeg to p3/0.jpeg.
        for (int i = 1; i <= 3; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 90, 160));
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            files.put("p" + i + "/0.jpeg", jpeg.toByteArray());
            // One contents entry per page, with a comma only before the second and later entries;
            // for i = 2 it gives {"file":"p2","index":1,"type":"jpeg"}.
            contents.append(i > 1 ? "," : "").append("{\"file\":\"p").append(i)
                    .append("\",\"index\":").append(i - 1).append(",\"type\":\"jpeg\"}");
            // Each page's spec is keyed by its file name and starts with its own comma, so it can
            // follow the configuration object. Only page 1 has a link, 60 wide and 40 high: half
            // of the 80-pixel page. The tap in its upper half hits it and the tap in its lower
            // half does not.
            pages.append(",\"p").append(i).append("\":{\"FixedLayoutSpec\":{\"RenditionLayout\":2,"
                    + "\"RenditionSpread\":1,\"AccessOrientation\":1},\"FileLinkInfo\":{\"PageCount\":1,"
                    + "\"PageLinkInfoList\":[{\"Page\":{\"No\":1,\"Size\":{\"Width\":60,\"Height\":80},\"LinkList\":["
                    + (i == 1 ? "{\"Link\":{\"Href\":\"http://example.com/\",\"Rect\":{\"Width\":60,\"Height\":40}}}" : "")
                    + "]}}]}}");
        }
        // The pack sets left-to-right progression, lists the contents, and adds a table of
        // contents in which Cover points to p1 and Back points to p3.
        files.put("configuration_pack.json", ("{\"configuration\":{\"page-progression-direction\":\"ltr\","
                + "\"contents\":[" + contents + "],\"nav-lists\":[{\"types\":[\"toc\"],\"items\":["
                + "{\"href\":\"p1\",\"label\":\"Cover\"},{\"href\":\"p3\",\"label\":\"Back\"}]}]}"
                + pages + "}").getBytes(StandardCharsets.UTF_8));
        List<String> adViews = new ArrayList<>();
        // Records the ID of each advertisement whose view is requested and returns a plain view,
        // so the test can check that the end-page view was built exactly once.
        pageView.setAdvertisementViewFactory((ad, width, height) -> {
            adViews.add(ad.adId);
            return new View(pageView.getContext());
        });
        List<TapListener.TapEvent> taps = new ArrayList<>();
        pageView.setTapListener(new TapListener() {
            @Override
            public void onTap(@NonNull TapEvent event) {
                taps.add(event);
            }

            @Override
            public void onLongTap(@NonNull TapEvent event) {
            }
        });
        // With afterPage -1, the assertions below expect this advertisement to become a fourth
        // page after the three image pages.
        pageView.setAdvertisements("{\"advertisements\":[{\"ID\":\"end-page\",\"afterPage\":-1}]}");

        // Only open is needed here; a path missing from the map throws FileNotFoundException
        // through stream.
        pageView.open(new ImageBookContainer() {
            @Override
            public InputStream open(@NonNull String path) throws FileNotFoundException {
                return stream(files, path);
            }
        });
        idle();
        // The taps and frames below act directly on this BookView, the page view's first child. It
        // is attached with GlSurface.attach and idled before any page status is read.
        BookView bookView = (BookView) pageView.getChildAt(0);
        GlSurface.attach(bookView);
        idle();

        // three pages and the advertisement page after them
        assertEquals(4, pageView.getTotalPageCount());
        assertEquals(List.of("Cover", "Back"), titles(pageView.getTableOfContents()));
        assertEquals(PageProgression.LEFT_TO_RIGHT, result(pageView::requestPageProgression));
        assertEquals(List.of(0), shownPages);
        // The first page's bookmark is epubcfi(/6/2). Under the CFI step rules, each later page
        // adds 2, so the second page is /6/4.
        assertEquals(Uri.parse("epubcfi(/6/2)"), result(pageView::requestBookmarkUri));

        // the link in the upper half of the first page
        RectF page = bookView.getCurrentPageStatuses().get(0).drawingArea;
        tap(bookView, page.centerX(), page.top + page.height() / 4);
        tap(bookView, page.centerX(), page.bottom - page.height() / 4);
        assertEquals(TapListener.TapTargetType.EXTERNAL_LINK, taps.get(0).getTargetType());
        assertEquals(Uri.parse("http://example.com/"), taps.get(0).getUri());
        assertEquals(TapListener.TapTargetType.NONE, taps.get(1).getTargetType());

        // left to right, a swipe to the right shows the next page
        pageView.turnPage(SwipeDirection.RIGHT);
        // The page change is reported only after the animation frames have run.
        frames(bookView);
        assertEquals(List.of(0, 1), shownPages);
        assertEquals(Integer.valueOf(1), result(pageView::requestCurrentPageIndex));
        assertEquals(Uri.parse("epubcfi(/6/4)"), result(pageView::requestBookmarkUri));

        pageView.zoomTo(2f, new PointF(bookView.getWidth() / 2f, bookView.getHeight() / 2f));
        // the zoom is animated: its first step moves a tenth of the way
        assertEquals(1.1f, pageView.getScale(), 0.01f);
        frames(bookView);
        assertEquals(2f, pageView.getScale(), 0.01f);

        // After the scale is reset, two downward swipes move from index 1 to 3, the advertisement
        // page. Its bookmark is a name rather than a CFI.
        pageView.setScale(1f);
        frames(bookView);
        pageView.turnPage(SwipeDirection.DOWN);
        frames(bookView);
        pageView.turnPage(SwipeDirection.DOWN);
        frames(bookView);
        assertEquals(Integer.valueOf(3), result(pageView::requestCurrentPageIndex));
        assertEquals(Uri.parse("advertisement-end-page"), result(pageView::requestBookmarkUri));
        assertEquals(List.of("end-page"), adViews);
        // On the advertisement page, zooming is expected to leave the scale at 1.
        pageView.zoomTo(2f, new PointF(bookView.getWidth() / 2f, bookView.getHeight() / 2f));
        frames(bookView);
        assertEquals(1f, pageView.getScale(), 0.01f);

        // back to a saved bookmark, the CFI of the second page
        assertTrue(pageView.jumpTo(Uri.parse("epubcfi(/6/4)")));
        frames(bookView);
        assertEquals(Integer.valueOf(1), result(pageView::requestCurrentPageIndex));
    }

    @Test
    public void epubOpensTurnsAndJumps() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        put(files, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile "
                + "full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                + "</rootfiles></container>");
        put(files, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" "
                + "version=\"3.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<dc:identifier id=\"id\">book</dc:identifier><dc:title>Book</dc:title></metadata><manifest>"
                + "<item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>"
                + "<item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                + "<item id=\"c2\" href=\"c2.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                + "<spine page-progression-direction=\"rtl\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/>"
                + "</spine></package>");
        put(files, "OEBPS/nav.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\" "
                + "xmlns:epub=\"http://www.idpf.org/2007/ops\"><body><nav epub:type=\"toc\"><ol>"
                + "<li><a href=\"c1.xhtml\">One</a></li><li><a href=\"c2.xhtml\">Two</a></li></ol></nav>"
                + "</body></html>");
        put(files, "OEBPS/c1.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body>1</body></html>");
        put(files, "OEBPS/c2.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body>2</body></html>");

        // sizeOf returns -1 for any URL that is not in the map.
        pageView.open(new EpubContainer() {
            @Override
            public long sizeOf(@NonNull String url) {
                return files.containsKey(url) ? files.get(url).length : -1;
            }

            @Override
            public InputStream open(@NonNull String path) throws FileNotFoundException {
                return stream(files, path);
            }

            @Override
            public void close() {
            }
        });

        // The page count, table of contents and progression can be read right after open. The
        // spine's rtl direction gives RIGHT_TO_LEFT, but the first page is reported only after
        // idling.
        assertEquals(2, pageView.getTotalPageCount());
        assertEquals(List.of("One", "Two"), titles(pageView.getTableOfContents()));
        assertEquals(PageProgression.RIGHT_TO_LEFT, result(pageView::requestPageProgression));
        idle();
        assertEquals(List.of(0), shownPages);

        // right to left, a swipe to the left shows the next page
        pageView.turnPage(SwipeDirection.LEFT);
        assertEquals(List.of(0, 1), shownPages);
        assertEquals(Uri.parse("epubcfi(/6/4)"), result(pageView::requestBookmarkUri));
        // Jumping back is reported as another change, so 0 is appended rather than the list being
        // trimmed.
        assertTrue(pageView.jumpTo(Uri.parse("epubcfi(/6/2)")));
        assertEquals(List.of(0, 1, 0), shownPages);
    }

    @Test
    public void rejectsBooksThatCantBeRead() {
        // Every open fails, so the configuration pack cannot be read and open throws OPEN_FAILED.
        ViewerError noPack = assertThrows(ViewerError.class, () -> pageView.open(new ImageBookContainer() {
            @Override
            public InputStream open(@NonNull String path) throws FileNotFoundException {
                throw new FileNotFoundException(path);
            }
        }));
        assertEquals(ViewerError.ErrorType.OPEN_FAILED, noPack.errorType);

        Map<String, byte[]> files = new HashMap<>();
        // This package lists c1.xhtml, but the map has no such entry and sizeOf reports -1 for
        // every URL. open is expected to throw EPUB_BROKEN_FILE and leave the page count at 0.
        put(files, "META-INF/container.xml", "<container xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                + "<rootfiles><rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/>"
                + "</rootfiles></container>");
        put(files, "content.opf", "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\"><manifest>"
                + "<item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                + "<spine><itemref idref=\"c1\"/></spine></package>");
        ViewerError noDocument = assertThrows(ViewerError.class, () -> pageView.open(new EpubContainer() {
            @Override
            public long sizeOf(@NonNull String url) {
                return -1;
            }

            @Override
            public InputStream open(@NonNull String path) throws FileNotFoundException {
                return stream(files, path);
            }

            @Override
            public void close() {
            }
        }));
        assertEquals(ViewerError.ErrorType.EPUB_BROKEN_FILE, noDocument.errorType);
        assertEquals(0, pageView.getTotalPageCount());
    }

    /**
     * Sends a down event and an up event 50 ms later at the same point, then runs 500 ms of looper
     * time so that posted or delayed tap handling reaches the listener before the test reads it.
     */
    private static void tap(BookView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void put(Map<String, byte[]> files, String path, String text) {
        files.put(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A missing path raises FileNotFoundException, which is how both test containers report an
     * absent entry.
     */
    private static InputStream stream(Map<String, byte[]> files, String path) throws FileNotFoundException {
        byte[] data = files.get(path);
        if (data == null) {
            throw new FileNotFoundException(path);
        }
        return new ByteArrayInputStream(data);
    }

    private static List<String> titles(LinkItem[] items) {
        List<String> titles = new ArrayList<>();
        for (LinkItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * This works only when the request calls back before accept returns; otherwise the result is
     * null, which would fail the equality checks.
     */
    private static <T> T result(java.util.function.Consumer<ValueCallback<T>> request) {
        AtomicReference<T> value = new AtomicReference<>();
        request.accept(value::set);
        return value.get();
    }

    /** Runs the main looper and the view's frames until the scroll and zoom animations end. */
    private static void frames(BookView view) {
        // Forty 16 ms steps give about 640 ms of looper time. In each step the BookView advances
        // its scroll and draws one frame, so the animations can finish.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
            GlSurface.drawFrame(view);
        }
        idle();
    }

    private static void idle() {
        // Twenty 20 ms steps give 400 ms of looper time. The real 10 ms sleeps let work from other
        // threads reach the main looper before the next step, and an interruption fails the test
        // as an AssertionError.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
