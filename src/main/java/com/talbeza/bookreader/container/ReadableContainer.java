package com.talbeza.bookreader.container;

/**
 * Indicates the archive available for reading.
 */
public interface ReadableContainer extends Container {}
