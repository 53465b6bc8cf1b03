/*
 * Checks whether the app's Realm databases can be opened, and wipes them. isReady stops at the
 * first store that reports unavailable. initialize deletes the bookshelf and cashier Realm files
 * directly and hands the server-config and content stores to their own clearing routines. Deletion
 * removes the management folder's contents first, then the folder, then the Realm file, logging
 * each failure through RealmLog.
 */
package com.talbeza.android.ebook.common.util

import android.content.Context
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.content.clearRealmData
import com.talbeza.android.ebook.content.isRealmAvailable
import io.realm.RealmConfiguration
import io.realm.log.RealmLog
import java.io.File
import java.util.Locale

class RealmFiles {
    companion object Helper {

        fun isReady(context: Context): Boolean {
            return BookshelfHelper.canOpenRealm(context) &&
                    CashierFactory.isRealmAvailable(context) &&
                    isRealmAvailable(context) &&
                    ServerConfig.isRealmAvailable(context)
        }

        fun initialize(context: Context) {
            // The return values of deleteRealm are ignored here, so a file that can't be deleted
            // does not stop the other stores from being cleared.
            deleteRealm(BookshelfHelper.createRealmConfiguration(context))
            deleteRealm(CashierFactory.createRealmConfiguration(context))
            ServerConfig.clearRealm(context)
            clearRealmData(context)
        }

        fun deleteRealm(configuration: RealmConfiguration): Boolean {
            val canonicalPath = configuration.path
            val realmFolder = configuration.realmDirectory
            val realmFileName = configuration.realmFileName
            return deleteRealmFilesAt(canonicalPath, realmFolder, realmFileName)
        }

        private fun deleteRealmFilesAt(canonicalPath: String,
                                       realmFolder: File,
                                       realmFileName: String): Boolean {
            // For a Realm named "books.realm", this is "books.realm.management" in the same
            // directory.
            val managementFolder = File(realmFolder, realmFileName + ".management")
            val realmFile = File(canonicalPath)

            var success = true

            // Ensures that the temporary files are deleted.
            val temporaryFiles = managementFolder.listFiles()
            // listFiles returns null when the folder is missing, which skips this step. The files
            // must go first because File.delete removes only empty directories.
            if (temporaryFiles != null) {
                for (temporaryFile in temporaryFiles) {
                    if (!temporaryFile.delete()) {
                        RealmLog.warn(String.format(Locale.ENGLISH, "Realm temporary file at %s cannot be deleted",
                                temporaryFile.absolutePath))
                    }
                }
            }

            // Ensure that the management folder is deleted.
            if (managementFolder.exists() && !managementFolder.delete()) {
                RealmLog.warn(String.format(Locale.ENGLISH, "Realm temporary folder at %s cannot be deleted",
                        managementFolder.absolutePath))
            }

            // Finally remove the realm file
            if (realmFile.exists()) {
                success = realmFile.delete()
                if (!success) {
                    RealmLog.warn(String.format(Locale.ENGLISH, "Realm file at %s cannot be deleted",
                            realmFile.absolutePath))
                }
            }

            // Only the Realm file decides the result. Failures on temporary files are just logged,
            // and a Realm file that never existed counts as success.
            return success
        }
    }
}
