/*
 * Wraps a boolean as a JSON value: asString gives lowercase text, toPlainText gives capitalized
 * text, and setValue also sets the type code to 6.
 */
package com.valritor.mega2;

class BoolValue extends JsonValue {

	boolean value = false;

	@Override
	public final boolean isEqualTo( JsonValue other ) {
		boolean b = false;
		// A value of another type is never equal, even if its toBool matches.
		if (other.type == type) {
			boolean other_b = other.toBool();
			b = (other_b == value);
		}
		return b;
	}

	@Override
	public final boolean toBool() {
		return value;
	}

	@Override
	public final String asString() {
		String t;
		if (this.value) {
			t = "true";
		} else {
			t = "false";
		}
		return t;
	}

	@Override
	public final String toPlainText() {
		String t = "False";
		if (this.value) {
			t = "True";
		}
		return t;
	}

	public final BoolValue setValue( boolean v ) {
		self();
		type = 6;
		value = v;
		return this;
	}
}
