package com.talbeza.bookreader.container;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base container for EPUB books; finds the root files through {@code META-INF/container.xml}.
 */
public abstract class EpubContainer implements EntryOpener, ContainerSource {
    public int startIndex = ModeType.MODE_B;
    public PageProgression direction = PageProgression.LEFT_TO_RIGHT;
    private List<RootFile> rootFiles = null;
    private String preferredPath;

    public abstract long sizeOf(@NonNull String url);

    /**
     * Finds a root file matching the specified ID and returns its content.
     */
    @Nullable
    private BookContent findRootFile(@NonNull final String name) {
        // Null is rejected explicitly even though the parameter is annotated non-null.
        if (name == null) {
            throw new IllegalArgumentException();
        }

        // Ensures rootFiles is loaded. The first root file with a matching ID is returned, or null
        // if it fails to load; later matches are not tried.
        getContentSource();
        for (final RootFile item : rootFiles) {
            if (name.equals(item.rootId)) {
                try {
                    return item.getBook();
                } catch (IOException e) {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Returns the index of the currently selected root file.
     */
    @IntRange(from = -1)
    public final int getSelectedIndex() {
        // Without a preference this is 0, even when no root files were found. It is -1 when the
        // preferred ID is not among them.
        if (preferredPath == null) {
            return 0;
        }

        getContentSource();
        for (final RootFile item : rootFiles) {
            if (item.rootId != null && item.rootId.equals(preferredPath)) {
                return rootFiles.indexOf(item);
            }
        }

        return -1;
    }

    /**
     * Returns the content of the currently selected root file.
     */
    public final BookContent getBookInfo() {
        // With a preference set, only that ID is looked up, and there is no fallback to the first
        // root file.
        if (preferredPath != null) {
            return findRootFile(preferredPath);
        }

        getContentSource();
        if (rootFiles.isEmpty()) {
            return null;
        }

        try {
            return rootFiles.get(0).getBook();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final PageSource getContent() {
        return getBookInfo();
    }

    /**
     * Loads the root files listed in {@code META-INF/container.xml}, once.
     */
    private void getContentSource() {
        // Parsed only once. The list is assigned before parsing, so a failed parse leaves the
        // entries found so far and is never retried.
        if (rootFiles != null) {
            return;
        }

        rootFiles = new ArrayList<>();
        InputStream reader = null;
        try {
            reader = open("META-INF/container.xml");

            final SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness is required so that uri and localName are filled in for the
            // match in startElement.
            factory.setNamespaceAware(true);

            factory.newSAXParser().parse(reader, new DefaultHandler() {
                @Override
                public InputSource resolveEntity(final String publicId, final String systemId) {
                    // Never load external entities.
                    return new InputSource(new StringReader(""));
                }

                @Override
                public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);

                    // Only rootfile elements in the OCF container namespace with the OPF media
                    // type are kept. Their xml:id may be null, and such entries never match an ID
                    // lookup.
                    if (uri.equals("urn:oasis:names:tc:opendocument:xmlns:container") && localName.equals("rootfile")) {
                        final String path = attributes.getValue("full-path");
                        final String type = attributes.getValue("media-type");
                        if (path != null && type != null && type.equals("application/oebps-package+xml")) {
                            final String id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
                            rootFiles.add(new RootFile(id, path));
                        }
                    }
                }
            });

        } catch (final SAXException e) {
            // Keep the root files found so far.
        } catch (final ParserConfigurationException e) {
            // A parser configuration failure is not a content problem, so it surfaces as an Error
            // instead of an empty list.
            throw new Error(e);
        } catch (final IOException e) {
            // Keep the root files found so far.
        } finally {
            // A failure while closing is ignored so it cannot hide the outcome of the parse.
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                }
            }
        }
    }

    /**
     * Represents an EPUB opf file.
     */
    final class RootFile {
        /* Indicates the ID of this instance. */
        public final String rootId;
        /* Indicates the full path of the root file. */
        public final String fullPath;
        /** Caches the content of the root file. */
        private BookContent book;

        /**
         * Initializes a new {@code RootFile}.
         *
         * @param rootId ID of this instance.
         * @param fullPath full path
         */
        RootFile(final String rootId, final String fullPath) {
            this.rootId = rootId;
            this.fullPath = fullPath;
        }

        /**
         * Returns the content of the root file.
         */
        public final BookContent getBook() throws IOException {
            // Created on first request and kept; a failed load is not cached, so the next call
            // tries again.
            if (book == null) {
                book = new XmlContainer(EpubContainer.this, fullPath);
            }

            return book;
        }

    }
}
