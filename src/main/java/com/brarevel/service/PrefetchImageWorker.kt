/*
 * Prefetches every image URL returned by ApiRepository.downloadInBackground through Glide as a
 * background worker. It succeeds once all downloads finish and asks for a retry on any thrown
 * error.
 */
package com.brarevel.service

import android.content.Context

import androidx.work.WorkerParameters

import com.bumptech.glide.Glide
import com.brarevel.api.ApiRepository

import imagecallback.ContinuationListener

import imageloader.loadUrl

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PrefetchImageWorker(context: Context, params: WorkerParameters) : ImageLoadWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        try {
            val response = ApiRepository.downloadInBackground()
            val jobs = mutableListOf<Job>()

            // Each URL gets its own child coroutine that stays suspended until cont is resumed or
            // cancelled. An empty image_urls list leaves jobs empty, so joinAll returns at once
            // and the result is success.
            response.image_urls.map {
                launch {
                    suspendCancellableCoroutine<Unit> { cont ->
                        Glide.with(context)
                            .downloadOnly()
                            .loadUrl(it)
                            .listener(ContinuationListener(cont))
                            .submit()
                    }
                }
            }.apply(jobs::addAll)

            jobs.joinAll()
            Result.success()
        } catch (e: Throwable) {
            // Any Throwable, including one from the API call, ends in retry rather than failure.
            Result.retry()
        }
    }
}
