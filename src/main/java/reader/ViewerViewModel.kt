/*
 * Holds the classic viewer's arguments, which are set as plain fields before loading, and
 * publishes the load result through LiveData. loadViewer sets LiveData values directly, so it must
 * run on the main thread. It marks the load busy, calls ViewerLoader, exposes Success or Error,
 * and clears the busy flag in every case.
 */
package reader

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.PageType
import model.ViewerState

/** The viewer's arguments and its loaded pages; survives the view's re-creation. */
class ViewerViewModel : ViewModel() {
    var id = 0
    var paidPoint = 0
    var eventPoint = 0
    var useTicket = false
    var shouldPurchase = false
    var isTrial = false
    var type = PageType.Chapter
    var orientation = ViewerOrientation.Horizontal
    val orientationSelectable = true
    var currentPage = 0
    var title = ""

    private val state = MutableLiveData<ViewerState>()
    val viewerState: LiveData<ViewerState> = state
    private val busy = MutableLiveData(false)
    val loading: LiveData<Boolean> = busy

    /** Calls the viewer call of the type (buying when asked) and hides the content from screenshots when the answer says so. */
    suspend fun loadViewer(view: View) {
        state.value = ViewerState.Loading
        busy.value = true
        try {
            val loaded = ViewerLoader.load(type, id, paidPoint, eventPoint, useTicket, shouldPurchase)
            // FLAG_SECURE goes on the hosting window before the pages are posted, so they are
            // never shown without it.
            if (!loaded.screenshotable) view.activity()?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            title = loaded.title
            state.value = ViewerState.Success(loaded.pages, loaded.title)
        } catch (e: Exception) {
            state.value = ViewerState.Error(e)
        } finally {
            busy.value = false
        }
    }

    private fun View.activity(): Activity? {
        var c = context
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper; the second case returns null.
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        return c as? Activity
    }
}
