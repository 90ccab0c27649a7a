package util;

import android.content.res.Resources;

import java.util.LinkedList;

/**
 * Small shared helpers: text sizes in sp from dimension resources, layout names by view type.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    // Puts the dimension, in pixels, divided by scaledDensity (so in sp) into the list's slot.
    public static void addSizes(Resources resources, int dimenId, float scaledDensity, LinkedList<Float> sizes, int slot) {
        sizes.set(slot, resources.getDimension(dimenId) / scaledDensity);
    }

    public static void storeDimension(Resources resources, int dimenId, float scaledDensity, LinkedList<Float> sizes, int slot) {
        addSizes(resources, dimenId, scaledDensity, sizes, slot);
    }

    public static String buildName(String prefix, int viewType) {
        return prefix + viewType;
    }

    public static String concat(String prefix, int viewType) {
        return buildName(prefix, viewType);
    }

    // Takes a looked-up registration; nothing is done with it.
    public static void check(Object registration) {
    }
}
