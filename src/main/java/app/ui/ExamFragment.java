/*
 * Builds the exam panel's view: a slider bound to the zoomLevel of the ExamActivityViewModel it
 * shares with its owner, and an image button handled by OwnerClickListener with kind 4. The slider
 * starts at the stored zoom level when one exists, and SliderListener kind 0 writes its changes
 * back.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.slider.Slider;
import com.lanlaria.conductor.pr.free.ExamActivityViewModel;

import panels.PanelFragment;
import androidx.lifecycle.ViewModelProvider;

public class ExamFragment extends PanelFragment {
    public ExamActivityViewModel viewModel;

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) requireOwner()).get(ExamActivityViewModel.class);
        View view = layoutInflater.inflate(2131492937, viewGroup, false);
        Slider slider = (Slider) view.findViewById(2131296729);
        slider.addOnChangeListener(new SliderListener(this, 0));
        // Without a stored zoom level, the slider keeps its layout default.
        if (this.viewModel.zoomLevel.getValue() != null) {
            slider.setValue(((Float) this.viewModel.zoomLevel.getValue()).floatValue());
        }
        ((ImageView) view.findViewById(2131296528)).setOnClickListener(new OwnerClickListener(this, 4));
        return view;
    }
}
