package screens

/** A queued snackbar: [actionText] null shows no action; [action] runs when it is tapped. */
class SnackbarMessage(val message: CharSequence, val actionText: String?, val action: (() -> Unit)?)
