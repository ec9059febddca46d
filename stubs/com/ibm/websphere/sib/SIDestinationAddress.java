// Stand-in for the messaging engine's mediation API: the address of a destination on the bus.
package com.ibm.websphere.sib;

public final class SIDestinationAddress {
    private final String destinationName;

    SIDestinationAddress(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDestinationName() {
        return destinationName;
    }
}
