package org.jdeferred.android

import android.os.AsyncTask
import java.util.concurrent.CancellationException
import org.jdeferred.DeferredManager
import org.jdeferred.Promise
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 引数受け渡し用とそれに関する処理の場所として利用され、
 * メイン処理は[compute]が担う。
 * <P>
 *
 * Wraps an [AsyncTask] in a Deferred/Promise.
 * Subtypes need to override `compute()`, and make sure to call
 * `publish(Progress)` to update the Deferred/Promise.
 * <P>
 *
 * The compute() method will be invoked in the background. publish()
 * can be safely called from any thread.
 *
 */
abstract class PromiseAsyncTask<Progress, Result> : AsyncTask<Void, Progress, Result>() {

    private val log: Logger = LoggerFactory.getLogger(DeferredAsyncTask::class.java)

    /**
     * Each task owns its own deferred, and promise() exposes it.
     */
    private val deferred = org.jdeferred.impl.DeferredImpl<Result, Throwable, Progress>()

    @JvmField
    var error: Throwable? = null

    @JvmField
    val initialState: DeferredManager.StartPolicy = DeferredManager.StartPolicy.DEFAULT

    protected override fun onPostExecute(result: Result?) {
        // A stored error takes precedence. Otherwise the result is passed on even when it is null,
        // since null does not mean failure.
        if (error != null) {
            deferred.reject(error!!)
        } else {
            deferred.resolve(result)
        }
    }

    protected override fun onCancelled(result: Result?) {
        // Cancellation hands a CancellationException to the same call used for errors. Both
        // onCancelled overloads behave alike.
        deferred.reject(CancellationException())
    }

    protected override fun onCancelled() {
        deferred.reject(CancellationException())
    }

    @Deprecated(message = "override不可。Kotlin1.0.3で、このメソッドをoverrideした場合、[Progress]に応じた型をバインドしたはずの引数から型情報が抜け落ちてしまい、[ClassCastException]が発生するバグが存在する。 https://youtrack.jetbrains.com/oauth?state=%2Fissue%2FKT-13712", replaceWith = ReplaceWith("receiver.notify(progress)"))
    protected override fun onProgressUpdate(vararg values: Progress) {
        // Only the first progress value is forwarded. An empty call forwards null.
        if (values.size == 0) {
            deferred.notify(null)
        } else if (values.size > 0) {
            deferred.notify(values[0])
        }
    }

    protected override fun doInBackground(vararg params: Void): Result? {
        // Any Throwable from compute is stored and null returned, so the failure reaches
        // onPostExecute instead of escaping the background thread.
        try {
            return compute()
        } catch (e: Throwable) {
            error = e
            return null
        }

    }

    /**
     * Computes the Deferred Object's result in the background.
     *
     * `fail()`が呼ばれる可能性がある場合は、必ずthrowするようにする。
     * 例外以外でもどうにかして`fail()`を呼ばせるようにしてください。
     * #null returning shall not mean failure of computation.
     * #nullを返すことは計算の失敗を意味していない。
     *
     * @return the result
     */
    @Throws(Exception::class)
    protected abstract fun compute(): Result?

    /**
     * Publishes a progress update to the Deferred Object.
     * Defferedオブジェクトに進捗状況を通知する。
     * Can be safely called from any thread.
     *
     * @param progress the progress
     */
    protected open fun publish(progress: Progress) {
        // publishProgress delivers the value to onProgressUpdate on the UI thread.
        publishProgress(progress)
    }

    /**
     * Returns the [Promise].
     * Is thread safe, and can be called from any thread.
     *
     * @return the deferred object
     */
    fun promise(): Promise<Result, Throwable, Progress> {
        return deferred.promise()
    }
}
