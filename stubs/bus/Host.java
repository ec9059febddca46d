// Stand-in messaging engine: the host's part, which hands one message to the mediation on a destination.
package bus;

import com.ibm.websphere.sib.mediation.session.SIDestinationNotFoundException;

import java.io.IOException;
import java.nio.file.Path;

import sib.test.mediations.JSMedRunnerMediation;

public final class Host {
    /** Usage: bus file, destination, runner, test, then optionally the message's text and discriminator. */
    public static void main(String[] args) throws IOException {
        if (args.length < 4) {
            System.err.println("usage: <bus file> <destination> <runner> <test> [text [discriminator]]");
            System.exit(2);
        }
        System.out.println(deliver(Bus.load(Path.of(args[0])), args[1], args[2], args[3],
                args.length > 4 ? args[4] : "", args.length > 5 ? args[5] : null));
    }

    /** Mediates a new message on the destination and returns the verdict; a forwarded message is put on the destination. */
    public static String deliver(Bus bus, String destinationName, String runner, String test, String text,
            String discriminator) {
        Destination destination;
        try {
            destination = bus.getDestination(destinationName);
        } catch (SIDestinationNotFoundException e) {
            return e.getMessage();
        }
        BusMessage message = new BusMessage(destination, text, discriminator);
        JSMedRunnerMediation mediation = new JSMedRunnerMediation();
        mediation.setRunnerName(runner);
        mediation.setTestName(test);
        try {
            if (!mediation.handle(new BusContext(message, new BusSession(bus, destination)))) {
                return "Not forwarded: " + message;
            }
        } catch (Exception e) {
            return "Mediation failed: " + e;
        }
        destination.put(message);
        return "Forwarded onto " + destinationName + ": " + message;
    }
}
