/*
 * Map built on IndexMapBase's hash and item arrays that adds lazily created entry, key and value
 * views. All three views share one MapViews holder, which is created on first request and kept, so
 * repeated calls return the same view objects.
 */
package collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map on top of {@link IndexMapBase} whose entry, key and value views are created lazily.
 */
public final class IndexMap extends IndexMapBase implements Map {

    public MapViews views;

    public IndexMap() {
    }

    public IndexMap(int capacity) {
        super(0);
        // A zero capacity shares the EmptyArrays constants instead of allocating, so an empty map
        // allocates nothing here.
        if (capacity == 0) {
            this.hashes = EmptyArrays.HASHES;
            this.items = EmptyArrays.ITEMS;
        } else {
            allocate(capacity);
        }
        this.size = 0;
    }

    public IndexMap(IndexMapBase source) {
        super(source);
    }

    public final Set entrySet() {
        if (this.views == null) {
            // One holder serves all three views. MapViewSet kind 0 serves entries and kind 1
            // serves keys.
            this.views = new MapViews(this, 0);
        }
        MapViews mapViews = this.views;
        if (mapViews.entries == null) {
            mapViews.entries = new MapViewSet(mapViews, 0);
        }
        return mapViews.entries;
    }

    public final Set keySet() {
        if (this.views == null) {
            this.views = new MapViews(this, 0);
        }
        MapViews mapViews = this.views;
        if (mapViews.keys == null) {
            mapViews.keys = new MapViewSet(mapViews, 1);
        }
        return mapViews.keys;
    }

    public final void putAll(Map map) {
        // Reserving room for both sizes up front avoids repeated growth inside the loop. It is an
        // upper bound, because keys already present replace their values instead of adding
        // entries.
        ensureCapacity(map.size() + this.size);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public final Collection values() {
        if (this.views == null) {
            this.views = new MapViews(this, 0);
        }
        MapViews mapViews = this.views;
        if (mapViews.values == null) {
            mapViews.values = new MapViewValues(mapViews, 0);
        }
        return mapViews.values;
    }
}
