// Stand-in messaging engine: the context of one message handed to a mediation.
package bus;

import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.mediation.messagecontext.SIMessageContext;
import com.ibm.websphere.sib.mediation.session.SIMediationSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BusContext implements SIMessageContext {
    private final Map<String, Object> properties = new HashMap<>();
    private final SIMessage message;
    private final SIMediationSession session;

    public BusContext(SIMessage message, SIMediationSession session) {
        this.message = message;
        this.session = session;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void removeProperty(String name) {
        properties.remove(name);
    }

    public boolean containsProperty(String name) {
        return properties.containsKey(name);
    }

    public Iterator getPropertyNames() {
        return properties.keySet().iterator();
    }

    public SIMessage getSIMessage() {
        return message;
    }

    public SIMediationSession getSession() {
        return session;
    }
}
