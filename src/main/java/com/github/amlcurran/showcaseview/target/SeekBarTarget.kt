/*
 * Points a showcase highlight at the centre of a SeekBar's thumb rather than the bar's middle,
 * measured in window coordinates.
 */
package com.github.amlcurran.showcaseview.target

import android.graphics.Point
import android.widget.SeekBar
import com.talbeza.android.publus.epub.widget.ReversibleSeekBar
import com.talbeza.android.publus.R
import com.github.amlcurran.showcaseview.targets.ViewTarget

/**
 * [SeekBar]自体の中心座標ではなく、Thumbの中心座標をターゲットとして返す[ViewTarget]の実装。
 */
class SeekBarTarget
/**
 * @param seekBar ハイライトを表示するSeekBar
 */
(private val seekBar: SeekBar) : ViewTarget(seekBar) {

    override fun getPoint(): Point {
        val location = IntArray(2)
        seekBar.getLocationInWindow(location)
        val x: Int
        // 反転表示の場合は右端を基準にThumbの中心を求める
        if ((seekBar as? ReversibleSeekBar)?.reversed == true) {
            // For example, a bar at x 100 and 500 wide with a 40-pixel thumb gives 100 + 500 − the
            // design_10px dimension − 20.
            x = location[0] + seekBar.width - seekBar.context.resources.getDimensionPixelSize(R.dimen.design_10px) - seekBar.thumb.bounds.width() / 2
        } else {
            x = location[0] + seekBar.thumb.bounds.left + seekBar.thumb.bounds.width() / 2
        }
        // Vertically the point is always the bar's middle.
        val y = location[1] + seekBar.height / 2
        return Point(x, y)
    }
}
