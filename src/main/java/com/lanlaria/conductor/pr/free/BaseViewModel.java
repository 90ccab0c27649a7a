/*
 * Base for the app's view models: stores the Application passed at construction in a public field
 * and logs each time an instance is created.
 */
package com.lanlaria.conductor.pr.free;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    public final Application application;

    public BaseViewModel(Application application) {
        super(application);
        this.application = application;
        Log.i("BaseViewModel", "Should Happen Only Once!");
    }
}
