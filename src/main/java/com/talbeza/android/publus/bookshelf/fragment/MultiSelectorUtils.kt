/*
 * Builds a Bundle that marks every given position as selected and passes it to
 * MultiSelector.restoreSelectionStates, so a selection can be restored from plain indices.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.os.Bundle
import com.bignerdranch.android.multiselector.MultiSelector

/**
 * 指定した位置の選択状態を MultiSelector に復元する
 */
fun restoreSelectedPositions(multiSelector: MultiSelector, positions: List<Int>) {
    val bundle = Bundle()
    bundle.putIntegerArrayList("position", ArrayList(positions))
    bundle.putBoolean("state", true)
    multiSelector.restoreSelectionStates(bundle)
}
