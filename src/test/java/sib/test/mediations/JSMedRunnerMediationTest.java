/*
 * Runs the mediation's runner tests end to end. Before each test a fresh bus is loaded from
 * stubs/bus.properties, and each check hands a message with the text hello to JSMedRunnerMediation
 * through Host.deliver. It then checks the verdict string together with the M3Log real entries
 * captured from standard output. The deliver helper redirects System.out for the call and leaves
 * the printed text and the stripped real entries in fields, so checks on output or entries refer
 * to the latest delivery. Forwarded messages stay waiting on their destination until received, so
 * receive calls within one test see what earlier deliveries in that test forwarded.
 */
package sib.test.mediations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bus.Bus;
import bus.BusContext;
import bus.BusMessage;
import bus.BusSession;
import bus.Host;

import com.ibm.websphere.sib.SIMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sib.test.mediations.runner.M3Log;

/** Each job of the runners, run as the host's main runs it: the example bus, one message, the mediation. */
class JSMedRunnerMediationTest {

    /**
     * Replaced before every test, so messages taken or forwarded in one test never reach another;
     * within a test the waiting messages accumulate.
     */
    private Bus bus;
    private String output;
    /**
     * Only the printed lines starting with M3Log.REAL_ENTRY_PREFIX, with the prefix cut off;
     * COMMENT lines and any other printing appear only in output.
     */
    private List<String> entries;

    @BeforeEach
    void loadBus() throws Exception {
        // A relative path, so it is resolved against the working directory the tests run in.
        bus = Bus.load(Path.of("stubs/bus.properties"));
    }

    /** Delivers a message through the mediation and keeps what it printed and its log's real entries. */
    private String deliver(String destination, String runner, String test, String discriminator) {
        // Kept so the finally block can put standard output back even when an Error escapes
        // Host.deliver, which catches only Exception; otherwise later tests would print into this
        // buffer.
        PrintStream standardOutput = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            return Host.deliver(bus, destination, runner, test, "hello", discriminator);
        } finally {
            System.setOut(standardOutput);
            // Set in the finally block after System.out is restored, so output and entries
            // describe this delivery even when it throws; for example the printed line "ENTRY:
            // JSMedBaseRunner: JSMedBase001 Invoked" becomes the entry "JSMedBaseRunner:
            // JSMedBase001 Invoked".
            output = printed.toString();
            entries = output.lines().filter(line -> line.startsWith(M3Log.REAL_ENTRY_PREFIX))
                    .map(line -> line.substring(M3Log.REAL_ENTRY_PREFIX.length())).toList();
        }
    }

    /**
     * Host.deliver returns a verdict starting "Forwarded onto" only when handle returned true and
     * the message was put on the destination; the test name serves as the failure message.
     */
    private void assertForwarded(String destination, String runner, String test, int entryCount) {
        assertTrue(deliver(destination, runner, test, null).startsWith("Forwarded onto " + destination), test);
        assertEquals(entryCount, entries.size(), test + ": " + entries);
    }

    /**
     * A new session on the destination takes its first waiting message, or null when none waits; a
     * name not on the bus throws SIDestinationNotFoundException.
     */
    private SIMessage receive(String destination) throws Exception {
        return new BusSession(bus, bus.getDestination(destination)).receive(destination);
    }

    @Test
    void verdictsForwardStopOrFail() throws Exception {
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test001", 1);
        assertEquals(List.of("JSMedBaseRunner: JSMedBase001 Invoked"), entries);
        // The first message waiting on QUEUE1 must carry the text hello that deliver sends, as
        // test001's forwarded message does.
        assertEquals("hello", receive("QUEUE1").getDataGraph().getRootObject().getString("data/value"));
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test002", 0);
        assertTrue(deliver("QUEUE1", "JSMedBaseRunner", "test003", null).startsWith("Not forwarded"));
        assertEquals(List.of("JSMedBaseRunner: JSMedBase003 invoked"), entries);
        String verdict = deliver("QUEUE1", "JSMedBaseRunner", "test004", null);
        // SIMessageContextException carries no message, so its toString is the bare class name and
        // the verdict reads "Mediation failed:
        // com.ibm.websphere.sib.mediation.handler.SIMessageContextException"; handle rethrows it
        // unwrapped.
        assertTrue(verdict.startsWith("Mediation failed: ") && verdict.endsWith(".SIMessageContextException"), verdict);
        // Takes test002's forwarded message; test003 returned false and test004 threw, so
        // Host.deliver put neither of them on QUEUE1.
        receive("QUEUE1");
        assertNull(receive("QUEUE1"), "only what test001 and test002 forwarded waits on QUEUE1");
    }

    @Test
    void contextGivesMessageAndSession() {
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test005", 1);
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test006", 1);
        assertEquals(List.of("JSMedBaseRunner: JSMedBase006 Session Retrieved"), entries);
    }

    @Test
    void contextPropertiesSetContainGetNamesRemove() {
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test007", 1);
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test008", 5);
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test009", 4);
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test010", 4);
        // Checks the four entries of test010, the latest delivery.
        assertTrue(entries.stream().allMatch(entry -> entry.endsWith("returned successfully")), entries::toString);
        assertForwarded("QUEUE1", "JSMedBaseRunner", "test011", 4);
    }

    @Test
    void sessionAndDestinationConfiguration() {
        assertForwarded("QUEUE1", "JSMedMSRunner", "test001", 8);
        // The session reads these names from the bus loaded from the properties file; output is
        // searched because they need not appear as real entries.
        assertTrue(output.contains("getBusName : BUS1") && output.contains("getMessagingEngineName : ENGINE1")
                && output.contains("getMediationName : JSMedRunnerMediation"), output);
        assertForwarded("TOPIC1", "JSMedMSRunner", "test002", 4);
        assertForwarded("QUEUE1", "JSMedMSRunner", "test003", 4);
        assertForwarded("QUEUE1", "JSMedMSRunner", "test004", 4);
        // Bus.getDestination throws SIDestinationNotFoundException for a name not on the bus, and
        // the fourth real entry must record that.
        assertEquals("JsMedMediationSession: JsMedMediationSession004 - Expected - SIDestinationNotFoundException"
                + " - getSIDestinationName", entries.get(3));
        assertForwarded("QUEUE1", "JSMedMSRunner", "test005", 5);
        assertTrue(output.contains("getDefaultPriority : 4") && output.contains("getRetryCount : 5")
                && output.contains("getReliability : ASSURED_PERSISTENT"), output);
    }

    @Test
    void receiveTakesWaitingMessages() throws Exception {
        assertForwarded("QUEUE1", "JSMedMSRunner", "test007", 3);
        assertTrue(output.contains("(A message waiting on QUEUE2)\n") && output.contains("receive(destName2): null"), output);
        assertForwarded("QUEUE1", "JSMedMSRunner", "test008", 3);
        assertTrue(entries.get(2).endsWith("OK : was null"), entries::toString);
        // Reloading restores the message the properties file puts on QUEUE2, which the deliveries
        // above had taken; with it waiting again, test008 reports not null where it reported was
        // null.
        loadBus();
        assertForwarded("QUEUE1", "JSMedMSRunner", "test008", 3);
        assertTrue(output.contains("(A message waiting on QUEUE2)"), output);
        assertTrue(entries.get(2).endsWith("ERROR : not null"), entries::toString);
        assertForwarded("QUEUE1", "JSMedMSRunner", "test009", 3);
        assertTrue(entries.get(2).endsWith("OK : SIDestinationNotFoundException"), entries::toString);
        assertForwarded("QUEUE1", "JSMedMSRunner", "test010", 3);
        assertTrue(output.contains("(A message waiting on TOPIC_SPACE_ABC)"), output);
        // Calls handle directly, outside Host, with a null session, so nothing is captured or put
        // on QUEUE1; the result must still be true.
        JSMedRunnerMediation mediation = new JSMedRunnerMediation();
        mediation.setRunnerName("JSMedMSRunner");
        mediation.setTestName("test010");
        assertTrue(mediation.handle(new BusContext(new BusMessage(bus.getDestination("QUEUE1"), "hello", null), null)),
                "a context without a session is caught and logged");
    }

    @Test
    void receiveWithDiscriminatorTakesOnlyAMatchingMessage() throws Exception {
        BusSession session = new BusSession(bus, bus.getDestination("QUEUE1"));
        // No waiting message has the discriminator OTHER, so null comes back and nothing is
        // removed, which lets the next call take the TOPICABC message; the session ignores the
        // timeout and the selector.
        assertNull(session.receive("TOPIC_SPACE_ABC", 0, "OTHER", "", false));
        assertEquals("TOPICABC", session.receive("TOPIC_SPACE_ABC", 0, "TOPICABC", "", false).getDiscriminator());
    }

    @Test
    void headerFieldsAreReadAndWritten() throws Exception {
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test001", 8);
        SIMessage message = receive("QUEUE1");
        // Header values the runner set, read back from the message Host.deliver put on QUEUE1.
        assertEquals(1, message.getPriority());
        assertEquals(10000L, message.getTimeToLive());
        assertEquals("JSMedSIMessage001CorrelationId", message.getCorrelationId());
        assertEquals("JSMedSIMessage001", message.getUserId());
    }

    @Test
    void discriminatorIsSetThenChanged() throws Exception {
        assertForwarded("TOPIC1", "JSMedSIMessageRunner", "test003", 2);
        assertEquals("JSMedSIMessageRunner: JSMedSIMessage003 descriminator set to: TOPIC1", entries.get(1));
        // The receive in the argument runs before deliver and takes the message test003 forwarded,
        // so its discriminator TOPIC1 becomes the discriminator of test002's new message.
        assertTrue(deliver("TOPIC1", "JSMedSIMessageRunner", "test002", receive("TOPIC1").getDiscriminator())
                .startsWith("Forwarded"));
        assertEquals(List.of("JSMedSIMessageRunner: JSMedSIMessage002 TOPIC1 set correctly"), entries);
        // test002's forwarded message is now the one waiting on TOPIC1, and its discriminator must
        // have changed from TOPIC1 to TOPIC2.
        assertEquals("TOPIC2", receive("TOPIC1").getDiscriminator());
    }

    @Test
    void headerRulesRejectBadValues() {
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test007", 1);
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test010", 1);
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test011", 4);
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test012", 3);
    }

    @Test
    void userPropertiesSetGetDeleteClear() {
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test013", 1);
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test014", 4);
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test015", 4);
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test016", 4);
    }

    @Test
    void cloneIsADistinctDeepCopy() {
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test017", 1);
        assertEquals(List.of("JSMedSIMessageRunner: JSMedSIMessage017 Clone OK"), entries);
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test018", 2);
        assertForwarded("QUEUE1", "JSMedSIMessageRunner", "test019", 2);
    }

    @Test
    void unknownRunnerTestOrDestinationIsReported() {
        String verdict = deliver("QUEUE1", "NoSuchRunner", "test001", null);
        // Class.forName fails for the unknown runner and handle turns that into a
        // MessageContextException, whose toString puts the class name before ": No test test001 in
        // runner NoSuchRunner: ...".
        assertTrue(verdict.startsWith("Mediation failed: ") && verdict.contains("MessageContextException: No test"), verdict);
        // getMethod throws for the unknown method, which gives the same kind of message.
        assertTrue(deliver("QUEUE1", "JSMedBaseRunner", "test999", null).contains("No test test999 in runner JSMedBaseRunner"));
        // Host.deliver returns the exception's message before any mediation runs; BUS1 is the bus
        // name read from the properties file.
        assertEquals("Destination 'TEST2' is not on bus BUS1", deliver("TEST2", "JSMedBaseRunner", "test001", null));
    }
}
