/*
 * Stand-in API server (see ApiStubServer): the handlers of the readers area (viewers, shelf,
 * my page, comments, billing, push).
 */
package com.brarevel.apistub

fun registerReadersHandlers() {
}
