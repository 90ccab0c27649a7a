/*
 * Forwards view-model updates to a ListFragment's adapter and chooses the action by kind. Kind 0
 * submits a new list of menu sections. Any other kind treats the value as a Float text-scale
 * offset and redraws every row.
 */
package app.conductor.ui;

import androidx.lifecycle.Observer;

import java.util.LinkedList;

public final class ModelObserver implements Observer {

    public final int kind;
    public final ListFragment owner;

    public ModelObserver(ListFragment listFragment, int value) {
        this.kind = value;
        this.owner = listFragment;
    }
    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                // The value must be a LinkedList, or the cast throws.
                this.owner.adapter.submitList((LinkedList) object);
            }
            break;
            default: {
                ListFragment listFragment = this.owner;
                listFragment.adapter.textScaleOffset = (Float) object;
                listFragment.adapter.notifyDataSetChanged();
            }
            break;
        }
    }
}
