package app.ui;

public interface ErrorHandler {

    /**
     * Hands on a message together with the name of its sender.
     */
    void onMessageBroadcast(Object message, String fromSender);
}
