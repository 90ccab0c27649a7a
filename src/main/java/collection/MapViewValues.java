package collection;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The values of a map, live over it. Removing a value removes its first mapping; adding is not
 * supported.
 */
public final class MapViewValues extends AbstractCollection {
    public final MapViews views;
    public final int kind;

    public MapViewValues(MapViews views, int kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return views.iterator(1);
    }

    @Override
    public int size() {
        return views.map.size();
    }

    @Override
    public boolean contains(Object object) {
        return views.map.containsValue(object);
    }

    @Override
    public boolean remove(Object object) {
        int index = views.map.indexOfValue(object);
        if (index < 0) {
            return false;
        }
        views.map.removeAt(index);
        return true;
    }

    @Override
    public void clear() {
        views.map.clear();
    }
}
