/*
 * Holds a HashMap named entries and fills it from another map whose keys must be Strings.
 * copyValues keeps null, boxed Boolean, Byte, Integer, Long, Float, Double and String values, and
 * arrays of those, as they are. It turns the six primitive array types into new boxed arrays and
 * throws IllegalArgumentException for anything else. DatabaseBuilder builds an instance with the
 * int constructor and reuses the same entries field for its migration map.
 */
package app.database;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MigrationContainer {
    /**
     * Null when the int constructor is used; copyValues then throws NullPointerException unless a
     * caller assigns a map first.
     */
    public HashMap entries;

    public MigrationContainer() {
        this.entries = new HashMap();
    }

    // Copies the given values; primitive arrays are stored as boxed arrays.
    public void copyValues(HashMap hashMap) {
        // Each key is cast to String, so a non-String key throws ClassCastException. Entries are
        // written in the source map's iteration order, and an exception leaves the earlier keys
        // already copied.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap target = this.entries;
            if (value == null) {
                // A null value is kept as an explicit null mapping, so the key still appears in
                // entries.
                target.put(key, null);
            } else {
                Class<?> cls = value.getClass();
                // Classes are compared exactly, so types outside this list, such as Short or
                // char[], fall through to the primitive-array checks and end at the exception.
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    if (cls == boolean[].class) {
                        boolean[] values = (boolean[]) value;
                        // Each primitive array is boxed element by element into a new array of the
                        // same length; int[]{3, 7} becomes Integer[]{3, 7}, and an empty array
                        // becomes an empty boxed array.
                        Boolean[] boxed = new Boolean[values.length];
                        int index = 0;
                        while (index < values.length) {
                            boxed[index] = Boolean.valueOf(values[index]);
                            index++;
                        }
                        target.put(key, boxed);
                    } else if (cls == byte[].class) {
                        byte[] values = (byte[]) value;
                        Byte[] boxed = new Byte[values.length];
                        int index = 0;
                        while (index < values.length) {
                            boxed[index] = Byte.valueOf(values[index]);
                            index++;
                        }
                        target.put(key, boxed);
                    } else if (cls == int[].class) {
                        int[] values = (int[]) value;
                        Integer[] boxed = new Integer[values.length];
                        int index = 0;
                        while (index < values.length) {
                            boxed[index] = Integer.valueOf(values[index]);
                            index++;
                        }
                        target.put(key, boxed);
                    } else if (cls == long[].class) {
                        long[] values = (long[]) value;
                        Long[] boxed = new Long[values.length];
                        int index = 0;
                        while (index < values.length) {
                            boxed[index] = Long.valueOf(values[index]);
                            index++;
                        }
                        target.put(key, boxed);
                    } else if (cls == float[].class) {
                        float[] values = (float[]) value;
                        Float[] boxed = new Float[values.length];
                        int index = 0;
                        while (index < values.length) {
                            boxed[index] = Float.valueOf(values[index]);
                            index++;
                        }
                        target.put(key, boxed);
                    } else if (cls == double[].class) {
                        double[] values = (double[]) value;
                        Double[] boxed = new Double[values.length];
                        int index = 0;
                        while (index < values.length) {
                            boxed[index] = Double.valueOf(values[index]);
                            index++;
                        }
                        target.put(key, boxed);
                    } else {
                        throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                    }
                } else {
                    // Accepted values are stored by reference, so if the caller later changes a
                    // String[], entries sees the change.
                    target.put(key, value);
                }
            }
        }
    }

    /**
     * Leaves entries null; the caller must assign it, as DatabaseBuilder does.
     */
    public MigrationContainer(int i) {}
}
