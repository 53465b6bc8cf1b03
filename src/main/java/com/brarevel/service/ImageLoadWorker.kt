/*
 * Base for image workers that keeps the constructor's Context in a public property.
 */
package com.brarevel.service

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

abstract class ImageLoadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(
        context,
        params
    ) {
    val context: Context = context
}
