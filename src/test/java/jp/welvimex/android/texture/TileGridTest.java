package jp.welvimex.android.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileGridTest {

    /**
     * At half size a 256-pixel tile covers 512 bitmap pixels and overlaps the next by 2 texture pixels (4 bitmap
     * pixels), the step that the column count is made with; the last tile is no wider than the others.
     */
    @Test
    public void tilesOfASampledBitmapStepAsTheyAreCounted() {
        TileGrid grid = new TileGrid("k", new Size(5084, 100), 256, 2);
        assertEquals(10, grid.columnCount);
        for (int column = 0; column < grid.columnCount; column++) {
            RequestKey tile = grid.tiles[column];
            assertEquals(column * 508, tile.region.left);
            assertTrue(tile.target.width() <= 256);
        }
        assertEquals(5084, grid.tiles[grid.columnCount - 1].region.right);
    }
}
