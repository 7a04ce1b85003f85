package com.valritor.mega2;

class JsonError extends JsonValue {
	String message = "";
	@Override
	public final String toPlainText() {
		// Returns the message, so callers printing toPlainText show the error text.
		return this.message;
	}
	public final JsonError withMessage(String msg, String jsonPosition) {
		super.self();
		this.type = -1;
		this.message = (((msg + "\n") + "JSON Location: ") + jsonPosition);
		return this;
	}
}
