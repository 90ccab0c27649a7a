package app.view;

import K.ViewComponent;

/**
 * Final and empty, it adds no members to ViewComponent.
 */
public final class BaseView extends ViewComponent {}
