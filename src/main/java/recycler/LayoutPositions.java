package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Positions of the views that a RecyclerView lays out.
 */
public final class LayoutPositions {

    private LayoutPositions() {
    }

    // The adapter position the view was last laid out at.
    public static int positionOf(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
