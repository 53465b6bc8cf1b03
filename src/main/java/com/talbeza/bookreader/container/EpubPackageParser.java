/*
 * Parses an EPUB package (OPF) document from a stream in a single SAX pass and keeps what it
 * reads: prefix-to-namespace mappings, manifest items by id, spine itemrefs in document order,
 * Dublin Core title, creator, date and language, a guide description, and book-level rendering
 * metas. The constructor adds a list of small handlers to a HandlerChain, which passes every SAX
 * event to each handler in the order added. Each handler watches for its own element and writes
 * into this object's fields. Prefixed property names are compared only after expandProperty turns
 * them into full URIs through the prefixes map. Page properties for each itemref are resolved at
 * the moment it is read, from its own properties, the manifest item it points to and the
 * book-level metas seen so far.
 */
package com.talbeza.bookreader.container;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 書籍構成情報を表す共通クラス
 *
 */
public final class EpubPackageParser implements ContentsSource {

    /**
     * spineのitemref要素情報を表すクラス
     */
    public static final class SpineItemRef implements ContentsSource.ContentsItem {
        /**
         * id is the itemref's own id attribute, or the spine toc id for the one-argument form;
         * idref is the manifest id it points to; settings holds the page properties resolved when
         * the itemref was parsed.
         */
        final String id;
        final String idref;
        final boolean linear;
        final PageProperties settings;

        /**
         * Builds an entry with only an id, a null idref, non-linear and default page properties;
         * the spine handler uses it to hold the spine toc attribute.
         */
        public SpineItemRef(String id) {
            this(null, id, false, PageProperties.DEFAULT);
        }

        public SpineItemRef(String id, String idref, boolean linear, PageProperties settings) {
            this.id = id;
            this.idref = idref;
            this.linear = linear;
            this.settings = settings;
        }

        @Override
        public final String getIdref() {
            return this.idref;
        }
    }

    /**
     * manifest要素情報を表すクラス
     */
    public static final class ManifestItem {
        /**
         * このアイテムにつけられたID
         */
        final String id;
        /**
         * このアイテムのファイル種別
         */
        final String mediaType;
        /**
         * このアイテムがあるファイルの位置
         */
        final String href;
        /**
         * フォールバック先となるアイテムのID
         */
        final String fallback;

        /**
         * fallback may be null; id, mediaType and href are never null for items built by the
         * manifest handler, because it skips items lacking any of them.
         */
        public ManifestItem(String id, String mediaType, String href, String fallback) {
            this.id = id;
            this.mediaType = mediaType;
            this.href = href;
            this.fallback = fallback;
        }
    }

    /** prefix名前空間マップ (key=prefix名、value=名前空間)。EPUBのrootタグのprefixにより上書きされる。 */
    final Map<String, String> prefixes = new HashMap<>();

    /** manifestの内容情報 (key=ManifestItemインスタンスのidフィールドの値、value=ManifestItemインスタンス) */
    private final Map<String, ManifestItem> itemsById = new HashMap<>();

    /** spineの内容情報 */
    final List<SpineItemRef> spine = new ArrayList<>();

    /** ACCESS独自metaの値 (key=propertyのローカル名、value=値のリスト) */
    final Map<String, List<String>> metaRefines = new HashMap<>();

    /** dc:titleの内容情報 (dc:titleが複数存在しうるため) */
    private String[] titles = new String[0];
    /** dc:creatorの内容情報 (dc:creatorが複数存在しうるため) */
    private String[] creators = new String[0];
    /** dc:dateの内容情報 */
    private Date date;
    /** dc:languageの内容情報 (dc:languageが複数存在しうるため) */
    private String[] languages = new String[0];
    /** dc:descriptionの内容情報 (id="ebpaj-guide"のもの) */
    private String description = null;
    /** ガイドラインバージョンの情報 (guide-versionのmeta) */
    String guideVersion = null;
    /** tocとして使われるSpineItemRef情報 */
    private SpineItemRef tocItem = null;
    /** navとして使われるManifestItem情報 */
    ManifestItem navItem = null;
    /** access:metadataプロパティを持つManifestItem */
    private ManifestItem metadataItem = null;
    /** cover-imageプロパティを持つManifestItemのhref */
    private String coverImageId = null;
    /** ページ送り方向 (page-progression-direction) */
    PageProgression pageProgression = null;

    /**
     * 書籍全体に対してmetaで指定された値 (未指定ならUNDEFINED)
     */
    PageProperties.Orientation defaultOrientation = PageProperties.Orientation.UNDEFINED;
    /**
     * Each of these book-level values is overwritten by its meta handler whenever a matching meta
     * is read, so the last such meta wins. resolveSettings falls back to them when an itemref
     * carries no property of its own. defaultSpread holds rendition:spread and
     * defaultOrientationLock holds access:orientation.
     */
    PageProperties.BookLayout defaultLayout = PageProperties.BookLayout.UNDEFINED;
    PageProperties.OrientationLock defaultSpread = PageProperties.OrientationLock.UNDEFINED;
    PageProperties.ScrollDirection defaultScroll = PageProperties.ScrollDirection.UNDEFINED;
    PageProperties.SpreadOrientation defaultOrientationLock = PageProperties.SpreadOrientation.UNDEFINED;

    /**
     * resolveSettings consults fallbackOrientation after the item property and defaultOrientation,
     * and uses BOTH if it is UNDEFINED as well. spreadMode goes into every PageProperties, and
     * pageSettings maps FULL and DOUBLE onto the spread lock.
     */
    private PageProperties.Orientation fallbackOrientation = PageProperties.Orientation.UNDEFINED;
    private PageProperties.SpreadMode spreadMode = PageProperties.SpreadMode.AUTO;
    private boolean prepaginatedHint = false; // true の場合、既定のレイアウトを固定レイアウトとする
    /**
     * pageSettings checks forcePrepaginated first; when it is set, the viewport, image and hint
     * checks and the spread mode are skipped, and fixed prepaginated defaults go into
     * resolveSettings.
     */
    private boolean forcePrepaginated = false; // true の場合、全ページを固定レイアウトとして扱う

    /** itemrefに適用するviewport指定 */
    private String viewportMeta = null;

    /**
     * コンテンツのフォーマット解析を行う
     * 
     * @param is
     *            開かれたEPUBフォーマットのOPFファイルのInputStream
     *
     */
    public EpubPackageParser(InputStream is) throws IOException {
        // Default prefixes are installed before parsing so that a prefix attribute on the package
        // element can replace any of them by key. The access prefix lets names like access:scroll
        // expand to the URIs the meta handlers compare against.
        prefixes.put("dcterms", "http://purl.org/dc/terms/");
        prefixes.put("epubsc", "http://idpf.org/epub/vocab/sc/#");
        prefixes.put("marc", "http://id.loc.gov/vocabulary/");
        prefixes.put("media", "http://www.idpf.org/epub/vocab/overlays/#");
        prefixes.put("onix", "http://www.editeur.org/ONIX/book/codelists/current.html#");
        prefixes.put("rendition", "http://www.idpf.org/vocab/rendition/#");
        prefixes.put("schema", "http://schema.org/");
        prefixes.put("xsd", "http://www.w3.org/2001/XMLSchema#");
        /* ACCESS独自の名前空間 */
        prefixes.put("access", "http://www.access-company.com/2012/layout#");

        // The null check comes before the try block, so a null stream throws without anything
        // being closed.
        if (is == null)
            throw new NullPointerException();
        try {
            // Namespace awareness is turned on because every handler matches on localName, which
            // SAX reports as empty when namespace processing is off.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                // External general and parameter entities are switched off so the parser does not
                // load content from outside the stream. A factory that rejects either feature
                // throws here, and parsing then goes ahead with its own defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException | ParserConfigurationException e) {
                // 未対応のパーサではそのまま続行する
            }
            SAXParser parser = factory.newSAXParser();
            // Every handler below is added to this chain and sees every SAX event in the order
            // added, so each one has to ignore elements that are not its own.
            HandlerChain chain = new HandlerChain();

            // package/@prefix
            chain.handlers.add(new DefaultHandler() {
                @Override
                public final void startElement(String uri, String localName, String qName,
                        Attributes attributes) {
                    // The match is by local name only, so a package element in any namespace is
                    // read.
                    if (localName.equals("package")) {
                        String prefix = attributes.getValue("prefix");
                        if (prefix == null)
                            return;

                        // rendition: に '#' なしの名前空間が宣言された場合は既定値を維持する
                        Pattern pattern = Pattern.compile("(\\S+): +(\\S+)");
                        // Each match is one "name: uri" pair. For example, "ebpaj: X" maps prefix
                        // ebpaj to X, after which ebpaj:guide-version expands to X plus
                        // "guide-version". At least one space must follow the colon, and a later
                        // pair for the same prefix replaces an earlier one.
                        Matcher matcher = pattern.matcher(prefix);
                        while (matcher.find()) {
                            boolean doPut = true;
                            String eachPrefix = matcher.group(1);
                            String eachNamespace = matcher.group(2);
                            // Only this exact rendition namespace without '#' is skipped. It would
                            // otherwise replace the default, whose trailing '#' the rendition
                            // property URIs given to the handlers below depend on.
                            if (eachPrefix.equals("rendition")
                                    && eachNamespace.equals("http://www.idpf.org/vocab/rendition/"))
                                doPut = false;
                            if (doPut)
                                prefixes.put(eachPrefix, eachNamespace);
                        }
                    }
                }
            });

            // dc:title
            chain.handlers.add(new TextElementHandler("title") {
                // Collects the trimmed text of each title element in document order; the titles
                // field is replaced only in endDocument.
                private List<String> values = new ArrayList<>();

                public final void endDocument() {
                    // Because titles starts as an empty array, toArray allocates a new array sized
                    // to the list, so two title elements give a String[2].
                    titles = this.values.toArray(titles);
                }

                protected final void onText(String value) {
                    this.values.add(value);
                }
            });

            // dc:creator
            chain.handlers.add(new TextElementHandler("creator") {
                private List<String> values = new ArrayList<>();

                public final void endDocument() {
                    // Same pattern as titles: creators keeps its empty array until endDocument
                    // copies the list.
                    creators = this.values.toArray(creators);
                }

                protected final void onText(String value) {
                    this.values.add(value);
                }
            });

            // dc:date
            chain.handlers.add(new TextElementHandler("date") {
                protected final void onText(String value) {
                    // parseDate returns null when no format matches, and the handler is disabled
                    // even then, so a later dc:date is never tried.
                    date = parseDate(value);
                    // 最初のdc:dateのみ採用する
                    enabled = false;
                }
            });

            // dc:language
            chain.handlers.add(new TextElementHandler("language") {
                private List<String> values = new ArrayList<>();

                public final void endDocument() {
                    languages = this.values.toArray(languages);
                }

                protected final void onText(String value) {
                    this.values.add(value);
                }
            });

            // dc:description
            chain.handlers.add(new TextElementHandler("description") {
                public final void startElement(String uri, String localName, String qName,
                        Attributes attributes) throws SAXException {
                    // This override sees every element. Elements without an id return early, and
                    // only an id of ebpaj-guide lets the base class start buffering, which then
                    // also requires the local name description.
                    String id = attributes.getValue("id");
                    if (id == null)
                        return;

                    if (id.equals("ebpaj-guide")) {
                        super.startElement(uri, localName, qName, attributes);
                    }
                }

                protected final void onText(String value) {
                    // enabled stays true, so if several matching description elements exist, the
                    // last one is kept.
                    description = value;
                }
            });

            // rendition:layout
            chain.handlers.add(new LayoutHandler(this, "http://www.idpf.org/vocab/rendition/#layout"));

            // rendition:spread
            chain.handlers.add(new SpreadHandler(this, "http://www.idpf.org/vocab/rendition/#spread"));

            // ebpaj:guide-version
            chain.handlers.add(new GuideVersionHandler(this,
                    "http://www.ebpaj.jp/guide-version"));

            // access:scroll
            chain.handlers.add(new ScrollHandler(this,
                    "http://www.access-company.com/2012/layout#scroll"));

            // access:orientation
            chain.handlers.add(new OrientationLockHandler(this,
                    "http://www.access-company.com/2012/layout#orientation"));

            // rendition:orientation
            chain.handlers.add(new RenditionOrientationHandler(this,
                    "http://www.idpf.org/vocab/rendition/#orientation"));

            // meta-refines
            chain.handlers.add(new MetaRefinesHandler(this));

            // manifest情報の取得
            chain.handlers.add(new DefaultHandler() {
                public final void startElement(String uri, String localName, String qName,
                        Attributes attributes) {
                    // Every manifest item is read; a later item with the same id replaces the
                    // earlier one in itemsById.
                    if (localName.equals("item")) {
                        String id, mediaType, href, fallback;
                        id = attributes.getValue("id");
                        mediaType = attributes.getValue("media-type");
                        href = attributes.getValue("href");
                        fallback = attributes.getValue("fallback");

                        // Dropping items without id, href or media-type keeps mediaType non-null
                        // for isSupportedMediaType later.
                        if (id == null || href == null || mediaType == null)
                            return;

                        ManifestItem newItem = new ManifestItem(id, mediaType, href, fallback);
                        itemsById.put(id, newItem);

                        String properties = attributes.getValue("properties");
                        // Bare tokens such as "nav" expand to the package vocabulary namespace in
                        // resolvePrefix, so they match here. nav takes priority, so an item
                        // carrying both nav and the access metadata property is not stored as
                        // metadataItem.
                        if (hasProperty("http://idpf.org/epub/vocab/package/#nav", properties)) {
                            // EPUB3ではnavタグが指定されている (EPUB2ではncxかguideが指定されている)
                            navItem = newItem;
                        } else if (hasProperty("http://www.access-company.com/2012/layout#metadata",
                                properties)) {
                            metadataItem = newItem;
                        }
                        // This check is independent of the nav/metadata branch. coverImageId keeps
                        // the href, and the last cover-image item wins.
                        if (hasProperty("http://idpf.org/epub/vocab/package/#cover-image",
                                properties)) {
                            coverImageId = newItem.href;
                        }
                    }
                }
            });

            // spineItemRef情報の取得
            chain.handlers.add(new DefaultHandler() {
                public final void startElement(String uri, String localName, String qName,
                        Attributes attributes) {
                    // Settings are resolved as soon as the itemref is read, so only manifest items
                    // and metas that appeared earlier in the document are taken into account.
                    if (localName.equals("itemref")) {
                        String id, idref, linear, properties, viewport;
                        id = attributes.getValue("id");
                        idref = attributes.getValue("idref");
                        linear = attributes.getValue("linear");
                        properties = attributes.getValue("properties");
                        // The same viewportMeta string is parsed afresh for each itemref, so each
                        // one gets its own ViewportMeta.
                        viewport = viewportMeta;

                        // A missing linear attribute counts as linear; any value other than
                        // exactly "yes", such as "no" or "YES", makes the entry non-linear.
                        boolean isLinear = linear == null || linear.equals("yes");

                        // An itemref without idref is skipped and never added to the spine.
                        if (idref == null)
                            return;

                        ViewportMeta spineViewport = null;
                        if (viewport != null) {
                            spineViewport = new ViewportMeta();
                            int i = 0;
                            // Tokenizes the string as a sequence of name/value items: skip value
                            // delimiters, read a name, scan forward to '=' or a list separator,
                            // skip name delimiters, then read the value. An item that reaches the
                            // end or a list separator before its value is dropped, and scanning
                            // resumes at that character.
                            while (i < viewport.length()) {
                                /* Skip value delimiters */
                                for (; i < viewport.length()
                                        && ViewportMeta.isValueDelimiter(viewport.charAt(i)); ++i) {
                                }
                                if (i >= viewport.length()) {
                                    break;
                                }
                                /* Scan name */
                                int length = viewport.length();
                                int currentIndex;
                                for (currentIndex = i; currentIndex < length
                                        && !ViewportMeta.isValueDelimiter(viewport.charAt(currentIndex));
                                        ++currentIndex) {
                                }
                                // Reaching the end or a list separator right after the name means
                                // there is no value, so the name is discarded.
                                if (currentIndex >= length
                                        || ViewportMeta.isListSeparator(viewport.charAt(currentIndex))) {
                                    i = currentIndex;
                                    continue; /* Unexpected start of new item */
                                }
                                String name = viewport.substring(i, currentIndex);
                                /* Scan name delimiters */
                                for (; currentIndex < length; ++currentIndex) {
                                    char c = viewport.charAt(currentIndex);
                                    if (ViewportMeta.isListSeparator(c) || c == '=') {
                                        break;
                                    }
                                }
                                // No '=' came before the end or a list separator, so the name is
                                // discarded and scanning restarts at that separator.
                                if (currentIndex >= length
                                        || ViewportMeta.isListSeparator(viewport.charAt(currentIndex))) {
                                    i = currentIndex;
                                    continue; /* Unexpected start of new item */
                                }
                                /* Skip name delimiters */
                                for (; currentIndex < length
                                        && ViewportMeta.isNameDelimiter(viewport.charAt(currentIndex));
                                        ++currentIndex) {
                                }
                                // After the name delimiters, the end or a list separator leaves no
                                // value, so the item is dropped.
                                if (currentIndex >= length
                                        || ViewportMeta.isListSeparator(viewport.charAt(currentIndex))) {
                                    i = currentIndex;
                                    continue; /* Unexpected start of new item */
                                }
                                /* Scan value */
                                for (i = currentIndex; i < length
                                        && !ViewportMeta.isValueDelimiter(viewport.charAt(i)); ++i) {
                                }
                                String value = viewport.substring(currentIndex, i);
                                // Names compare ignoring case. A numeric value that parses to NaN,
                                // or a user-scalable value that parses to null, leaves that field
                                // of spineViewport as it was; unknown names are ignored.
                                if (name.equalsIgnoreCase("width")) {
                                    double v = ViewportMeta.parseWidth(value);
                                    if (!Double.isNaN(v))
                                        spineViewport.width = v;
                                } else if (name.equalsIgnoreCase("height")) {
                                    double v = ViewportMeta.parseWidth(value);
                                    if (!Double.isNaN(v))
                                        spineViewport.height = v;
                                } else if (name.equalsIgnoreCase("initial-scale")) {
                                    double v = ViewportMeta.parseMaximumScale(value);
                                    if (!Double.isNaN(v))
                                        spineViewport.initialScale = v;
                                } else if (name.equalsIgnoreCase("minimum-scale")) {
                                    double v = ViewportMeta.parseMaximumScale(value);
                                    if (!Double.isNaN(v))
                                        spineViewport.minimumScale = v;
                                } else if (name.equalsIgnoreCase("maximum-scale")) {
                                    double v = ViewportMeta.parseMaximumScale(value);
                                    if (!Double.isNaN(v))
                                        spineViewport.maximumScale = v;
                                } else if (name.equalsIgnoreCase("user-scalable")) {
                                    Boolean userScalable = ViewportMeta.parseUserScalable(value);
                                    if (userScalable != null)
                                        spineViewport.userScalable = userScalable;
                                } else if (name.equalsIgnoreCase("target-densityDpi")) {
                                    // target-densityDpi は受け付けるが使用しない
                                }
                            }
                        }

                        // This is null when idref is not in the manifest or when no item on its
                        // fallback chain has a supported media type; pageSettings then skips the
                        // image check.
                        ManifestItem idrefItem = findSupportedItem(idref);
                        PageProperties settings = pageSettings(properties, idrefItem,
                                spineViewport);

                        // Spine entries keep document order, non-linear ones included.
                        SpineItemRef idrefEntry = new SpineItemRef(id, idref, isLinear, settings);
                        spine.add(idrefEntry);
                    }
                }
            });

            // spine情報の取得
            chain.handlers.add(new DefaultHandler() {
                public final void startElement(String uri, String localName, String qName,
                        Attributes attributes) {
                    // toc is stored as an id-only SpineItemRef. page-progression-direction accepts
                    // only "ltr" or "rtl"; any other value sets pageProgression to null, and a
                    // missing attribute leaves it unchanged.
                    if (localName.equals("spine")) {
                        String toc = attributes.getValue("toc");
                        if (toc != null)
                            tocItem = new SpineItemRef(toc);
                        String direction = attributes.getValue("page-progression-direction");
                        if (direction != null) {
                            pageProgression = direction.equals("ltr")
                                    ? PageProgression.LEFT_TO_RIGHT
                                    : direction.equals("rtl")
                                            ? PageProgression.RIGHT_TO_LEFT
                                            : null;
                        }
                    }
                }
            });

            parser.parse(is, chain);
        } catch (ParserConfigurationException e) {
            // Only ParserConfigurationException becomes an Error; an IOException from parse is not
            // caught and reaches the caller.
            throw new Error(e);
        } catch (SAXException e) {
            // 解析エラーは無視し、それまでに読めた内容を使う
        } finally {
            // The stream is closed whether parsing succeeds, fails or throws, so callers cannot
            // reuse it.
            is.close();
        }
    }

    /**
     * ManifestItemのfallbackを辿るイテレータ
     */
    final class ManifestIterator implements Iterator {
        /**
         * Holds ids already returned or queued; seeding it with the start id stops a fallback
         * cycle that leads back to it.
         */
        private final Set<String> visitedIds = new HashSet<String>();
        private ManifestItem nextEntry;
        private boolean finished;

        ManifestIterator(String idref) {
            visitedIds.add(idref);
            finished = false; // value changes later
            // This is null when the id is not in the manifest, in which case hasNext is false at
            // once.
            nextEntry = itemsById.get(idref);
        }

        @Override
        public final Object next() {
            return this.nextItem();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean hasNext() {
            return nextEntry != null;
        }

        /**
         * Returns the current item and moves to its fallback. Example: a falls back to b and b
         * back to a; the calls return a, then b, and since a is already visited, iteration stops.
         * A fallback id missing from the manifest also ends iteration, because itemsById.get gives
         * null.
         */
        public ManifestItem nextItem() {
            ManifestItem next = this.nextEntry;
            if (next == null)
                return null;
            String fallback = next.fallback;

            // HashSet.contains(null) is false, so a null fallback is handled by the null check
            // that follows.
            finished = visitedIds.contains(fallback);
            if (fallback == null || finished) {
                // end of iteration
                this.nextEntry = null;
            } else {
                // Advance to the fallback item
                this.nextEntry = itemsById.get(fallback);
                visitedIds.add(fallback);
            }
            return next;
        }
    }

    /**
     * 指定アイテムに対応する表示可能なManifestItemを返す
     */
    public final ManifestItem findItem(ContentsSource.ContentsItem state) {
        // Resolves the item's idref through findSupportedItem, so the result may be a fallback
        // item or null.
        return this.findSupportedItem(state.getIdref());
    }

    public final ManifestItem findSupportedItem(String idref) {
        // Walks the fallback chain from idref and returns the first item whose media type is
        // supported. For example, an image/webp item falling back to an image/png item yields the
        // png one. Returns null if none qualifies or idref is unknown.
        for (ManifestIterator i = new ManifestIterator(idref); i.hasNext();) {
            ManifestItem current = i.nextItem();
            if (isSupportedMediaType(current.mediaType)) {
                return current;
            }
        }
        return null;
    }

    @Override
    public PageProperties.OrientationLock getSpread() {
        // Returns the book-level rendition:spread value, or UNDEFINED when no such meta was read.
        return defaultSpread;
    }

    /**
     * Picks per-item defaults for layout and spread, then lets resolveSettings override them with
     * the itemref's properties and the book-level metas. Example: an image/png item with no
     * properties, no layout meta and no hint becomes PREPAGINATED, with spread AUTO under
     * spreadMode AUTO, scroll NONE and orientation lock BOTH.
     */
    private PageProperties pageSettings(String idrefProperties, ManifestItem idrefItem,
            ViewportMeta spineViewport) {
        if (forcePrepaginated)
            return resolveSettings(idrefProperties, spineViewport,
                    PageProperties.BookLayout.PREPAGINATED, PageProperties.OrientationLock.NONE,
                    PageProperties.ScrollDirection.BOTH,
                    PageProperties.SpreadOrientation.BOTH);

        // Reflowable by default
        PageProperties.BookLayout layout = PageProperties.BookLayout.REFLOWABLE;
        // These are only fallbacks: resolveSettings uses them only when neither the itemref nor a
        // book-level meta sets the value. Layout turns PREPAGINATED for a sized viewport, an image
        // item or the hint, checked in that order.
        PageProperties.OrientationLock spread = PageProperties.OrientationLock.AUTO;
        PageProperties.ScrollDirection scroll = PageProperties.ScrollDirection.NONE;
        PageProperties.SpreadOrientation orientation = PageProperties.SpreadOrientation.BOTH;

        // Check for page properties for this item
        if (spineViewport != null && (spineViewport.width > 0.0 || spineViewport.height > 0.0)) {
            // viewport with an explicit size
            layout = PageProperties.BookLayout.PREPAGINATED;
        } else if (idrefItem != null && isImageMediaType(idrefItem.mediaType)) {
            // image item
            layout = PageProperties.BookLayout.PREPAGINATED;
        } else if (prepaginatedHint) {
            layout = PageProperties.BookLayout.PREPAGINATED;
        }

        // FULL turns the spread lock to NONE and DOUBLE to BOTH; AUTO and any other mode keep
        // AUTO.
        switch (spreadMode) {
            case FULL:
                spread = PageProperties.OrientationLock.NONE;
                break;
            case DOUBLE:
                spread = PageProperties.OrientationLock.BOTH;
                break;
            default:
                break;
        }
        return resolveSettings(idrefProperties, spineViewport, layout, spread, scroll, orientation);
    }

    /**
     * Each value comes from the itemref's own properties first, then the book-level field, then
     * the argument. The parameter names shadow the fields, so here this.defaultLayout is the meta
     * value and plain defaultLayout is the argument. Example: properties
     * "rendition:layout-pre-paginated" give propertyValue "pre-paginated", which goes to
     * BookLayout.parse and, unless that yields UNDEFINED, overrides the metas.
     */
    private PageProperties resolveSettings(String properties, ViewportMeta spineViewport,
            PageProperties.BookLayout defaultLayout, PageProperties.OrientationLock defaultSpread,
            PageProperties.ScrollDirection defaultScroll,
            PageProperties.SpreadOrientation defaultOrientation) {
        // Resolve page properties
        PageProperties.PageAlignment pageAlignment = PageProperties.PageAlignment.DEFAULT;
        // The first of left, right and center found wins, so an itemref listing both left and
        // right is aligned LEFT. The center token is looked up in the rendition namespace and the
        // other two in the package namespace, so a bare "page-spread-left" matches but center
        // needs its rendition prefix.
        if (hasProperty("http://idpf.org/epub/vocab/package/#page-spread-left", properties) == true)
            pageAlignment = PageProperties.PageAlignment.LEFT;
        else if (hasProperty("http://idpf.org/epub/vocab/package/#page-spread-right",
                properties) == true)
            pageAlignment = PageProperties.PageAlignment.RIGHT;
        else if (hasProperty("http://www.idpf.org/vocab/rendition/#page-spread-center",
                properties) == true)
            pageAlignment = PageProperties.PageAlignment.CENTER;

        // Orientation has a four-step cascade: item property, the rendition:orientation meta,
        // fallbackOrientation, then BOTH, so it is never UNDEFINED afterwards.
        PageProperties.Orientation orientation = PageProperties.Orientation.parse(propertyValue(
                "http://www.idpf.org/vocab/rendition/#orientation", properties));
        if (orientation == PageProperties.Orientation.UNDEFINED)
            orientation = this.defaultOrientation;
        if (orientation == PageProperties.Orientation.UNDEFINED)
            orientation = fallbackOrientation;
        if (orientation == PageProperties.Orientation.UNDEFINED)
            orientation = PageProperties.Orientation.BOTH;
        PageProperties.BookLayout layout = PageProperties.BookLayout.parse(propertyValue(
                "http://www.idpf.org/vocab/rendition/#layout", properties));
        if (layout == PageProperties.BookLayout.UNDEFINED)
            layout = this.defaultLayout;
        if (layout == PageProperties.BookLayout.UNDEFINED)
            layout = defaultLayout;
        PageProperties.OrientationLock spread = PageProperties.OrientationLock.parse(propertyValue(
                "http://www.idpf.org/vocab/rendition/#spread", properties));
        if (spread == PageProperties.OrientationLock.UNDEFINED)
            spread = this.defaultSpread;
        if (spread == PageProperties.OrientationLock.UNDEFINED)
            spread = defaultSpread;
        PageProperties.ScrollDirection scroll = PageProperties.ScrollDirection.parse(propertyValue(
                "http://www.access-company.com/2012/layout#scroll", properties));
        if (scroll == PageProperties.ScrollDirection.UNDEFINED)
            scroll = this.defaultScroll;
        if (scroll == PageProperties.ScrollDirection.UNDEFINED)
            scroll = defaultScroll;
        PageProperties.SpreadOrientation orientationLock = PageProperties.SpreadOrientation
                .parse(propertyValue("http://www.access-company.com/2012/layout#orientation",
                        properties));
        if (orientationLock == PageProperties.SpreadOrientation.UNDEFINED)
            orientationLock = this.defaultOrientationLock;
        if (orientationLock == PageProperties.SpreadOrientation.UNDEFINED)
            orientationLock = defaultOrientation;

        // The book-level layout is passed last exactly as read from the meta, UNDEFINED included,
        // alongside the resolved per-item layout.
        return new PageProperties(spreadMode, pageAlignment, orientation, spineViewport, layout,
                spread, scroll, orientationLock, this.defaultLayout);
    }

    /**
     * Fans each SAX event out to every handler in list order. Only characters and the document and
     * element start and end events are forwarded, so other callbacks reach none of the handlers.
     */
    private static final class HandlerChain extends DefaultHandler {
        List<DefaultHandler> handlers = new ArrayList<DefaultHandler>();

        /**
         * Every handler sees the text of every element, which is why TextElementHandler buffers
         * only while its own element is open.
         */
        public final void characters(char[] ch, int start, int length) throws SAXException {
            for (Iterator i = handlers.iterator(); i.hasNext();)
                ((DefaultHandler) i.next()).characters(ch, start, length);
        }

        public final void endDocument() throws SAXException {
            for (Iterator i = handlers.iterator(); i.hasNext();)
                ((DefaultHandler) i.next()).endDocument();
        }

        public final void endElement(String uri, String localName, String qName) throws SAXException {
            for (Iterator i = handlers.iterator(); i.hasNext();)
                ((DefaultHandler) i.next()).endElement(uri, localName, qName);
        }

        public final void startDocument() throws SAXException {
            for (Iterator i = handlers.iterator(); i.hasNext();)
                ((DefaultHandler) i.next()).startDocument();
        }

        public final void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException {
            for (Iterator i = handlers.iterator(); i.hasNext();)
                ((DefaultHandler) i.next()).startElement(uri, localName, qName, attributes);
        }
    }

    /**
     * Buffers the text of the named element between its start and end tags, trims it and passes it
     * to onText; matching uses the local name only.
     */
    static abstract class TextElementHandler extends DefaultHandler {
        /**
         * Once this is false, no new element starts buffering, but an element already buffering
         * still completes.
         */
        boolean enabled;
        private final String elementName;
        /**
         * Non-null only while a matching element is open. Because it is created only when null, a
         * nested element of the same name shares the outer buffer: the inner end tag delivers the
         * text so far, and the outer end tag then delivers nothing.
         */
        private StringBuffer textBuffer;

        TextElementHandler(String elementName) {
            this.elementName = elementName;
            this.enabled = true;
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            if (enabled == false)
                return;
            if (localName.equals(elementName) && textBuffer == null)
                this.textBuffer = new StringBuffer();
        }

        /**
         * Text of child elements is appended too, since every characters event that arrives while
         * the buffer exists is added.
         */
        public void characters(char[] ch, int start, int length) {
            if (this.textBuffer != null)
                this.textBuffer.append(ch, start, length);
        }

        public void endElement(String uri, String localName, String qName) {
            // Only spaces, tabs, CR and LF at either end are removed; inner whitespace stays. For
            // example, a newline, two spaces, "Title", two spaces and a newline become "Title".
            if (localName.equals(elementName) && this.textBuffer != null) {
                // Trim outer whitespace
                onText(this.textBuffer.toString().replaceAll("^[ \\n\\r\\t]+|[ \\n\\r\\t]+$", ""));
                this.textBuffer = null;
            }
        }

        protected abstract void onText(String value);
    }

    /**
     * Buffers the text of meta elements whose property, once expanded, equals the full URI given
     * to the constructor. Example: "rendition:layout" with the default prefixes expands to the
     * rendition namespace plus "layout", the URI LayoutHandler is built with. An unknown prefix
     * makes expandProperty return null, and the element is ignored.
     */
    abstract class PrefixedMetaHandler extends TextElementHandler {
        private final String propertyName;

        PrefixedMetaHandler(String propertyName) {
            super("meta");
            this.propertyName = propertyName;
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            String property = attributes.getValue("property");
            if (property == null)
                return;
            property = expandProperty(property);
            if (property == null)
                return;
            if (property.contentEquals(propertyName))
                super.startElement(uri, localName, qName, attributes);
        }
    }

    /**
     * Routes meta elements in the two access namespaces to onMetaValue, keyed by the property's
     * local name; metas in other namespaces are not buffered.
     */
    abstract class MetaHandler extends TextElementHandler {
        String pendingProperty = null;

        MetaHandler() {
            super("meta");
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            String property = attributes.getValue("property");
            if (property == null)
                return;
            // This is set before the namespace check, for every element with a property attribute;
            // onText clears it after use so each value is reported once.
            pendingProperty = localName(property);

            // ACCESS独自の名前空間のmetaのみ取り込む
            String prefix = resolvePrefix(property);
            if (prefix == null)
                return;
            // The comparison is against the namespace the prefix resolves to. The 2014 media
            // namespace has no default prefix, so it matches only when the package prefix
            // attribute declares one.
            if (prefix.contentEquals("http://www.access-company.com/2012/layout#")
                    || prefix.contentEquals("http://www.access-company.com/2014/media#"))
                super.startElement(uri, localName, qName, attributes);
        }

        @Override
        protected final void onText(String value) {
            if (pendingProperty == null)
                return;
            onMetaValue(pendingProperty, value);
            pendingProperty = null;
        }

        protected abstract void onMetaValue(String property, String value);
    }

    /**
     * Returns the namespace for the part before the first colon, or null when that prefix is
     * unknown. A property without a colon is treated as belonging to the package vocabulary
     * namespace.
     */
    final String resolvePrefix(String property) {
        int colon = property.indexOf(':');
        if (colon < 0) {
            /* 正しく解釈できないが仕方なく */
            return "http://idpf.org/epub/vocab/package/#";
        }
        String prefix = property.substring(0, colon);
        String namespace = prefixes.get(prefix);
        if (namespace == null)
            return null;
        return namespace;
    }

    /**
     * Returns everything after the first colon, or the whole string if there is none; for example,
     * "access:scroll" gives "scroll".
     */
    static String localName(String property) {
        int colon = property.indexOf(':');
        if (colon < 0)
            return property;
        return property.substring(colon + 1);
    }

    /**
     * プロパティのprefixを名前空間に展開したものを取得
     * 
     * @param property
     *            prefix付きのプロパティ名
     * @return 名前空間とlocal-nameを結合した値 (prefixが未知ならnull)
     */
    final String expandProperty(String property) {
        // Example: "access:scroll" resolves to the access layout namespace and becomes that URI
        // plus "scroll", the name ScrollHandler compares against.
        String namespace = resolvePrefix(property);
        if (namespace == null)
            return null;
        return namespace + localName(property);
    }

    /**
     * プロパティの一覧に指定のプロパティが含まれるか確認
     * 
     * @param name
     *            展開済みのプロパティ名
     * @param properties
     *            空白区切りのプロパティ一覧
     * @return プロパティが存在するか否か (存在するとtrueが返される)
     */
    final boolean hasProperty(String name, String properties) {
        // Splits on runs of whitespace and returns true at the first token whose expansion equals
        // name; a null list gives false.
        if (properties != null)
            for (String property : properties.split("\\s+")) {
                property = expandProperty(property);
                if (property != null && property.contentEquals(name))
                    return true;
            }
        return false;
    }

    /**
     * プロパティの一覧から name + '-' で始まるものを探し、その残りの部分を取り出す
     * 
     * @param name
     *            展開済みのプロパティ名
     * @param properties
     *            空白区切りのプロパティ一覧
     * @return 一致したプロパティの name + '-' 以降の値 (無ければnull)
     */
    private String propertyValue(String name, String properties) {
        // Returns the suffix of the first expanded token that starts with name plus '-'. Example:
        // name is the rendition layout URI and properties are "rendition:layout-pre-paginated";
        // the token expands to that namespace plus "layout-pre-paginated", so "pre-paginated" is
        // returned.
        String prefix = name + '-';
        if (properties == null)
            return null;
        for (String property : properties.split("\\s+")) {
            property = expandProperty(property);
            if (property != null && property.startsWith(prefix))
                return property.substring(prefix.length());
        }
        return null;
    }

    /**
     * 指定されたmediaTypeが対応しているタイプ (コンテンツフォーマット種別)か否かを返す
     * 
     * @param mediaType
     *            mediaType (MIME Type / Media Type) 例) application/xhtml+xml,
     *            image/png, application/pdf, etc)
     * @return コンテンツフォーマットが対応しているならtrue
     */
    private static boolean isSupportedMediaType(String mediaType) {
        // Image types count as supported too, so findSupportedItem can stop at an image item,
        // which pageSettings then lays out as prepaginated.
        if (mediaType.equals("application/xhtml+xml")
                || mediaType.equals("application/x-dtbook+xml")
                || mediaType.equals("text/x-oeb1-document") || mediaType.equals("application/pdf")
                || isImageMediaType(mediaType))
            return true;
        return false;
    }

    private static boolean isImageMediaType(String mediaType) {
        // Matches are exact and case-sensitive, so "image/JPEG" or "image/jpg" are not image types
        // here.
        if (mediaType.equals("image/jpeg") || mediaType.equals("image/png")
                || mediaType.equals("image/gif") || mediaType.equals("image/svg+xml")) {
            return true;
        }
        return false;
    }

    /**
     * formattedTypesのいずれかのフォーマットで日付を解析して返す
     * 
     * @param value
     *            例) 2013-02-14
     * @return Date (解析できなければnull)
     */
    private static Date parseDate(String value) {
        // Tries the shared formats in formattedTypes order and returns the first one that parses,
        // so the order of that list decides which reading of a date is taken.
        for (DateFormat format : ContentsSource.formattedTypes) {
            try {
                return format.parse(value);
            } catch (ParseException e) {
                // 次のフォーマットを試す
            }
        }
        // Unsupported date format
        return null;
    }
}
