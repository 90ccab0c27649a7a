/*
 * Handles a click on one of the message dialog's two buttons by storing a result code in the
 * dialog and dismissing it, so the dialog reports that code to its host when it detaches.
 */
package app.conductor.ui;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int kind;
    public final MessageDialogFragment dialog;
    public DialogButtonListener(MessageDialogFragment messageDialogFragment, int value) {
        this.kind = value;
        this.dialog = messageDialogFragment;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {

            // Kind 0 (the OK button) stores result 1. Every other kind, such as 1 for cancel,
            // stores 0, which is also the field's initial value.
            case 0: {
                MessageDialogFragment messageDialogFragment = dialog;
                messageDialogFragment.buttonResult = 1;
                messageDialogFragment.dismiss();
                break;
            }
            default: {
                MessageDialogFragment messageDialogFragment = dialog;
                messageDialogFragment.buttonResult = 0;
                messageDialogFragment.dismiss();
                break;
            }
        }
    }
}
