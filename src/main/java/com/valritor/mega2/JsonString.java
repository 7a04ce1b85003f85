package com.valritor.mega2;

class JsonString extends JsonValue {

	String value = "";
	String quotedValue = "";

	/**
	 * Unescaped input keeps its quoted form for output; already-escaped text is re-escaped lazily
	 * in toJsonString.
	 */
	public final JsonString setText(String text, boolean escaped) {
		super.init();
		type = 5;
		if (!escaped) {
			value = Json.unescape(text);
			quotedValue = "\"" + text + "\"";
		} else {
			value = text;
		}
		return this;
	}

	@Override
	public final String toJsonString() {
		if (quotedValue.compareTo("") == 0) {
			quotedValue = "\"" + Json.escape(value) + "\"";
		}
		return quotedValue;
	}

	@Override
	public final String getText() {
		return value;
	}

	@Override
	public final boolean matches(JsonValue other) {
		// Equal only when both the type and the text match.
		return other.type == type && other.getText().compareTo(value) == 0;
	}
}
