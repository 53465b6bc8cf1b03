/*
 * Carries a context, a save location and an enabled flag as Java fields.
 */
package com.talbeza.android.publus.setting

import android.content.Context
import com.talbeza.android.publus.common.SaveLocation

class SettingParams(@JvmField val context: Context, @JvmField val settings: SaveLocation, @JvmField val enabled: Boolean)
