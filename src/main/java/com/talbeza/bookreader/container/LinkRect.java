/*
 * Rectangle stored as edges; the two-argument form fixes the top-left corner at 0,0, so right and
 * bottom equal width and height.
 */
package com.talbeza.bookreader.container;

public final class LinkRect {
    public final int left; // X
    public final int top; // Y
    public final int right; // X + Width
    public final int bottom; // Y + Height
    public LinkRect(int X, int Y, int X_plus_Width, int Y_plus_Height) {
        this.left = X;
        this.top = Y;
        this.right = X_plus_Width;
        this.bottom = Y_plus_Height;
    }
    public LinkRect(int Width, int Height) {
        this.left = 0;
        this.top = 0;
        this.right = Width;
        this.bottom = Height;
    }
}
