package app.results;

import android.view.View;

import j0.j0_2;

import java.util.LinkedList;

/**
 * View holder carrying two lists.
 */
public final class PairHolder extends j0_2 {

    /**
     * Both lists start as null, because the constructor does not create them.
     */
    public LinkedList values;
    public LinkedList keys;

    public PairHolder(View itemView) {
        super(itemView);
    }
}
