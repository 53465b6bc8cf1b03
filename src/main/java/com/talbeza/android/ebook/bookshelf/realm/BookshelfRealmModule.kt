package com.talbeza.android.ebook.bookshelf.realm

import io.realm.annotations.RealmModule

/**
 * Passed to modules() in the bookshelf configuration, which builds its schema from this module.
 */
@RealmModule
class BookshelfRealmModule
