package com.talbeza.adlime.core.internal.creative.vast.parser;

import com.talbeza.adlime.core.internal.creative.vast.model.VAST;
import com.b.a.b;
import com.b.a.d;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parser of a VAST XML formatted as String.
 */
public final class VastParser {
  /**
   * factory of the XML parser.
   */
  private static final d XML_PARSER_FACTORY = new d() {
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
   * Maps the XML string onto a VAST model. The builder steps run in the order shown.
   */
  public static VAST parse(final String value) {
    final d factory = XML_PARSER_FACTORY;
    final b builder = new b();
    builder.a = factory;
    return builder
            .b()
            .a()
            .c()
            .a(value, VAST.class);
  }
}
