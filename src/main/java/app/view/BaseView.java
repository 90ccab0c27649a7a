/*
 * Declares a final view class that adds nothing to ViewComponent.
 */
package app.view;

public final class BaseView extends ViewComponent {}
