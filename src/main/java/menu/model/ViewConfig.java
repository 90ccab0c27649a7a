/*
 * Mutable holder for size bounds, a title, an enabled flag and padding, with no checks.
 */
package menu.model;

public final class ViewConfig {

    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public String title;
    public boolean enabled;
    public int padding;
}
