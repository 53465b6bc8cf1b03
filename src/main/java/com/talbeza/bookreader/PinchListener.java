/*
 * Listener contract for pinch gestures, with an immutable event that only this package constructs
 * from a scale factor and an optional array of touch points.
 */
package com.talbeza.bookreader;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.EventListener;

/**
 * ピンチイン・アウトが行われたときに呼び出されるリスナーのインターフェース。
 */
public interface PinchListener extends EventListener {

  final class PinchEvent {
    private final float scale;
    private final @Nullable PointF[] points;

    /*package*/ PinchEvent(float scale, @Nullable PointF[] points) {
      this.scale = scale;
      this.points = points;
    }

    /**
     * Prints the scale and each point separated by commas; a null points array prints as
     * point[null].
     */
    @Override
    public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append( "PinchEvent(scale = " );
      sb.append( this.scale );
      sb.append( ", point[" );
      if ( this.points != null ) {
        for ( int i = 0; i < this.points.length; i++ ) {
          if ( i != 0 ) {
            sb.append( ", " );
          }
          sb.append( this.points[i] );
        }
      } else {
        sb.append( "null" );
      }
      sb.append( "])" );
      return sb.toString();
    }
  }

}
