/*
 * A viewer load's state: loading, the loaded pages with a title that defaults to empty, or the
 * error.
 */
package model

import com.brarevel.api.proto.v1.ViewerPage

sealed class ViewerState {
    object Loading : ViewerState()
    class Success(val pages: List<ViewerPage>, val title: String = "") : ViewerState()
    class Error(val error: Throwable) : ViewerState()
}
