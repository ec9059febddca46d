// Stand-in messaging engine: a destination on the bus, its configuration and the messages waiting on it.
package bus;

import com.ibm.websphere.sib.Reliability;
import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.mediation.session.SIDestinationConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Destination implements SIDestinationConfiguration {
    final String name;
    private final int defaultPriority;
    private final int maxFailedDeliveries;
    private final Reliability maxReliability;
    private final List<SIMessage> waiting = new ArrayList<>();

    Destination(String name, int defaultPriority, int maxFailedDeliveries, Reliability maxReliability) {
        this.name = name;
        this.defaultPriority = defaultPriority;
        this.maxFailedDeliveries = maxFailedDeliveries;
        this.maxReliability = maxReliability;
    }

    public int getDefaultPriority() {
        return defaultPriority;
    }

    public int getMaxFailedDeliveries() {
        return maxFailedDeliveries;
    }

    public Reliability getMaxReliability() {
        return maxReliability;
    }

    /**
     * Messages wait in the order they were put, regardless of priority, so take returns the oldest
     * match, whereas the engine prefers higher priorities.
     */
    void put(SIMessage message) {
        waiting.add(message);
    }

    /** Takes the first waiting message, one whose discriminator matches when one is given; null when none does. */
    SIMessage take(String discriminator) {
        for (Iterator<SIMessage> messages = waiting.iterator(); messages.hasNext();) {
            SIMessage message = messages.next();
            if (discriminator == null || discriminator.isEmpty() || discriminator.equals(message.getDiscriminator())) {
                messages.remove();
                return message;
            }
        }
        return null;
    }

    public String toString() {
        return name + " [defaultPriority=" + defaultPriority + ", maxFailedDeliveries=" + maxFailedDeliveries
                + ", maxReliability=" + maxReliability + ", waiting=" + waiting.size() + "]";
    }
}
