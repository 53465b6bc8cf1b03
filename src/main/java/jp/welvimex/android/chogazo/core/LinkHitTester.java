/*
 * Finds which link, if any, lies under a touch point. Each LinkArea in regions holds a URL string
 * or a Uri plus three hotspot lists, grouped in areaGroups as hit, edge and corner. findLink walks
 * regions from last to first, so later-added areas win where they overlap. It returns a new Link
 * for the first area with a hotspot covering the point, or null when none does.
 */
package jp.welvimex.android.chogazo.core;

import android.graphics.PointF;
import android.net.Uri;

import java.util.ArrayList;

public final class LinkHitTester {
    static interface Hotspot {
        public boolean contains(PointF pointF);
    }

    public static final class LinkArea {
        final String url;
        final Uri uri;

        public final ArrayList<Hotspot> hitAreas;
        private final ArrayList<Hotspot> edgeAreas;
        private final ArrayList<Hotspot> cornerAreas;
        final ArrayList<ArrayList<Hotspot>> areaGroups;

        public LinkArea(String url) {
            this(url, null);
        }

        public LinkArea(Uri uri) {
            this(null, uri);
        }

        /**
         * The public constructors set exactly one of url and uri, leaving the other null.
         */
        private LinkArea(String url, Uri uri) {
            this.url = url;
            this.uri = uri;

            this.hitAreas = new ArrayList<Hotspot>();
            this.edgeAreas = new ArrayList<Hotspot>();
            this.cornerAreas = new ArrayList<Hotspot>();

            // Group order is hit, edge, corner; a match in any group yields the same link, so the
            // order only decides which group is tested first.
            this.areaGroups = new ArrayList<ArrayList<Hotspot>>();
            this.areaGroups.add(hitAreas);
            this.areaGroups.add(edgeAreas);
            this.areaGroups.add(cornerAreas);
        }
    }

    public final ArrayList<LinkArea> regions = new ArrayList<LinkArea>();

    public static final class RectHotspot implements Hotspot {
        final float left, top, width, height;

        public RectHotspot(float left, float top, float width, float height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        @Override
        public final boolean contains(PointF pointF) {
            // Edges are inclusive: RectHotspot(10, 20, 100, 50) contains (110, 70) but not (110.5,
            // 70).
            return pointF.x >= left
                    && pointF.x <= left + width
                    && pointF.y >= top
                    && pointF.y <= top + height;
        }
    }

    public static final class Link {
        public final String url;
        public final Uri uri;

        private Link(String url) {
            this(url, null);
        }

        private Link(Uri uri) {
            this(null, uri);
        }

        private Link(String url, Uri uri) {
            this.url = url;
            this.uri = uri;
        }
    }

    public final Link findLink(PointF pointF) {
        Link link = null;
        for (int i = regions.size() - 1; i >= 0; --i) {
            final LinkArea area = regions.get(i);

            for (ArrayList<Hotspot> areaGroup : area.areaGroups) {
                boolean hit = false;
                for (Hotspot hotspot : areaGroup) {
                    if (hotspot.contains(pointF)) {
                        hit = true;
                        break;
                    }
                }
                if (hit) {
                    // An area with neither url nor uri leaves link null, and the scan moves on to
                    // earlier areas.
                    if (area.url != null) {
                        link = new Link(area.url);
                    } else if (area.uri != null) {
                        link = new Link(area.uri);
                    }
                    break;
                }
            }

            if (link != null) {
                break;
            }
        }
        return link;
    }
}
