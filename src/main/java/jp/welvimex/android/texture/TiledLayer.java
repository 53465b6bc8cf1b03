package jp.welvimex.android.texture;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * 작업의 결과는 UI 스레드에서 호출되는 리스너에게 통지된다.
 */
public final class TiledLayer {

	String textureKey; // load complete key
	public Size textureSize;

	public final GlTaskHandler glExecutor; // GL
	final TextureManager loadQueue;
	final TileListener listener; // 리스너

	/** The current loading state of the layer. */
	public int state;
	final Handler mainHandler = new Handler(Looper.getMainLooper()); // main handler

	/** The pending size request. */
	public PendingRequest pendingRequest;
	public float scale;
	public float renderScale;
	final int[] textureIds; // root texture
	RequestKey pendingTile;
	final Map<RequestKey, DecodeRequest> loadingTiles;

	public final PointF scrollOffset;
	public final PointF focusPoint;
	public int padding;
	final TileGrid[] tileGrids; // [8] image size / (2 ^ index)
	boolean ready;
	public Size layerSize;
	private long tileCounter = Long.MIN_VALUE;

	public TiledLayer(
			@NonNull GlTaskHandler glExecutor,
			@NonNull TextureManager loadQueue,
			@NonNull final TileListener listener) {
		if (glExecutor == null || loadQueue == null || listener == null) {
			throw new IllegalArgumentException();
		}
		this.glExecutor = glExecutor;
		this.loadQueue = loadQueue;
		this.listener = listener;

		// app data
		loadingTiles = new ConcurrentHashMap<>();
		scrollOffset = new PointF();
		focusPoint = new PointF();
		textureIds = new int[1];
		scale = 1f;
		renderScale = 1f;
		tileGrids = new TileGrid[8];

		// mutable properties
		state = LayerState.CLEARED;
	}

	public final void setScale(float scale) {
		if (scale <= 0) {
			throw new IllegalArgumentException();
		}
		this.scale = scale;
	}

	/**
	 * Starts loading the image of {@code key}: its size first, then the root tile of
	 * {@code rootSize} and the grids of {@code tileSize} tiles (see {@link SizeRequest}).
	 */
	public final void load(@NonNull String key, @Nullable TextureSize rootSize, @Nullable TextureSize tileSize) {
		reset();
		final PendingRequest request = new SizeRequest(this, key, rootSize, key, tileSize);
		pendingRequest = request;
		glExecutor.handle(new QueueTask(this, request));
	}

	/** Deletes the textures but keeps the grids, so the next render loads them again. */
	public final void release() {
		glExecutor.handle(new ReleaseTask(this));
	}

	/**
	 * Shows the layer at {@code scale} about the point (x, y) without decoding; the last step of
	 * a zoom renders the tiles for the new scale.
	 */
	public final void zoomAt(float x, float y, float scale, boolean last) {
		final float ratio = scale / this.scale;
		focusPoint.set(x + (scrollOffset.x - x) * ratio, y + (scrollOffset.y - y) * ratio);
		renderScale = scale;
		if (last) {
			renderTiles(focusPoint.x, focusPoint.y, scale, true);
		}
	}

	/** Forces a redraw of all tiles. */
	public final void redraw(final boolean preserveContext) {
		renderAt(scrollOffset.x, scrollOffset.y, preserveContext);
	}

	private void renderAt(final float posX, final float posY, final boolean preserveContext) {
		renderTiles(posX, posY, scale, preserveContext);
	}

	public final void renderTiles(final float posX, final float posY, final float scale,
			final boolean preserveContext) {

		if (textureKey == null || textureSize == null) {
			return;
		}

		// Copy instance fields to local variables for thread safety.
		final int padding = this.padding;

		// GL thread
		glExecutor.handle(new GlTask() {
			@Override public final void execute(@NonNull GL10 gl) {

				final Size layerSize2 = layerSize;
				if (layerSize2 == null) {
					return;
				}

				// Start loading the root texture if it is empty.
				if (pendingTile != null && textureIds[0] == 0 && !loadingTiles.containsKey(pendingTile)) {
					loadRootTile(TiledLayer.this);
				}

				// The surface enlarged by the padding on each side.
				final Size viewportSize = new Size(
						layerSize2.width + padding * 2,
						layerSize2.height + padding * 2);
				final float posX2 = posX + padding;
				final float posY2 = posY + padding;

				// Choose the grid level from the scale.
				int sampleSize = (int) (1f / scale);
				int maxSeekCount = tileGrids.length;
				int seekCount = 0;
				while (sampleSize > 1 && seekCount < maxSeekCount - 1) {
					sampleSize >>= 1;
					seekCount++;
				}

				for (int i = tileGrids.length - 1; i >= 0; i--) { // backwards iterating
					final TileGrid tileGrid = tileGrids[i];
					if (tileGrid == null) {continue;}

					if (seekCount == i) {

						// Drop errant tiles outside the visible area.
						if (!(posX2 < viewportSize.width
								&& 0 < posX2 + tileGrid.bounds.width * scale
								&& posY2 < viewportSize.height
								&& 0 < posY2 + tileGrid.bounds.height * scale)) {
							releaseGrid(tileGrid);
							if (!preserveContext) {
								TextureUtils.deleteTextures(gl, tileGrid.textureIds);
							}
							continue; // next "TileGrid"
						}

						int columnStart = -1;
						for (int column = 0; column < tileGrid.columnCount; column++) {
							if (tileGrid.hitTestColumn(column, posX2, posY2, scale, viewportSize)) {
								columnStart = column;
								break;
							}
						}
						int columnEnd = -1;
						for (int column = tileGrid.columnCount - 1; column >= 0; column--) {
							if (tileGrid.hitTestColumn(column, posX2, posY2, scale, viewportSize)) {
								columnEnd = column;
								break;
							}
						}
						columnEnd++;
						int rowStart = -1;
						for (int row = 0; row < tileGrid.rowCount; row++) {
							if (tileGrid.hitTestRow(row, posX2, posY2, scale, viewportSize)) {
								rowStart = row;
								break;
							}
						}
						int rowEnd = -1;
						for (int row = tileGrid.rowCount - 1; row >= 0; row--) {
							if (tileGrid.hitTestRow(row, posX2, posY2, scale, viewportSize)) {
								rowEnd = row;
								break;
							}
						}
						rowEnd++;

						// Error check
						if (columnStart == -1 || columnEnd - 1 == -1
								|| rowStart == -1 || rowEnd - 1 == -1) {
							String message = "TextureSize=(" + tileGrid.bounds + ")"
									+ "posX=" + posX2
									+ ", posY=" + posY2
									+ ", scale=" + scale
									+ ", surface=(" + viewportSize + ")";
							throw new IllegalArgumentException(message);
						}

						// Walk the tiles in a spiral, starting at the centre of the visible range.
						int x = columnStart + ((columnEnd - columnStart) / 2);
						int y = rowStart + ((rowEnd - rowStart) / 2);

						int visitedCount = 0;
						int direction = 0;
						int length = 1;
						while (visitedCount < tileGrid.tiles.length) {

							if (Geometry.isPointInRect(
									columnStart, rowStart, columnEnd, rowEnd,
									x, y)) {

								// Load a tile currently in range.
								final RequestKey tile = tileGrid.tiles[x + y * tileGrid.columnCount];
								final int[] textureIds = tileGrid.textureIds;
								final int index = x + y * tileGrid.columnCount;

								if (textureIds[index] == 0 && !loadingTiles.containsKey(tile)) {
									final DecodeRequest request =
											createLoadTask(2, tileGrid.tiles[index], tileGrid.textureIds, index);
									loadingTiles.put(tile, request);
									loadQueue.submitDraw(request);
								}
								visitedCount++;

							} else if (Geometry.isPointInRect(
									0, 0, tileGrid.columnCount, tileGrid.rowCount,
									x, y)) {

								// Free a tile outside the visible range.
								final int index = x + y * tileGrid.columnCount;
								final boolean inFlight = releaseTile(tileGrid.tiles[index]);
								if (!preserveContext && (tileGrid.textureIds[index] != 0 || inFlight)) {
									TextureUtils.deleteTexture(gl, tileGrid.textureIds, index);
								}
								visitedCount++;
							}

							// Spiral outward.
							length--;
							if (length <= 0) {
								length = direction / 2 + 1;
								direction++;
							}
							switch (direction % 4) {
								case 0: y++; break;
								case 1: x--; break;
								case 2: y--; break;
								case 3: x++; break;
								default: throw new RuntimeException();
							}

						}

					} else {
						releaseGrid(tileGrid);
						if (!preserveContext) {
							TextureUtils.deleteTextures(gl, tileGrid.textureIds);
						}
					}
				}

			}
		});
	}

	public final boolean draw(@NonNull GL10 gl) {
		if (!ready) {
			return false;
		}

		Size layerSize2 = layerSize;
		final float posX = this.focusPoint.x;
		final float posY = this.focusPoint.y;
		final float scale = renderScale;

		boolean preserveDraw = false;
		if (pendingTile != null) {
			preserveDraw = TextureUtils.drawRegion(gl, textureIds[0], pendingTile.size,
					layerSize2, pendingTile.bounds, pendingTile.clip,
					posX, posY, scale);
		}

		for (int i = tileGrids.length - 1; i >= 0; i--) { // backwards iterating
			if (tileGrids[i] != null) {
				final TileGrid tileGrid = tileGrids[i];
				final int[] textureIds = tileGrid.textureIds;
				final int textureCount = textureIds.length;
				for (int j = 0; j < textureCount; j++) {
					final RequestKey tile = tileGrid.tiles[j];
					preserveDraw |= TextureUtils.drawRegion(gl, textureIds[j], tile.size,
							layerSize2, tile.bounds, tile.clip,
							posX, posY, scale);
				}
			}
		}

		return preserveDraw;
	}

	/**
	 * Resets the renderer and frees up all the associated resources. The {@code TiledLayer} can be
	 * reused for a different image after calling this method.
	 */
	public final void reset() {
		// This method must be invoked from the main thread.
		checkMainThread();
		ready = false;
		textureKey = null;
		textureSize = null;
		if (pendingRequest != null) {
			pendingRequest.cancelled = true;
			pendingRequest = null;
		}
		glExecutor.handle(new ClearTask(this));
	}


	final boolean releaseTile(@Nullable final RequestKey tile) {
		if (tile == null) return false;
		final DecodeRequest text = loadingTiles.get(tile);
		if (text != null) {
			text.cancelled = true;
			loadingTiles.remove(tile);
			return true;
		}
		return false;
	}

	private void releaseGrid(@NonNull final TileGrid grid) {
		final int len = grid.textureIds.length;
		for (int i = 0; i < len; i++) {
			releaseTile(grid.tiles[i]);
		}
	}

	@NonNull
	final DecodeRequest createLoadTask(
			final int priority,
			@NonNull final RequestKey tileKey,
			@NonNull final int[] textureIds, final int textureIndex) {
		tileCounter++;
		return new DecodeRequest(priority, tileCounter, tileKey) {
			@Override
			protected final void deliver(@NonNull final Bitmap bmp, @NonNull final Completion completion) {

				// Upload the generated bitmap onto the texture.
				glExecutor.handle(new GlTask() {
					@Override public final void execute(@NonNull final GL10 gl) {

						if (cancelled) {
							completion.onDone();
							return;
						}

						TextureUtils.uploadTexture(gl, textureIds, textureIndex, bmp);
						completion.onDone();

						loadingTiles.remove(tileKey);

						if (tileKey.reuse) {
							state = LayerState.LOADED;
						}

						mainHandler.post(new Runnable() {
							@Override public final void run() {
								listener.onTileUpdated(tileKey.key, tileKey.reuse);
							}
						});

					}
				});
			}

			@Override
			public final void onError(@NonNull final Throwable e) {
				if (cancelled) return;

				loadingTiles.remove(tileKey);

				if (tileKey.reuse) {
					state = LayerState.ERROR;
				}

				mainHandler.post(new Runnable() {
					@Override public final void run() {
						listener.onTileError(tileKey.key, e);
					}
				});
			}
		};
	}

	private static void checkMainThread() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("TiledLayer must be invoked from the main thread.");
		}
	}

	/**
	 * Cancels all pending loads and deletes the textures. With {@code clear} the root tile and
	 * the tile grids are dropped as well.
	 */
	static void releaseTextures(TiledLayer side, GL10 gl, boolean clear) {
		side.releaseTile(side.pendingTile);
		if (clear) {
			side.pendingTile = null;
		}
		TextureUtils.deleteTextures(gl, side.textureIds);

		for (int i = 0; i < side.tileGrids.length; i++) {
			if (side.tileGrids[i] != null) {
				side.releaseGrid(side.tileGrids[i]);
				TextureUtils.deleteTextures(gl, side.tileGrids[i].textureIds);
			}
			if (clear) {
				side.tileGrids[i] = null;
			}
		}
	}

	/** Queues the load of the root texture. */
	static void loadRootTile(TiledLayer side) {
		final DecodeRequest task = side.createLoadTask(1, side.pendingTile, side.textureIds, 0);
		side.loadingTiles.put(side.pendingTile, task);
		side.state = LayerState.LOADING;
		side.loadQueue.submitDraw(task);
	}

	public static final class LayerState {
		/**
		 * The region is empty, the default state.
		 */
		public static final int CLEARED = 1;

		/**
		 * The region is waiting its turn in the work queue.
		 */
		public static final int QUEUED = CLEARED + 1;

		/**
		 * The region failed to load.
		 */
		public static final int FAILED = CLEARED + 2;

		/**
		 * The region is in the process of loading.
		 */
		public static final int LOADING = CLEARED + 3;

		/**
		 * The region or texture failed to load.
		 */
		public static final int ERROR = CLEARED + 4;

		/**
		 * The region or texture has finished loading.
		 */
		public static final int LOADED = CLEARED + 5;

		private static final int[] VALUES = {};

		public static int[] values() {
			return VALUES.clone();
		}

		protected LayerState() {
		}
	}

	public interface TileListener {
		/**
		 * Called when the image size is resolved and the layer is ready.
		 */
		void onTileReady(@NonNull String key);

		/**
		 * Called when loading failed.
		 */
		void onTileError(@NonNull String key, @NonNull Throwable error);

		/**
		 * Called when a region has been updated.
		 */
		void onTileUpdated(@NonNull String key, boolean isOpaque);
	}
}
