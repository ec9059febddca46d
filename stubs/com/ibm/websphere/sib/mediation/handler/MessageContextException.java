// Stand-in for the messaging engine's mediation API: a mediation's failure to handle a message.
package com.ibm.websphere.sib.mediation.handler;

public class MessageContextException extends Exception {
    public MessageContextException() {
    }

    public MessageContextException(String message) {
        super(message);
    }
}
