/*
 * Limits the common Realm schema to the DRM time record and update request classes.
 */
package com.talbeza.android.ebook.common.realm

import io.realm.annotations.RealmModule

@RealmModule(classes = [RealmDRM::class, RealmResourceUpdateRequest::class])
class CommonRealmModule
