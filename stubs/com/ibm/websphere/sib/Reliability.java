// Stand-in for the messaging engine's mediation API: the reliability of a message, by name.
package com.ibm.websphere.sib;

public enum Reliability {
    ASSURED_PERSISTENT;

    /** Throws IllegalArgumentException for a name that is not a reliability. */
    public static Reliability getReliabilityByName(String name) {
        return valueOf(name);
    }
}
