/*
 * Holds the point shop, subscription, current-subscription and point-history screens, each with
 * its own ResultViewModel that calls load() from init. The request therefore starts when
 * viewModel() first creates the model, and each composable passes load as its retry. Some loads
 * are path-style POSTs through ApiRepository.post and others are gRPC calls through grpc.
 * BillingViewModel.reload hands each store purchase to the server as a receipt and then reloads
 * once. onSubscriptionsChanged restores each running subscription on the server.
 */
package billing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarevel.api.ApiRepository
import com.brarevel.api.ApiRepository.deviceInfo
import com.brarevel.api.ApiRepository.grpc
import com.brarevel.api.ApiRepository.service
import com.brarevel.api.proto.v1.BillingItem
import com.brarevel.api.proto.v1.BillingItemList2Request
import com.brarevel.api.proto.v1.BillingItemList2Response
import com.brarevel.api.proto.v1.CurrentSubscribedItemListRequest
import com.brarevel.api.proto.v1.CurrentSubscribedItemListResponse
import com.brarevel.api.proto.v1.PointHistoryRequest
import com.brarevel.api.proto.v1.PointHistoryResponse
import com.brarevel.api.proto.v1.PurchaseOnPlayStoreRequest
import com.brarevel.api.proto.v1.RestoreSubscriptionOnPlayStoreRequest
import com.brarevel.api.proto.v1.SubscriptionItem
import com.brarevel.api.proto.v1.SubscriptionItemListRequest
import com.brarevel.api.proto.v1.SubscriptionItemListResponse
import com.brarevel.api.proto.v1.UserPoint
import common.BillingStore
import common.ResultContent
import common.ResultViewModel
import kotlinx.coroutines.launch
import playstore.PlayPurchase

/** The point shop: its billing items, and the store's purchases handed to the server. */
class BillingViewModel : ResultViewModel<BillingItemList2Response>() {
    /** The answer to the last purchase: null before any, false when the store left it unpaid. */
    var lastPurchasePaid by mutableStateOf<Boolean?>(null)

    /**
     * Loading from init means there is already a request in flight by the time the screen first
     * composes.
     */
    init {
        load()
    }

    fun load() = launchRequest {
        // POSTs to /v1/billing_item_list_2 and decodes the body with the response ADAPTER.
        request { ApiRepository.post("billing_item_list_2", BillingItemList2Request(deviceInfo()), BillingItemList2Response.ADAPTER) }
    }

    /** Sends each store purchase to the server as a receipt, then reloads the points and items. */
    fun reload(purchases: List<PlayPurchase>) {
        // The work runs in viewModelScope, so sending stops if the model is cleared partway
        // through the list.
        viewModelScope.launch {
            for (p in purchases) {
                // Each receipt is wrapped in runCatching, so one failing receipt does not stop the
                // rest. grpc's request wrapper still posts each failure to apiExceptionEvent.
                runCatching { grpc(service.PurchaseOnPlayStore(), PurchaseOnPlayStoreRequest(deviceInfo(), p.receipt, p.signature)) }
            }
            // An empty list sends nothing and skips the reload. Otherwise the reload runs once
            // after every receipt has been tried, even if all of them failed.
            if (purchases.isNotEmpty()) load()
        }
    }

    fun buy(productId: String) {
        // The store's answer drives the message row in BillingContent: true shows that the
        // purchase was made, false that it did not complete.
        lastPurchasePaid = BillingStore.purchase(productId)
    }
}

/** The subscription courses; setCurrentSubscribed marks the ones the store reports running. */
class SubscriptionViewModel : ResultViewModel<SubscriptionItemListResponse>() {
    /**
     * The product ids that the store reports as subscribed. The set is empty until
     * setCurrentSubscribed runs.
     */
    var subscribedProductIds by mutableStateOf(emptySet<String>())

    init {
        load()
    }

    fun load() = launchRequest { request { grpc(service.SubscriptionItemList(), SubscriptionItemListRequest(deviceInfo())) } }

    fun setCurrentSubscribed(purchases: List<PlayPurchase>) {
        // Each call replaces the whole set, so a product missing from the latest list is no longer
        // marked, and duplicate ids collapse into one.
        subscribedProductIds = purchases.map { it.productId }.toSet()
    }
}

class CurrentSubscribedItemListViewModel : ResultViewModel<CurrentSubscribedItemListResponse>() {
    init {
        load()
    }

    /**
     * POSTs to /v1/current_subscribed_item_list.
     */
    fun load() = launchRequest {
        request {
            ApiRepository.post(
                "current_subscribed_item_list", CurrentSubscribedItemListRequest(deviceInfo()),
                CurrentSubscribedItemListResponse.ADAPTER
            )
        }
    }
}

class PointHistoryViewModel : ResultViewModel<PointHistoryResponse>() {
    init {
        load()
    }

    fun load() = launchRequest { request { grpc(service.PointHistory(), PointHistoryRequest(deviceInfo())) } }
}

/** The store's running subscriptions are restored on the server, so their benefits return. */
fun onSubscriptionsChanged(f: Fragment, subs: List<PlayPurchase>) {
    // An empty list returns before any coroutine is launched.
    if (subs.isEmpty()) return
    // The coroutine belongs to the fragment's lifecycleScope, so the remaining restores are
    // cancelled when that lifecycle is destroyed.
    f.lifecycleScope.launch {
        for (s in subs) {
            // Each restore runs separately, so one failure does not stop the others.
            runCatching { grpc(service.RestoreSubscriptionOnPlayStore(), RestoreSubscriptionOnPlayStoreRequest(deviceInfo(), s.receipt, s.signature)) }
        }
    }
}

/**
 * A null UserPoint gives "有償 0pt / 無償 0pt". Paid 120 with event 30 gives "有償 120pt / 無償 30pt".
 */
private fun points(p: UserPoint?) = "有償 ${p?.paid ?: 0}pt / 無償 ${p?.event ?: 0}pt"

@Composable
fun BillingContent() {
    val model: BillingViewModel = viewModel()
    ResultContent(model.state.value, model::load) { list ->
        LazyColumn {
            item { Text(points(list.user_point), Modifier.padding(8.dp)) }
            // The message row appears only after buy has run at least once, because a null value
            // hides it.
            model.lastPurchasePaid?.let { paid -> item { Text(if (paid) "購入しました" else "購入は完了しませんでした", Modifier.padding(8.dp)) } }
            // Flattens every section, its normal items first and then its limited items. A missing
            // normal_item or limited_item adds nothing. Each row buys its own product_id.
            items(list.sections.flatMap { it.normal_item?.billing_items.orEmpty() + it.limited_item?.billing_items.orEmpty() }) { BillingItemRow(it) { model.buy(it.product_id) } }
        }
    }
}

@Composable
private fun BillingItemRow(item: BillingItem, onBuy: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp)) {
        // weight(1f) takes the free width, so the price button sits at the row's end.
        Text(item.label + "  " + points(item.item), Modifier.weight(1f))
        Button(onClick = onBuy) { Text("¥${item.price}") }
    }
}

/**
 * The opt-in is needed because material3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillingWithToolbarContent() {
    Column {
        TopAppBar(title = { Text("ポイント購入") })
        BillingContent()
    }
}

@Composable
fun SubscriptionContent() {
    val model: SubscriptionViewModel = viewModel()
    ResultContent(model.state.value, model::load) { list ->
        LazyColumn {
            items(list.courses) { course ->
                Column(Modifier.padding(8.dp)) {
                    Text(course.header_text)
                    Text(course.course_description)
                    // An item shows as subscribed when its product_id is in the store's set.
                    course.items.forEach { SubscriptionRow(it, it.product_id in model.subscribedProductIds) }
                }
            }
        }
    }
}

@Composable
private fun SubscriptionRow(item: SubscriptionItem, subscribed: Boolean) {
    Row(Modifier.fillMaxWidth().padding(8.dp)) {
        Text(item.name + "  月額¥${item.monthly_price}", Modifier.weight(1f))
        // A subscribed item shows a fixed label in place of the server's button text.
        Text(if (subscribed) "購読中" else item.button_text)
    }
}

@Composable
fun CurrentSubscribedItemListContent() {
    val model: CurrentSubscribedItemListViewModel = viewModel()
    ResultContent(model.state.value, model::load) { list ->
        LazyColumn {
            items(list.item) { Text(it.name + "  " + it.next_update_timing, Modifier.padding(8.dp)) }
            // The note row follows the item rows.
            item { Text(list.note_description, Modifier.padding(8.dp)) }
        }
    }
}

@Composable
fun PointHistoryContent() {
    val model: PointHistoryViewModel = viewModel()
    ResultContent(model.state.value, model::load) { history ->
        LazyColumn {
            item { Text(points(history.user_point), Modifier.padding(8.dp)) }
            // Each log row shows its detail, its paid and free points, and its expiration date.
            items(history.logs) { Text(it.detail + "  " + points(it.item) + "  " + it.expiration_date, Modifier.padding(8.dp)) }
        }
    }
}
