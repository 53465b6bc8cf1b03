package common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** A screen's view model that holds one loaded answer, or the error that stopped it. */
open class Loadable<T : Any> : ViewModel() {
    var data by mutableStateOf<T?>(null)
    var error by mutableStateOf<Throwable?>(null)

    fun launchLoad(block: suspend () -> T) {
        viewModelScope.launch {
            try {
                data = block()
                error = null
            } catch (e: Exception) {
                error = e
            }
        }
    }
}

/** Shows a progress indicator until the answer is in, the error if it failed, else the content. */
@Composable
fun <T : Any> LoadedContent(model: Loadable<T>, content: @Composable (T) -> Unit) {
    val data = model.data
    val error = model.error
    when {
        data != null -> content(data)
        error != null -> Text(error.message ?: error.toString())
        else -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
    }
}
