/*
 * Plain RecyclerView holder; its constructor leaves the view fields and index unset, and whoever
 * creates it assigns them.
 */
package app.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public int index;
    public TextView footerView, captionView, titleView, subtitleView;
    public ImageView image;
    public ProgressBar progressBar;

    public BookViewHolder(View itemView) {
        super(itemView);
    }
}
