package com.talbeza.android.ebook.common

/**
 * Concatenate two types of inputs to generate one output.
 */
object CommonKeyConcat : (ByteArray, ByteArray) -> ByteArray {
    /**
     * Order matters: a's bytes come first, so [1,2] + [3] gives [1,2,3].
     */
    fun concat(a: ByteArray, b: ByteArray): ByteArray = a + b

    override fun invoke(p1: ByteArray, p2: ByteArray): ByteArray {
        return concat(p1, p2)
    }
}
