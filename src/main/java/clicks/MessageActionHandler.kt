package clicks

import android.view.View

import screens.SnackbarMessage

/** A snackbar's action button: runs the message's action. */
class MessageActionHandler(@Suppress("UNUSED_PARAMETER") flags: Int, private val message: SnackbarMessage) : View.OnClickListener {
    override fun onClick(v: View?) {
        message.action?.invoke()
    }
}
