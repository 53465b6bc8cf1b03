/*
 * Serves a book whose package data and table of contents sit together in one JSON file, found at
 * the relative root path under the key contentsKey. ensureParsed parses the package data into
 * navData on first use. getPageItems, getDirection, listEntries, getPlacement and getNavItemsFor
 * all read that shared result, and return an empty array, empty list or null when parsing failed.
 * getPages instead rereads the same file on each call through loadNavLists and JsonNavParser, then
 * takes the first group typed "toc". Entry hrefs are resolved against the root file's URI and kept
 * only if they stay plain relative paths.
 */
package com.talbeza.bookreader.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON形式のパッケージと目次を扱うコンテナ.
 */
final class JsonContainer implements BookContent {

    /**
     * Parsed package data; null until ensureParsed succeeds, and null for good if that first
     * attempt fails.
     */
    protected ContainerParser navData;
    protected EntryOpener fileSource;
    /**
     * Marks that ensureParsed has already made its one attempt; it is set even when that attempt
     * fails.
     */
    private boolean loaded = false;
    /**
     * Relative URI of the root JSON file; entry hrefs are resolved against it, so they are
     * relative to that file's directory.
     */
    private final URI rootUri;
    /**
     * Top-level key under which both the package data and the "nav-lists" array are read.
     */
    private final String navKey;

    /**
     * @param fileSource ファイルの入出力ソース
     * @param contentsKey JSON 内で対象データを保持するキー
     * @param rootPath アーカイバファイルに対する相対パス
     */
    JsonContainer(@NonNull EntryOpener fileSource, @NonNull String contentsKey, @NonNull String rootPath) throws IOException {
        this.fileSource = fileSource;
        this.navKey = contentsKey;
        // Rejects roots that are absolute, start with "/", or carry an authority, query or
        // fragment; for example "/book.json" and "book.json#x" both fail isRootPath.
        try {
            URI uri = new URI(rootPath);
            if(!isRootPath(uri)) {
                throw new URISyntaxException(rootPath, "Root file path must be a relative path");
            }
            rootUri = uri;
        } catch(URISyntaxException e) {
            // A malformed path and a rejected one both surface as FileNotFoundException, with the
            // URISyntaxException kept as its cause.
            FileNotFoundException fde = new FileNotFoundException();
            fde.initCause(e);
            throw fde;
        }
    }

    /**
     * ページのファイル群を利用可能ならば取得する.
     * @return ページ項目の配列。解析できない場合は空の配列.
     */
    @Override
    public final SpreadInfo[] getPageItems() {
        if(!ensureParsed()) {
            return new SpreadInfo[0];
        }
        ContainerParser packageInfo = this.navData;
        // First pass keeps only spine refs whose entry can be found, so the array below is sized
        // exactly to the pages produced.
        List<ContainerParser.SpineItem> elements = new ArrayList<>();
        List<ContainerParser.SpineItem> definition = packageInfo.spine;
        for(ContainerParser.SpineItem spineRef : definition) {
            if(packageInfo.findEntryFor(spineRef) == null) {
                continue; // 対応するファイルが見つからないエントリーをスキップ
            }
            elements.add(spineRef);
        }
        SpreadInfo[] items = new SpreadInfo[elements.size()];
        int n = 0;
        for(ContainerParser.SpineItem spineRef : elements) {
            // Looked up again for refs that already passed the filter above.
            ContainerParser.ContentEntry entry = packageInfo.findEntryFor(spineRef);
            // Both the item id and the lookup key handed to the spine item are the spine ref's
            // idref.
            String itemId = spineRef.idref;
            String altSrc = spineRef.idref;
            // Null when the href is malformed or resolves to something other than a plain relative
            // path, such as one with a fragment.
            String outPath = resolvePath(entry);
            String mimeType = entry.mediaType;
            PageProperties ppro = spineRef.layout;
            boolean isFixedLayout = spineRef.linear;
            String asidePart = entry.fallbackType;
            // items[n] fixes its index before ++n runs, so the first page lands at index 0 with
            // order 2, the second at index 1 with order 4, and so on.
            items[n] = new JsonSpineItem(itemId, outPath, mimeType, ppro, ++n * 2, altSrc, isFixedLayout, asidePart);
        }
        return items;
    }

    /**
     * ページ進行方向を取得する.
     * @return ページ進行方向。解析できない場合は null を返す.
     */
    @Override
    @Nullable
    public final PageProgression getDirection() {
        if(!ensureParsed()) {
            return null;
        }
        return navData.pageProgression;
    }

    @NonNull
    private ArchiveIndex[] loadNavLists() {
        // Stays null on any IOException or JSONException, and the end of the method turns null
        // into an empty array.
        List<? extends ArchiveIndex> result = null;
        InputStream stream = null;
        try {
            // Opens the root file anew on every call, independently of navData and ensureParsed.
            stream = openStream();
            String rookey = this.navKey;
            String rawBuffer = new String(StreamUtils.readBytes(stream), "UTF-8");
            // JSON を丸ごとパースしている。
            JSONArray navListsWrapped = new JSONObject(rawBuffer).getJSONObject(rookey).getJSONArray("nav-lists");
            JsonNavParser tocParser = new JsonNavParser();
            result = tocParser.parseNavLists(navListsWrapped);
        } catch(IOException e) {
            // DO NOTHING: result == null が目次の読み込み失敗を意味する
        } catch(JSONException e) {
            // DO NOTHING: result == null が目次の読み込み失敗を意味する
        } finally {
            // Closing in finally releases the stream on success and on failure; a close error is
            // ignored because the result is already decided.
            if(stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // DO NOTHING
                }
            }
        }
        ArchiveIndex[] navInfo;
        if(result == null) {
            navInfo = new ArchiveIndex[0];
        } else {
            navInfo = new ArchiveIndex[result.size()];
            result.toArray(navInfo);
        }
        return navInfo;
    }

    /**
     * 指定キーに対応する文字列のリストを返す.
     * @param propertyKey 取得する項目のキー文字列
     * @return 対応する文字列のリスト. 解析できない場合は空のリスト.
     */
    @Override
    public final List<String> listEntries(String propertyKey) {
        if(!ensureParsed()) {
            return new ArrayList<>();
        }
        ContainerParser source = navData;
        // A missing key gives null, which copyList turns into an empty immutable list; a present
        // list comes back as an unmodifiable copy.
        List<String> idList = source.linkMap.get(propertyKey);
        return XmlContainer.copyList(idList);
    }

    /**
     * パーサが把握しているコンテントの情報を示すオブジェクトを返す.
     * @return ContainerParserのオブジェクト。解析できない場合は null を返す.
     */
    @Override
    public final ContentsSource getPlacement() {
        if(!ensureParsed()) {
            return null;
        }
        return navData;
    }

    /**
     * Follows java.net.URI resolution relative to the root file: with root "a/root.json", href
     * "p/1.xhtml" becomes "a/p/1.xhtml". Returns null when the href is not valid URI syntax.
     */
    private URI resolveHref(@NonNull ContainerParser.ContentEntry target) {
        URI uri;
        try {
            uri = new URI(target.path);
        } catch(URISyntaxException e) {
            return null; // 不正なhref -> 未知のエントリ
        }
        return rootUri.resolve(uri);
    }

    private String resolvePath(@NonNull ContainerParser.ContentEntry fileRef) {
        return toPath(resolveHref(fileRef));
    }

    /**
     * Uses the decoded path of the root URI, so percent escapes in rootPath reach fileSource
     * already unescaped.
     */
    private InputStream openStream() throws IOException {
        return fileSource.open(this.rootUri.getPath());
    }


    /**
     * Returns whether navData is available; only the first call touches the file.
     */
    private boolean ensureParsed() {
        if(!this.loaded) {
            // 一度だけ行う遅延初期化
            loaded = true;
            try {
                InputStream stream = openStream();
                // A null stream from fileSource counts as a failure and leaves navData null.
                if(stream != null) {
                    String rootKey = this.navKey;
                    this.navData = new ContainerParser(stream, rootKey);
                }
            } catch(IOException e) {
                // DO NOTHING
            }
        }
        return this.navData != null;
    }

    /**
     * 指定キーに該当するエントリを NavItem として列挙する.
     * @param id 対象を選ぶキー
     * @return 該当がないとき NavItem は 0 個の配列となる.
     */
    public final NavItem[] getNavItemsFor(String id) {
        if(!ensureParsed()) {
            return new NavItem[0];
        }
        ContainerParser pack = this.navData;
        // Iterator bound to this parse result; ContainerParser decides which entries it yields for
        // id.
        Iterator<ContainerParser.ContentEntry> iterator = pack.new EntryChainIterator(id);
        List<NavItem> items = new ArrayList<>();
        while(iterator.hasNext()) {
            ContainerParser.ContentEntry entry = iterator.next();
            String itemId = entry.index;
            // Null when the href cannot be turned into a plain relative path; the raw href is kept
            // beside it unchanged.
            String relPath = resolvePath(entry);
            String rawHref = entry.path;
            String mimeType = entry.mediaType;
            ContainerParser.FileLinkInfo asideObj = entry.fileLinkInfo;
            JsonNavItem item = new JsonNavItem(itemId, relPath, rawHref, mimeType, asideObj);
            items.add(item);
        }
        return items.toArray(new NavItem[items.size()]);
    }

    // クエリ・フラグメントを持たない相対パスの URI ならそのパスを返し、そうでなければ null を返す.
    @Nullable
    private static String toPath(@Nullable URI fileUri) {
        if(!isRootPath(fileUri)) {
            return null;
        }
        // Returns the decoded path, so an escape such as %20 becomes a space.
        return fileUri.getPath();
    }

    // クエリ・フラグメントを持たない相対パスの URI か判定する.
    private static boolean isRootPath(@Nullable URI uri) {
        return isRelativePath(uri)
                && uri.getRawQuery() == null && uri.getRawFragment() == null;
    }

    private static boolean isRelativePath(@Nullable URI uri) {
        return uri != null
                && !uri.isAbsolute()
                && uri.getRawAuthority() == null && uri.getRawPath() != null && !uri.getRawPath().startsWith("/");
    }

    @Override
    @NonNull
    public final LinkItem[] getPages() {
        ArchiveIndex result = null;
        // Reparses the root file on each call, since the result is not cached.
        ArchiveIndex[] navLists = loadNavLists();
        outer:
        for(ArchiveIndex list : navLists) {
            // For NavGroup this is the group's types list.
            String[] types = list.getFileNames();
            for(String token : types) {
                // The first group in document order whose types contain "toc" wins; any later
                // "toc" group is ignored.
                if(token.contentEquals("toc")) {
                    result = list;
                    break outer;
                }
            }
        }
        if(result != null) {
            return result.getSpines();
        } else {
            // Also the result when nav-lists is missing or malformed, because loadNavLists then
            // yields no groups.
            return new PageCollection[0];
        }
    }


    // inner class
    protected final class JsonSpineItem implements SpreadInfo {
        /**
         * As filled by getPageItems, id and refId both hold the spine ref's idref.
         */
        private final String id;
        private final String path;
        private final String mimeString;
        private final PageProperties mediaType;
        /**
         * Position in page order: 2, 4, 6 and so on, as assigned by getPageItems.
         */
        private final int order;
        private final String refId;
        private final boolean linear;
        private final String properties;
        JsonSpineItem(
                String id, String path, String mimeString, PageProperties mediaType, int order,
                String refId, boolean linear, String properties) {
            this.id = id;
            this.path = path;
            this.mimeString = mimeString;
            this.mediaType = mediaType;
            this.order = order;
            this.refId = refId;
            this.linear = linear;
            this.properties = properties;
        }

        @Override
        public final PageProperties getPageLayout() {
            return this.mediaType;
        }

        @Override
        public final boolean isFixedLayout() {
            return this.linear;
        }

        // IDが一致する項目を返す. 見つからなければ先頭の項目を返す.
        @Override
        public final NavItem getBookmarks() {
            NavItem result = null;
            // Calls the enclosing container's getNavItemsFor each time. Example: with items whose
            // ids are a and b, an id of b returns the second item, and an id of c returns the
            // first.
            NavItem[] items = getNavItemsFor(this.refId);
            for(NavItem nav : items) {
                if(nav.getId().equals(this.id)) {
                    result = nav;
                    break;
                }
            }
            if(result == null) {
                result = items[0];
            }
            return result;
        }
    }


    /**
     * Immutable nav item whose getData payload is the entry's file link information.
     */
    static final class JsonNavItem implements NavItem {
        private final String id;
        private final String path;
        private final String rawHref;
        private final String mimeType;
        private final ContainerParser.FileLinkInfo extra;

        JsonNavItem(String id, String relPath, String href, String mimeType, ContainerParser.FileLinkInfo extra) {
            this.id = id;
            this.path = relPath;
            this.rawHref = href;
            this.mimeType = mimeType;
            this.extra = extra;
        }

        @Override
        public final String getId() {
            return this.id;
        }

        @Override
        public final String getPath() {
            return this.path;
        }

        @Nullable
        @Override
        public final Object getData() {
            return this.extra;
        }
    }
}
