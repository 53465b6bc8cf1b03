package push

import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.FcmTokenRequest
import com.brarevel.api.proto.v1.FcmTokenResponse

import kotlinx.coroutines.CoroutineScope

import prefs.AppPreferences

/** Keeps a new FCM token and sends it to the server with this device's info. */
class NewTokenTask(private val token: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppPreferences.get().edit().putString("fcm_token", token).apply()
        runCatching { ApiRepository.post("fcm_token", FcmTokenRequest(ApiRepository.deviceInfo(), token), FcmTokenResponse.ADAPTER) }
    }
}
