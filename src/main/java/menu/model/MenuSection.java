package menu.model;

import java.util.LinkedList;

/**
 * Represents a menu section, which can contain multiple items.
 */
public final class MenuSection {
    public String key = null;
    public final LinkedList<String> texts = new LinkedList<>();
    public String iconName = null;
    /**
     * Read by MenuAdapter to pick the layout and the sizing rules.
     */
    public int viewType = 0;
}
