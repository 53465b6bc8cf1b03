/*
 * Limits any Realm opened with this module to the FavoriteSeries class alone.
 */
package com.talbeza.android.publus.epub.realm

import io.realm.annotations.RealmModule

@RealmModule(classes = [FavoriteSeries::class])
class FavoriteRealmModule
