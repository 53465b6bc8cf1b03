/*
 * Pushes locally stored content to the remote repository for each pending update request, on a
 * background worker. BookshelfSyncWorker reads the pending requests from contentLoader, keeps only
 * the first request per uuid, and looks up every request's local content before any upload starts.
 * It then saves each item remotely one at a time and blocks until that save completes. A
 * successful save marks its request with requestUpdate(uuid), while a ForceLogoutException stops
 * the whole run.
 */
package com.talbeza.android.ebook.bookshelf

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.repository.AsyncContentRepository
import com.talbeza.android.ebook.bookshelf.repository.ContentRepository
import com.talbeza.android.ebook.common.ForceLogoutException
import com.talbeza.android.ebook.common.guard.SessionGuard
import com.talbeza.android.ebook.common.sync.ResourceUpdateStore
import org.jdeferred.android.AndroidDeferredManager
import org.jdeferred.android.DeferredAsyncTask

@VisibleForTesting
class BookshelfSyncTask(
    internal val contentLoader: ResourceUpdateStore,
    internal val remoteRepository: AsyncContentRepository,
    internal val localRepository: ContentRepository) : SessionGuard() {

    /**
     * BookshelfHelper.syncWithServer runs the worker through this manager and attaches its
     * done/fail handlers to it.
     */
    internal val deferredManager = AndroidDeferredManager()

    class BookshelfSyncWorker(
        private val syncTask: BookshelfSyncTask
    ) : DeferredAsyncTask<Void, Unit, Any>() {

        // Returns Unit on completion. An exception thrown here, such as ForceLogoutException or
        // one raised by checkActive, ends the run as a failure.
        override fun doInBackgroundSafe(vararg params: Void?): Any {

            // 保留中のリクエストを取得する
            val requests = syncTask.contentLoader.getPendingRequests()

            // uuid が重複していたら最初の一つだけ残す
            val duplicateUuids = HashSet<String>()
            // HashSet.add returns false for a uuid already seen. For example, uuids a, b, a keep
            // only the first two requests.
            val uniqueRequests = requests.filter { req ->
                if (duplicateUuids.add(req.uuid)) {
                    // uuid に対する初回のアクセスだったので OK
                    return@filter true
                }

                return@filter false
            }

            // リクエストごとに現在のコンテンツ状態を保持する
            val contents = uniqueRequests.map { req ->
                Pair(
                    req,
                    syncTask.localRepository.findContent(req.id)
                )
            }

            // 各リクエストを反映してみる
            for ((request, content) in contents) {

                // タスクがキャンセルされたかチェックする
                syncTask.checkActive()

                // Requests whose id has no local content are skipped, and requestUpdate is not
                // called for them.
                content ?: continue
                // The fail callback only records the exception. It is rethrown after waitSafely
                // returns, so the exception surfaces on the worker thread and escapes the loop.
                var forceLogoutException: ForceLogoutException? = null
                try {
                    syncTask.remoteRepository.saveContent(content)
                        .done { syncTask.contentLoader.requestUpdate(request.uuid) }
                        .fail { reason ->
                            if (reason is ForceLogoutException) {
                                forceLogoutException = reason
                            }
                        }
                        .waitSafely()
                    // 強制ログアウトになった場合は同期を中断する
                    val exception = forceLogoutException
                    if (exception != null) {
                        throw exception
                    }
                } catch (e: InterruptedException) {
                    // 待機が中断された場合は次のリクエストへ進む
                }

            }
            return Unit

        }

    }

}
