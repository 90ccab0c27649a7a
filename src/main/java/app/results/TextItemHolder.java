/*
 * Holds the clickable layout and the label of a Category row, both found by id once when the
 * holder is built. The adapter fills item on each bind, so a tap knows which Category the row
 * shows now.
 */
package app.results;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import menu.model.Category;

public final class TextItemHolder extends RecyclerView.ViewHolder {

    public final TextView label;
    public final LinearLayout layout;
    public Category item;

    public TextItemHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(2131296353);
        label = itemView.findViewById(2131296354);
    }

}
