package jp.welvimex.android.chogazo.core;

import androidx.annotation.NonNull;

   /**
    * getName must never return null.
    */
   public interface TileSource {
      /**
       * @param filename ファイル名
       * @return 受け入れられるファイル名かどうか
       */
      boolean accepts(@NonNull String filename);

      /**
       * 名前を取得する
       * @return ソース名
       */
      @NonNull String getName();
   }
