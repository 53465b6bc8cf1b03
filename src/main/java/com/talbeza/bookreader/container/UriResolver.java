/*
 * Package-private hook that turns a spine item string into a URI.
 */
package com.talbeza.bookreader.container;

import java.net.URI;

interface UriResolver {
  URI resolve(final String spineItem);
}
