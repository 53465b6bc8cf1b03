/*
 * Schedules the daily image prefetch and registers the device with the server until a registration
 * succeeds. Scheduling comes before the registered-flag check, so it happens on every call.
 */
package screens

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.brarevel.api.ApiRepository
import com.brarevel.service.PrefetchImageWorker
import com.brarevel.ui.MainActivity

import kotlinx.coroutines.CoroutineScope

import prefs.AppPreferences

import java.util.concurrent.TimeUnit

/**
 * At start: registers this device's secret with the server once, and schedules the daily image
 * prefetch (PrefetchImageWorker) on an unmetered network.
 */
class MainLaunchTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // KEEP leaves an already scheduled "prefetch_images" job and its period untouched, so
        // calling this on every launch does not restart the one-day timer.
        WorkManager.getInstance(activity).enqueueUniquePeriodicWork(
            "prefetch_images",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<PrefetchImageWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                .build(),
        )
        val prefs = AppPreferences.get()
        if (prefs.getBoolean("registered", false)) return
        // A failed register() is caught by runCatching and leaves the flag false, so the next call
        // tries again.
        runCatching { ApiRepository.register() }.onSuccess { prefs.edit().putBoolean("registered", true).apply() }
    }
}
