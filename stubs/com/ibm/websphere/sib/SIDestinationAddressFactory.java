// Stand-in for the messaging engine's mediation API: makes destination addresses.
package com.ibm.websphere.sib;

public final class SIDestinationAddressFactory {
    private static final SIDestinationAddressFactory INSTANCE = new SIDestinationAddressFactory();

    public static SIDestinationAddressFactory getInstance() {
        return INSTANCE;
    }

    /** The flag is taken as callers pass it; the stand-in engine has one messaging engine and does not use it. */
    public SIDestinationAddress createSIDestinationAddress(String destinationName, boolean localOnly) {
        return new SIDestinationAddress(destinationName);
    }
}
