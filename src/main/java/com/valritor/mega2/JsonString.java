package com.valritor.mega2;

class JsonString extends JsonValue {

	String value = "";
	String quotedValue = "";

	/**
	 * Unescaped input keeps its quoted form for output; already-escaped text is re-escaped lazily
	 * in toJsonString.
	 */
	public final JsonString setText(String text, boolean escaped) {
		super.self();
		type = 5;
		if (!escaped) {
			value = Json.unescape(text);
			quotedValue = "\"" + text + "\"";
		} else {
			value = text;
			// Re-escaped from the new value in asString.
			quotedValue = "";
		}
		return this;
	}

	@Override
	public final String asString() {
		if (quotedValue.compareTo("") == 0) {
			quotedValue = "\"" + Json.escape(value) + "\"";
		}
		return quotedValue;
	}

	@Override
	public final String typeName() {
		return value;
	}

	@Override
	public final boolean isEqualTo(JsonValue other) {
		// Equal only when both the type and the text match.
		return other.type == type && other.typeName().compareTo(value) == 0;
	}
}
