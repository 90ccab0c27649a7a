package app.ui;

public interface PageListener {

    /**
     * Receives the page moved from and the page moved to.
     */
    void onPageChanged(int from, int to);
}
