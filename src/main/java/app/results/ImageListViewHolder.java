/*
 * RecyclerView holder with public view fields, including a list of text views, which its
 * constructor leaves for the creator to fill.
 */
package app.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

public final class ImageListViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView image;
    public LinkedList<TextView> images;
    public ImageListViewHolder(View itemView) {
        super(itemView);
    }
}
