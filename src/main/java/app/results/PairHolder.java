/*
 * Holds two lists for one RecyclerView row: ImageViews in values and TextViews in keys. Neither
 * list is created here, so both stay null until assigned.
 */
package app.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

/**
 * View holder carrying two lists.
 */
public final class PairHolder extends RecyclerView.ViewHolder {

    public LinkedList<ImageView> values;
    public LinkedList<TextView> keys;

    public PairHolder(View itemView) {
        super(itemView);
    }
}
