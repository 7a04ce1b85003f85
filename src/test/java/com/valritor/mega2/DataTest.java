package com.valritor.mega2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The data layer: JSON read and written, the red-black tree behind JsonObject, the wallet.
 */
public class DataTest extends GameDriver {
    /**
     * The shared token and the writer's switches, as GameBootstrap.initConstants sets them.
     */
    static void jsonDefaults() {
        JsonToken.pool = new JsonToken().set(-1, null);
        Json.prettyPrint = false;
        Json.escapeNonAscii = true;
        Json.escapeSlash = true;
    }

    @Test
    public void jsonTextIsParsedAndWrittenBack() {
        jsonDefaults();
        String text = "{\"a\":[1,-20,2.5,\"q\\\"b\\\\n\\n\\u00e9\"],\"b\":{\"f\":false,\"n\":null,\"t\":true}}";
        JsonObject root = (JsonObject) Json.parse(text);
        assertEquals(text, root.asString());
        JsonIterator items = ((JsonArray) root.get("a")).values.iterator();
        assertEquals(1, items.next().asInt());
        assertEquals(-20, items.next().asInt());
        assertEquals(2.5f, items.next().asFloat(), 0);
        assertEquals("q\"b\\n\n\u00e9", items.next().toPlainText());
        JsonObject inner = (JsonObject) root.get("b");
        assertTrue(inner.getBoolean("t", false));
        assertFalse(inner.getBoolean("f", true));
        assertEquals(7, inner.get("n").type);

        JsonObject built = new JsonObject().init();
        built.putString("s", "a\"b/\u00e9\t\u0001");
        built.putInt("i", 42);
        built.putBoolean("b", true);
        assertEquals("{\"b\":true,\"i\":42,\"s\":\"a\\\"b\\/\\u00E9\\t\\u0001\"}", built.asString());
        JsonObject back = (JsonObject) Json.parse(built.asString());
        assertEquals("a\"b/\u00e9\t\u0001", back.getString("s", ""));
        assertEquals(42, back.getInt("i", 0));
        assertTrue(back.isEqualTo(Json.parse(built.asString())));
        assertFalse(back.isEqualTo(Json.parse("{\"b\":true,\"i\":43,\"s\":\"\"}")));
    }

    @Test
    public void badJsonGivesAnError() {
        jsonDefaults();
        for (String bad : new String[] { "{\"a\":1,}", "[1 2]", "{\"a\" 1}", "\"text\"", "{\"a\":[1,2}", "" }) {
            JsonValue value = Json.parse(bad);
            assertEquals(bad, -1, value.type);
        }
        assertTrue(Json.parse("{\"a\":1,}").toPlainText().startsWith("Expected item name"));
    }

    @Test
    public void treeKeepsKeysInOrderThroughInsertsAndRemovals() {
        jsonDefaults();
        JsonMemberMap tree = new JsonMemberMap().initComparator();
        java.util.TreeSet<String> expected = new java.util.TreeSet<String>();
        java.util.Random random = new java.util.Random(7);
        for (int i = 0; i < 400; ++i) {
            String key = "k" + random.nextInt(150);
            if (random.nextInt(3) == 0) {
                tree.remove(key);
                expected.remove(key);
            } else {
                tree.put(key, Json.fromInt(i));
                expected.add(key);
            }
        }
        StringBuilder keys = new StringBuilder();
        TreeIterator it = tree.iterator();
        while (it.hasNext()) {
            keys.append(it.pop().getName()).append(' ');
        }
        StringBuilder want = new StringBuilder();
        for (String key : expected) {
            want.append(key).append(' ');
            assertTrue(key, tree.containsKey(key));
        }
        assertEquals(want.toString(), keys.toString());
        assertEquals(expected.size(), tree.size());

        JsonObject object = new JsonObject().init();
        object.putInt("c", 3);
        object.putInt("a", 1);
        object.putInt("b", 2);
        object.remove("a");
        assertEquals("{\"b\":2,\"c\":3}", object.asString());
    }

    @Test
    public void walletAddsSetsAndKeepsBalances() {
        this.start();
        CurrencyStore wallet = GameBootstrap.currencyStore;
        assertEquals(CurrencyStore.startBalances[0], wallet.getCount(0));
        assertEquals(CurrencyStore.startBalances[1], wallet.getCount(1));
        wallet.add(0, 25);
        wallet.setCount(1, 7);
        assertEquals(CurrencyStore.startBalances[0] + 25, wallet.getCount(0));
        assertEquals(7, wallet.getCount(1));
        CurrencyStore reloaded = new CurrencyStore().load(wallet.getKey());
        assertEquals(CurrencyStore.startBalances[0] + 25, reloaded.getCount(0));
        assertEquals(7, reloaded.getCount(1));
    }
}
