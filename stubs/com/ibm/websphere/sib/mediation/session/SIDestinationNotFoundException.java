// Stand-in for the messaging engine's mediation API: a failure of a mediation session's call.
package com.ibm.websphere.sib.mediation.session;

public class SIDestinationNotFoundException extends SIMediationSessionException {
    public SIDestinationNotFoundException(String message) {
        super(message);
    }
}
