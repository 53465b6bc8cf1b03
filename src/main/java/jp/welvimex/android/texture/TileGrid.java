/*
 * Splits an image of the given bounds into a row-major grid of overlapping tiles at one
 * power-of-two sample size, and builds a RequestKey per tile from its source region, its
 * texture-sized region and both regions inset. countTiles sizes the grid before the constructor
 * fills it. hitTestColumn and hitTestRow test whether a whole column or row, placed at a position
 * and scale, overlaps a surface.
 */
package jp.welvimex.android.texture;

import android.graphics.Rect;

import androidx.annotation.NonNull;

final class TileGrid {
	final Size bounds;
	final RequestKey[] tiles;
	/**
	 * Parallel to tiles by index; TiledLayer treats a zero entry as a tile with no texture yet.
	 */
	final int[] textureIds;
	final int columnCount;
	final int rowCount;
	private final int tileSize;

	TileGrid(
			@NonNull final String key,
			@NonNull final Size bounds,
			final int tileSize,
			final int sampleSize) {
		// Only power-of-two sample sizes are accepted; any other value throws.
		if (!BitmapSizes.isPowerOfTwo(sampleSize)) {
			throw new IllegalArgumentException("sampleSize is not a power of 2");
		}
		this.tileSize = tileSize;
		this.bounds = bounds;
		this.columnCount = countTiles(bounds.width, this.tileSize, sampleSize);
		this.rowCount = countTiles(bounds.height, this.tileSize, sampleSize);
		this.textureIds = new int[columnCount * rowCount];
		this.tiles = new RequestKey[columnCount * rowCount];

		for (int shared = 0; shared < tiles.length; shared++) {

			// Position of tile within bitmap
			int left = (shared % columnCount) * (this.tileSize - 2) * sampleSize;
			// Tiles step by tileSize - 2 texels, so neighbours overlap by 2 * sampleSize source
			// pixels: with tileSize 256 and sampleSize 2, steps are 508 pixels while each tile
			// spans 512.
			int top = (shared / columnCount) * (this.tileSize - 2) * sampleSize;
			int right = left + (sampleSize * this.tileSize);
			int bottom = top + (sampleSize * this.tileSize);

			// Clamp the last column and row to the bounds.
			if (shared % columnCount == columnCount - 1) {
				// Sets right to exactly bounds.width, which shrinks the last tile to the image
				// edge.
				right -= right - bounds.width;
			}
			if (shared / columnCount == rowCount - 1) {
				bottom -= bottom - bounds.height;
			}

			final Rect region = new Rect(left, top, right, bottom);
			final int adj = sampleSize * 2;
			// Example: sampleSize 2 and width 5 give 5 - 4 = 1 < 2, so the width is 5 / 2 + 1 = 3.
			int adjRight = region.width() - adj < sampleSize ? region.width() / sampleSize + 1 : region.width() / sampleSize;
			int adjBottom = region.height() - adj < sampleSize ? region.height() / sampleSize + 1 : region.height() / sampleSize;
			final Rect textureRegion = new Rect(0, 0, adjRight, adjBottom);

			tiles[shared] = new RequestKey(key,
					tileSize,
					region, textureRegion,
					insetRect(region, shared, columnCount, rowCount),
					insetRect(textureRegion, shared, columnCount, rowCount),
					false);
		}
	}

	final boolean hitTestColumn(int columnIndex, float posX, float posY, float scale, @NonNull Size surface) {
		// Check if the column number is valid.
		if (columnIndex < 0 || columnIndex >= columnCount) {
			String message = "columnCount=" + columnCount + ", columnIndex=" + columnIndex;
			throw new IllegalArgumentException(message);
		}

		// The column's height is taken as the first-row tile's bottom times rowCount.
		return Geometry.overlapsSize( // left, top, right, bottom
				surface,
				posX + tiles[columnIndex].region.left * scale,
				posY,
				posX + tiles[columnIndex].region.right * scale,
				posY + tiles[columnIndex].region.bottom * rowCount * scale);
	}

	final boolean hitTestRow(int rowIndex, float posX, float posY, float scale, @NonNull Size surface) {
		// Check if the row number is valid.
		if (rowIndex < 0 || rowIndex >= rowCount) {
			String message = "rowCount=" + rowCount + ", rowIndex=" + rowIndex;
			throw new IllegalArgumentException(message);
		}

		// Calculate if the row with index rowIndex is located within viewWidth or not.
		int firstTile = rowIndex * columnCount;
		return Geometry.overlapsSize( // left, top, right, bottom
				surface,
				posX,
				posY + tiles[firstTile].region.top * scale,
				posX + tiles[firstTile].region.right * columnCount * scale,
				posY + tiles[firstTile].region.bottom * scale);
	}

	/**
	 * Shrinks the rect by one pixel on each side shared with a neighbour; outer image edges stay.
	 */
	private static Rect insetRect(@NonNull Rect rect, int index, int columnCount, int rowCount) {
		int left = rect.left;
		int top = rect.top;
		int right = rect.right;
		int bottom = rect.bottom;
		int column = index % columnCount, row = index / columnCount;
		if (column != 0) {
			left++;
		}
		if (column != columnCount - 1) { // tile sizes can differ
			right--;
		}
		if (row != 0) {
			top++;
		}
		if (row != rowCount - 1) { // tile sizes can differ
			bottom--;
		}
		return new Rect(left, top, right, bottom);
	}

	/**
	 * Example: size 1000, tileSize 256, sampleSize 2 gives 512, then 1020 is not below 1000 so
	 * 1024 is added in full, count 2.
	 */
	private static int countTiles(int size, int tileSize, int sampleSize) {
		int remainder = 0;
		int count = 0;
		while (remainder < size) {

			int currentTileSize = sampleSize * tileSize;
			if (remainder > 0) {
				int tileDifference = sampleSize * 2;
				if (remainder + currentTileSize - tileDifference < size) {
					remainder += currentTileSize - tileDifference;
				} else {
					remainder += currentTileSize;
				}
			} else {
				remainder += currentTileSize;
			}

			count++;
		}
		return count;
	}
}
