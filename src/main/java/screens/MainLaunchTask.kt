package screens

import com.brarevel.api.ApiRepository
import com.brarevel.ui.MainActivity
import com.bumptech.glide.c_2

import kotlinx.coroutines.CoroutineScope

/** At start: registers this device's secret with the server once. */
class MainLaunchTask(@Suppress("unused") private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = c_2.t()
        if (prefs.getBoolean("registered", false)) return
        runCatching { ApiRepository.register() }.onSuccess { prefs.edit().putBoolean("registered", true).apply() }
    }
}
