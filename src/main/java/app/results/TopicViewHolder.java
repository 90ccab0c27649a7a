/*
 * Holds the four images and three texts of a topic row, which TopicAdapter looks up once in
 * onCreateViewHolder and fills on each bind.
 */
package app.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TopicViewHolder extends RecyclerView.ViewHolder {
    public ImageView firstImage, secondImage, thirdImage, fourthImage;
    public TextView titleView, subtitleView, detailView;

    public TopicViewHolder(View itemView) {
        super(itemView);
    }
}
