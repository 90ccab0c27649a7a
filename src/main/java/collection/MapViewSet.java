package collection;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * The entry set (kind 0) or the key set (kind 1) of a map, live over it. Removing through the set
 * removes from the map; adding is not supported.
 */
public final class MapViewSet extends AbstractSet {
    public final MapViews views;
    public final int kind;

    public MapViewSet(MapViews views, int kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return views.iterator(kind == 0 ? 2 : 0);
    }

    @Override
    public int size() {
        return views.map.size();
    }

    @Override
    public boolean contains(Object object) {
        IndexMapBase map = views.map;
        if (kind == 1) {
            return map.containsKey(object);
        }
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        int index = map.indexOfKey(entry.getKey());
        return index >= 0 && Objects.equals(map.valueAt(index), entry.getValue());
    }

    @Override
    public void clear() {
        views.map.clear();
    }
}
