package sib.test.mediations;

import com.ibm.websphere.sib.mediation.handler.MediationHandler;
import com.ibm.websphere.sib.mediation.handler.MessageContextException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.rpc.handler.MessageContext;

/**
 * The mediation that runs one runner's test on each message. Its two properties, set by the host,
 * name the runner (a class in sib.test.mediations.runner) and the test method; the test's result is
 * the verdict.
 */
public class JSMedRunnerMediation implements MediationHandler {

	private String runnerName;

	private String testName;

	public void setRunnerName(String runnerName) {
		this.runnerName = runnerName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	/**
	 * Creates the runner and calls its test with the context. What the test throws passes through
	 * as it is; a runner or test that does not exist gives a MessageContextException.
	 */
	public boolean handle(MessageContext messageContext) throws MessageContextException {
		try {
			Class<?> runnerClass = Class.forName("sib.test.mediations.runner." + runnerName);
			Method test = runnerClass.getMethod(testName, MessageContext.class);
			return Boolean.TRUE.equals(test.invoke(runnerClass.getDeclaredConstructor().newInstance(), messageContext));
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof MessageContextException) {
				throw (MessageContextException) e.getCause();
			}
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw (Error) e.getCause();
		} catch (ReflectiveOperationException e) {
			throw new MessageContextException("No test " + testName + " in runner " + runnerName + ": " + e);
		}
	}
}
