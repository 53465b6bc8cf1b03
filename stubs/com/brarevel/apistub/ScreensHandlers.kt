/*
 * Stand-in API server (see ApiStubServer): the handlers of the screens area (ranking, search,
 * store, special, daily, manga detail and list, magazine, book, author, yell).
 */
package com.brarevel.apistub

fun registerScreensHandlers() {
}
