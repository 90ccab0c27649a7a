package filter;

import android.widget.Filter;

import app.results.BookSectionAdapter;
import menu.model.SectionStore;

import java.text.Normalizer;
import java.util.LinkedList;
import java.util.List;

/**
 * The book search: keeps the sections of the adapter's full list (adapter.items) any of whose
 * texts contains the query, with accents and case ignored as the adapter's highlighting does. An
 * empty query gives the whole list back.
 */
public final class BookFilter extends Filter {

    public final BookSectionAdapter adapter;

    public BookFilter(BookSectionAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * NFD-decomposed, stripped of combining marks and lower-cased, as in
     * BookSectionAdapter.onBindViewHolder.
     */
    public static String normalize(CharSequence text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .toLowerCase();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<SectionStore> all = (List<SectionStore>) adapter.items;
        if (all == null) {
            // The book is not loaded yet: nothing to filter.
            return results;
        }
        if (constraint == null || constraint.length() == 0) {
            results.values = all;
            results.count = all.size();
            return results;
        }
        String query = normalize(constraint);
        LinkedList<SectionStore> kept = new LinkedList<>();
        for (SectionStore section : all) {
            if (section == null) {
                continue;
            }
            for (String text : section.items) {
                if (text != null && normalize(text).contains(query)) {
                    kept.add(section);
                    break;
                }
            }
        }
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filterQuery = constraint == null ? null : constraint.toString();
        if (results.values == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // As BookObserver does: submit, then redraw every row so the highlighting follows the
        // query (submitList alone ignores the list it already shows).
        adapter.submitList((List<SectionStore>) results.values, adapter::notifyDataSetChanged);
    }
}
