package com.talbeza.bookreader.container;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.welvimex.android.chogazo.core.PageSpec;

@RunWith(RobolectricTestRunner.class)
public class PageListTest {

    /** Right to left, free pages pair into spreads; a page that may not be paired stands alone. */
    @Test
    public void pairsPagesIntoSpreads() throws Exception {
        StringBuilder contents = new StringBuilder();
        StringBuilder pages = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            contents.append(i > 1 ? "," : "").append("{\"file\":\"p").append(i)
                    .append("\",\"index\":").append(i - 1).append(",\"type\":\"jpeg\"}");
            // RenditionSpread 5 lets the book decide; 1 forbids a spread
            pages.append(",\"p").append(i).append("\":{\"FixedLayoutSpec\":{\"RenditionSpread\":")
                    .append(i < 4 ? 5 : 1).append("}}");
        }
        byte[] pack = ("{\"configuration\":{\"page-progression-direction\":\"rtl\",\"contents\":["
                + contents + "]}" + pages + "}").getBytes(StandardCharsets.UTF_8);
        assertEquals(List.of("p1 RIGHT 0", "p2 LEFT 0", "p3 RIGHT 1", "p4 CENTER 2"), tiles(pack));
    }

    /** A top-level value that is not a page's object, and a page without a FixedLayoutSpec, still make a book. */
    @Test
    public void readsAPlainTopLevelValueAndAPageWithoutLayout() throws Exception {
        byte[] pack = ("{\"version\":1,\"configuration\":{\"page-progression-direction\":\"rtl\",\"contents\":["
                + "{\"file\":\"p1\",\"index\":0,\"type\":\"jpeg\"},{\"file\":\"p2\",\"index\":1,\"type\":\"jpeg\"}]},"
                + "\"p1\":{\"FixedLayoutSpec\":{\"RenditionSpread\":5}},\"p2\":{\"Linear\":1}}").getBytes(StandardCharsets.UTF_8);
        assertEquals(List.of("p1 RIGHT 0", "p2 LEFT 0"), tiles(pack));
    }

    /** The tiles of an image book whose configuration pack is {@code pack}: page name, alignment, tile index. */
    private static List<String> tiles(byte[] pack) throws Exception {
        ImageBookContainer book = new ImageBookContainer() {
            @Override
            public InputStream open(@NonNull String path) throws FileNotFoundException {
                if (!path.equals("configuration_pack.json")) {
                    throw new FileNotFoundException(path);
                }
                return new ByteArrayInputStream(pack);
            }
        };

        List<String> tiles = new ArrayList<>();
        for (PageSpec spec : book.getCore().getTiles()) {
            tiles.add(spec.page.getName() + " " + spec.align + " " + spec.index);
        }
        return tiles;
    }
}
