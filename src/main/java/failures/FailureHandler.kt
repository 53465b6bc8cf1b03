package failures

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

/** A failed lookup that the app can do without: it is logged. */
class FailureHandler(@Suppress("UNUSED_PARAMETER") flags: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("MainActivity", "dynamic link lookup failed", e)
    }
}
