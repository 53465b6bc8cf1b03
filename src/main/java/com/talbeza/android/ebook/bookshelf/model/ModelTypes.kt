package com.talbeza.android.ebook.bookshelf.model

/** A content's id on the store server. */
typealias ContentId = Long

/** A URL, as the server sends it. */
typealias UrlString = String

/** A content's position in its series. */
typealias SeriesOrder = Int
