package app.view;

/**
 * Base type of the app's view components; it has no members of its own.
 */
public class ViewComponent {
}
