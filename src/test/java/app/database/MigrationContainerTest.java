/*
 * Checks which value types copyValues accepts into the container's entries and how it stores each
 * of them.
 */
package app.database;

import static org.junit.Assert.*;

import java.util.HashMap;
import org.junit.Test;

public class MigrationContainerTest {
    @Test
    public void copyValuesKeepsListedTypesAndBoxesPrimitiveArrays() {
        MigrationContainer container = new MigrationContainer();
        // The copy overwrites this old value of name.
        container.entries.put("name", "old");
        HashMap values = new HashMap();
        String[] words = {"a"};
        int[] ints = {1, 2};
        // Pairs of key and value: a null, a String array, and one array of each primitive type
        // that copyValues boxes.
        Object[] pairs = {"name", "new", "none", null, "words", words, "ints", ints, "flags", new boolean[]{true},
                "bytes", new byte[]{3}, "longs", new long[]{4}, "floats", new float[]{5}, "doubles", new double[]{6}};
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        container.copyValues(values);
        HashMap stored = container.entries;
        // Changing the source array after the copy proves that ints was stored as a new Integer
        // array, not as the int array itself.
        ints[0] = 7;
        assertEquals("new", stored.get("name"));
        assertTrue(stored.containsKey("none") && stored.get("none") == null);
        // Object arrays are stored as the same array, unlike primitive arrays.
        assertSame(words, stored.get("words"));
        assertArrayEquals(new Integer[]{1, 2}, (Integer[]) stored.get("ints"));
        assertArrayEquals(new Boolean[]{true}, (Boolean[]) stored.get("flags"));
        assertArrayEquals(new Byte[]{3}, (Byte[]) stored.get("bytes"));
        assertArrayEquals(new Long[]{4L}, (Long[]) stored.get("longs"));
        assertArrayEquals(new Float[]{5f}, (Float[]) stored.get("floats"));
        assertArrayEquals(new Double[]{6d}, (Double[]) stored.get("doubles"));
    }

    @Test
    public void copyValuesRejectsAnyOtherType() {
        HashMap values = new HashMap();
        values.put("k", (short) 1);
        Exception e = assertThrows(IllegalArgumentException.class, () -> new MigrationContainer().copyValues(values));
        // The message names the key and the rejected value's class.
        assertEquals("Key k has invalid type class java.lang.Short", e.getMessage());
    }
}
