package com.valritor.mega2;

class NullValue extends JsonValue {



	@Override
	public final boolean isEqualTo(JsonValue other) {
		// Equal to any value with the same type tag, regardless of content.
		return other.type == this.type;
	}

	@Override
	public final String toPlainText() {
		// The type tag is set to 7 only when this runs, not at construction.
		this.type = 7;
		return "NULL";
	}

	/**
	 * Written as JSON's null literal, which the tokenizer reads back; toPlainText's "NULL" is for
	 * messages.
	 */
	@Override
	public final String asString() {
		return "null";
	}

	public final NullValue reset() {
		super.self();
		return this;
	}
}
