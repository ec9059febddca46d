// Stand-in for the messaging engine's mediation API: the context of the message being mediated.
package com.ibm.websphere.sib.mediation.messagecontext;

import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.mediation.session.SIMediationSession;

import javax.xml.rpc.handler.MessageContext;

public interface SIMessageContext extends MessageContext {
    SIMessage getSIMessage();

    SIMediationSession getSession();
}
