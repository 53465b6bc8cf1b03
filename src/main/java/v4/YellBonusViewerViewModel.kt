/*
 * Holds the yell bonus viewer's load state and title as LiveData. fetch posts Loading, then Loaded
 * with the response or Failed with the exception, and sets the title only on success; load runs a
 * given block in viewModelScope.
 */
package v4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.YellBonusViewer2Request
import com.brarevel.api.proto.v1.YellBonusViewer2Response
import kotlinx.coroutines.launch
import state.Failed
import state.LoadState
import state.Loaded
import state.Loading

/** The bonus pages of one author's yell; id is the author. */
class YellBonusViewerViewModel : ViewModel() {
    /**
     * Read by fetch when it builds the request, so it must be set before fetching; it starts at 0.
     */
    var id = 0
    private val mutableState = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> = mutableState
    private val mutableInfo = MutableLiveData<String>()
    /** The viewer's title, shown in the info layout. */
    val info: LiveData<String> = mutableInfo

    fun load(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    suspend fun fetch() {
        // LiveData.setValue must run on the main thread, so fetch has to be called there, which
        // viewModelScope does by default.
        mutableState.value = Loading
        mutableState.value = try {
            val response = ApiRepository.post(
                "yell_bonus_viewer_2",
                YellBonusViewer2Request(device_info = ApiRepository.deviceInfo(), author_id = id),
                YellBonusViewer2Response.ADAPTER
            )
            mutableInfo.value = response.viewer_title
            Loaded(response)
        } catch (e: Exception) {
            Failed(e)
        }
    }
}
