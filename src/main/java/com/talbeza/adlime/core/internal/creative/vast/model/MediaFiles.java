/*
 * Holds the MediaFile entries of a Linear and chooses the one whose resolution is closest to the
 * device screen. getBestMediaFile measures the screen, scores each playable entry with
 * calculateFitness, and caches the winner in mBestMediaFile, so later calls skip all work. It is
 * synchronized, so concurrent callers can't interleave the list removals and the cache write.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Model class of the MediaFiles Element.
 */
public class MediaFiles {

  private final List<String> VIDEO_MIME_TYPES = Arrays.asList("video/mp4", "video/3gpp");

  @SerializedName(value = "MediaFile")
  private List<MediaFile> MediaFile;

  private final double ASPECT_RATIO_WEIGHT = 70;

  private final double AREA_WEIGHT = 30;

  private double mScreenAspectRatio;

  private int mScreenAreaDp;

  private MediaFile mBestMediaFile;

  public List<MediaFile> getMediaFile() {
    return MediaFile;
  }

  public void setMediaFile(final List<MediaFile> mediaFile) {
    MediaFile = mediaFile;
  }

  /**
   * logic of obtaining the best media file.
   *
   * @param context context.
   * @return best media file.
   */
  public synchronized MediaFile getBestMediaFile(final Context context) {
    // 最適なメディアファイルを取得済みの場合、それを返す
    if (mBestMediaFile != null) return mBestMediaFile;
    // まだ取得していない場合、独自アルゴリズムでベストなメディアファイルを選択する
    if (MediaFile == null) return null;
    // スクリーンの縦横比・画面面積を求める
    initializeScreenDimensions(context);
    // Starting at infinity lets the first scored file win. Because the comparison is strict, a tie
    // keeps the earlier file.
    double bestFitness = Double.POSITIVE_INFINITY;
    final Iterator<MediaFile> iterator = MediaFile.iterator();
    while (iterator.hasNext()) {
      final MediaFile file = iterator.next();
      if (file.getValue() == null) {
        // Entries without a URL are removed from the shared list itself, not just skipped, so the
        // fallback below never picks one of them.
        iterator.remove();
        continue;
      }
      // Only a video type that the player can play is scored.
      if (!VIDEO_MIME_TYPES.contains(file.getType())) continue;
      final Integer w = file.getWidth();
      final Integer h = file.getHeight();
      if (w <= 0 || h <= 0) continue;
      // fitnessの値が低いほどスクリーンと近い解像度を選ぶ
      final double fitness = calculateFitness(w, h);
      if (fitness < bestFitness) {
        mBestMediaFile = file;
        bestFitness = fitness;
      }
    }
    // ベストなメディアファイルが見つからない場合はMediaFilesタグの先頭のメディアファイルを使用する
    if (mBestMediaFile == null) {
      // Used when no file passed the type and size checks: the first remaining entry, whatever its
      // type.
      mBestMediaFile = MediaFile.get(0);
    }
    return mBestMediaFile;
  }

  private double calculateFitness(final int w, final int h) {
    // スクリーンに収まる度合いを计算する
    final double factorAspectRatio = (double) w / h / mScreenAspectRatio;
    final double factorAreaDp = (double) (w * h) / mScreenAreaDp;
    // logとabsを使うことで対称化を图る
    return ASPECT_RATIO_WEIGHT * Math.abs(Math.log(factorAspectRatio)) + AREA_WEIGHT * Math.abs(Math.log(factorAreaDp));
  }

  private void initializeScreenDimensions(@NonNull final Context context) {
    // 画面サイズ(px)の取得
    final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final Display display = wm.getDefaultDisplay();
    int displayWidth = display.getWidth();
    int displayHeight = display.getHeight();
    final DisplayMetrics metric = context.getResources().getDisplayMetrics();
    // A non-positive density falls back to 1, making the dp area equal to the pixel area.
    final float density = (metric.density > 0) ? metric.density : 1;

    final int maxDimension = Math.max(displayWidth, displayHeight);
    final int minDimension = Math.min(displayWidth, displayHeight);
    // Max over min makes the ratio independent of orientation, so a portrait-shaped file is always
    // scored against a landscape ratio.
    mScreenAspectRatio = (double) maxDimension / (double) minDimension;
    mScreenAreaDp = (int) ((maxDimension / density) * (minDimension / density));
  }
}
