// Stand-in messaging engine: a bus read from a properties file, held in memory. See stubs/bus.properties.
package bus;

import com.ibm.websphere.sib.Reliability;
import com.ibm.websphere.sib.mediation.session.SIDestinationNotFoundException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public final class Bus {
    final String name;
    final String engineName;
    final String mediationName;
    final String selector;
    final String discriminator;
    private final Map<String, Destination> destinations = new LinkedHashMap<>();

    private Bus(Properties properties) {
        name = properties.getProperty("bus.name");
        engineName = properties.getProperty("engine.name");
        mediationName = properties.getProperty("mediation.name");
        selector = properties.getProperty("mediation.selector");
        discriminator = properties.getProperty("mediation.discriminator");
        for (String destinationName : properties.getProperty("destinations").split("[,\\s]+")) {
            String key = destinationName + ".";
            Destination destination = new Destination(destinationName,
                    Integer.parseInt(properties.getProperty(key + "defaultPriority")),
                    Integer.parseInt(properties.getProperty(key + "maxFailedDeliveries")),
                    Reliability.getReliabilityByName(properties.getProperty(key + "maxReliability")));
            // Waiting messages are read as message.1, message.2 and so on until the first missing
            // number, so a gap ends the list; each message gets the destination's default priority
            // and max reliability.
            for (int i = 1; properties.containsKey(key + "message." + i); i++) {
                destination.put(new BusMessage(destination, properties.getProperty(key + "message." + i),
                        properties.getProperty(key + "message." + i + ".discriminator")));
            }
            destinations.put(destinationName, destination);
        }
    }

    public static Bus load(Path file) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        }
        return new Bus(properties);
    }

    public Destination getDestination(String destinationName) throws SIDestinationNotFoundException {
        Destination destination = destinations.get(destinationName);
        if (destination == null) {
            throw new SIDestinationNotFoundException("Destination '" + destinationName + "' is not on bus " + name);
        }
        return destination;
    }
}
