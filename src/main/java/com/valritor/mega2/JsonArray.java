package com.valritor.mega2;

/**
 * JSON array value. Items keep their insertion order and print in it.
 */
class JsonArray extends JsonValue {
    NodeList values = new NodeList().init();

    public final JsonArray init() {
        super.self();
        // Type 2 marks an array.
        this.type = 2;
        return this;
    }

    public final void add(JsonValue value) {
        values.add(value);
    }

    public final void add(int value) {
        values.add(Json.fromInt(value));
    }

    /**
     * True when a string item has exactly this text.
     */
    public final boolean contains(String text) {
        JsonIterator it = values.iterator();
        while (it.hasNext()) {
            JsonValue jv = it.next();
            // Only type-5 items are checked, and the match is exact and case-sensitive.
            if (jv.type == 5 && jv.toPlainText().compareTo(text) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String asString() {
        return join(true);
    }

    /**
     * Same layout as asString, but each item contributes its toPlainText.
     */
    @Override
    public final String toPlainText() {
        return join(false);
    }

    /**
     * The items between brackets, each as its JSON text (asJson) or its toPlainText. Same layout
     * switches as JsonObject: Json.prettyPrint adds newlines and tabs.
     */
    public final String join(boolean asJson) {
        StringList sb = new StringList().withCapacity(16);
        sb.add("[");
        if (Json.prettyPrint == true) {
            sb.add("\n");
            // indentLevel is shared by all values; raising it here and lowering it after the items
            // indents nested values one tab deeper, so the two must stay paired.
            Json.indentLevel++;
        }
        boolean first = true;
        JsonIterator it = values.iterator();
        while (it.hasNext()) {
            JsonValue jv = it.next();
            if (first) {
                first = false;
            } else {
                // A comma goes before every item but the first, so none trails.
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
            sb.add(asJson ? jv.asString() : jv.toPlainText());
        }
        // With prettyPrint at level 0, [1, 2] prints as "[\n\t1,\n\t2\n]" and an empty array as
        // "[\n\n]"; without prettyPrint it is "[]".
        if (Json.prettyPrint == true) {
            sb.add("\n");
            Json.indentLevel--;
            for (int i = 0; i < Json.indentLevel; i++) {
                sb.add("\t");
            }
        }
        sb.add("]");
        return sb.join();
    }
}
