package common

import androidx.lifecycle.MutableLiveData

/** App-wide events: the account signed in or out, and the shelf's content changed. */
object AppEvents {
    val loginChanged = MutableLiveData<Boolean>()
    val shelfChanged = MutableLiveData<Unit>()
}
