// Stand-in for the Puree log library: the marker of a log object.
package com.cookpad.puree;

public interface PureeLog {}
