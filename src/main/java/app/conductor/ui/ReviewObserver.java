/*
 * Feeds ReviewFragment's adapter from LiveData. Kind 0 takes a LinkedList of exams and submits it;
 * any other kind takes a Float, which becomes both the adapter's sizeOffset and the fragment's
 * scale. Both cases refresh every row.
 */
package app.conductor.ui;

import androidx.lifecycle.Observer;

import java.util.LinkedList;

public final class ReviewObserver implements Observer {
    public final int kind;
    public final ReviewFragment owner;

    public ReviewObserver(ReviewFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        ReviewFragment fragment = owner;
        switch (kind) {
            case 0:
                //onChanged: Sets the ViewConfig list as a data source for the recycler view
                LinkedList list = (LinkedList) t;
                fragment.adapter.submitList(list);
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                Float f2 = (Float) t;
                fragment.adapter.sizeOffset = f2;
                fragment.adapter.notifyDataSetChanged();
                fragment.scale = f2;
                break;
        }
    }
}
