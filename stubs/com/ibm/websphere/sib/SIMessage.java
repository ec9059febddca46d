// Stand-in for the messaging engine's mediation API: a message as a mediation sees it.
package com.ibm.websphere.sib;

import commonj.sdo.DataGraph;

import java.io.Serializable;

public interface SIMessage extends Cloneable {
    Reliability getReliability();

    /** Throws NullPointerException for null. */
    void setReliability(Reliability reliability);

    int getPriority();

    /** Throws IllegalArgumentException outside 0 to 9. */
    void setPriority(int priority);

    long getTimeToLive();

    /** Throws IllegalArgumentException for a negative value. */
    void setTimeToLive(long timeToLive);

    String getApiMessageId();

    String getSystemMessageId();

    String getCorrelationId();

    void setCorrelationId(String correlationId);

    String getUserId();

    void setUserId(String userId);

    String getFormat();

    String getDiscriminator();

    void setDiscriminator(String discriminator);

    Serializable getMessageProperty(String name);

    void setMessageProperty(String name, Serializable value);

    void deleteMessageProperty(String name);

    void clearMessageProperties();

    /** The payload; its root object holds the text at data/value. */
    DataGraph getDataGraph();

    Object clone() throws CloneNotSupportedException;
}
