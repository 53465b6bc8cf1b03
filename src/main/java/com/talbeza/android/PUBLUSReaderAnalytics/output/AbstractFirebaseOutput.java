/*
 * Empty abstract base that ties Firebase outputs to Puree's buffered output type.
 */
package com.talbeza.android.PUBLUSReaderAnalytics.output;

public abstract class AbstractFirebaseOutput extends com.cookpad.puree.outputs.PureeBufferedOutput {

}
