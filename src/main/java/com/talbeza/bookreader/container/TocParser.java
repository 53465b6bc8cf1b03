/*
 * Parses XHTML navigation documents with SAX, turning each nav element into an ArchiveIndex
 * appended to a caller-supplied list. TocHandler keeps nesting counters as events arrive: heading
 * text inside a nav goes to the group builder, and each outermost a or span inside a nav becomes
 * one PageCollection added to the group when it closes. HiddenContentFilter sees each element
 * event first, so every link records whether it lies under an element with a hidden attribute.
 */
package com.talbeza.bookreader.container;

import java.net.URI;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class TocParser {
	/**
	 * Returned for an href the resolver maps to null, so such links differ from ones with no href,
	 * which get null.
	 */
	private static final URI emptyUri = URI.create("");
	/**
	 * Splits a trimmed type attribute, so " toc  landmarks " gives [toc, landmarks].
	 */
	private static final Pattern whitespacePattern = Pattern.compile("\\s+");
	final SAXParser parser;

	TocParser() throws SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Needed because the handler matches element namespace URIs and reads the ops type
		// attribute by namespace.
		factory.setNamespaceAware(true);
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser = factory.newSAXParser();
		} catch (ParserConfigurationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth counts open elements from the first hidden one down: for <div hidden><p></p></div> it
	 * goes 1, 2, 1, 0, and hidden clears only when the div closes.
	 */
	static final class HiddenContentFilter extends DefaultHandler {
		boolean hidden = false;
		private int depth = 0;

		private HiddenContentFilter() {}

		@Override
		public final void startElement(String ns, String name, String qname,
				Attributes atts) {
			if (hidden) {
				depth++;
				return;
			}

			// Only presence is checked; any value marks the subtree hidden.
			if (atts.getValue("hidden") != null) {
				hidden = true;
				depth = 1;
			}
		}

		@Override
		public final void endElement(String ns, String name, String qname) {
			if (!hidden) return;
			assert depth > 0;
			depth--;
			if (depth == 0) {
				hidden = false;
			}
		}
	}

	static final class TocHandler extends DefaultHandler {
		private final UriResolver resolver;
		private final List<? super ArchiveIndex> results;
		private final NavBuilders.GroupBuilder text = new NavBuilders.GroupBuilder();
		private final NavBuilders.ItemBuilder links = new NavBuilders.ItemBuilder();
		private final HiddenContentFilter hiddenFilter = new HiddenContentFilter();

		private boolean inNav = false;
		/**
		 * True while inside a heading within a nav; heading text then goes to the group, not the
		 * link.
		 */
		private boolean pendingBreak = false;
		private int listDepth = 0;
		private int rpDepth = 0;
		private int rtDepth = 0;
		/**
		 * Counts open a and span elements in a nav; only the outermost starts a new link.
		 */
		private int linkDepth = 0;

		TocHandler(UriResolver resolver, List<? super ArchiveIndex> results) {
			this.resolver = resolver;
			this.results = results;
		}

		@Override
		public final void startElement(
				String namespaceUri, String localName,
				String qname, Attributes attrs) throws SAXException {
			// Called before the namespace check so its depth covers elements of every namespace,
			// matching endElement.
			hiddenFilter.startElement(namespaceUri, localName, qname, attrs);
			if (!namespaceUri.contentEquals("http://www.w3.org/1999/xhtml")) {
				return;
			}

			if (localName.length() == 2
					&& localName.charAt(0) == 'h'
					&& '1' <= localName.charAt(1) && localName.charAt(1) <= '6') {
				if (inNav) {
					pendingBreak = true;
					text.appendText("\n");
				}

			} else if (localName.contentEquals("a")) {
				startLink(attrs);

			} else if (localName.contentEquals("img")) {
				String alt = attrs.getValue("alt");
				if (alt != null) {
					if (rpDepth > 0 || rtDepth > 0) return;
					if (pendingBreak) {
						text.appendText(alt);
					} else if (linkDepth > 0) {
						links.appendText(alt);
					}
				}

			} else if (localName.contentEquals("nav")) {
				// Starting a nav clears the group builder and the list and link counters; the ruby
				// counters are left as they are.
				inNav = true;
				pendingBreak = false;
				listDepth = 0;
				linkDepth = 0;
				text.reset();

				String type = attrs.getValue(
						"http://www.idpf.org/2007/ops", "type");
				String[] parts = type == null ? null :
						whitespacePattern.split(type.trim());
				text.setTypes(parts);

			} else if (localName.contentEquals("ol")) {
				if (inNav) {
					listDepth++;
				}

			} else if (localName.contentEquals("rp")) {
				if (inNav) {
					rpDepth++;
				}

			} else if (localName.contentEquals("rt")) {
				if (inNav) {
					rtDepth++;
				}

			} else if (localName.contentEquals("span")) {
				startLink(attrs);
			}
		}

		@Override
		public final void characters(char[] ch, int start, int length) {
			// Text under rp or rt is dropped; heading text wins over link text when both are open.
			if (rpDepth > 0 || rtDepth > 0) return;
			if (pendingBreak) {
				this.text.text.append(ch, start, length);
			} else if (linkDepth > 0) {
				this.links.text.append(ch, start, length);
			}
		}

		@Override
		public final void endElement(
				String namespaceUri, String localName,
				String qname) throws SAXException {
			hiddenFilter.endElement(namespaceUri, localName, qname);
			if (!namespaceUri.contentEquals("http://www.w3.org/1999/xhtml")) {
				return;
			}

			if (localName.length() == 2
					&& localName.charAt(0) == 'h'
					&& '1' <= localName.charAt(1) && localName.charAt(1) <= '6') {
				pendingBreak = false;
			} else if (localName.contentEquals("a")) {
				endLink();
			} else if (localName.contentEquals("nav")) {
				if (inNav) {
					inNav = false;
					// Each closed nav yields one group, whether or not it held any links.
					ArchiveIndex item = text.build();
					results.add(item);
				}
			} else if (localName.contentEquals("ol")) {
				listDepth--;
			} else if (localName.contentEquals("rp")) {
				// only counted inside nav, so only uncounted there
				if (inNav) {
					rpDepth--;
				}
			} else if (localName.contentEquals("rt")) {
				if (inNav) {
					rtDepth--;
				}
			} else if (localName.contentEquals("span")) {
				endLink();
			}
		}

		private void startLink(Attributes atts) {
			if (!inNav) return;
			// A nested a or span only fills a URI the outer one lacks, e.g. <span><a href="x">
			// takes x from the inner a.
			if (linkDepth++ > 0) {
				if (!links.hasUri()) {
					String href = atts.getValue("href");
					this.links.uri = resolve(href);
				}
			} else {
				links.reset();

				String type = atts.getValue(
						"http://www.idpf.org/2007/ops", "type");
				String[] types = type == null ? null :
						whitespacePattern.split(type.trim());
				links.setTypes(types);

				String href = atts.getValue("href");
				this.links.uri = resolve(href);
				// Nesting is list depth minus one, floored at zero: a link in the top-level ol
				// gets 0, one in a nested ol gets 1.
				this.links.setNest(Math.max(listDepth - 1, 0));
				// Hidden state is captured when the link opens, not when it closes.
				this.links.hidden = hiddenFilter.hidden;
			}
		}

		private URI resolve(String href) {
			if (href == null) return null;
			URI uri = resolver.resolve(href);
			if (uri != null) {
				return uri;
			} else {
				return emptyUri;
			}
		}

		private void endLink() {
			// Unmatched ends are ignored; only closing the outermost link builds an item and adds
			// it to the group.
			if (linkDepth <= 0) return;
			if (--linkDepth != 0) return;
			PageCollection item = links.build();
			text.addItem(item);
		}
	}
}
