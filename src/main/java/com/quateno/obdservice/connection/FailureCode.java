/*
 * Code with no value whose key, after prefixing, is E91L12.
 */
package com.quateno.obdservice.connection;

public class FailureCode extends PrefixedCode<String> {
	public FailureCode() {
		super("L12", null);
	}
}
