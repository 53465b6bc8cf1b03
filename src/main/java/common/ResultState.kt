package common

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import com.brarevel.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The state of one request of a screen: running, answered, or failed. */
sealed class ResultState<out T> {
    data object Loading : ResultState<Nothing>()
    data class Success<T>(val data: T) : ResultState<T>()
    data class Error(val error: Throwable) : ResultState<Nothing>()
}

/**
 * A view model that loads one response into [state]; null until the first request starts.
 */
open class ResultViewModel<T> : ViewModel() {
    private val mutableState = mutableStateOf<ResultState<T>?>(null)
    val state: State<ResultState<T>?> get() = mutableState

    /** Runs [block] in this view model; a failed call was already shown by ApiRepository's event. */
    fun launchRequest(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("ResultViewModel", e)
            }
        }
    }

    protected suspend fun request(call: suspend () -> T) {
        mutableState.value = ResultState.Loading
        mutableState.value = try {
            ResultState.Success(call())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultState.Error(e)
        }
    }

    /** Replaces the loaded response, e.g. after a favourite or wish changed it. */
    protected fun update(transform: (T) -> T) {
        val s = mutableState.value
        if (s is ResultState.Success) mutableState.value = ResultState.Success(transform(s.data))
    }
}

/** Shows a spinner while [state] loads, the error with a retry button, or [content]. */
@Composable
fun <T> ResultContent(state: ResultState<T>?, retry: () -> Unit, content: @Composable (T) -> Unit) {
    when (state) {
        is ResultState.Success -> content(state.data)
        is ResultState.Error -> Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(state.error.message ?: state.error.toString())
            Button(onClick = retry) { Text(stringResource(R.string.retry)) }
        }
        else -> Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) { CircularProgressIndicator() }
    }
}
