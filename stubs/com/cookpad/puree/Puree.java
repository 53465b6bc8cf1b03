// Stand-in for the Puree log library (not served by the registries): each log sent is turned
// into a Gson JsonObject and handed at once to the outputs registered for its class.
package com.cookpad.puree;

import com.cookpad.puree.outputs.PureeOutput;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class Puree {
    private static PureeConfiguration configuration;
    private static final Gson GSON = new Gson();

    private Puree() {}

    public static synchronized void initialize(PureeConfiguration conf) {
        for (PureeOutput output : conf.outputs()) output.configure(new com.cookpad.puree.outputs.OutputConfiguration());
        configuration = conf;
    }

    public static synchronized void send(PureeLog log) {
        if (configuration == null) throw new NotInitializedException();
        JsonObject json = GSON.toJsonTree(log).getAsJsonObject();
        for (PureeOutput output : configuration.outputsOf(log.getClass())) output.emit(json);
    }

    public static class NotInitializedException extends IllegalStateException {}
}
