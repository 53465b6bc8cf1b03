/*
 * Declares an empty final class with no fields or methods.
 */
package com.talbeza.adlime.core.internal.creative.webview;

public final class WebViews {

}
