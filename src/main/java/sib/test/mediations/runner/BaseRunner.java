package sib.test.mediations.runner;

/**
 * The base of the runners: each runner records what its tests did in its own test log.
 */
public class BaseRunner {

	private final M3Log m3Log = new M3Log();

	protected void addRealEntry(String entry) {
		m3Log.addRealEntry(entry);
	}

	protected void addComment(String comment) {
		m3Log.addComment(comment);
	}

	protected M3Log getM3Log() {
		return m3Log;
	}
}
