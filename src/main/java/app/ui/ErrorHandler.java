package app.ui;

public interface ErrorHandler {

    /**
     * Reports an error message together with the object it came from.
     */
    void onError(Object source, String message);
}
