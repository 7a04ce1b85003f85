/*
 * Builds, escapes and parses JSON text. parse creates a JsonTokenizer and calls parseValue.
 * parseValue reads one token and builds a leaf value, recurses into parseObject or parseArray on
 * an opener, or wraps any other token in a DataNode, which callers recognise by value type 9 and
 * inspect for commas, colons and closers. Failures are JsonError values of type -1; each caller
 * returns them unchanged or with its own message, so any error ends the parse.
 */
package com.valritor.mega2;

class Json {
	static boolean prettyPrint = false;
	static int indentLevel = 0;
	static boolean escapeNonAscii = false;
	static boolean escapeSlash = false;
	public static JsonValue fromInt(int i) { return new IntValueNode().setInt(i); }
	public static JsonValue fromString(String s) { return new JsonString().setText(s, true); }
	public static JsonValue fromBoolean(boolean b) { return new BoolValue().setValue(b); }
	public static String escape(String value) {
		StringList escaped = new StringList().withCapacity(value.length());
		int startRun = 0;
		for (int i = 0; i < value.length(); i += 1) {
			char ch = value.charAt(i);
			// A character is escaped when it is below 32, a backslash or a double quote, or, when
			// the matching static flag is on, above 127 or a forward slash; the unchanged run
			// before it is copied first.
			if (((((ch > 127) && escapeNonAscii) || (ch < 32)) || (ch == 92)) || (ch == 34) || (ch == 47 && escapeSlash)) {
				escaped.add(Util.slice(value, startRun, i));
				String replacement = "";
				// This loop runs once and acts as a switch: each break leaves with the chosen
				// replacement.
				for (;;) {
					if (ch == 34) {
						replacement = "\\\"";
						break;
					}

					if (ch == 10) {
						replacement = "\\n";
						break;
					}

					if (ch == 13) {
						replacement = "\\r";
						break;
					}

					if (ch == 92) {
						replacement = "\\\\";
						break;
					}

					if (ch == 47) {
						replacement = "\\/";
						break;
					}

					if (ch > 127) {
						escaped.add("\\u");
						replacement = unicodeEscape(ch);
						break;
					}

					if (ch == 8) {
						replacement = "\\b";
						break;
					}

					if (ch == 12) {
						replacement = "\\f";
						break;
					}

					if (ch == 9) {
						replacement = "\\t";
						break;
					}

					// Any other control character becomes a unicode sequence.
					escaped.add("\\u");
					replacement = unicodeEscape(ch);
					break;
				}

				escaped.add(replacement);
				// The next unchanged run starts just after the escaped character, and the tail
				// after the last escape is appended after the loop.
				startRun = (i + 1);
			}
		}

		escaped.add(Util.sliceFrom(value, startRun));
		return escaped.join();
	}
	/**
	 * Called after '[' has been consumed. An immediate closer (token type 4) gives an empty array;
	 * otherwise values must alternate with comma tokens (type 0) until that closer, as the error
	 * texts state.
	 */
	public static JsonValue parseArray(JsonTokenizer reader) {
		JsonArray array = new JsonArray().init();
		JsonValue resultValue = parseValue(reader);
		if (((resultValue.type == 9) && (Util.cast(DataNode.class, resultValue).data.type == 4))) {
			return array;
		}

		for (;;) {
			if (resultValue.type != 9) {
				if ((resultValue.type == -1)) {
					return resultValue;
				} else {
					array.add(resultValue);
					resultValue = parseValue(reader);
					if (resultValue.type == 9) {
						JsonToken token = Util.cast(DataNode.class, resultValue).data;
						int separatorType = (token.type);
						if (separatorType == 4) {
							return array;
						} else if (separatorType == 0) {
							resultValue = parseValue(reader);
						} else {
							return new JsonError().withMessage(("Expected \',\' or \'], got " + token.describe()), reader.getContext(20, 20));
						}
					} else {
						return new JsonError().withMessage(("Expected \',\' or \'], got " + resultValue.toPlainText()), reader.getContext(20, 20));
					}
				}
			} else {
				// Reached when a structural token sits where a value is due, such as the ']' after
				// the comma in [1,], so a trailing comma is an error.
				return new JsonError().withMessage(("Expected data value, got " + resultValue.toPlainText()), reader.getContext(20, 20));
			}
		}
	}
	/**
	 * Token types 1 and 3 start an object and an array, 10 gives a string, 11 and 12 give a float
	 * read from a number or from text, 13 gives an int, 7 and 8 give true and false, and 9 gives a
	 * NullValue; any other token is wrapped in a DataNode.
	 */
	public static JsonValue parseValue(JsonTokenizer reader) {
		JsonToken token = reader.nextToken();
		int tokenType = (token.type);
		if (tokenType == 1) {
			return parseObject(reader);
		} else if (tokenType == 3) {
			return parseArray(reader);
		} else if (tokenType == 10) {
			return new JsonString().setText(Util.cast(TextValue.class, token.value).getValue(), false);
		} else if (tokenType == 11) {
			return new LazyFloatValue().setFloat(Util.cast(FloatHolder.class, token.value).getValue());
		} else if (tokenType == 12) {
			return new LazyFloatValue().setText(Util.cast(TextValue.class, token.value).getValue());
		} else if (tokenType == 13) {
			return new IntValueNode().setInt(Util.cast(JsonNumber.class, token.value).getValue());
		} else if (tokenType == 7) {
			return new BoolValue().setValue(true);
		} else if (tokenType == 8) {
			return new BoolValue().setValue(false);
		} else if (tokenType == 9) {
			return new NullValue().reset();
		} else {
			return new DataNode().setData(token);
		}
	}
	/**
	 * Called after '{' has been consumed. An immediate closer (token type 2) gives an empty
	 * object; otherwise each entry needs a string key (value type 5), a colon token (type 6) and a
	 * non-structural value, followed by a comma (type 0) or the closer.
	 */
	public static JsonValue parseObject(JsonTokenizer reader) {
		JsonObject object = new JsonObject().init();
		JsonValue resultValue = parseValue(reader);
		if (((resultValue.type == 9) && (Util.cast(DataNode.class, resultValue).data.type == 2))) {
			return object;
		}

		while (resultValue.type == 5) {
			JsonValue colonOrNull = parseValue(reader);
			if (colonOrNull.type != 9) {
				return new JsonError().withMessage(("Expected \':\', got " + colonOrNull.toPlainText()), reader.getContext(20, 20));
			} else {
				if ((Util.cast(DataNode.class, colonOrNull).data.type != 6)) {
					return new JsonError().withMessage(("Expected \':\', got " + Util.cast(DataNode.class, colonOrNull).data.describe()), reader.getContext(20, 20));
				} else {
					JsonValue value = parseValue(reader);
					if ((value.type == -1)) {
						return value;
					} else if (value.type == 9) {
						return new JsonError().withMessage(("Expected item value, got " + Util.cast(DataNode.class, value).data.describe()), reader.getContext(20, 20));
					} else {
						object.putObject(Util.cast(JsonString.class, resultValue).value, value);
					}

					resultValue = parseValue(reader);
					if (resultValue.type != 9) {
						return new JsonError().withMessage(("Expected \',\' or \'}\', got " + resultValue.toPlainText()), reader.getContext(20, 20));
					} else if (Util.cast(DataNode.class, resultValue).data.type == 2) {
						return object;
					} else if (Util.cast(DataNode.class, resultValue).data.type != 0) {
						return new JsonError().withMessage(("Expected \',\' or \'}\', got " + Util.cast(DataNode.class, resultValue).data.describe()), reader.getContext(20, 20));
					}

					resultValue = parseValue(reader);
				}
			}
		}

		// Reached when an entry does not start with a string key, including after a trailing comma
		// such as {"a":1,}.
		return new JsonError().withMessage(("Expected item name, got " + resultValue.toPlainText()), reader.getContext(20, 20));
	}
	/**
	 * Maps one ASCII hex digit to its value: '0'-'9' to 0-9, and 'A'-'F' or 'a'-'f' to 10-15; any
	 * other character counts as 0.
	 */
	public static int hexDigit(int c) {
		if (((c >= 48) && (c <= 57))) {
			return (c - 48);
		}

		if (((c >= 65) && (c <= 70))) {
			return (c - 55);
		}

		if (((c >= 97) && (c <= 102))) {
			return (c - 87);
		}

		return 0;
	}
	/**
	 * Writes exactly four uppercase hex digits, filling from the right and padding the rest with
	 * zeros: 31 becomes 001F, and 0 becomes 0000 because the first loop never runs.
	 */
	public static String unicodeEscape(int value) {
		String[] parts = Util.newEmptyStrings(4);
		int partIdx = 3;
		while (value > 0) {
			int digit = (value & 15);
			if (digit < 10) {
				digit += 48;
				parts[partIdx] = String.valueOf(((char) (digit)));
			} else {
				digit += 55;
				parts[partIdx] = String.valueOf(((char) (digit)));
			}

			value >>= 4;
			partIdx -= 1;
		}

		while (partIdx >= 0) {
			parts[partIdx] = "0";
			partIdx -= 1;
		}

		return Util.join("", parts);
	}
	/**
	 * Only an object or an array (root value types 1 and 2) is accepted as the root; an error from
	 * deeper parsing is printed and then returned as is.
	 */
	public static JsonValue parse(String raw) {
		JsonTokenizer reader = new JsonTokenizer().init(raw, false);
		JsonValue rootValue = parseValue(reader);
		if (rootValue == null) {
			return new JsonError().withMessage("Unknown JSON error.", reader.getContext(20, 20));
		} else if ((rootValue.type == -1)) {
			Util.print(rootValue.toPlainText());
			return rootValue;
		} else if (((rootValue.type == 1) || (rootValue.type == 2))) {
			return rootValue;
		} else {
			return new JsonError().withMessage("JSON Document malformed. Root node is not an object or an array", reader.getContext(20, 20));
		}
	}
	/**
	 * Returns the input unchanged when it contains no backslash. Otherwise each backslash and the
	 * letter after it are replaced by their meaning; an unrecognised letter adds nothing, so both
	 * characters are dropped.
	 */
	public static String unescape(String value) {
		int startRun = 0;
		int idx = value.indexOf("\\", 0);
		if ((idx == -1)) {
			return value;
		} else {
			StringList unescaped = new StringList().withCapacity(value.length());
			while (idx != -1) {
				unescaped.add(Util.slice(value, startRun, idx));
				idx += 1;
				int escapeChar = (value.charAt(idx));
				if (escapeChar == 34) {
					unescaped.add("\"");
				} else if (escapeChar == 47) {
					unescaped.add("/");
				} else if (escapeChar == 92) {
					unescaped.add("\\");
				} else if (escapeChar == 110) {
					unescaped.add("\n");
				} else if (escapeChar == 114) {
					unescaped.add("\r");
				} else if (escapeChar == 116) {
					unescaped.add("\t");
				} else if (escapeChar == 98) {
					unescaped.add(String.valueOf(((char) (8))));
				} else if (escapeChar == 102) {
					unescaped.add(String.valueOf(((char) (12))));
				} else if (escapeChar == 117) {
					int n2 = idx;
					idx += 4;
					unescaped.add(parseHex4(Util.slice(value, (n2 + 1), (idx + 1))));
				}

				// Copying and the next search both resume past the whole escape, so the second
				// backslash of an escaped backslash never starts another escape.
				startRun = (idx + 1);
				idx = value.indexOf("\\", startRun);
			}

			if ((startRun < value.length())) {
				unescaped.add(Util.sliceFrom(value, startRun));
			}

			return unescaped.join();
		}
	}
	/**
	 * Reads the first four characters as hex, most significant first, into one UTF-16 char: 00e9
	 * gives 233, which is é.
	 */
	public static String parseHex4(String part) {
		int code = 0;
		for (int i = 0; i < 4; i += 1) {
			code = ((code << 4) + hexDigit(part.charAt(i)));
		}

		return String.valueOf(((char) (code)));
	}
}
