// Stand-in for the Puree log library: which outputs each log class goes to.
package com.cookpad.puree;

import android.content.Context;
import com.cookpad.puree.outputs.PureeOutput;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PureeConfiguration {
    private final Map<Class<?>, List<PureeOutput>> outputs;

    PureeConfiguration(Map<Class<?>, List<PureeOutput>> outputs) { this.outputs = outputs; }

    Set<PureeOutput> outputs() {
        Set<PureeOutput> all = new LinkedHashSet<>();
        for (List<PureeOutput> list : outputs.values()) all.addAll(list);
        return all;
    }

    List<PureeOutput> outputsOf(Class<?> logClass) {
        List<PureeOutput> list = outputs.get(logClass);
        return list == null ? new ArrayList<PureeOutput>() : list;
    }

    public static class Builder {
        private final Map<Class<?>, List<PureeOutput>> outputs = new LinkedHashMap<>();

        /**
         * This stub ignores the context, while the public Puree builder keeps the application
         * context for its log storage.
         */
        public Builder(Context context) {}

        public Builder register(Class<?> logType, PureeOutput output) {
            List<PureeOutput> list = outputs.get(logType);
            if (list == null) outputs.put(logType, list = new ArrayList<>());
            list.add(output);
            return this;
        }

        public PureeConfiguration build() { return new PureeConfiguration(outputs); }
    }
}
