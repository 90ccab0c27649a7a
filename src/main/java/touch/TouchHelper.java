package touch;

import android.widget.Filter;

import androidx.appcompat.widget.SearchView;

import app.results.BookSectionAdapter;

/**
 * The book search's query listener: every change of the query text (and its submission) goes to
 * the adapter's filter.
 */
public final class TouchHelper implements SearchView.OnQueryTextListener {

    public final BookSectionAdapter adapter;
    /**
     * One filter for every query, so that its requests run in order on one thread and an older
     * query's result never replaces a newer one's.
     */
    public final Filter filter;

    public TouchHelper(BookSectionAdapter adapter) {
        this.adapter = adapter;
        this.filter = adapter.getFilter();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filter.filter(query);
        // false: the search view still closes the keyboard.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter.filter(newText);
        return true;
    }
}
