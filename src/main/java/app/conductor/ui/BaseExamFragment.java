/*
 * Base for exam screens: holds the ErrorHandler set through setCallback and makes each subclass
 * implement handleResult.
 */
package app.conductor.ui;

import androidx.fragment.app.Fragment;

import app.ui.ErrorHandler;

public abstract class BaseExamFragment extends Fragment {
    public ErrorHandler callback;

    public abstract void handleResult(int requestCode, int resultCode);

    public void setCallback(ErrorHandler callback) {
        this.callback = callback;
    }
}
