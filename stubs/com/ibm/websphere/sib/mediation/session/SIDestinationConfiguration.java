// Stand-in for the messaging engine's mediation API: the configuration of a destination.
package com.ibm.websphere.sib.mediation.session;

import com.ibm.websphere.sib.Reliability;

public interface SIDestinationConfiguration {
    int getDefaultPriority();

    int getMaxFailedDeliveries();

    Reliability getMaxReliability();
}
