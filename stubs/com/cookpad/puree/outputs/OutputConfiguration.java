// Stand-in for the Puree log library: an output's settings (none are used here).
package com.cookpad.puree.outputs;

public class OutputConfiguration {}
