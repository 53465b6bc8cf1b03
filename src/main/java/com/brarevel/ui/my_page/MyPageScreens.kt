/*
 * Builds the my page menu and three pages: point balance, missions and push notification settings.
 * Each of the three view models starts its load in init, so a request begins as soon as
 * viewModel() creates it. The screens render state through ResultContent, with load as the retry.
 * Notification switches show a local value from status when there is one and otherwise the
 * server's push_status.
 */
package com.brarevel.ui.my_page

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.Navigation
import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.ApiRepository.deviceInfo
import com.brarevel.api.ApiRepository.grpc
import com.brarevel.api.ApiRepository.service
import com.brarevel.api.proto.v1.Mission
import com.brarevel.api.proto.v1.MissionList2Request
import com.brarevel.api.proto.v1.MissionList2Response
import com.brarevel.api.proto.v1.NotificationItem
import com.brarevel.api.proto.v1.PointRequest
import com.brarevel.api.proto.v1.PointResponse
import com.brarevel.api.proto.v1.PushNotificationListRequest
import com.brarevel.api.proto.v1.PushNotificationListResponse
import com.brarevel.api.proto.v1.PushNotificationUpdateRequest
import com.brarevel.api.proto.v1.PushNotificationUpdateResponse
import common.ResultContent
import common.ResultViewModel
import kotlinx.coroutines.launch

class MyPageViewModel : ResultViewModel<PointResponse>() {
    init {
        load()
    }

    /**
     * Points are fetched through grpc with service.Point, while the other loads post by endpoint
     * name.
     */
    fun load() = launchRequest { request { grpc(service.Point(), PointRequest(deviceInfo())) } }
}

class MissionListViewModel : ResultViewModel<MissionList2Response>() {
    init {
        load()
    }

    fun load() = launchRequest {
        request {
            // Accomplished missions from the response are handed to ApiRepository.publish with a
            // null first argument, and the response itself stays the result.
            ApiRepository.post("mission_list_2", MissionList2Request(deviceInfo()), MissionList2Response.ADAPTER)
                .also { ApiRepository.publish(null, it.accomplished_missions) }
        }
    }
}

/** The push notification kinds and their switches; a switch is sent to the server and kept when it answers. */
class NotificationSettingsViewModel : ResultViewModel<PushNotificationListResponse>() {
    /**
     * Maps push_id to the value the server last accepted; it is written only after a post returns
     * without throwing.
     */
    val status = mutableStateMapOf<Int, Boolean>()

    init {
        load()
    }

    fun load() = launchRequest {
        request {
            ApiRepository.post("push_notification_list", PushNotificationListRequest(deviceInfo()), PushNotificationListResponse.ADAPTER)
        }
    }

    fun update(pushId: Int, on: Boolean) = viewModelScope.launch {
        // runCatching swallows any failure, so a failed update changes nothing and the switch
        // keeps showing its previous value.
        runCatching {
            ApiRepository.post(
                "push_notification_update", PushNotificationUpdateRequest(deviceInfo(), pushId, on),
                PushNotificationUpdateResponse.ADAPTER
            )
            status[pushId] = on
        }
    }
}

/** My page's menu: each row opens one destination of the nav graph. */
private val menu = listOf(
    "ミッション" to R.id.missionListFragment,
    "通知設定" to R.id.notificationSettingsFragment,
    "ポイント購入" to R.id.billingWithToolbarFragment,
    "ポイント履歴" to R.id.pointHistoryFragment,
    "定期購読" to R.id.subscriptionFragment,
    "購読中の商品" to R.id.currentSubscribedItemListFragment,
)

@Composable
fun MyPageScreen() {
    val model: MyPageViewModel = viewModel()
    val view = LocalView.current
    LazyColumn {
        item {
            ResultContent(model.state.value, model::load) {
                Text("有償 ${it.user_point?.paid ?: 0}pt / 無償 ${it.user_point?.event ?: 0}pt", Modifier.padding(16.dp))
            }
        }
        items(menu) { (label, destination) ->
            Text(label, Modifier.fillMaxWidth().clickable {
                // Every destination gets the same bundle with achieved false, whatever screen it
                // leads to.
                Navigation.findNavController(view).navigate(destination, Bundle().apply { putBoolean("achieved", false) })
            }.padding(16.dp))
        }
    }
}

/** The missions of every type, achieved ones or open ones. */
@Composable
fun MissionListScreen(isAchieved: Boolean) {
    val model: MissionListViewModel = viewModel()
    // Missions from every type are flattened, untagged ones before tagged ones, then kept only
    // when their done state matches isAchieved.
    ResultContent(model.state.value, model::load) { list ->
        val missions = list.missions_by_type.flatMap { byType ->
            byType.missions_without_tag.flatMap { it.missions } + byType.missions_by_tag.flatMap { it.missions }
        }.filter { isDone(it) == isAchieved }
        LazyColumn {
            items(missions) { m ->
                Text("${m.title}  ${m.progress?.current_value ?: 0}/${m.progress?.max_value ?: 0}  ${m.reward_point?.event ?: 0}pt", Modifier.padding(16.dp))
            }
        }
    }
}

/**
 * A mission is done only with progress present, a positive max and current at or above it. So 3/3
 * and 4/3 are done, while 2/3 is not, nor is 0/0, since a max of 0 is excluded.
 */
fun isDone(m: Mission) = m.progress.let { it != null && it.max_value > 0 && it.current_value >= it.max_value }

@Composable
fun NotificationSettingsScreen() {
    val model: NotificationSettingsViewModel = viewModel()
    ResultContent(model.state.value, model::load) { list ->
        LazyColumn {
            // Top-level items come first, then each group's items in group order.
            items(list.items + list.item_group.flatMap { it.items }) { NotificationRow(it, model) }
        }
    }
}

@Composable
private fun NotificationRow(item: NotificationItem, model: NotificationSettingsViewModel) {
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(item.title, Modifier.weight(1f))
        // Toggling only sends the request; the switch moves when status is set after the server
        // accepts.
        Switch(model.status[item.push_id] ?: item.push_status, { model.update(item.push_id, it) })
    }
}
