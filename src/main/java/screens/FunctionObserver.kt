package screens

import androidx.lifecycle.Observer

/** An Observer that hands each value to [f]. */
class FunctionObserver<T>(private val f: (T) -> Unit, @Suppress("UNUSED_PARAMETER") flags: Int) : Observer<T> {
    override fun onChanged(value: T) = f(value)
}
