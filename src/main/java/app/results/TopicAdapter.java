/*
 * Binds MenuItemUrls entries into a fixed row layout with three texts and at most one visible
 * optional icon, all scaled by textScale. onCreateViewHolder looks up the views once and stores
 * them on a TopicViewHolder. onBindViewHolder resets both optional icons, fills the title, detail
 * and subtitle texts, and shows the drawable named by the entry's subtitle in one of two image
 * slots. Tapping that icon goes through ClickHandler in mode 0, which opens an InfoDialogFragment
 * for the drawable using this adapter's textScale and context.
 */
package app.results;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import menu.model.MenuItemUrls;

public final class TopicAdapter extends ListAdapter<MenuItemUrls, TopicViewHolder> {
    public final Context context;
    public float textScale = 0;
    /**
     * Shared by every instance and handed to ListAdapter for diffing.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(3);

    public TopicAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        Resources r = context.getResources();
        final float factor = r.getDisplayMetrics().scaledDensity;
        float iconSize = 0;

        // Both optional icons start hidden because holders are recycled; at most one is shown
        // again below.
        holder.firstImage.setVisibility(View.GONE);
        holder.secondImage.setVisibility(View.GONE);
        holder.titleView.setText(getItem(position).title);
        holder.detailView.setText(getItem(position).imageUrl);
        // Without a url, the subtitle falls back to a string resource.
        if (getItem(position).url == null) {holder.subtitleView.setText(2131886288);} else holder.subtitleView.setText(getItem(position).url);

        if (getItem(position).subtitle != null) {
            ImageView x;
            // Names containing "road" use the first image slot and the road width; any other name
            // uses the second slot and another width.
            if (getItem(position).subtitle.contains("road")) {
                iconSize = r.getDimension(2131099747) / factor;
                x = holder.firstImage;
            } else {
                iconSize = r.getDimension(2131099749) / factor;
                x = holder.secondImage;
            }
            int id;
            // A name with no matching drawable gives id 0.
            id = context.getResources().getIdentifier(getItem(position).subtitle, "drawable", context.getPackageName());
            x.setImageResource(id);
            x.getLayoutParams().width = (int) ((textScale *2+iconSize) * factor);
            x.setVisibility(View.VISIBLE);
            // Start animation if the image is an AnimationDrawable
            if (x.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) x.getDrawable()).start();
            }
            // The drawable id is passed where ClickHandler's constructor takes a position; mode 0
            // reads it back as the image id.
            x.setOnClickListener(new ClickHandler(id, 0, this));
        }

        // Text sizes are dimensions turned into sp plus textScale.
        holder.titleView.setTextSize(r.getDimension(2131099847) / factor + textScale);

        iconSize = r.getDimension(2131099843) / factor;
        holder.detailView.setTextSize(textScale + iconSize);
        holder.subtitleView.setTextSize(iconSize + textScale);

        iconSize = r.getDimension(2131099844) / factor;
        // The third and fourth images are square: each side is (2 × textScale + size) ×
        // scaledDensity pixels.
        holder.thirdImage.getLayoutParams().width = (int) ((textScale *2+iconSize) * factor);
        holder.thirdImage.getLayoutParams().height = (int) ((textScale *2+iconSize) * factor);
        holder.fourthImage.getLayoutParams().width = (int) ((textScale *2+iconSize) * factor);
        holder.fourthImage.getLayoutParams().height = (int) ((textScale *2+iconSize) * factor);
    }

    @Override
    public final TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicViewHolder holder;
        View v = LayoutInflater.from(parent.getContext()).inflate(2131492950, parent, false);
        holder = new TopicViewHolder(v);
        holder.titleView = v.findViewById(2131296682);
        holder.subtitleView = v.findViewById(2131296532);
        holder.detailView = v.findViewById(2131296415);

        holder.firstImage = v.findViewById(2131296801);
        holder.secondImage = v.findViewById(2131296690);
        holder.thirdImage = v.findViewById(2131296416);
        holder.fourthImage = v.findViewById(2131296534);
        return holder;
    }
}
