// Stand-in for the Realm database (see Realm.kt): the marker of a model class.
package io.realm

interface RealmModel
