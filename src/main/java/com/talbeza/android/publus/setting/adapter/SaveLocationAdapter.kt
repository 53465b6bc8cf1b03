/*
 * Turns a list of SettingParams into StorageItemView rows, one per item, in list order, with the
 * position used as the row id. getView fills each row with the storage's localized name, its free
 * space and a checked state taken from the item's enabled flag.
 */
package com.talbeza.android.publus.setting.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.SaveLocationType
import com.talbeza.android.publus.setting.ByteSizeFormatter
import com.talbeza.android.publus.setting.SettingParams
import com.talbeza.android.publus.setting.view.StorageItemView

class SaveLocationAdapter(private val context: Context, private val items: List<SettingParams>) :
    BaseAdapter() {

    override fun getItem(position: Int): Any {
        return itemAt(position)
    }

    private fun itemAt(position: Int): SettingParams {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = itemAt(position)
        // A recycled view is reused only if it is already a StorageItemView; any other or null
        // convertView gets a fresh row.
        val view =
                (if (convertView is StorageItemView) convertView else null)
                        ?: StorageItemView(context)
        // The when has no else branch, so as an expression it must cover every SaveLocationType
        // value; a new type needs a new string here.
        view.title.text = item.context.getString(
                when (item.settings.type) {
                    SaveLocationType.INTERNAL_STORAGE -> R.string.setting_save_location_internal_storage
                    SaveLocationType.EXTERNAL_STORAGE -> R.string.setting_save_location_external_storage
                })

        // free space is only shown for a storage that is currently available
        val freeSpace = if (item.settings.isAccessible) item.settings.root.usableSpace else null
        // The formatter receives null whenever the storage is not accessible.
        val sizeText = ByteSizeFormatter.format(freeSpace)
        view.caption.text =
                item.context.getString(R.string.setting_save_location_storage_free_space, sizeText)

        // Set on every call, because a recycled row still holds the checked state of the item it
        // showed before.
        view.isChecked = item.enabled

        return view
    }
}
