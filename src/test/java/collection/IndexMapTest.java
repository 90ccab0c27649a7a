/*
 * Checks IndexMap against the Map contract and against its internals: the hashes array, the items
 * array of alternating keys and values, and size.
 */
package collection;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class IndexMapTest {
    @Test
    public void worksAsAMapEqualToAHashMapWithTheSameMappings() {
        Map map = new IndexMap();
        map.put("b", 2);
        map.put("a", 1);
        // A null key is accepted like any other key.
        map.put(null, 0);
        assertEquals(1, map.put("a", 10));
        assertEquals(2, map.remove("b"));
        Map expected = new HashMap();
        expected.put("a", 10);
        expected.put(null, 0);
        assertTrue(map.equals(expected) && expected.equals(map));
        // Equality and hashCode agree with HashMap in both directions.
        assertEquals(expected.hashCode(), map.hashCode());
        assertTrue(map.containsKey(null) && map.containsValue(10) && !map.containsKey("b"));
    }

    @Test
    public void collidingKeysStayApartAndRemoveShiftsTheRest() {
        IndexMap map = new IndexMap();
        map.put("Aa", 1); // "Aa" and "BB" have the same hash
        map.put("z", 3);
        map.put("BB", 2);
        assertEquals(1, map.remove("Aa"));
        assertEquals(2, map.get("BB"));
        assertEquals(3, map.get("z"));
        assertEquals(2, map.size);
        // Removing Aa moved the later pairs down two slots and cleared the freed slots at the end;
        // the array has room for four pairs.
        assertArrayEquals(new Object[]{"z", 3, "BB", 2, null, null, null, null}, map.items);
    }

    @Test
    public void putAllGrowsOnce() {
        IndexMap map = new IndexMap();
        map.put("x", 0);
        Map more = new HashMap();
        for (int i = 0; i < 20; i++) {
            more.put(i, i);
        }
        map.putAll(more);
        assertEquals(21, map.size());
        // putAll sizes hashes for all 21 entries at once, 1 existing plus 20 new, instead of
        // growing step by step.
        assertEquals(21, map.hashes.length);
    }

    @Test
    public void viewsAreMadeOnceAndLive() {
        IndexMap map = new IndexMap();
        Set keys = map.keySet();
        Set entries = map.entrySet();
        Collection values = map.values();
        // Each view is made on its first call, and the same object is returned after that.
        assertTrue(keys == map.keySet() && entries == map.entrySet() && values == map.values());
        map.put("a", 1);
        map.put("b", 2);
        assertEquals(new HashSet(Arrays.asList("a", "b")), keys);
        assertTrue(entries.contains(new AbstractMap.SimpleEntry("b", 2)));
        ((Map.Entry) entries.iterator().next()).setValue(9);
        keys.remove("b");
        assertEquals(Collections.singletonMap("a", 9), map);
        values.remove(9);
        // Removing through the values view also empties the map and both other views.
        assertTrue(map.isEmpty() && keys.isEmpty() && entries.isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> keys.add("c"));
    }
}
