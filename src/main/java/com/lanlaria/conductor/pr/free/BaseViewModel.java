package com.lanlaria.conductor.pr.free;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel implements LifecycleObserver {
    public final Application application;

    /**
     * Holds the Application rather than an Activity, because the view model outlives recreated
     * activities.
     */
    public BaseViewModel(Application application) {
        super();
        this.application = application;
        Log.i("BaseViewModel", "Should Happen Only Once!");
    }
}
