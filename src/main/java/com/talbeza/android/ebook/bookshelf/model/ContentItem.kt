package com.talbeza.android.ebook.bookshelf.model

import com.talbeza.android.ebook.common.ContentFormat
import java.util.Date

/** [Content] や [RecommendedContent] など書籍データを表すクラス群に共通するインタフェース。 */
interface ContentItem {
  /** この [ContentItem] が表す書籍を今すぐ開けるようになっていれば true 。 */
  val isReady: Boolean

  /** この [ContentItem] が表す書籍のID。 */
  val id: ContentId

  /** この [ContentItem] のタイトル（またはその類）。 */
  val title: String?

  /** この [ContentItem] の著者名。 */
  val creator: String?

  /** この [ContentItem] のサムネイル画像URL。 */
  val thumbnailUrl: UrlString?

  /** サムネイル画像更新日時。 */
  val thumbnailUpdatedAt: Date?

  val orderInSeries: Int

  /** この [ContentItem] が表す書籍のファイル形式や内部構造の違い。 */
  val format: ContentFormat?
}
