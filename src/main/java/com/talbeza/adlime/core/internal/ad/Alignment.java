package com.talbeza.adlime.core.internal.ad;

/**
 * Utility class for calculating offset associated with ad alignment
 */
public final class Alignment {

    /**
     * Codes 0 to 6 are the alignments in the case labels. Unknown codes centre horizontally. For
     * example, parent 1080 and width 960 give 60. The result is negative when the ad is wider than
     * the parent.
     */
    public static int getHorizontalOffset(int ad, int width, int parent) {
        int offset;
        switch (ad) {
            case 0: // top center
            case 1: // bottom center
            case 6: // center
                offset = (parent - width) / 2;
                break;
            case 2: // top left
            case 4: // bottom left
                offset = 0;
                break;
            case 3: // top right
            case 5: // bottom right
                offset = parent - width;
                break;
            default:
                offset = (parent - width) / 2;
        }
        return offset;
    }

    /**
     * Unknown codes align to the bottom, unlike the horizontal default, which centres.
     */
    public static int getVerticalOffset(int ad, int height, int parent) {
        int offset;
        switch (ad) {
            case 0: // top center
            case 2: // top left
            case 3: // top right
                offset = 0;
                break;
            case 1: // bottom center
            case 4: // bottom left
            case 5: // bottom right
                offset = parent - height;
                break;
            case 6: // center
                offset = (parent - height) / 2;
                break;
            default:
                offset = parent - height;
        }
        return offset;
    }

}
