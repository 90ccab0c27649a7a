package collection;

import java.util.Map;
import java.util.Objects;

/**
 * An array map: the keys' hashes are kept sorted in {@code hashes}, and key i and its value sit
 * side by side in {@code items} at 2i and 2i+1. A lookup is a binary search on the hash, then a
 * scan of the keys with that hash. A null key has hash 0.
 */
public class IndexMapBase {
    public int[] hashes;
    public Object[] items;
    public int size;

    public IndexMapBase() {
        this.hashes = EmptyArrays.HASHES;
        this.items = EmptyArrays.ITEMS;
        this.size = 0;
    }

    public IndexMapBase(int capacity) {
        if (capacity == 0) {
            this.hashes = EmptyArrays.HASHES;
            this.items = EmptyArrays.ITEMS;
        } else {
            allocate(capacity);
        }
        this.size = 0;
    }

    /** Copies the mappings of {@code source}, if any. */
    public IndexMapBase(IndexMapBase source) {
        this();
        if (source != null && source.size > 0) {
            allocate(source.size);
            System.arraycopy(source.hashes, 0, this.hashes, 0, source.size);
            System.arraycopy(source.items, 0, this.items, 0, source.size << 1);
            this.size = source.size;
        }
    }

    /** Gives the map new, empty arrays for {@code capacity} mappings. */
    public final void allocate(int capacity) {
        this.hashes = new int[capacity];
        this.items = new Object[capacity << 1];
    }

    /** Grows the arrays, keeping the mappings, so that {@code minimumCapacity} fit. */
    public void ensureCapacity(int minimumCapacity) {
        if (this.hashes.length < minimumCapacity) {
            int[] oldHashes = this.hashes;
            Object[] oldItems = this.items;
            allocate(minimumCapacity);
            System.arraycopy(oldHashes, 0, this.hashes, 0, this.size);
            System.arraycopy(oldItems, 0, this.items, 0, this.size << 1);
        }
    }

    /**
     * The index of {@code key}, or, when absent, the complement of the index where it would go
     * (after the keys with the same hash).
     */
    public int indexOfKey(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        int index = binarySearch(hash);
        if (index < 0) {
            return index;
        }
        if (Objects.equals(key, this.items[index << 1])) {
            return index;
        }
        int end;
        for (end = index + 1; end < this.size && this.hashes[end] == hash; end++) {
            if (Objects.equals(key, this.items[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (Objects.equals(key, this.items[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    private int binarySearch(int hash) {
        int low = 0;
        int high = this.size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midHash = this.hashes[mid];
            if (midHash < hash) {
                low = mid + 1;
            } else if (midHash > hash) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(value, this.items[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    public Object keyAt(int index) {
        return this.items[index << 1];
    }

    public Object valueAt(int index) {
        return this.items[(index << 1) + 1];
    }

    public Object setValueAt(int index, Object value) {
        int slot = (index << 1) + 1;
        Object old = this.items[slot];
        this.items[slot] = value;
        return old;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? this.items[(index << 1) + 1] : null;
    }

    /** Maps {@code key} to {@code value}; returns the value it replaced, or null. */
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        index = ~index;
        int n = this.size;
        if (n >= this.hashes.length) {
            // Grows by half once there are 8 mappings, to 8 from 4, else to 4.
            ensureCapacity(n >= 8 ? n + (n >> 1) : n >= 4 ? 8 : 4);
        }
        if (index < n) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, n - index);
            System.arraycopy(this.items, index << 1, this.items, (index + 1) << 1, (n - index) << 1);
        }
        this.hashes[index] = key == null ? 0 : key.hashCode();
        this.items[index << 1] = key;
        this.items[(index << 1) + 1] = value;
        this.size = n + 1;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Removes mapping {@code index}, shifting the later ones down; returns its value. */
    public Object removeAt(int index) {
        Object old = this.items[(index << 1) + 1];
        int last = this.size - 1;
        if (index < last) {
            System.arraycopy(this.hashes, index + 1, this.hashes, index, last - index);
            System.arraycopy(this.items, (index + 1) << 1, this.items, index << 1, (last - index) << 1);
        }
        this.items[last << 1] = null;
        this.items[(last << 1) + 1] = null;
        this.size = last;
        return old;
    }

    public void clear() {
        if (this.size > 0) {
            this.hashes = EmptyArrays.HASHES;
            this.items = EmptyArrays.ITEMS;
            this.size = 0;
        }
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    public int size() {
        return this.size;
    }

    /** Equal to any map, array map or not, with the same mappings. */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        IndexMapBase base = object instanceof IndexMapBase ? (IndexMapBase) object : null;
        Map map = object instanceof Map ? (Map) object : null;
        if (base == null && map == null || (base != null ? base.size() : map.size()) != this.size) {
            return false;
        }
        for (int i = 0; i < this.size; i++) {
            Object key = keyAt(i);
            Object value = valueAt(i);
            Object other = base != null ? base.get(key) : map.get(key);
            if (value == null ? other != null || !(base != null ? base.containsKey(key) : map.containsKey(key)) : !value.equals(other)) {
                return false;
            }
        }
        return true;
    }

    /** The sum over the mappings of key hash XOR value hash, as {@link Map#hashCode()} asks. */
    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < this.size; i++) {
            Object value = valueAt(i);
            result += this.hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder(this.size * 28);
        builder.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object key = keyAt(i);
            builder.append(key != this ? key : "(this Map)");
            builder.append('=');
            Object value = valueAt(i);
            builder.append(value != this ? value : "(this Map)");
        }
        builder.append('}');
        return builder.toString();
    }
}
