package app.ui;

public interface PageListener {

    /**
     * Receives a dialog's request code and the result of the button that closed it.
     */
    void onDialogResult(int requestCode, int resultCode);
}
