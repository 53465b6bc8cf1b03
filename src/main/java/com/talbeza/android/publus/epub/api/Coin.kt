/*
 * Coin balance and level record filled by Moshi. Balances are kept as strings, counters as Ints
 * defaulting to 0, and only level has a public accessor.
 */
package com.talbeza.android.publus.epub.api

import com.squareup.moshi.Json

data class Coin (
    @field:Json(name = "フリーコイン") private var freeCoin: String? = null,
    @field:Json(name = "next") private var next: Int = 0,
    @field:Json(name = "freemax") private var freeMax: Int = 0,
    @field:Json(name = "ボーナスコイン") private var bonusCoin: String? = null,
    @field:Json(name = "金のコイン") private var goldCoin: String? = null,
    @field:Json(name = "total_coin") private var totalCoin: String? = null,
    @field:Json(name = "level") var level: Int = 0,
    @field:Json(name = "percentage_complete_level_up") private var percent: Double = 0.0,
    @field:Json(name = "flag") private var flag: Boolean = false
)
