/*
 * Dialog showing an optional image above a text, set up from its arguments Bundle: imageId
 * supplies the image and zoomLevel enlarges the text. Without arguments it dismisses itself and
 * returns no view. onCreateView removes the title and makes the window background transparent, and
 * onStart then stretches the window to full width.
 */
package app.conductor.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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

import app.ui.OwnerClickListener;

public class InfoDialogFragment extends DialogFragment {

    public static final String TAG = MessageDialogFragment.class.getSimpleName();

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Width matches the parent and height wraps the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view;
        Resources resources = getResources();
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // requestFeature must be called before the window's content is set, so it is done here
            // rather than in onStart.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            View view2 = inflater.inflate(2131492934, container, false);
            ImageView imagen = view2.findViewById(2131296444);
            if (arguments.containsKey("imageId")) {
                imagen.setImageResource(arguments.getInt("imageId"));
                if (imagen.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) imagen.getDrawable()).start();
                }
            } else {
                // With no imageId the image view is removed from the layout entirely.
                imagen.setVisibility(View.GONE);
            }
            TextView text = view2.findViewById(2131296382);
            if (arguments.containsKey("zoomLevel")) {
                // The dimension is turned from pixels into sp by dividing by scaledDensity, then
                // zoomLevel is added; for example, 32 px at scaledDensity 2 is 16, and zoom 4
                // gives 20 sp.
                float dimension = resources.getDimension(2131099766) / scaledDensity;
                text.setTextSize(arguments.getFloat("zoomLevel") + dimension);
            }
            text.setOnClickListener(new OwnerClickListener(this,7));
            view = view2;
        } else {
            Log.i(TAG, "errorLoadingDialogFragment");
            // With no arguments the dialog is dismissed and null is returned, so no content is
            // drawn.
            dismiss();
            view = null;
        }
        return view;
    }
}
