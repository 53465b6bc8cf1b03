/*
 * Lists the app's files directories on removable, mounted storage volumes. StorageManager's volume
 * list and each volume's path and removable flag are read through reflection. A volume counts as
 * mounted when its path appears in /proc/mounts. Reflection and I/O failures are printed and
 * turned into an empty list, null or false, so the result shrinks rather than throwing.
 */
package com.talbeza.android.ebook.content.transfer

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import java.io.File
import java.io.IOException

class ExternalStorageResolver (private val context: Context) {
	/**
	 * Relative path joined onto each volume root, giving the app-specific files directory on that
	 * volume.
	 */
	private val appFilesSubPath = "Android/data/${context.packageName}/files"

	fun getExternalFilesDirs(): List<File> {
		// Volumes whose path cannot be read are dropped by mapNotNull before the subpath is
		// appended.
		val directories = getRemovableMountedVolumes().mapNotNull { getVolumePath(it) }.map { File(it, appFilesSubPath) }
		return directories
	}

	private fun getRemovableMountedVolumes(): List<StorageVolume> {
		if (Build.VERSION.SDK_INT in 19..20) {
			//  戻り値は使わず、呼び出すのみ
			context.getExternalFilesDirs(null)
		}

		val manager =
				try {
					context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
				} catch (e: ClassCastException) {
					e.printStackTrace()
					// If the system service is not a StorageManager, there are no volumes to
					// report.
					return emptyList()
				}
		// A volume is kept only when it is removable and has a readable path that is listed as
		// mounted.
		return getVolumeList(manager).filter { isRemovable(it) && (getVolumePath(it)?.let { path -> isMounted(path) } ?: false) }
	}

	private fun getVolumeList(manager: StorageManager): List<StorageVolume> {
		//  非公開APIをリフレクションで呼び出す
		try {
			val method_getVolumeList = manager.javaClass.getDeclaredMethod("getVolumeList")
			val result = method_getVolumeList.invoke(manager) as Array<*>
			// Null entries are skipped. A non-StorageVolume element throws inside the try and
			// yields an empty list.
			return result.filterNotNull().map { it as StorageVolume }
		} catch (e: Exception) {
			e.printStackTrace()
			return emptyList()
		}
	}

	private fun getVolumePath(info: StorageVolume): File? {
		try {
			val method_getPathFile = info.javaClass.getDeclaredMethod("getPathFile")
			// Returning null on any failure lets callers drop the volume instead of failing.
			return method_getPathFile.invoke(info) as File
		} catch (e: Exception) {
			e.printStackTrace()
			return null
		}
	}

	private fun isRemovable(info: StorageVolume): Boolean {
		try {
			val method_isRemovable = info.javaClass.getDeclaredMethod("isRemovable")
			return method_isRemovable.invoke(info) as Boolean
		} catch (e: Exception) {
			e.printStackTrace()
			return false
		}

	}

	private fun isMounted(file: File): Boolean {
		val mounts = File("/proc/mounts")
		if (!mounts.exists()) {
			return false
		}

		try {
			var contains = false
			mounts.forEachLine {
				// Substring match against whole lines: any line containing the absolute path
				// counts as mounted.
				if (it.contains(file.absolutePath)) { contains = true }
			}
			return contains
		} catch (e: IOException) {
			e.printStackTrace()
			return false
		}
	}
}
