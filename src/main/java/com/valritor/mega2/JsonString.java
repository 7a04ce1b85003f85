package com.valritor.mega2;

class JsonString extends JsonValue {

	String value = "";
	String quotedValue = "";

	/**
	 * Text as written in JSON source (plain false) is unescaped into value and keeps its quoted
	 * form for output; plain text (plain true) is escaped lazily in asString.
	 */
	public final JsonString setText(String text, boolean plain) {
		super.self();
		type = 5;
		if (!plain) {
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
	public final String toPlainText() {
		return value;
	}

	@Override
	public final boolean isEqualTo(JsonValue other) {
		// Equal only when both the type and the text match.
		return other.type == type && other.toPlainText().compareTo(value) == 0;
	}
}
