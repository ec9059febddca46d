// Stand-in for the messaging engine's mediation API: a failure with the message's context.
package com.ibm.websphere.sib.mediation.handler;

public class SIMessageContextException extends MessageContextException {
}
