package menu.model;

import java.util.LinkedList;

/**
 * Represents a menu section with its text content and state.
 */
public final class MenuEntry {

    public final LinkedList<Object> items = new LinkedList<>();
    public String title;
    public String subtitle;
    public int count;
    /**
     * A new entry starts collapsed with a count of 0.
     */
    public boolean expanded = false;
}
