/*
 * Declares a public class with no fields or methods.
 */
package com.talbeza.adlime.core.internal.utils;

public class PBAESUtil {
}
