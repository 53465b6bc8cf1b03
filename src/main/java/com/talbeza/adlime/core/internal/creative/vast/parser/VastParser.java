package com.talbeza.adlime.core.internal.creative.vast.parser;

import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parser of a VAST XML formatted as String.
 */
public final class VastParser {
  /**
   * factory of the XML parser.
   */
  private static final XmlParserCreator XML_PARSER_FACTORY = new XmlParserCreator() {
    @Override
    public XmlPullParser createParser() {
      try {
        // Each call builds a fresh pull parser. Checked factory failures are rethrown unchecked so
        // createParser declares no exceptions.
        return XmlPullParserFactory.newInstance().newPullParser();
      } catch (final Exception e) {
        throw new RuntimeException(e);
      }
    }
  };

  /**
   * Maps the XML string onto a VAST model, or gives null when the XML can't be mapped (callers
   * treat null as an unparsable creative).
   */
  public static VAST parse(final String value) {
    try {
      return new GsonXmlBuilder()
              .setXmlParserCreator(XML_PARSER_FACTORY)
              .setSameNameLists(true)
              .setPrimitiveArrays(true)
              .create()
              .fromXml(value, VAST.class);
    } catch (final RuntimeException e) {
      return null;
    }
  }
}
