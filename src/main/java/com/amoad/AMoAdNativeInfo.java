package com.amoad;

/**
 * What a native ad holds; handed on with its callbacks.
 */
public class AMoAdNativeInfo {
}
