package shelf

import com.brarevel.api.ApiRepository.deviceInfo
import com.brarevel.api.ApiRepository.grpc
import com.brarevel.api.ApiRepository.service
import com.brarevel.api.proto.v1.ShelfRequest
import com.brarevel.api.proto.v1.ShelfResponse
import common.ResultViewModel

/** The shelf: read history, favourites and purchases; refreshed when the account or the shelf changes. */
class ShelfViewModel : ResultViewModel<ShelfResponse>() {
    init {
        refresh()
    }

    fun refresh() = launchRequest { request { grpc(service.Shelf(), ShelfRequest(deviceInfo())) } }
}
