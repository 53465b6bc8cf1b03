package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped: a tap on a viewer page, which toggles the viewer's bars. */
class SharedViewModel : ViewModel() {
    val click = MutableLiveData<Any?>()
}
