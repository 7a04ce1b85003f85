/*
 * JSON object value, tagged type 1, whose members live in a JsonMemberMap. The typed put helpers
 * wrap Java values through Json.from* before storing them. The getters return a caller default
 * only when a key is absent. asString and toPlainText write members in the order
 * members.iterator() yields them, and pretty printing shares Json.indentLevel with nested values.
 * Two objects are equal when they are the same size and each name maps to an equal value.
 */
package com.valritor.mega2;

class JsonObject extends JsonValue {
    JsonMemberMap members = new JsonMemberMap().initComparator();

    @Override
    public final boolean isEqualTo(JsonValue other) {
        // The type check comes first, so the cast below only runs on a value whose type tag
        // matches.
        if (other.type != type) {
            return false;
        }
        JsonObject jo = Util.cast(JsonObject.class, other);
        // Equal when both hold the same names with equal values.
        if (members.size() != jo.members.size()) {
            return false;
        }
        // Every name in this object must be present in jo with an equal value; a missing name or
        // an unequal value returns false at once.
        TreeIterator it = members.iterator();
        while (it.hasNext()) {
            JsonMemberNode jn = it.pop();
            JsonValue value = jo.members.get(jn.getName());
            if (value == null || !jn.getData().isEqualTo(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String asString() {
        // Capacity estimate of roughly five pieces per member plus the braces; for example, three
        // members reserve 20 slots.
        StringList sb = new StringList().withCapacity(members.size() * 5 + 5);
        sb.add("{");
        // Json.prettyPrint turns on newlines and tabs. The shared Json.indentLevel is raised
        // here and lowered at the close, so nested values indent one level deeper.
        if (Json.prettyPrint == true) {
            sb.add("\n");
            Json.indentLevel++;
        }
        // first suppresses the comma before the first member, so an empty object without pretty
        // printing yields {}.
        boolean first = true;
        TreeIterator it = members.iterator();
        while (it.hasNext()) {
            JsonMemberNode jn = it.pop();
            if (first) {
                first = false;
            } else {
                sb.add(",");
                if (Json.prettyPrint ==  true) {
                    sb.add("\n");
                }
            }
            if (Json.prettyPrint == true) {
                for (int i = 0; i < Json.indentLevel; i++) {
                    sb.add("\t");
                }
            }
            sb.add("\"");
            // Names are escaped here but not in toPlainText.
            sb.add(Json.escape(jn.getName()));
            sb.add("\":");
            sb.add(jn.getData().asString());
        }
        // indentLevel drops before the closing tabs, so the brace lines up with the enclosing
        // level: a top-level object indents its members one tab and closes with none.
        if(Json.prettyPrint == true) {
            sb.add("\n");
            Json.indentLevel--;
            for (int i = 0; i < Json.indentLevel; i++) {
                sb.add("\t");
            }
        }
        sb.add("}");
        return sb.join();
    }

    @Override
    public final String toPlainText() {
        // Same layout as asString, but each member contributes its toPlainText.
        StringList sb = new StringList().withCapacity(members.size() * 5 + 5);
        sb.add("{");
        if (Json.prettyPrint == true) {
            sb.add("\n");
            Json.indentLevel++;
        }
        boolean first = true;
        TreeIterator it = members.iterator();
        while (it.hasNext()) {
            JsonMemberNode jn = it.pop();
            if (first) {
                first = false;
            } else {
                sb.add(",");
                if (Json.prettyPrint == true) {
                    sb.add("\n");
                }
            }
            if (Json.prettyPrint == true) {
                for (int i = 0; i < Json.indentLevel; i++) {
                    sb.add("\t");
                }
            }
            sb.add("\"");
            sb.add(jn.getName());
            sb.add("\":");
            // Values are also written with toPlainText, so nested values use the plain form all
            // the way down.
            sb.add(jn.getData().toPlainText());
        }
        if (Json.prettyPrint == true) {
            sb.add("\n");
            Json.indentLevel--;
            for (int i = 0; i < Json.indentLevel; i++) {
                sb.add("\t");
            }
        }
        sb.add("}");
        return sb.join();
    }

    /**
     * Sets type to 1, the tag isEqualTo compares before casting.
     */
    public final JsonObject init() {
        super.self();
        this.type = 1;
        return this;
    }

    public final void putObject(String key, JsonValue jv) {
        members.put(key, jv);
    }

    public final void putBoolean(String key, boolean value) {
        members.put(key, Json.fromBoolean(value));
    }

    public final void putInt(String key, int value) {
        members.put(key, Json.fromInt(value));
    }

    public final void putString(String key, String value) {
        members.put(key, Json.fromString(value));
    }

    public final JsonValue get(String key) {
        return members.get(key);
    }

    /**
     * Returns the value's toPlainText, so a non-string value comes back as its text form;
     * defaultValue is used only when key is absent.
     */
    public final String getString(String key, String defaultValue) {
        JsonValue jv = members.get(key);
        if (jv != null) {
            return jv.toPlainText();
        }
        return defaultValue;
    }

    /**
     * An absent key gives defaultValue; a present value of any type is converted by asInt, and
     * getFloat and getBoolean work the same way.
     */
    public final int getInt(String key, int defaultValue) {
        JsonValue jv = members.get(key);
        if (jv != null) {
            return jv.asInt();
        }
        return defaultValue;
    }

    public final float getFloat(String key, float defaultValue) {
        JsonValue jv = members.get(key);
        if (jv != null) {
            return jv.asFloat();
        }
        return defaultValue;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        JsonValue jv = members.get(key);
        if (jv != null) {
            return jv.toBool();
        }
        return defaultValue;
    }

    public final void remove(String key) {
        members.remove(key);
    }
}
