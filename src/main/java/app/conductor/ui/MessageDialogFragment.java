/*
 * Shows a message dialog built from its argument bundle, with an optional icon, title, message and
 * up to two buttons; each part is hidden when its key is missing. The host activity must implement
 * PageListener. It is captured on attach and, on detach, receives the request code with the stored
 * button result: 1 for the first button, and 0 for the second button or any other way of closing.
 * Text and icon sizes are base dimensions converted to sp, plus a zoomLevel offset.
 */
package app.conductor.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.PageListener;

import com.lanlaria.conductor.pr.free.R;

public class MessageDialogFragment extends DialogFragment {
    public PageListener listener;
    public int requestCode;
    /**
     * Stays 0 unless the first button is pressed, so any close other than that button reports the
     * same result as cancel.
     */
    public int buttonResult = 0;

    @Override
    public final void onDetach() {
        super.onDetach();
        // Runs as the fragment is torn down after dismissal, so the host receives the outcome only
        // once the dialog is gone.
        listener.onDialogResult(requestCode, buttonResult);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the ZeaDialogListener so we can send events to the host
            listener = (PageListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context + " must implement ZeaDialogListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {

        // transparent background and no title bar for the dialog window
        Dialog dialog = getDialog();
        // The window is adjusted here, before the content is added, because requestFeature must be
        // called before the dialog's content view is set.
        if (dialog != null && dialog.getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        Resources res = getResources();
        // scaledDensity converts between pixels and sp. Dividing a dimension by it gives the size
        // in sp, so the zoom offset is added in sp units.
        float metrics = res.getDisplayMetrics().scaledDensity;
        Bundle bundle = getArguments();

        View view = inflater.inflate(R.layout.fragment_message_dialog, container, false);


        if (bundle != null) {

            View messageIcon;
            View buttonA;

            // A missing zoomLevel means no offset, and sizes fall back to the plain dimension
            // values.
            final float zoomLevel = bundle.containsKey("zoomLevel") ? bundle.getFloat("zoomLevel", 0.0F) : 0;
            if (bundle.containsKey("requestCode")) {
                requestCode = bundle.getInt("requestCode");
            } else {
                Log.i("r", "errorLoadingDialogFragment");
                dismiss();
            }

            ImageView imageView = view.findViewById(R.id.message_icon);
            if (bundle.containsKey("dialogIcon")) {
                // The icon grows by twice the zoom offset. For example, a 48 sp icon at zoomLevel
                // 2 becomes 52 sp, and it is then multiplied back by scaledDensity to get pixels
                // for the layout params.
                float iconSize = (2.0F * zoomLevel) + (res.getDimension(R.dimen.main_icon_size) / metrics);
                imageView.setImageResource(bundle.getInt("dialogIcon"));
                // set the icon dimensions
                imageView.getLayoutParams().width = (int) (metrics * iconSize);
                imageView.getLayoutParams().height = (int) (metrics * iconSize);
            } else {
                imageView.setVisibility(View.GONE);
            }

            TextView textView = view.findViewById(R.id.dialog_title);
            if (bundle.containsKey("dialogTitle")) {
                float titleSize = zoomLevel + (res.getDimension(R.dimen.main_normal_text) / metrics);
                textView.setText(bundle.getString("dialogTitle"));
                // With one argument, setTextSize reads the value as sp, which matches the sp sum
                // computed above.
                textView.setTextSize(titleSize);
            } else {
                textView.setVisibility(View.GONE);
            }

            messageIcon = view.findViewById(R.id.dialog_message);
            if (bundle.containsKey("dialogMessage")) {
                float messageSize = zoomLevel + (res.getDimension(R.dimen.main_normal_heading) / metrics);
                TextView message = (TextView) messageIcon;
                message.setText(bundle.getString("dialogMessage"));
                message.setTextSize(messageSize);
            } else {
                messageIcon.setVisibility(View.GONE);
            }

            buttonA = view.findViewById(R.id.button_dialog_ok);
            if (bundle.containsKey("dialogButtonA")) {
                float messageSize = zoomLevel + (res.getDimension(R.dimen.normal_button_text) / metrics);
                TextView message = (TextView) buttonA;
                message.setText(bundle.getString("dialogButtonA"));
                message.setTextSize(messageSize);
                // Kind 0 makes the listener store result 1 before dismissing.
                buttonA.setOnClickListener(new DialogButtonListener(this, 0));
            } else {
                buttonA.setVisibility(View.GONE);
            }

            // The same variable is reused for the second button. Kind 1 makes a press store result
            // 0.
            buttonA = view.findViewById(R.id.button_dialog_cancel);
            if (bundle.containsKey("dialogButtonB")) {
                float messageSize = zoomLevel + (res.getDimension(R.dimen.normal_button_text) / metrics);
                TextView message = (TextView) buttonA;
                message.setText(bundle.getString("dialogButtonB"));
                message.setTextSize(messageSize);
                buttonA.setOnClickListener(new DialogButtonListener(this, 1));
            } else {
                buttonA.setVisibility(View.GONE);
            }
        } else {
            // Without arguments the dialog is dismissed at once and keeps the default request code
            // 0 and result 0.
            Log.i("r", "errorLoadingDialogFragment");
            dismiss();
        }

        return view;

    }
}
