/*
 * Limits the content Realm schema to the three listed classes.
 */
package com.talbeza.android.ebook.content.realm

import io.realm.annotations.RealmModule

@RealmModule(classes = [ContentRecord::class, ContentFileRecord::class, ContentCacheEntry::class])
internal class ContentRealmModule
