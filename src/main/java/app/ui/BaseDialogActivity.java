/*
 * Base activity that shows message dialogs and lets fragments add options menu items.
 * showErrorMessage puts the title, message, request code, zoom level, a fixed icon and a button
 * label into a MessageDialogFragment's arguments. Menu providers registered through
 * addMenuProvider add their items after the activity's own menu is inflated. They are offered each
 * selected item in registration order and are removed once their owner reaches ON_DESTROY.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import app.conductor.ui.MessageDialogFragment;
import app.conductor.ui.OptionsMenuProvider;

public abstract class BaseDialogActivity extends AppCompatActivity implements ErrorHandler, PageListener {

    public FragmentManager fragmentManager;
    // Menu items that fragments add for as long as their owner lives.
    public final List<OptionsMenuProvider> menuProviders = new ArrayList<>();

    public BaseDialogActivity() {
    }

    /**
     * ExamResultObserver and MainActivityObserver call this with request codes 902 and 900,
     * passing their current zoom or progress value.
     */
    public final void showErrorMessage(String title, String message, int requestCode, float zoomLevel) {
        Log.i("b", "showErrorMessage");
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("zoomLevel", zoomLevel);
        bundle.putInt("requestCode", requestCode);
        bundle.putInt("dialogIcon", 2131165425);
        bundle.putString("dialogTitle", title);
        bundle.putString("dialogMessage", message);
        bundle.putString("dialogButtonA", getString(2131886080));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // fragmentManager stays null until onCreate runs, and the observers read it from this
        // field.
        this.fragmentManager = getSupportFragmentManager();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Log.i("b", "onCreateOptionsMenu");
        // The activity's own menu is inflated first, so provider items come after it.
        getMenuInflater().inflate(2131623938, menu);
        for (OptionsMenuProvider provider : menuProviders) {
            provider.onCreateMenu(menu, getMenuInflater());
        }
        return super.onCreateOptionsMenu(menu);
    }

    public final void addMenuProvider(OptionsMenuProvider provider, LifecycleOwner owner) {
        // Invalidating at once makes the new provider's items appear without waiting for another
        // menu rebuild.
        menuProviders.add(provider);
        invalidateOptionsMenu();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                menuProviders.remove(provider);
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (OptionsMenuProvider provider : menuProviders) {
            // The first provider that returns true consumes the item; later providers and the
            // superclass are not asked.
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
