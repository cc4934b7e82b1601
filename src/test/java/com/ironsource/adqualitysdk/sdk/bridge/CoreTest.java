/*
 * Robolectric tests for the core helpers: a database-backed key-value store, the JSON copy, merge,
 * conversion and truncation helpers, the DataLoader record and the ad info payload. The assertions
 * fix edge cases such as null inputs, prefix matching and which keys get dropped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * Collects the object's values in the order names() lists its keys, so the expected lists
     * below assume the order in which the values were put.
     */
    private static List<Object> values(JSONObject json) throws Exception {
        JSONArray names = json.names();
        Object[] values = new Object[names.length()];
        for (int i = 0; i < names.length(); i++) {
            values[i] = json.get(names.getString(i));
        }
        return Arrays.asList(values);
    }

    @Test
    public void localStoreKeepsEntriesInItsDatabase() {
        LocalStore store = new LocalStore(RuntimeEnvironment.getApplication(), "store.db", "stores");
        store.put("a", "1");
        store.put("ab", "2");
        store.put("b", "3");
        store.put("a%", "4");
        // Putting ab again replaces 2 with 22 rather than adding a second entry, as the get below
        // shows.
        store.put("ab", "22");
        store.remove("b");

        assertEquals("1", store.get("a"));
        assertEquals("22", store.get("ab"));
        assertNull(store.get("b"));
        // After b is removed, the keys a, ab and a% remain, all starting with a, so count matches
        // by prefix.
        assertEquals(3, store.count("a"));
        // Only the key a% starts with a%, so % is matched literally, not as a wildcard; the same
        // rule gives 0 for %.
        assertEquals(1, store.count("a%"));
        assertEquals(0, store.count("%"));
        // Three keys match a, but the limit of 2 caps the map.
        assertEquals(2, store.getMap("a", 2).size());
        Map<String, String> expected = new HashMap<>();
        expected.put("ab", "22");
        // The prefix ab matches only ab, mapped to its latest value.
        assertEquals(expected, store.getMap("ab", 10));

        // A second store over the same file and table sees the earlier writes, so entries outlive
        // the object.
        LocalStore reopened = new LocalStore(RuntimeEnvironment.getApplication(), "store.db", "stores");
        assertEquals("22", reopened.get("ab"));
    }

    @Test
    public void deviceInfoHoldsTheCallersValuesOrMinusOneWithoutDiskSize() throws Exception {
        // The inputs are the same except the third value; with -1 there, every field comes back
        // -1.
        JSONObject known = JsonUtils.buildDeviceInfo(7, 3, 1000L, 250L);
        JSONObject unknown = JsonUtils.buildDeviceInfo(7, 3, -1L, 250L);

        assertEquals(Arrays.<Object>asList(7, 3, 1000L, 250L), values(known));
        // The expected -1 values are Integers, so equality needs int -1 even in the fields that
        // held longs.
        assertEquals(Arrays.<Object>asList(-1, -1, -1, -1), values(unknown));
    }

    @Test
    public void copyIsDeepAndDropsTheKeyOnlyFromTheCopy() throws Exception {
        JSONObject source = new JSONObject().put(JsonKeys.key, "k").put("nested", new JSONObject().put("n", 1));

        // The copy is changed afterwards to show that its nested object is separate from the
        // source's.
        JSONObject copy = JsonUtils.copyJson(source);
        copy.getJSONObject("nested").put("n", 2);
        JSONObject filtered = JsonUtils.copyJsonFiltered(source, true);

        assertEquals("k", copy.getString(JsonKeys.key));
        // The source still holds 1, so the copy is deep.
        assertEquals(1, source.getJSONObject("nested").getInt("n"));
        // Filtering with true removes JsonKeys.key from the copy only; the source keeps it.
        assertFalse(filtered.has(JsonKeys.key));
        assertTrue(filtered.has("nested"));
        assertEquals("k", source.getString(JsonKeys.key));
        // A null source yields an empty object, not null.
        assertEquals(0, JsonUtils.copyJson(null).length());
    }

    @Test
    public void mergeOverwritesSharesNestedValuesAndCanDropTheKey() throws Exception {
        JSONObject nested = new JSONObject();
        JSONObject target = new JSONObject().put("a", 1).put(JsonKeys.key, "k");
        // merge overwrites a and adds n by reference, leaving keys that are not in the source
        // untouched.
        JsonUtils.merge(target, new JSONObject().put("a", 2).put("n", nested));
        assertEquals(2, target.getInt("a"));
        assertSame(nested, target.get("n"));
        assertEquals("k", target.getString(JsonKeys.key));

        // With true, mergeInto also drops JsonKeys.key from the target.
        JsonUtils.mergeInto(target, new JSONObject().put("b", 3), true);
        assertEquals(3, target.getInt("b"));
        assertFalse(target.has(JsonKeys.key));

        // A null on either side leaves the target as it was: a, n and b, three keys.
        JsonUtils.merge(null, target);
        JsonUtils.merge(target, null);
        assertEquals(3, target.length());
    }

    @Test
    public void listAndMapConversionsDropNullItemsAndKeepEveryKey() throws Exception {
        // Putting at index 2 leaves index 1 null, and toStringList skips it.
        JSONArray array = new JSONArray().put("a").put(2, "b");
        assertEquals(Arrays.asList("a", "b"), JsonUtils.toStringList(array));
        assertNull(JsonUtils.toStringList(null));

        JSONObject json = new JSONObject().put("list", new JSONArray()).put("text", "t").put("number", 5);
        List<String> fallback = Collections.singletonList("default");
        // An empty array gives an empty list; a non-array or missing value gives back the very
        // fallback instance.
        assertEquals(Collections.emptyList(), JsonUtils.getStringList(json, "list", fallback));
        assertSame(fallback, JsonUtils.getStringList(json, "text", fallback));
        assertSame(fallback, JsonUtils.getStringList(json, "missing", fallback));

        Map<String, String> map = JsonUtils.toStringMap(json);
        // Every key is kept, the array included, and non-string values become strings, such as 5
        // to "5".
        assertEquals(3, map.size());
        assertEquals("5", map.get("number"));
        assertEquals("t", map.get("text"));
        assertNull(JsonUtils.toStringMap(null));
    }

    @Test
    public void truncationShortensLongStringsAtEveryLevelButExcludedTopKeys() throws Exception {
        JSONObject json = new JSONObject()
                .put("long", "abcdefgh")
                .put("short", "abc")
                .put("empty", "")
                .put("kept", "abcdefgh")
                .put("nested", new JSONObject().put("kept", "abcdefgh"))
                .put("array", new JSONArray(Arrays.asList("abcdefgh", "")));

        // The limit is 5, and kept is excluded at the top level only.
        JsonUtils.truncateStrings(json, 5, Collections.singletonList("kept"));

        // These checks fix only that the first five characters stay, the sixth does not follow
        // them, and the result differs from the original.
        String cut = json.getString("long");
        assertTrue(cut.startsWith("abcde"));
        assertNotEquals("abcdefgh", cut);
        assertFalse(cut.startsWith("abcdef"));
        assertEquals("abc", json.getString("short"));
        // An empty string is removed from an object, but in the array below it stays as an empty
        // element.
        assertFalse(json.has("empty"));
        assertEquals("abcdefgh", json.getString("kept"));
        // Nested and array strings are cut to the same value, so the exclusion of kept applies
        // only at the top.
        assertEquals(cut, json.getJSONObject("nested").getString("kept"));
        assertEquals(cut, json.getJSONArray("array").getString(0));
        assertEquals("", json.getJSONArray("array").getString(1));
    }

    @Test
    public void dataLoaderRecordIsKeyedByItsJson() throws Exception {
        JSONObject json = new JSONObject().put(JsonKeys.key, "record-1").put("value", 2);

        // fromJson wraps the object in a Record whose key is the value under JsonKeys.key.
        Record record = DataLoader.fromJson(json);

        assertEquals("record-1", record.getKey());
        // toJson returns an object with the same content, rebuilt from the stored JSON's text.
        assertEquals(json.toString(), record.toJson().toString());
    }

    @Test
    public void payloadGivesNullForAnUnknownName() {
        // An unknown name gives null, even with a null context.
        assertNull(new AdInfoPayload().invoke("unknown", Collections.<Object>singletonList("x"), null));
    }
}
