/*
 * Handles taps on list rows. It switches on kind, and kind decides which types owner and payload
 * are cast to. Kind 0 and the default send a Category or a ViewConfig title from a ResultsAdapter
 * to its navigator, tagged "d". Kind 1 opens the payload string as a URL through the
 * BookSectionAdapter's context.
 */
package app.results;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import menu.model.ViewConfig;

public final class ClickListener implements View.OnClickListener {

    public final Object payload;
    public final ListAdapter owner;

    /**
     * kind must match the owner and payload types that onClick expects for that kind; a mismatch
     * makes the casts there throw ClassCastException.
     */
    public ClickListener(ListAdapter owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        final String TAG = "d";

        switch (kind) {
            case 0: {
                ResultsAdapter adapter = (ResultsAdapter) owner;
                TextItemHolder holder = (TextItemHolder) payload;
                // holder.item is set on each bind, so a tap sends the Category the row shows now.
                adapter.navigator.onMessageBroadcast(holder.item, TAG);
                break;
            }
            case 1: {
                BookSectionAdapter adapter = (BookSectionAdapter) owner;
                String url = (String) payload;
                Intent browser = new Intent("android.intent.action.VIEW");
                browser.setData(Uri.parse(url));
                adapter.context.startActivity(browser);
                break;
            }
            default: {
                ResultsAdapter adapter = (ResultsAdapter) owner;
                BookViewHolder holder = (BookViewHolder) payload;
                // The position is read when the tap happens, from holder.index, which
                // onBindViewHolder sets on each bind. A recycled holder therefore reports the row
                // it currently shows.
                int pos = holder.index;
                Log.i(TAG, "onClick(" + ((ViewConfig) adapter.getItem(pos)).title + ")");
                adapter.navigator.onMessageBroadcast(((ViewConfig) adapter.getItem(pos)).title, TAG);
            }
        }
    }
}
