// Stand-in for the Puree log library: an output that receives each log as JSON.
package com.cookpad.puree.outputs;

import com.google.gson.JsonObject;

public abstract class PureeOutput {
    public OutputConfiguration configure(OutputConfiguration conf) { return conf; }

    public abstract void emit(JsonObject jsonLog);
}
