/*
 * Serves an EPUB-style book whose package document is an XML file at a relative root path.
 * ensureParsed parses it into opfData with EpubPackageParser on first use. Spine pages, reading
 * direction, refinement metadata and manifest lookups all read that shared result, and return an
 * empty array, empty list or null when parsing failed. getPages resolves the package's nav
 * manifest item against the root, parses that document with TocParser's SAX parser, and returns
 * the entries of the first group typed "toc". The nested NavEntry and NavGroup are the immutable
 * table-of-contents types that the JSON path builds through NavBuilders, and copyList supplies
 * their copies.
 */
package com.talbeza.bookreader.container;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML形式のパッケージと目次を扱うコンテナ.
 */
final class XmlContainer implements BookContent {

    /**
     * Null until ensureParsed succeeds; a failed first attempt leaves it null for good, because
     * loaded is already set.
     */
    protected EpubPackageParser opfData;
    protected EntryOpener fileSource;
    private boolean loaded = false;
    /**
     * Relative URI of the package file; manifest hrefs, including the nav document's, are resolved
     * against it.
     */
    private final URI rootUri;

    /**
     * @param fileSource ファイルの入出力ソース
     * @param rootPath fileSourceに対する相対パス
     */
    XmlContainer(@NonNull EntryOpener fileSource, @NonNull String rootPath) throws IOException {
        this.fileSource = fileSource;
        // rootPath must be relative, with no authority, leading "/", query or fragment; any
        // rejection surfaces as FileNotFoundException with the URISyntaxException as its cause.
        try {
            URI uri = new URI(rootPath);
            if(!isRootPath(uri)) {
                throw new URISyntaxException(rootPath, "Root file path must be a relative path");
            }
            rootUri = uri;
        } catch(URISyntaxException e) {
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
        EpubPackageParser opf = this.opfData;
        // Only spine refs with a matching manifest item survive this pass, so the array below has
        // no gaps.
        List<EpubPackageParser.SpineItemRef> elements = new ArrayList<>();
        for(EpubPackageParser.SpineItemRef spineRef : opf.spine) {
            if(opf.findItem(spineRef) == null) {
                continue; // 対応するファイルが見つからないエントリーをスキップ
            }
            elements.add(spineRef);
        }
        SpreadInfo[] items = new SpreadInfo[elements.size()];
        int n = 0;
      for(EpubPackageParser.SpineItemRef spineRef : elements) {
            EpubPackageParser.ManifestItem manifest = opf.findItem(spineRef);
            String itemId = spineRef.idref;
            // Both the item id and the lookup key handed to the spine item are the spine ref's
            // idref.
            String inIdref = spineRef.idref;
            // Null if the manifest href is malformed or resolves to a path that is not plain, such
            // as one with a query.
            String outPath = resolvePath(manifest);
            String mimeType = manifest.mediaType;
            PageProperties ppro = spineRef.settings;
            boolean isFixedLayout = spineRef.linear;
            // items[n] fixes its index before ++n runs: the first page is stored at 0 with order
            // 2, the second at 1 with order 4.
            items[n] = new XmlSpineItem(itemId, outPath, mimeType, ppro, ++n * 2, inIdref, isFixedLayout);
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
        return opfData.pageProgression;
    }

    @NonNull
    private ArchiveIndex[] loadNavLists() {
        // Stays null when the package cannot be parsed, has no nav item, or its nav href is
        // malformed; no file is opened then.
        URI tocUri = null;
        if(ensureParsed()) {
            EpubPackageParser.ManifestItem navItem = opfData.navItem;
            if(navItem != null) {
                tocUri = resolveHref(navItem);
            }
        }
        List<? extends ArchiveIndex> result = null;
        InputStream stream = null;
        try {
            // toPath also rejects a nav URI with a query or fragment. A non-null tocPath therefore
            // implies a non-null tocUri, which BaseUriResolver requires.
            String tocPath = toPath(tocUri);
            if(tocPath != null) {
                stream = fileSource.open(tocPath);
            }
            if(stream != null) {
                TocParser tocParser = new TocParser();
                // Links inside the nav document are resolved against the nav document itself, not
                // against the package file.
                BaseUriResolver resolver = new BaseUriResolver(tocUri);
                InputSource source = new InputSource(stream);
                List<ArchiveIndex> target = new ArrayList<>();
                tocParser.parser.parse(source, new TocParser.TocHandler(resolver, target));
                // The collected groups are wrapped read-only before they are copied into the array
                // below.
                result = Collections.unmodifiableList(target);
            }
        } catch(IOException e) {
            // DO NOTHING: result == null が目次の読み込み失敗を意味する
        } catch(SAXException e) {
            // DO NOTHING: result == null が目次の読み込み失敗を意味する
        } finally {
            // Closing in finally frees the stream whatever the outcome of the parse; close errors
            // are ignored.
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
        Map<String, List<String>> map = opfData.metaRefines;
        // A missing key yields null, which copyList turns into an empty immutable list.
        List<String> source = map.get(propertyKey);
        return copyList(source);
    }

    /**
     * パーサが把握しているコンテントの情報を示すオブジェクトを返す.
     * @return 解析結果のオブジェクト。解析できない場合は null を返す.
     */
    @Override
    public final ContentsSource getPlacement() {
        if(!ensureParsed()) {
            return null;
        }
        return opfData;
    }

    /**
     * Uses java.net.URI resolution: with root "o/pkg.opf", href "text/c1.xhtml" becomes
     * "o/text/c1.xhtml". Returns null for an href that is not valid URI syntax.
     */
    private URI resolveHref(@NonNull EpubPackageParser.ManifestItem fileRef) {
        URI uri;
        try {
            uri = new URI(fileRef.href);
        } catch(URISyntaxException e) {
            return null; // 不正なhref -> 未知のエントリ
        }
        return rootUri.resolve(uri);
    }

    private String resolvePath(@NonNull EpubPackageParser.ManifestItem fileRef) {
        return toPath(resolveHref(fileRef));
    }

    /**
     * Only the first call opens the package file; later calls just report whether opfData exists.
     */
    private boolean ensureParsed() {
        if(!this.loaded) {
            // 一度だけ行う遅延初期化
            loaded = true;
            try {
                InputStream stream = fileSource.open(rootUri.getPath());
                // A null stream from fileSource is treated as a failed parse.
                if(stream != null) {
                    opfData = new EpubPackageParser(stream);
                }
            } catch(IOException e) {
                // DO NOTHING
            }
        }
        return this.opfData != null;
    }

    /**
     * 指定キーに該当するマニフェスト項目を NavItem として列挙する.
     *
     * @return 該当がないとき NavItem は 0 個の配列となる.
     */
    public final NavItem[] getNavItemsFor(String refId) {
        if(!ensureParsed()) {
            return new NavItem[0];
        }
        EpubPackageParser opf = this.opfData;
        // Iterator bound to this parse result; EpubPackageParser decides which manifest items
        // match refId.
        Iterator<EpubPackageParser.ManifestItem> iter = opf.new ManifestIterator(refId);
        List<NavItem> list = new ArrayList<>();
        while(iter.hasNext()) {
            EpubPackageParser.ManifestItem manifHit = iter.next();
            String itemId = manifHit.id;
            // Null when the href cannot be turned into a plain relative path; the raw href is kept
            // beside it.
            String relPath = resolvePath(manifHit);
            String rawHref = manifHit.href;
            String mimeType = manifHit.mediaType;
            XmlNavItem item = new XmlNavItem(itemId, relPath, rawHref, mimeType);
            list.add(item);
        }
        return list.toArray(new NavItem[list.size()]);
    }

    // List を防御的にコピーして不変リストとして返す.
    // null または空なら Collections.emptyList() を返す。
    public static <T> List<T> copyList(@Nullable List<T> source) {
        // Used by listEntries in both containers and by NavEntry and NavGroup. A source list [a,
        // b] gives a new read-only list that later changes to the source do not affect.
        if(source == null || source.isEmpty()) {
            return Collections.emptyList();
        }
        List<T> copied = new ArrayList<>(source);
        return Collections.unmodifiableList(copied);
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

    /**
     * Example: "a/b.xhtml" passes, while "/a", "//host/a" and "file:a" fail; isRootPath then also
     * rejects "a?x" and "a#x".
     */
    private static boolean isRelativePath(@Nullable URI uri) {
        return uri != null
                && !uri.isAbsolute()
                && uri.getRawAuthority() == null && uri.getRawPath() != null && !uri.getRawPath().startsWith("/");
    }

    @Override
    @NonNull
    public final LinkItem[] getPages() {
        ArchiveIndex result = null;
        // Reparses the nav document on each call, since the result is not cached.
        ArchiveIndex[] navLists = loadNavLists();
        outer:
        for(ArchiveIndex list : navLists) {
            String[] types = list.getFileNames();
            for(String token : types) {
                // The first group in document order whose types contain "toc" wins.
                if(token.contentEquals("toc")) {
                    result = list;
                    break outer;
                }
            }
        }
        if(result != null) {
            return result.getSpines();
        } else {
            // Also returned when the package has no nav item or the nav document could not be
            // opened or parsed.
            return new PageCollection[0];
        }
    }

    // inner class
    protected final class XmlSpineItem implements SpreadInfo {
        /**
         * As filled by getPageItems, id and refId both hold the spine ref's idref.
         */
        private final String id;
        private final String path;
        private final String mimeString;
        private final PageProperties mediaType;
        /**
         * 2, 4, 6 and so on, in spine order.
         */
        private final int order;
        private final String refId;
        private final boolean linear;
        XmlSpineItem(
                String id, String path, String mimeString, PageProperties mediaType, int order,
                String refId, boolean linear) {
            this.id = id;
            this.path = path;
            this.mimeString = mimeString;
            this.mediaType = mediaType;
            this.order = order;
            this.refId = refId;
            this.linear = linear;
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
            // Being an inner class, this calls the enclosing container's getNavItemsFor each time.
            // Example: with items whose ids are a and b, an id of b returns the second item, and
            // an id of c returns the first.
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
     * Resolves hrefs found in the nav document against that document's URI; a null base is
     * rejected when the resolver is built.
     */
    static final class BaseUriResolver implements UriResolver {

        private final URI base;
        BaseUriResolver(URI base) {
            if(base == null) {
                throw new NullPointerException();
            }
            this.base = base;
        }

        @Nullable
        @Override
        public final URI resolve(@Nullable String path) {
            URI uri;
            try {
                uri = new URI(path);
            } catch(URISyntaxException e) {
                return null; // 不正なhref -> 未知のエントリ
            }
            URI resolved;
            String fragment = uri.getRawPath();
            // A bare empty reference returns the base itself, because java.net.URI.resolve would
            // give the base's directory, turning "a/nav.xhtml" into "a/". A reference such as "#x"
            // still goes through resolve, which keeps the base path and adds fragment x.
            if(fragment != null && fragment.length() == 0
                    && uri.getScheme() == null && uri.getRawAuthority() == null && uri.getRawQuery() == null && uri.getRawFragment() == null) {
                resolved = this.base;
            } else {
                resolved = this.base.resolve(uri);
            }
            return resolved;
        }
    }


    /**
     * Nav item for a manifest entry, holding its id and resolved path; it carries no extra data.
     */
    static final class XmlNavItem implements NavItem {
        private final String id;
        private final String path;
        private final String rawHref;
        private final String mimeType;

        XmlNavItem(String id, String relPath, String rawHref, String mimeType) {
            this.id = id;
            this.path = relPath;
            this.rawHref = rawHref;
            this.mimeType = mimeType;
        }

        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final String getPath() {
            return path;
        }

        // 常に null を返す。
        @Override
        public final Object getData() {
            return null;
        }
    }




    //---------- TOC Classes ----------
    // 目次の項目
    public static final class NavEntry implements PageCollection {
        private final Uri uri;
        private final String label;
        private final int nest;
        private final List<String> types;
        private final boolean hidden;

        NavEntry(@NonNull String label, @Nullable URI uri, int nesting, @Nullable List<String> types, boolean hidden) {
            // A null label or a negative depth throws here instead of building an entry.
            if(label == null) {
                throw new NullPointerException();
            }
            if(nesting < 0) {
                throw new IllegalArgumentException();
            }
            this.label = label;
            // Converted to android.net.Uri through its ASCII form, so non-ASCII characters arrive
            // percent-encoded.
            this.uri = (uri == null) ? null : Uri.parse(uri.toASCIIString());
            this.nest = nesting;
            // A null types argument becomes an empty list.
            this.types = copyList(types);
            this.hidden = hidden;
        }

        @NonNull
        @Override
        public final String getTitle() {
            return this.label;
        }

        @Nullable
        @Override
        public final Uri getUri() {
            return this.uri;
        }

        @Override
        public final int getCount() {
            // Reports the nesting depth given at construction.
            return this.nest;
        }
    }

    // 目次グループ
    public static final class NavGroup implements ArchiveIndex {
        private final String label;
        private final List<? extends PageCollection> entries;
        private final List<String> types;

        /**
         * Both lists are stored as read-only copies, so a builder can clear its own lists after
         * build; a null types argument becomes an empty list.
         */
        NavGroup(@Nullable String label, @NonNull List<? extends PageCollection> entries, @Nullable List<String> types) {
            this.label = label;
            this.entries = copyList(entries);
            this.types = copyList(types);
        }

        @NonNull
        @Override
        public final PageCollection[] getSpines() {
            // Each call returns a fresh array, so callers may change it without touching the
            // group.
            PageCollection[] result = new PageCollection[this.entries.size()];
            return this.entries.toArray(result);
        }

        @NonNull
        @Override
        public final String[] getFileNames() {
            // Empty when the group was built without types, so getPages skips such a group.
            String[] result = new String[this.types.size()];
            return this.types.toArray(result);
        }
    }

}
