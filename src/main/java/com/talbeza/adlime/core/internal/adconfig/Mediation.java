/*
 * Holds how an ad unit loads its sources: load mode, number of simultaneous loads and priority
 * rule, parsed from the mediation JSON with defaults of serial mode, one load and time priority.
 */
package com.talbeza.adlime.core.internal.adconfig;

import org.json.JSONObject;

public class Mediation {
    /**
     * How ad sources are loaded.
     */
    public enum LoadMode {
        SERIAL,
        PARALLEL,
        SHUFFLE;

        /**
         * Ids 1 to 3 select a mode; any other id, including a missing key read as 0, falls back to
         * SERIAL.
         */
        public static LoadMode fromId(int modeId) {
            switch (modeId) {
                case 1: return LoadMode.SERIAL;
                case 2: return LoadMode.PARALLEL;
                case 3: return LoadMode.SHUFFLE;
                default: return LoadMode.SERIAL;
            }
        }

        public final String getDisplayName(){
            switch(this){
                case SERIAL:
                    return "Serial Mode";
                case PARALLEL:
                    return "Parallel Mode";
                case SHUFFLE:
                    return "Shuffle Mode";
            }
            return "";
        }
    }

    /**
     * Number of simultaneous ad loads
     */
    int parallelCount = 1;

    public enum Priority {
        TIME(1), ECPM(2);

        int value;
        Priority(int value){ this.value = value; }

        /**
         * 1 is TIME and 2 is ECPM; any other value, including a missing key read as 0, gives TIME.
         */
        public static Priority fromValue(int value) {
            switch (value){
                case 1: return TIME;
                case 2: return ECPM;
            }
            return TIME;
        }
    }
    /**
     * Priority when there are the same ad sources to be acquired
     */
    public Priority priority = Priority.TIME;

    /**
     * Mode to use when there are multiple ad sources
     */
    public LoadMode loadMode = LoadMode.SERIAL;

    Mediation(){}

    public static Mediation parse(JSONObject mediationObject){
        Mediation ret = new Mediation();
        // A null object keeps all defaults; parallel_count 0 is stored as given, and only
        // AdUnit.getParallelCount turns it into 1.
        if(mediationObject != null){
            ret.parallelCount = mediationObject.optInt("parallel_count",1);
            ret.priority = Priority.fromValue(mediationObject.optInt("priority"));
            ret.loadMode = LoadMode.fromId(mediationObject.optInt("load_mode"));
        }
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != Mediation.class) return false;

        Mediation rhs = (Mediation) o;
        // Priorities are compared by their numeric value; load mode takes no part.
        return parallelCount == rhs.parallelCount && priority.value == rhs.priority.value;
    }

    @Override
    public String toString() {
        return "loadMode is " + loadMode.name() +
                ", parallelCount is " + parallelCount +
                ", priority is " + priority.name();
    }
}
