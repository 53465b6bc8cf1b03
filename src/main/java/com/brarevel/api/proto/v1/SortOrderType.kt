/*
 * Lists sort orders as proto3 enum numbers, NEW (0, the default) and LIKE (1), with an adapter
 * that maps them to and from wire varints.
 */
package com.brarevel.api.proto.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class SortOrderType(
    override val value: Int,
) : WireEnum {
    NEW(0),
    LIKE(1),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SortOrderType> =
            object : EnumAdapter<SortOrderType>(
                SortOrderType::class,
                Syntax.PROTO_3,
                NEW,
            ) {
                override fun fromValue(value: Int) = SortOrderType.fromValue(value)
            }

        @JvmStatic
        fun fromValue(value: Int): SortOrderType? =
            when (value) {
                0 -> NEW
                1 -> LIKE
                else -> null
            }
    }
}
