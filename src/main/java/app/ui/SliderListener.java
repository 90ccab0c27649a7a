/*
 * Forwards each slider value into a Float LiveData of the owning fragment's view model, using kind
 * to pick the zoomLevel or progress field.
 */
package app.ui;

import com.google.android.material.slider.Slider;

import panels.PanelFragment;

public final class SliderListener implements Slider.OnChangeListener {

    // 0 for ExamFragment, otherwise MainFragment
    public final int kind;
    public final PanelFragment fragment;

    public SliderListener(PanelFragment panelFragment, int kind) {
        this.kind = kind;
        this.fragment = panelFragment;
    }

    /**
     * The fragment's viewModel is set in createView before this listener is attached, so it is
     * non-null here. setValue needs the main thread, which is where slider callbacks run.
     */
    public final void updateValue(float f) {
        switch (this.kind) {
            case 0:
                ((ExamFragment) this.fragment).viewModel.zoomLevel.setValue(Float.valueOf(f));
                return;
            default:
                ((MainFragment) this.fragment).viewModel.progress.setValue(Float.valueOf(f));
                return;
        }
    }

    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        // fromUser is ignored, so programmatic moves such as the initial setValue in createView
        // also write back to the view model.
        switch (this.kind) {
            case 0: {
                Slider slider = (Slider) source;
                updateValue(value);
                return;
            }
            default: {
                Slider slider = (Slider) source;
                updateValue(value);
                return;
            }
        }
    }
}
