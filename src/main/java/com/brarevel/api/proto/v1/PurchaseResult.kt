/*
 * A proto3 enum with two outcomes, each holding its wire number. ADAPTER turns numbers into
 * constants through fromValue, with VALID (0) as the default value.
 */
package com.brarevel.api.proto.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PurchaseResult(
    override val value: Int
) : WireEnum {
    VALID(0),

    INVALID(1);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseResult> = object : EnumAdapter<PurchaseResult>(
            PurchaseResult::class, 
            Syntax.PROTO_3, 
            PurchaseResult.VALID
        ) {
            // When fromValue returns null, EnumAdapter throws EnumConstantNotFoundException, which
            // the response decoder catches.
            override fun fromValue(value: Int): PurchaseResult? = PurchaseResult.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): PurchaseResult? = when (value) {
            0 -> VALID
            1 -> INVALID
            else -> null
        }
    }
}
