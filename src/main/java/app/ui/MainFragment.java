/*
 * Builds the main panel's view: a slider bound to the progress value of the MainActivityViewModel
 * it shares with its owner, and an image button handled by OwnerClickListener with kind 5. The
 * slider starts at the stored progress when one exists, and SliderListener kind 1 writes its
 * changes back.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.slider.Slider;
import com.lanlaria.conductor.pr.free.MainActivityViewModel;

import panels.PanelFragment;
import androidx.lifecycle.ViewModelProvider;

public class MainFragment extends PanelFragment {
    public MainActivityViewModel viewModel;

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) requireOwner()).get(MainActivityViewModel.class);
        View view = layoutInflater.inflate(2131492937, viewGroup, false);
        Slider slider = (Slider) view.findViewById(2131296729);
        slider.addOnChangeListener(new SliderListener(this, 1));
        // Without a stored progress value, the slider keeps its layout default.
        if (this.viewModel.progress.getValue() != null) {
            slider.setValue(((Float) this.viewModel.progress.getValue()).floatValue());
        }
        ((ImageView) view.findViewById(2131296528)).setOnClickListener(new OwnerClickListener(this, 5));
        return view;
    }
}
