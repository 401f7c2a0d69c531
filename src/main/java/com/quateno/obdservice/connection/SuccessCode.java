/*
 * Code with no value whose key, after prefixing, is E91L11.
 */
package com.quateno.obdservice.connection;

public class SuccessCode extends PrefixedCode<String> {
	public SuccessCode() {
		super("L11", null);
	}
}
