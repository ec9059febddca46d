// Stand-in for the messaging engine's mediation API: the session of a mediation on its destination.
package com.ibm.websphere.sib.mediation.session;

import com.ibm.websphere.sib.SIDestinationAddress;
import com.ibm.websphere.sib.SIMessage;

public interface SIMediationSession {
    String getDestinationName();

    String getBusName();

    String getMessagingEngineName();

    String getMediationName();

    String getDiscriminator();

    String getMessageSelector();

    SIDestinationConfiguration getSIDestinationConfiguration(SIDestinationAddress destination)
            throws SIMediationSessionException;

    /** Takes the first message waiting on the destination, or null when none waits. */
    SIMessage receive(String destinationName) throws SIMediationSessionException;

    /** As receive(String), taking only a message whose discriminator matches, when one is given. */
    SIMessage receive(String destinationName, long timeout, String discriminator, String selector, boolean localOnly)
            throws SIMediationSessionException;
}
