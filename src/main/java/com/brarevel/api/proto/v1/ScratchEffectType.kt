/*
 * ScratchEffectType is a proto3 enum mapping wire integers 0 and 1 to NORMAL and RARE. Its adapter
 * treats NORMAL as the zero default.
 */
package com.brarevel.api.proto.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class ScratchEffectType(
  public override val `value`: Int,
) : WireEnum {
  NORMAL(0),
  RARE(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ScratchEffectType> = object : EnumAdapter<ScratchEffectType>(
      ScratchEffectType::class, Syntax.PROTO_3, ScratchEffectType.NORMAL
    ) {
      override fun fromValue(`value`: Int): ScratchEffectType? = ScratchEffectType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ScratchEffectType? = when (value) {
      0 -> NORMAL
      1 -> RARE
      else -> null
    }
  }
}
