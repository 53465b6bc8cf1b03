/*
 * Marks a readable container as a source, adding no members of its own.
 */
package com.talbeza.bookreader.container;

public interface ContainerSource extends ReadableContainer {
}
