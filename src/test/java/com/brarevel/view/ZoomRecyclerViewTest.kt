/*
 * Checks ZoomRecyclerView's zoom. Double taps through ZoomGestureListener cycle the scale, and
 * setScaleFactorWithFocus with transformEvent is checked to keep a focus point fixed on screen.
 */
package com.brarevel.view

import android.os.SystemClock
import android.view.MotionEvent

import androidx.test.core.app.ApplicationProvider

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import viewsupport.ZoomGestureListener

@RunWith(RobolectricTestRunner::class)
class ZoomRecyclerViewTest {
    @Test
    fun doubleTapsStepTheZoomAndAPinchKeepsItsFocusInPlace() {
        val view = ZoomRecyclerView(ApplicationProvider.getApplicationContext(), null)
        view.layout(0, 0, 400, 800)
        val tap = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100f, 100f, 0)
        val listener = ZoomGestureListener(0, view)
        // Each double tap steps the scale from 1 to 2 to 4, then back to 1.
        val steps = (1..3).map { listener.onDoubleTap(tap); view.scaleFactor }
        assertEquals(listOf(2f, 4f, 1f), steps)
        // at scale 2 around (100, 100), that point stays where it was on screen
        ZoomRecyclerView.setScaleFactorWithFocus(view, 2f, 100f, 100f)
        // The assertions fit a mapping of screen = scale × content − offset: at scale 2 the offset
        // is 100, so 100 maps to 100; at scale 4 around (200, 200) it is 400, so 150 maps to 200.
        val back = view.transformEvent(tap)
        assertEquals(100f, back.x, 0.01f)
        assertEquals(100f, back.y, 0.01f)
        // going on to scale 4 around (200, 200) keeps the point there, content (150, 150)
        ZoomRecyclerView.setScaleFactorWithFocus(view, 4f, 200f, 200f)
        val moved = view.transformEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 150f, 150f, 0))
        assertEquals(200f, moved.x, 0.01f)
        assertEquals(200f, moved.y, 0.01f)
    }
}
