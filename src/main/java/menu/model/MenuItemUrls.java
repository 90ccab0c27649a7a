/*
 * Immutable holder for a menu item's title, subtitle, link and image address, all set at
 * construction.
 */
package menu.model;

public final class MenuItemUrls {

    public final String title;
    public final String subtitle;
    public final String url;
    public final String imageUrl;

    public MenuItemUrls(String title, String subtitle, String url, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
