/*
 * Holds two integer mode constants and a private array listing both.
 */
package com.talbeza.bookreader.container;

public final class ModeType {
	public static final int MODE_A = 1;
	public static final int MODE_B = 2;

	private final static int[] ALL_MODES = {
		MODE_A,
		MODE_B,
	};

	protected ModeType() {}
}
