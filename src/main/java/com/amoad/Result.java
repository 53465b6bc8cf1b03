package com.amoad;

/**
 * The outcome of an ad request.
 */
enum Result {
    Success, Empty, Failure
}
