// Stand-in for the Puree log library: a buffered output; here logs are emitted at once.
package com.cookpad.puree.outputs;

public abstract class PureeBufferedOutput extends PureeOutput {}
