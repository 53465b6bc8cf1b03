/*
 * Parses a UTF-8 JSON book container into in-memory tables for the reader. The constructor first
 * turns every top-level object except the management key into a ResourceInfo keyed by that key.
 * Each ResourceInfo holds bookmark positions, page link areas, bookmarks, fixed-layout codes and a
 * linear flag. parseContents then walks the management object's "contents" array, making one
 * ContentEntry per item keyed by its index and one SpineItem in array order, and joins each item
 * to its resource by the "file" name, so it must run after the resource pass. Lookups go through
 * findEntryFor, which turns a spine item's href into an entry of a supported media type, and
 * malformed input ends parsing silently, keeping whatever was built so far.
 */
package com.talbeza.bookreader.container;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON形式のコンテナ情報を解析するパーサ */
public final class ContainerParser implements ContentsSource {
    private final Map<String, String> pageRefs = new HashMap<>();
    /** index -> コンテントエントリ のマップ */
    private final Map<String, ContentEntry> contentsByIndex = new HashMap<>();
    /** ファイル名 -> リソース情報 のマップ */
    private final Map<String, ResourceInfo> resourcesByFile = new HashMap<>();
    /** contents の順に並んだスパイン項目 */
    final List<SpineItem> spine = new ArrayList<>();
    final Map<String, List<String>> linkMap = new HashMap<>();
    private String[] urlList = new String[0];
    private String[] paths = new String[0];
    private String[] tags = new String[0];
    private String packagePath = null;
    private String title = null;
    private SpineItem startItem = null;
    private ContentEntry tocEntry = null;
    /** rich-navigation-path で指定されたファイルへの参照 */
    private ContentEntry richNavigationEntry = null;
    private String contentDirectory = null;

    /**
     * Stays null unless the management object's "page-progression-direction" is exactly "ltr" or
     * "rtl"; TOP_TO_BOTTOM is never set here.
     */
    PageProgression pageProgression = null;

    /** コンテンツ表示方向(書籍全体のデフォルト設定) */
    private PageProperties.Orientation orientation = PageProperties.Orientation.UNDEFINED;
    /** 固定レイアウト指定 */
    private PageProperties.BookLayout layoutType = PageProperties.BookLayout.UNDEFINED;
    /** 画面縦横回転禁止設定 */
    private PageProperties.OrientationLock orientationLock = PageProperties.OrientationLock.UNDEFINED;
    /** コンテンツのスクロール設定 */
    private PageProperties.ScrollDirection scrollDirection = PageProperties.ScrollDirection.UNDEFINED;
    /** スプレッド表示設定 */
    private PageProperties.SpreadOrientation spreadOrientation = PageProperties.SpreadOrientation.UNDEFINED;
    private PageProperties.Orientation fallbackOrientation = PageProperties.Orientation.UNDEFINED;
    /**
     * Passed unchanged into every PageProperties built by parseContents.
     */
    private PageProperties.SpreadMode spreadMode = PageProperties.SpreadMode.AUTO;

    private boolean isReflowable = false;
    private boolean isPrePaginated = false;
    private String defaultLanguage = null;

    /** Construct a ContainerParser.
     * @param inputStream JSON stream to be parsed
     * @param richNavKey key of the management information object
     * @throws NullPointerException inputStream == null */
    public ContainerParser(InputStream inputStream, String richNavKey) {
        if (inputStream == null) {
            throw new NullPointerException();
        }
        try {
            // Reads the whole stream into memory before parsing; an IOException here skips all
            // parsing, leaving every table empty.
            String string = new String(StreamUtils.readBytes(inputStream), "UTF-8");
            JSONObject json = new JSONObject(string);
            JSONArray names = json.names();
            int length = names.length();
            for (int i = 0; i < length; ++i) {
                String name = names.getString(i);
                // Matched ignoring case here, while parseContents and the direction lookup below
                // fetch richNavKey with its exact spelling.
                if (richNavKey.compareToIgnoreCase(name) == 0) {
                    //管理情報のキーはリソースエントリではないので、ここでリソースエントリ情報から除く
                    continue;
                }
                // Top-level values that are not objects, such as strings, numbers or arrays,
                // produce no ResourceInfo.
                JSONObject obj = ContainerParser.getJSONObjectOrNull(json, name);
                if (obj == null) {
                    continue;
                }
                BookmarkPositions positions = ContainerParser.parseBookmarkPositions(obj);
                // The top-level key doubles as the base path against which link hrefs inside this
                // resource are resolved.
                FileLinkInfo fileLinkInfo = parseFileLinkInfo(obj, name);
                ContainerParser.parseIdToPageMap(obj);
                PageBookmarks bookmarks = ContainerParser.parsePageToBookmarks(obj);
                FixedLayoutSpec fixedLayoutSpec = ContainerParser.parseFixedLayoutSpec(obj);
                boolean linear = ContainerParser.isLinear(obj);
                resourcesByFile.put(name, new ResourceInfo(positions, fileLinkInfo, bookmarks, fixedLayoutSpec, linear));
            }
            // Must follow the loop: each content item looks up its ResourceInfo in
            // resourcesByFile, which would still be empty before it.
            parseContents(json, richNavKey);
            // ContentsからPageprogressionを読む
            try {
                // A missing management object, or a missing or non-string direction, lands in the
                // empty catch and leaves pageProgression null.
                JSONObject richNavigationContainerEhon = json.getJSONObject(richNavKey);
                String pageProgression = richNavigationContainerEhon.getString("page-progression-direction");
                // Case-sensitive; "LTR" or any other value leaves pageProgression unchanged.
                if (pageProgression.equals("ltr")) {
                    this.pageProgression = PageProgression.LEFT_TO_RIGHT;
                }
                else if (pageProgression.equals("rtl")) {
                    this.pageProgression = PageProgression.RIGHT_TO_LEFT;
                }
            }
            catch (JSONException e) {}
        }
        catch (JSONException e) {}
        catch (IOException __) {}
        finally {
            // Closes the stream on every path, including failures, so the caller gets it back
            // closed.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException __) {}
        }
    }

    /**
     * A SpineItem's href is its content index string, so this resolves a spine item to the
     * ContentEntry stored under that index. Returns null when no entry exists or none in the chain
     * has a supported media type.
     */
    public final ContentEntry findEntryFor(ContentsSource.ContentsItem item) {
        return findEntry(item.getHref());
    }

    /**
     * Walks from the entry at startIndex through its parent chain and returns the first whose
     * media type passes isSupportedType, or null. Example: an item with "type":"jpeg" got
     * "application/comic" in parseContents and is returned directly; an item with "type":"png" got
     * "" and yields null.
     */
    private ContentEntry findEntry(String startIndex) {
        // Follow the parent chain and return the first entry of a supported type
        EntryChainIterator it = new EntryChainIterator(startIndex);
        while (it.hasNext()) {
            ContentEntry entry = it.nextEntry();
            if (isSupportedType(entry.mediaType)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * 画面縦横回転禁止設定を返す。
     */
    @Override
    public final PageProperties.OrientationLock getOrientationLock() {
        return orientationLock;
    }

    /**
     * Reads "BookmarkPositionToPage" as an array of [pageIndex, x, y] triples. A missing key gives
     * an empty result; the first element that is not an array or lacks three ints ends the read,
     * keeping earlier ones. Example: [[3,10,20],[4]] yields one position (3,10,20).
     */
    private static BookmarkPositions parseBookmarkPositions(JSONObject json) {
        BookmarkPositions positions = new BookmarkPositions();
        JSONArray pageBookmarkList;
        try {
            pageBookmarkList = json.getJSONArray("BookmarkPositionToPage");
        }
        catch (JSONException e) {
            return positions;
        }
        for (int i = 0, len = pageBookmarkList.length(); i < len; ++i) {
            try {
                JSONArray point = pageBookmarkList.getJSONArray(i);
                int pageIndex = point.getInt(0);
                int x = point.getInt(1);
                int y = point.getInt(2);
                BookmarkPosition p = new BookmarkPosition(pageIndex, x, y);
                positions.positions.add(p);
            }
            catch (JSONException e) {
                break;
            }
        }
        return positions;
    }

    private static PageIdMap parseIdToPageMap(JSONObject json) {
        try {
            json.getJSONObject("IdToPage");
        }
        catch (JSONException e) {}
        return null;
    }

    /**
     * Reads "PageToBookmark" as an array of [pageIndex, offset, name] arrays. A non-array element
     * ends the loop, keeping earlier bookmarks; an array that parseBookmark cannot read still adds
     * a null element. Example: [[2,40,"ch1"]] yields one bookmark for page 2 at offset 40 named
     * "ch1".
     */
    private static PageBookmarks parsePageToBookmarks(JSONObject json) {
        JSONArray pages;
        PageBookmarks bookmarks = new PageBookmarks();

        try {
            pages = json.getJSONArray("PageToBookmark");
        } catch (JSONException e) {
            return bookmarks;
        }

        try {
            for (int i = 0, len = pages.length(); i < len; ++i) {
                JSONArray bookmarkArray = pages.getJSONArray(i);
                PageBookmark bookmark = parseBookmark(bookmarkArray);
                bookmarks.bookmarks.add(bookmark);
            }
        } catch (JSONException e) {}
        return bookmarks;
    }

    /**
     * Returns null if any of the three positions is missing or of the wrong type, rather than
     * throwing.
     */
    private static PageBookmark parseBookmark(JSONArray jsonArray) {
        try {
            int pageIndex = jsonArray.getInt(0);
            int offset = jsonArray.getInt(1);
            String name = jsonArray.getString(2);
            PageBookmark bookmark = new PageBookmark(pageIndex, offset, name);
            return bookmark;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * An absent "FixedLayoutSpec" reads as an empty one. Absent codes inside it read as 0, and
     * parseContents maps 0 differently per field.
     */
    private static FixedLayoutSpec parseFixedLayoutSpec(JSONObject json) {
        JSONObject spec;
        try {
            spec = json.getJSONObject("FixedLayoutSpec");
        } catch (JSONException e) {
            spec = new JSONObject();
        }
        int pageSide = getIntOrZero(spec, "PageSide");
        int renditionLayout = getIntOrZero(spec, "RenditionLayout");
        int deviceOrientation = getIntOrZero(spec, "DeviceOrientation");
        int renditionSpread = getIntOrZero(spec, "RenditionSpread");
        int accessOrientation = getIntOrZero(spec, "AccessOrientation");
        int accessScroll = getIntOrZero(spec, "AccessScroll");
        return new FixedLayoutSpec(pageSide, renditionLayout,
                deviceOrientation, renditionSpread,
                accessOrientation, accessScroll);
    }

    /**
     * A missing or unreadable "Linear" counts as 1, so items are linear by default; only an
     * explicit 0 makes this false, while any nonzero value, e.g. 2, is true.
     */
    private static boolean isLinear(JSONObject json) {
        int linear;
        try {
            linear = json.getInt("Linear");
        } catch (JSONException e) {
            linear = 1;
        }
        return linear != 0;
    }

    /**
     * Unlike the other per-resource parsers, a missing "FileLinkInfo" yields null rather than an
     * empty object, and content entries built from this resource then carry a null fileLinkInfo. A
     * missing "PageCount" reads as 0.
     */
    private FileLinkInfo parseFileLinkInfo(JSONObject json, String href) {
        JSONObject obj;
        try {
            obj = json.getJSONObject("FileLinkInfo");
        } catch (JSONException e) {
            return null;
        }

        int pageCount = getIntOrZero(obj, "PageCount");
        PageLinkList pageLinks = parsePageLinkInfoList(obj, href);
        return new FileLinkInfo(pageCount, pageLinks);
    }

    /**
     * Returns null when the field is absent or cannot be read as a string; callers treat null as
     * not given.
     */
    private static String getStringOrNull(JSONObject object, String field) {
        String string;
        try {
            string = object.getString(field);
        } catch (JSONException _e) {
            return null;
        }
        return string;
    }

    /**
     * Absent or non-integer values read as 0, so a real 0 and a missing value cannot be told
     * apart.
     */
    private static int getIntOrZero(JSONObject object, String field) {
        try {
            return object.getInt(field);
        } catch (JSONException _e) {
            return 0;
        }
    }

    /**
     * Same as getIntOrZero but for doubles; a missing "Shrink" becomes 0.0.
     */
    private static double getDoubleOrZero(JSONObject object, String field) {
        try {
            return object.getDouble(field);
        } catch (JSONException _e) {
            return 0;
        }
    }

    /**
     * Fills contentsByIndex, spine and richNavigationEntry from the management object. Returns
     * without change if that object or its "contents" array is missing; a missing
     * "rich-navigation-path" only skips richNavigationEntry.
     */
    private void parseContents(JSONObject json, String richNavKey) {
        JSONObject managementInfo;
        try {
            managementInfo = json.getJSONObject(richNavKey);
        }
        catch (JSONException e) {
            return;
        }

        // リッチナビゲーション
        try {
            final String richNavigationTxtPath = managementInfo.getString("rich-navigation-path");
            // Only the path is set; with an empty media type this entry would fail
            // isSupportedType, and it is not stored in contentsByIndex, so findEntry never returns
            // it.
            richNavigationEntry = new ContentEntry(
                    "",
                    "",
                    richNavigationTxtPath,
                    "",
                    null,
                    null
            );
        } catch (JSONException e) {
        }

        JSONArray contents;
        try {
            contents = managementInfo.getJSONArray("contents");
        }
        catch (JSONException e) {
            return;
        }

        for (int i = 0, len = contents.length(); i < len; ++i) {
            try {
                JSONObject content = contents.getJSONObject(i);
                String path = getStringOrNull(content, "file");

                String fallbackType = getStringOrNull(content, "fallback-type");

                // A missing index becomes "0". Duplicate indexes overwrite the earlier entry in
                // contentsByIndex, yet both still get a SpineItem, so both spine items then
                // resolve to the later entry.
                int indexInt = getIntOrZero(content, "index");
                String index = Integer.toString(indexInt);

                // "original-file-path" があればそちらをパスとして使う
                String originalPath = getStringOrNull(content, "original-file-path");
                // Only the stored path changes; the resource lookup below still uses "file".
                if (originalPath == null) {
                    originalPath = path;
                }

                // Every entry gets an empty parent id. Since indexes are always Integer.toString
                // results and never empty, contentsByIndex has no "" key and each parent chain
                // ends after its first entry.
                String parentFilePath = "";

                // "type" からメディアタイプを決める
                String type = getStringOrNull(content, "type");
                String mediaType = "";
                // Only these types are mapped; any other or missing type leaves an empty media
                // type, which isSupportedType rejects.
                if ("jpeg".equalsIgnoreCase(type) || "bmp".equalsIgnoreCase(type)) {
                    mediaType = "application/comic";
                }
                else if ("pdf".equalsIgnoreCase(type)) {
                    mediaType = "x-application/x-packedjson+pdf";
                }

                // Keyed by "file", matching the top-level keys read in the constructor; a missing
                // "file" gives null and no match, so the item gets a null layout and is linear.
                ResourceInfo resourceInfo = resourcesByFile.get(path);
                FileLinkInfo fileLinkInfo =
                        resourceInfo == null ? null : resourceInfo.fileLinkInfo;

                ContentEntry contentEntry = new ContentEntry(index, mediaType, originalPath,
                        parentFilePath, fileLinkInfo, fallbackType);
                contentsByIndex.put(index, contentEntry);

                PageProperties pageLayout = null;
                boolean isLinear = true;
                if (resourceInfo != null) {
                    // These locals shadow the fields of the same name, so the switches below set
                    // only this item's values, not the class-wide settings. The initial values
                    // here apply whenever a code falls outside the listed cases.
                    PageProperties.Orientation orientation = PageProperties.Orientation.UNDEFINED;
                    PageProperties.BookLayout bookLayout = PageProperties.BookLayout.PREPAGINATED;
                    PageProperties.OrientationLock orientationLock = PageProperties.OrientationLock.AUTO;
                    PageProperties.ScrollDirection scrollDirection = PageProperties.ScrollDirection.NONE;
                    PageProperties.SpreadOrientation spreadOrientation = PageProperties.SpreadOrientation.BOTH;
                    PageProperties.PageAlignment pageAlignment = PageProperties.PageAlignment.DEFAULT;

                    // Codes 1, 2, 3 give LEFT, RIGHT, CENTER; 0 (absent) and anything else keep
                    // DEFAULT.
                    switch (resourceInfo.fixedLayoutSpec.pageSide) {
                        case 1:
                            pageAlignment = PageProperties.PageAlignment.LEFT;
                            break;
                        case 2:
                            pageAlignment = PageProperties.PageAlignment.RIGHT;
                            break;
                        case 3:
                            pageAlignment = PageProperties.PageAlignment.CENTER;
                            break;
                    }
                    // Here code 0 maps to LANDSCAPE, so a resource with no FixedLayoutSpec at all
                    // gets LANDSCAPE; codes above 3 keep UNDEFINED.
                    switch (resourceInfo.fixedLayoutSpec.deviceOrientation) {
                        case 0:
                            orientation = PageProperties.Orientation.LANDSCAPE;
                            break;
                        case 1:
                            orientation = PageProperties.Orientation.PORTRAIT;
                            break;
                        case 2:
                            orientation = PageProperties.Orientation.BOTH;
                            break;
                        case 3:
                            orientation = PageProperties.Orientation.UNDEFINED;
                            break;
                    }
                    // Code 0 gives UNDEFINED, but codes above 2 keep the PREPAGINATED default.
                    switch (resourceInfo.fixedLayoutSpec.renditionLayout) {
                        case (0):
                            bookLayout = PageProperties.BookLayout.UNDEFINED;
                            break;
                        case (1):
                            bookLayout = PageProperties.BookLayout.REFLOWABLE;
                            break;
                        case (2):
                            bookLayout = PageProperties.BookLayout.PREPAGINATED;
                            break;
                    }
                    // Overwritten for every item that has a resource, so after the loop it holds
                    // the layout of the last such item.
                    layoutType = bookLayout;
                    // Codes 1 to 5 select orientationLock; 0 or any other code keeps AUTO.
                    switch (resourceInfo.fixedLayoutSpec.renditionSpread) {
                        case 1:
                            orientationLock = PageProperties.OrientationLock.NONE;
                            break;
                        case 2:
                            orientationLock = PageProperties.OrientationLock.PORTRAIT;
                            break;
                        case 3:
                            orientationLock = PageProperties.OrientationLock.LANDSCAPE;
                            break;
                        case 4:
                            orientationLock = PageProperties.OrientationLock.BOTH;
                            break;
                        case 5:
                            orientationLock = PageProperties.OrientationLock.AUTO;
                            break;
                    }
                    // Codes 1 to 4 select the scroll direction; 0 keeps NONE, the same as code 1.
                    switch (resourceInfo.fixedLayoutSpec.accessScroll) {
                        case 1:
                            scrollDirection = PageProperties.ScrollDirection.NONE;
                            break;
                        case 2:
                            scrollDirection = PageProperties.ScrollDirection.HORIZONTAL;
                            break;
                        case 3:
                            scrollDirection = PageProperties.ScrollDirection.VERTICAL;
                            break;
                        case 4:
                            scrollDirection = PageProperties.ScrollDirection.BOTH;
                            break;
                    }
                    // Codes 1 to 3 select the spread orientation; 0 keeps BOTH, the same as code
                    // 1.
                    switch (resourceInfo.fixedLayoutSpec.accessOrientation) {
                        case 1:
                            spreadOrientation = PageProperties.SpreadOrientation.BOTH;
                            break;
                        case 2:
                            spreadOrientation = PageProperties.SpreadOrientation.LANDSCAPE;
                            break;
                        case 3:
                            spreadOrientation = PageProperties.SpreadOrientation.PORTRAIT;
                            break;
                    }
                    // The fourth argument is always null, and the last one, layoutType, equals
                    // bookLayout here because it was just assigned.
                    pageLayout = new PageProperties(spreadMode, pageAlignment,
                            orientation, null,
                            bookLayout, orientationLock,
                            scrollDirection, spreadOrientation,
                            layoutType);
                    isLinear = resourceInfo.linear;
                }
                // idref and href are both the index string, which is what findEntryFor later looks
                // up in contentsByIndex.
                SpineItem spineItem = new SpineItem(index, index, isLinear, pageLayout);
                spine.add(spineItem);
            } catch (JSONException e) {
                // Only getJSONObject can throw in this block, so an element that is not an object
                // ends the whole loop; items before it stay in the tables.
                return;
            }
        }
    }

    /**
     * Converts X/Y/Width/Height into edges, each missing field reading as 0. Example: X=10, Y=20,
     * Width=100, Height=50 give left 10, top 20, right 110, bottom 70. Returns null when the named
     * object is absent.
     */
    private static LinkRect parseRect(JSONObject parent, String name) {
        JSONObject obj;
        try {
            obj = parent.getJSONObject(name);
        } catch (JSONException _e) {
            return null;
        }

        int height = getIntOrZero(obj, "Height");
        int width = getIntOrZero(obj, "Width");
        int left = getIntOrZero(obj, "X");
        int top = getIntOrZero(obj, "Y");
        return new LinkRect(left, top, left + width, top + height);
    }

    /**
     * Keeps only Width and Height, placing the rectangle at the origin; null when the object is
     * absent.
     */
    private static LinkRect parseSize(JSONObject parent, String name) {
        JSONObject obj;
        try {
            obj = parent.getJSONObject(name);
        } catch (JSONException _e) {
            return null;
        }

        int height = getIntOrZero(obj, "Height");
        int width = getIntOrZero(obj, "Width");
        return new LinkRect(width, height);
    }

    /**
     * Each list element wraps its data in a "Page" object; without it null is returned and added
     * to the list. Missing ContentArea, Rect or Size give null fields, and a missing "No" gives
     * page 0.
     */
    private static PageLinkInfo parsePageLinkInfo(JSONObject parent, String href) {
        JSONObject obj;
        try {
            obj = parent.getJSONObject("Page");
        } catch (JSONException _e) {
            return null;
        }

        LinkRect contentArea = parseRect(obj, "ContentArea");
        PageLink[] links = parseLinkList(obj, href);
        int pageNumber = getIntOrZero(obj, "No");
        LinkRect rect = parseRect(obj, "Rect");
        double shrink = getDoubleOrZero(obj, "Shrink");
        LinkRect size = parseSize(obj, "Size");
        return new PageLinkInfo(contentArea, links, pageNumber, rect, shrink, size);
    }

    /**
     * Needs a "Link" object with an "Href", otherwise returns null. The href is resolved against
     * the resource's key and normalized. Example: base "text/p1.xhtml" and Href "p2.xhtml" give
     * "text/p2.xhtml". An Href that is not valid URI syntax also gives null.
     */
    private static PageLink parseLink(JSONObject parent, String base) {
        JSONObject obj;
        try {
            obj = parent.getJSONObject("Link");
        } catch (JSONException _e) {
            return null;
        }

        String path = getStringOrNull(obj, "Href");
        if (path == null) {
            return null;
        }
        LinkRect rect = parseRect(obj, "Rect");
        try {
            // The multi-argument constructor quotes characters that are illegal in a path, so a
            // base with spaces still parses; the single-argument one below requires Href to be
            // valid already.
            java.net.URI baseUri = new URI(null, null, base, null, null);
            java.net.URI relUri = new URI(path);
            java.net.URI contentItemUri = baseUri.resolve(relUri).normalize();
            return new PageLink(contentItemUri, rect);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * A missing "LinkList" gives an empty array; a non-object element ends the loop. Elements for
     * which parseLink returns null are still added, so the array can hold nulls.
     */
    private static PageLink[] parseLinkList(JSONObject parent, String href) {
        JSONArray links;
        ArrayList<PageLink> ret = new ArrayList<PageLink>();
        try {
            links = parent.getJSONArray("LinkList");
        } catch (JSONException e) {
            return ret.toArray(new PageLink[]{});
        }

        for (int i = 0, l = links.length(); i < l; ++i) {
            try {
                JSONObject link = links.getJSONObject(i);
                PageLink entry = parseLink(link, href);
                ret.add(entry);
            }
            catch (JSONException _e) {
                break;
            }
        }
        return ret.toArray(new PageLink[]{});
    }

    /**
     * A missing "PageLinkInfoList" gives an empty list; a non-object element stops the loop, and
     * elements without a "Page" object add null entries.
     */
    private PageLinkList parsePageLinkInfoList(JSONObject parent, String href) {
        JSONArray pageLinks;
        PageLinkList list = new PageLinkList();
        try {
            pageLinks = parent.getJSONArray("PageLinkInfoList");
        }
        catch (JSONException e) {
            return list;
        }

        for (int i = 0, len = pageLinks.length(); i < len; ++i) {
            try {
                JSONObject pageLink = pageLinks.getJSONObject(i);
                PageLinkInfo info = parsePageLinkInfo(pageLink, href);
                list.entries.add(info);
            }
            catch (JSONException _e) {
                break;
            }
        }
        return list;
    }

    /**
     * Null for an absent key or a non-object value; the constructor uses this to skip such keys.
     */
    private static JSONObject getJSONObjectOrNull(JSONObject object, String field) {
        JSONObject obj;
        try {
            obj = object.getJSONObject(field);
        } catch (JSONException _e) {
            return null;
        }
        return obj;
    }

    /**
     * Iterates from one content entry through successive parentId links in contentsByIndex. It
     * ends at a missing parent, a null parentId, or a parent already visited, so cycles terminate.
     * Example: A whose parent is B whose parent is A yields A, then B, then stops.
     */
    final class EntryChainIterator implements Iterator<ContentEntry> {
        private final Set<String> visitedPaths = new HashSet<>();
        private boolean done;
        private ContentEntry current;

        EntryChainIterator(String indexOfFirst) {
            visitedPaths.add(indexOfFirst);
            done = false;
            // If the start index is unknown, current is null and hasNext is false at once.
            current = contentsByIndex.get(indexOfFirst);
        }

        @Override
        public final ContentEntry next() {
            return nextEntry();
        }

        @Override
        public final boolean hasNext() {
            return (current != null);
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the current entry after advancing to its parent; once exhausted it keeps
         * returning null instead of throwing, which next() inherits.
         */
        public final ContentEntry nextEntry() {
            ContentEntry ret = current;
            if (ret == null) {
                return null;
            }
            String parentId = ret.parentId;
            // Cyclic!
            done = visitedPaths.contains(parentId);

            if (parentId != null && !done) {
                current = contentsByIndex.get(parentId);
                visitedPaths.add(parentId);
            }
            else {
                current = null;
            }
            return ret;
        }
    }

    /**
     * Per-file data parsed from one top-level JSON object, stored in resourcesByFile under that
     * object's key. parseContents reads only fileLinkInfo, fixedLayoutSpec and linear.
     */
    final class ResourceInfo {
        public BookmarkPositions bookmarkPositions;
        public FileLinkInfo fileLinkInfo;
        public PageIdMap idToPage;
        public PageBookmarks bookmarks;
        public FixedLayoutSpec fixedLayoutSpec;
        public boolean linear;

        ResourceInfo(BookmarkPositions positions, FileLinkInfo info,
                     PageBookmarks bookmarks, FixedLayoutSpec fixedLayoutSpec, boolean linear) {
            bookmarkPositions = positions;
            fileLinkInfo = info;
            idToPage = null;
            this.bookmarks = bookmarks;
            this.fixedLayoutSpec = fixedLayoutSpec;
            this.linear = linear;
        }
    }

    /**
     * pageCount comes from "PageCount" and is 0 when absent; pageLinks is never null when built by
     * parseFileLinkInfo.
     */
    public static final class FileLinkInfo {
        private final int pageCount;
        final PageLinkList pageLinks;

        public FileLinkInfo(int pageCount, PageLinkList pageLinks) {
            this.pageCount = pageCount;
            this.pageLinks = pageLinks;
        }
    }

    public static final class BookmarkPositions {
        final ArrayList<BookmarkPosition> positions;

        public BookmarkPositions() {
            this.positions = new ArrayList<>();
        }
    }

    public static final class BookmarkPosition {
        private final int pageIndex;
        private final int offsetX;
        private final int offsetY;

        public BookmarkPosition(int pageIndex, int offsetX, int offsetY) {
            this.pageIndex = pageIndex;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    public static final class PageBookmarks {
        final ArrayList<PageBookmark> bookmarks = new ArrayList<>();
    }

    public static final class PageIdMap {
    }

    public static final class PageBookmark {
        private final int pageIndex;
        private final int offset;
        private final String bookmarkName;

        public PageBookmark(int pageIndex, int offset, String bookmarkName) {
            this.pageIndex = pageIndex;
            this.offset = offset;
            this.bookmarkName = bookmarkName;
        }
    }

    /**
     * Fields parsed from rectangle sub-objects are null when absent, and links may contain null
     * elements for links without a valid Href.
     */
    public static final class PageLinkInfo {
        private final LinkRect contentArea;
        final PageLink[] links;
        private final int pageNumber;
        private final LinkRect rect;
        private final double shrink;
        final LinkRect size;

        public PageLinkInfo(LinkRect contentArea, PageLink[] links, int pageNumber,
                            LinkRect rect, double shrink, LinkRect size) {
            this.contentArea = contentArea;
            this.links = links;
            this.pageNumber = pageNumber;
            this.rect = rect;
            this.shrink = shrink;
            this.size = size;
        }
    }

    public static final class PageLinkList {
        public final ArrayList<PageLinkInfo> entries;

        public PageLinkList() {
            this.entries = new ArrayList<>();
        }
    }

    /**
     * uri is already resolved against the owning resource's key and normalized.
     */
    public static final class PageLink {
        final URI uri;
        final LinkRect rect;

        public PageLink(URI uri, LinkRect rect) {
            this.uri = uri;
            this.rect = rect;
        }
    }

    /**
     * Raw integer codes as read from "FixedLayoutSpec"; their translation into PageProperties
     * values happens only in parseContents.
     */
    public static final class FixedLayoutSpec {
        final int pageSide;
        final int renditionLayout;
        final int deviceOrientation;
        final int renditionSpread;
        final int accessOrientation;
        final int accessScroll;

        public FixedLayoutSpec(int pageSide, int renditionLayout,
                               int deviceOrientation, int renditionSpread,
                               int accessOrientation, int accessScroll) {
            this.pageSide = pageSide;
            this.renditionLayout = renditionLayout;
            this.deviceOrientation = deviceOrientation;
            this.renditionSpread = renditionSpread;
            this.accessOrientation = accessOrientation;
            this.accessScroll = accessScroll;
        }
    }

    /**
     * index is the decimal string from the content's "index"; parentId is what EntryChainIterator
     * follows to reach the next entry.
     */
    public static final class ContentEntry {
        final String index;
        final String mediaType;
        final String path;
        final String parentId;

        FileLinkInfo fileLinkInfo;
        final String fallbackType;

        public ContentEntry(String index, String mediaType,
                     String path, String parentId, FileLinkInfo fileLinkInfo,
                     String fallbackType) {
            this.index = index;
            this.mediaType = mediaType;
            this.path = path;
            this.parentId = parentId;
            this.fileLinkInfo = fileLinkInfo;
            this.fallbackType = fallbackType;
        }
    }

    /**
     * Exact, case-sensitive comparison; type must not be null. Entries built by parseContents
     * always have a non-null media type, possibly empty.
     */
    private static boolean isSupportedType(String type) {
        return (type.equals("application/xhtml+xml")
                || type.equals("application/x-dtbook+xml")
                || type.equals("text/x-oeb1-document")
                || type.equals("application/comic")
                || type.equals("x-application/x-packedjson+pdf")
                || type.equals("application/advertisement")
                || isImageType(type));
    }

    /**
     * Image types count as supported, although parseContents itself never assigns them.
     */
    private static boolean isImageType(String type) {
        return (type.equals("image/jpeg")
                || type.equals("image/png")
                || type.equals("image/gif")
                || type.equals("image/svg+xml"));
    }

    /**
     * One reading-order item per element of "contents"; layout is null and linear is true when the
     * item had no matching resource.
     */
    public static final class SpineItem implements ContentsItem {
        final String idref;
        final String href;
        final boolean linear;
        final PageProperties layout;

        public SpineItem(String idref, String href, boolean linear,
                         PageProperties layout) {
            this.idref = idref;
            this.href = href;
            this.linear = linear;
            this.layout = layout;
        }

        @Override
        public final String getHref() {
            return this.href;
        }
    }
}
