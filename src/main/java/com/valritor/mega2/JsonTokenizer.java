package com.valritor.mega2;

/**
 * Splits JSON text into tokens for Json's parser. Token types: 0 ',' 1 '{' 2 '}' 3 '[' 4 ']'
 * 6 ':' 7 true 8 false 9 null 10 string (raw text between the quotes, escapes still in place)
 * 12 number with a fraction or exponent (its text) 13 int; -1 marks an unknown token or the end
 * of the text. Every token is the shared JsonToken.pool, overwritten by the next call.
 */
class JsonTokenizer {
	String text = "";
	int index = 0;
	boolean silent = false;

	/**
	 * When silent is false, tokenizing failures are printed with their position.
	 */
	public final JsonTokenizer init(String text, boolean silent) {
		this.text = text;
		this.index = 0;
		this.silent = silent;
		return this;
	}

	/**
	 * The text from back chars before the read position to fwd chars after it.
	 */
	public final String getContext(int back, int fwd) {
		// Both ends are clamped to the text. For example, index 5 with back 20 starts at 0.
		int start = Numbers.max(this.index - back, 0);
		int end = Numbers.min(this.index + fwd, this.text.length());
		return "Section: " + Util.slice(this.text, start, end);
	}

	public final JsonToken nextToken() {
		this.skipIgnored();
		// Reaching the end after whitespace gives type -1 without printing a failure.
		if (this.index >= this.text.length()) {
			return JsonToken.ofValue(-1, null);
		}

		char ch = this.text.charAt(this.index);
		if (ch == '{') {
			this.index += 1;
			return JsonToken.ofValue(1, null);
		} else if (ch == '}') {
			this.index += 1;
			return JsonToken.ofValue(2, null);
		} else if (ch == '[') {
			this.index += 1;
			return JsonToken.ofValue(3, null);
		} else if (ch == ']') {
			this.index += 1;
			return JsonToken.ofValue(4, null);
		} else if (ch == ',') {
			this.index += 1;
			return JsonToken.ofValue(0, null);
		} else if (ch == ':') {
			this.index += 1;
			return JsonToken.ofValue(6, null);
		} else if (ch == '"') {
			return this.readString();
		} else if (ch == '-' || (ch >= '0' && ch <= '9')) {
			return this.readNumber();
		} else if (this.text.startsWith("true", this.index)) {
			this.index += 4;
			return JsonToken.ofValue(7, null);
		} else if (this.text.startsWith("false", this.index)) {
			this.index += 5;
			return JsonToken.ofValue(8, null);
		} else if (this.text.startsWith("null", this.index)) {
			this.index += 4;
			return JsonToken.ofValue(9, null);
		}

		// Any other char ends tokenizing, because fail moves the index to the end of the text.
		this.fail("Unknown token, char: " + String.valueOf(ch));
		return JsonToken.ofValue(-1, null);
	}

	/**
	 * Called on the opening quote. A quote preceded by a backslash escape does not end the
	 * string.
	 */
	public final JsonToken readString() {
		int start = this.index + 1;
		int pos = start;
		while (pos < this.text.length()) {
			char ch = this.text.charAt(pos);
			if (ch == '\\') {
				// Steps over the backslash and the char after it, so \" stays inside the string. A
				// trailing backslash moves pos past the end, which also ends the loop.
				pos += 2;
				continue;
			}

			if (ch == '"') {
				this.index = pos + 1;
				// Example: for the text "ab" at index 0, the token text is ab and index moves to
				// 4.
				return JsonToken.ofString(10, Util.slice(this.text, start, pos));
			}

			pos += 1;
		}

		this.fail("Unterminated string");
		return JsonToken.ofValue(-1, null);
	}

	/**
	 * Reads up to the next delimiter. A '.', 'e' or 'E' makes it a type 12 token holding the
	 * text; otherwise it is parsed as an int (type 13).
	 */
	public final JsonToken readNumber() {
		int start = this.index;
		while (this.index < this.text.length()) {
			char ch = this.text.charAt(this.index);
			// Any char not listed here, letters included, stays part of the number text.
			if (ch == ',' || ch == '}' || ch == ']' || ch == ':' || ch <= ' ') {
				break;
			}

			this.index += 1;
		}

		String number = Util.slice(this.text, start, this.index);
		if (number.indexOf('.') != -1 || number.indexOf('e') != -1 || number.indexOf('E') != -1) {
			return JsonToken.ofString(12, number);
		}

		// Integer.parseInt throws NumberFormatException on text it cannot parse and on values
		// outside int range, such as 3000000000.
		return JsonToken.ofInt(13, Integer.parseInt(number));
	}

	/**
	 * Skips whitespace (every char up to ' ') until a token starts.
	 */
	public final void skipIgnored() {
		while (this.index < this.text.length() && this.text.charAt(this.index) <= ' ') {
			this.index += 1;
		}
	}

	/**
	 * Prints the failure unless silent, then moves to the end so no further tokens are read.
	 */
	public final void fail(String description) {
		if (!this.silent) {
			Util.print("JSON parse error at index: " + String.valueOf(this.index));
			Util.print(description);
			Util.print(this.getContext(20, 20));
		}

		this.index = this.text.length();
	}
}
