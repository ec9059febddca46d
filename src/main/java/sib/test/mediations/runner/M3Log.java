package sib.test.mediations.runner;

/**
 * The test log. Real entries are the fixed lines that a test driver compares with what it expects;
 * comments carry values that vary. Each line goes to standard output as it is added, behind a prefix
 * that tells the two apart.
 */
public class M3Log {

	public static final String REAL_ENTRY_PREFIX = "ENTRY: ";

	public static final String COMMENT_PREFIX = "COMMENT: ";

	public void addRealEntry(String entry) {
		System.out.println(REAL_ENTRY_PREFIX + entry);
	}

	public void addComment(String comment) {
		System.out.println(COMMENT_PREFIX + comment);
	}
}
