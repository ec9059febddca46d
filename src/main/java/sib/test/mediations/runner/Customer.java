package sib.test.mediations.runner;

import java.io.Serializable;

/**
 * A Serializable object that the tests put into message context and message properties.
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	public Customer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
