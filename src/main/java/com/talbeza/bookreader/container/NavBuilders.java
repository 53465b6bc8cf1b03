/*
 * Reusable mutable builders for one table-of-contents entry and one group. Callers fill the
 * fields, call build, then reset before the next use. build hands the collected values to
 * XmlContainer.NavEntry or NavGroup, which copy the lists, so a later reset leaves built objects
 * intact.
 */
package com.talbeza.bookreader.container;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 目次の項目とグループを組み立てるビルダー.
 */
final class NavBuilders {

    protected static final class ItemBuilder {

        final StringBuilder text = new StringBuilder();
        private int nest = 0;
        URI uri = null;
        private List<String> types = null;
        boolean hidden = false;

        /**
         * Rejects negative depths with IllegalArgumentException; reset depends on 0 passing this
         * check.
         */
        public final void setNest(int nest) {
            if(nest < 0) {
                throw new IllegalArgumentException();
            }
            this.nest = nest;
        }

        public final void setTypes(String... types) {
            // Arrays.asList wraps the caller's array rather than copying it; NavEntry takes its
            // own copy when build runs.
            this.types = (types == null) ? null : Arrays.asList(types);
        }

        public final boolean hasUri() {
            return this.uri != null;
        }

        public final void appendText(CharSequence chars) {
            this.text.append(chars);
        }

        public final void reset() {
            this.text.setLength(0);
            this.uri = null;
            this.setNest(0);
            this.types = null;
            this.hidden = false;
        }

        /**
         * The label is the appended text and may be empty; NavEntry requires it to be non-null,
         * which toString always satisfies.
         */
        public final PageCollection build() {
            String label = text.toString();
            PageCollection built = new XmlContainer.NavEntry(label, uri, nest, types, hidden);
            return built;
        }
    }


    protected static final class GroupBuilder {

        final StringBuilder text = new StringBuilder();
        private final List<PageCollection> items = new ArrayList<>();
        private List<String> types = null;

        public final void reset() {
            this.text.setLength(0);
            this.items.clear();
            this.types = null;
        }

        public final void setTypes(String... types) {
            this.types = (types == null) ? null : Arrays.asList(types);
        }

        public final void appendText(CharSequence chars) {
            this.text.append(chars);
        }

        public final void addItem(PageCollection item) {
            this.items.add(item);
        }

        public final ArchiveIndex build() {
            // Empty text gives a null label; otherwise the text is trimmed, so "  Contents "
            // becomes "Contents". JsonNavParser never appends group text, so its groups always
            // have null labels.
            String topToken = (this.text.length() == 0) ? null : text.toString().trim();
            ArchiveIndex built = new XmlContainer.NavGroup(topToken, items, types);
            return built;
        }
    }
}
