/*
 * Holds an item list and a history list, with a selected index that starts at -1.
 */
package menu.model;

import java.util.LinkedList;

public final class SectionStore {

    public final LinkedList<String> items = new LinkedList<>();
    public int selectedIndex = -1;
    public final LinkedList<String> history = new LinkedList<>();
}
