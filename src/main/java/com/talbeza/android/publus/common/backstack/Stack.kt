/*
 * Groups two enums that pair each back-navigation action and each access type with a fixed integer
 * code.
 */
package com.talbeza.android.publus.common.backstack

class Stack {
    enum class BackAction(private val action: Int) {
        BackTab(0),
        BackWebviewHistory(1),
        BackWebviewHistoryAndBackTab(2),
        BackBookShelf(3)
    }

    enum class AccessType private constructor(val tab: Int) {
        User(0),
        AppRedirect(1),
        BookShelf(2)
    }
}
