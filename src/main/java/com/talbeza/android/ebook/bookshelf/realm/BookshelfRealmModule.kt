/*
 * Restricts the bookshelf Realm schema to the three listed object classes.
 */
package com.talbeza.android.ebook.bookshelf.realm

import io.realm.annotations.RealmModule

@RealmModule(classes = [RealmContent::class, RealmSeries::class, RealmThumbnail::class])
class BookshelfRealmModule
