/*
 * Adds and handles the options-menu items of one fragment, choosing by kind. onCreateMenu adds a
 * collapsible search action for kind 1 and the reset item for any other kind. onMenuItemSelected
 * reacts only to the reset item, showing a confirmation dialog rather than resetting at once. The
 * fragment is cast to BookListFragment or ReviewFragment according to which branch runs, so a kind
 * that does not match the fragment's class fails with ClassCastException.
 */
package app.conductor.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.lanlaria.conductor.pr.free.R;

/**
 * The menu items that a fragment adds to its activity's options menu. Kind 1 (BookListFragment)
 * adds the book search, whose text goes to the fragment's touchHelper. Kind 2 (ReviewFragment)
 * adds the reset of the scores, which asks first with dialog 103.
 */
public final class OptionsMenuProvider {

    public final Fragment fragment;
    public final int kind;

    public OptionsMenuProvider(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        if (kind == 1) {
            BookListFragment bookListFragment = (BookListFragment) fragment;
            SearchView searchView = new SearchView(fragment.requireContext());
            // The book list's touchHelper receives every query-text change and submit from this
            // search view.
            searchView.setOnQueryTextListener(bookListFragment.touchHelper);
            MenuItem item = menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.action_search);
            item.setActionView(searchView);
            // The item sits in the app bar when there is room, and the search field stays
            // collapsed behind its icon until the user expands it.
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        } else {
            menu.add(Menu.NONE, R.id.action_reset, Menu.NONE, R.string.action_reset);
        }
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Returning false leaves the item unconsumed, so another handler can still act on it.
        if (menuItem.getItemId() != R.id.action_reset) {
            return false;
        }
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog gets the review fragment's current scale as its zoom level.
        bundle.putFloat("zoomLevel", ((ReviewFragment) fragment).scale);
        bundle.putInt("requestCode", 103);
        bundle.putString("dialogTitle", fragment.getString(R.string.reset_title));
        bundle.putString("dialogMessage", fragment.getString(R.string.reset_message));
        bundle.putString("dialogButtonA", fragment.getString(R.string.button_ok));
        bundle.putString("dialogButtonB", fragment.getString(R.string.button_cancel));
        dialog.setArguments(bundle);
        // The parent fragment manager shows the dialog, with no tag.
        dialog.show(fragment.getParentFragmentManager(), null);
        return true;
    }
}
