/*
 * Holds one named config value and whether it is required; only the value is exposed, through
 * getStringValue.
 */
package com.fennolor.sdk.core.param;

/**
 * One value of a channel's config block.
 */
public class Param {
	private String name;
	private String value;
	private boolean required;

	public Param(String _name, String _value, boolean _required) {
		name = _name;
		value = _value;
		required = _required;
	}

	public String getStringValue() {
		return value;
	}
}
