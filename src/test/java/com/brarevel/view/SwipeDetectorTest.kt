/*
 * Feeds SwipeDetector synthetic horizontal touch sequences through dispatchTouchEvent and counts
 * how often its swipe listener fires.
 */
package com.brarevel.view

import android.view.MotionEvent
import android.view.View

import androidx.test.core.app.ApplicationProvider

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeDetectorTest {
    /**
     * Builds one event per x at y 100, each 10 ms after the one before. The first event is DOWN,
     * the last is UP and any in between are MOVE. Each event is recycled after dispatch, because
     * obtain takes it from a pool.
     */
    private fun swipe(detector: SwipeDetector, vararg xs: Float) {
        xs.forEachIndexed { i, x ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                xs.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val event = MotionEvent.obtain(0, i * 10L, action, x, 100f, 0)
            detector.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun onlyAFastLongSwipeToTheRightFiresTheListener() {
        val detector = SwipeDetector(ApplicationProvider.getApplicationContext(), null)
        // A clickable child filling the laid-out 1000 by 1000 area gives the touch sequence a
        // target.
        detector.addView(View(detector.context).apply { isClickable = true })
        detector.layout(0, 0, 1000, 1000)
        detector.getChildAt(0).layout(0, 0, 1000, 1000)
        var swipes = 0
        detector.setOnSwipeListener { swipes++ }
        detector.setSwipeEnabled(true)
        // From 50 to 300 is a 250 px move to the right over 30 ms, which counts; the two sequences
        // after it leave the count at 1.
        swipe(detector, 50f, 150f, 300f, 300f)
        assertEquals(1, swipes)
        swipe(detector, 50f, 100f, 150f, 150f) // 100 px: too short
        swipe(detector, 300f, 150f, 50f, 50f) // to the left
        assertEquals(1, swipes)
    }
}
