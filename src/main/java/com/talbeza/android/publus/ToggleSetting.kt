package com.talbeza.android.publus

/**
 * A mode that a screen switches on and off (the bookshelf's edit mode).
 */
interface ToggleSetting {
    var isEnabled: Boolean
}
