// Stand-in for the messaging engine's mediation API: a failure of a mediation session's call.
package com.ibm.websphere.sib.mediation.session;

public class SIMediationRoutingException extends SIMediationSessionException {
    public SIMediationRoutingException(String message) {
        super(message);
    }
}
