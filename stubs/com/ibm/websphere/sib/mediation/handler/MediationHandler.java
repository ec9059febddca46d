// Stand-in for the messaging engine's mediation API: what the engine calls for each message.
package com.ibm.websphere.sib.mediation.handler;

import javax.xml.rpc.handler.MessageContext;

public interface MediationHandler {
    /** True lets the message go on to its destination; false stops it. */
    boolean handle(MessageContext context) throws MessageContextException;
}
