package reader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped link to the open viewer: a page offset to move by, and the viewer's model. */
class ViewerPageViewModel : ViewModel() {
    val pageOffset = MutableLiveData<Int?>()
    val viewer = MutableLiveData<ViewerViewModel?>()
}
