// Stand-in messaging engine: the session of the bus's mediation on one destination.
package bus;

import com.ibm.websphere.sib.SIDestinationAddress;
import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.mediation.session.SIDestinationConfiguration;
import com.ibm.websphere.sib.mediation.session.SIDestinationNotFoundException;
import com.ibm.websphere.sib.mediation.session.SIMediationSession;

public final class BusSession implements SIMediationSession {
    private final Bus bus;
    private final Destination destination;

    public BusSession(Bus bus, Destination destination) {
        this.bus = bus;
        this.destination = destination;
    }

    public String getDestinationName() {
        return destination.name;
    }

    public String getBusName() {
        return bus.name;
    }

    public String getMessagingEngineName() {
        return bus.engineName;
    }

    /**
     * Mediation name, discriminator and selector are read once per bus, so every destination's
     * session reports the same values, whereas the engine reports those of the mediation on that
     * destination.
     */
    public String getMediationName() {
        return bus.mediationName;
    }

    public String getDiscriminator() {
        return bus.discriminator;
    }

    public String getMessageSelector() {
        return bus.selector;
    }

    public SIDestinationConfiguration getSIDestinationConfiguration(SIDestinationAddress address)
            throws SIDestinationNotFoundException {
        return bus.getDestination(address.getDestinationName());
    }

    public SIMessage receive(String destinationName) throws SIDestinationNotFoundException {
        return bus.getDestination(destinationName).take(null);
    }

    /** The timeout is not waited for, as nothing else puts messages on the bus meanwhile; the selector is not evaluated. */
    public SIMessage receive(String destinationName, long timeout, String discriminator, String selector, boolean localOnly)
            throws SIDestinationNotFoundException {
        return bus.getDestination(destinationName).take(discriminator);
    }
}
