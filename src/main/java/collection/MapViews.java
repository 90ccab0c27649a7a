package collection;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Holds the entry, key and value views of one map. Each view is made once, by the map, and reads
 * the map's arrays on every call, so it always shows the map as it is now.
 */
public final class MapViews {
    public final IndexMapBase map;
    public final int kind;
    public MapViewSet entries;
    public MapViewSet keys;
    public MapViewValues values;

    public MapViews(IndexMapBase map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    /**
     * Walks the map by index: part 0 gives keys, 1 values, 2 entries. remove() takes out the
     * mapping last returned.
     */
    final Iterator iterator(int part) {
        return new Iterator() {
            int index;
            boolean canRemove;

            @Override
            public boolean hasNext() {
                return index < map.size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int current = index++;
                canRemove = true;
                return part == 0 ? map.keyAt(current) : part == 1 ? map.valueAt(current) : new Entry(current);
            }

            @Override
            public void remove() {
                if (!canRemove) {
                    throw new IllegalStateException();
                }
                canRemove = false;
                map.removeAt(--index);
            }
        };
    }

    /** The mapping at one index; setValue writes through to the map. */
    final class Entry implements Map.Entry {
        final int index;

        Entry(int index) {
            this.index = index;
        }

        @Override
        public Object getKey() {
            return map.keyAt(index);
        }

        @Override
        public Object getValue() {
            return map.valueAt(index);
        }

        @Override
        public Object setValue(Object value) {
            return map.setValueAt(index, value);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry other = (Map.Entry) object;
            return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
        }

        @Override
        public int hashCode() {
            Object key = getKey();
            Object value = getValue();
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }
}
