// Stand-in messaging engine: a message with its header, user properties and a text payload as an SDO data graph.
package bus;

import com.ibm.websphere.sib.Reliability;
import com.ibm.websphere.sib.SIMessage;

import commonj.sdo.DataGraph;
import commonj.sdo.Type;
import commonj.sdo.helper.HelperContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.tuscany.sdo.api.SDOUtil;

public final class BusMessage implements SIMessage {
    /**
     * System ids come from one counter shared by all messages in the JVM, so the first message
     * made gets 1, the next 2, and each clone takes a fresh number.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static final HelperContext SDO = SDOUtil.createHelperContext();
    /** The payload's root type: it contains "data", whose "value" is the text. */
    private static final Type ROOT = SDOUtil.createType(SDO, "bus", "Root", false);

    static {
        Type data = SDOUtil.createType(SDO, "bus", "Data", false);
        SDOUtil.createProperty(data, "value", SDO.getTypeHelper().getType("commonj.sdo", "String"));
        SDOUtil.setContainment(SDOUtil.createProperty(ROOT, "data", data), true);
    }

    private Reliability reliability;
    private int priority;
    private long timeToLive;
    private String apiMessageId;
    private String systemMessageId;
    private String correlationId;
    private String userId;
    private String discriminator;
    private Map<String, Serializable> properties = new HashMap<>();
    private DataGraph dataGraph = SDOUtil.createDataGraph();

    /** A text message with the destination's default priority and max reliability. */
    public BusMessage(Destination destination, String text, String discriminator) {
        reliability = destination.getMaxReliability();
        priority = destination.getDefaultPriority();
        this.discriminator = discriminator;
        dataGraph.createRootObject(ROOT).createDataObject("data").setString("value", text);
        assignIds();
    }

    private void assignIds() {
        apiMessageId = "ID:" + UUID.randomUUID();
        systemMessageId = String.valueOf(SEQUENCE.incrementAndGet());
    }

    public Reliability getReliability() {
        return reliability;
    }

    public void setReliability(Reliability reliability) {
        if (reliability == null) {
            throw new NullPointerException("reliability is null");
        }
        this.reliability = reliability;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        if (priority < 0 || priority > 9) {
            throw new IllegalArgumentException("priority " + priority + " is not in 0 to 9");
        }
        this.priority = priority;
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(long timeToLive) {
        if (timeToLive < 0) {
            throw new IllegalArgumentException("time to live " + timeToLive + " is negative");
        }
        this.timeToLive = timeToLive;
    }

    public String getApiMessageId() {
        return apiMessageId;
    }

    public String getSystemMessageId() {
        return systemMessageId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Every message reports the fixed format "text", whatever its payload holds, whereas the
     * engine reports the format of the message's actual body type.
     */
    public String getFormat() {
        return "text";
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    public Serializable getMessageProperty(String name) {
        return properties.get(name);
    }

    public void setMessageProperty(String name, Serializable value) {
        properties.put(name, value);
    }

    public void deleteMessageProperty(String name) {
        properties.remove(name);
    }

    public void clearMessageProperties() {
        properties.clear();
    }

    public DataGraph getDataGraph() {
        return dataGraph;
    }

    /** A copy with ids of its own: header, user properties and payload graph are copied, not shared. */
    public Object clone() throws CloneNotSupportedException {
        BusMessage copy = (BusMessage) super.clone();
        copy.assignIds();
        copy.properties = new HashMap<>(properties);
        copy.dataGraph = SDOUtil.createDataGraph();
        SDOUtil.setRootObject(copy.dataGraph, SDO.getCopyHelper().copy(dataGraph.getRootObject()));
        return copy;
    }

    public String toString() {
        return "message " + systemMessageId + " (" + dataGraph.getRootObject().getString("data/value") + ")";
    }
}
