/*
 * Binds RecyclerView rows in one of two modes, fixed by the id passed at construction. Kind 0
 * shows Category text in TextItemHolder rows. Other kinds show ViewConfig rows in BookViewHolder,
 * with a title, a "X DE Y CORRECTAS" caption, a percentage and a progress bar. Text and bar sizes
 * grow with sizeOffset. Taps go through ClickListener to navigator, so navigator must be set
 * before a row is tapped.
 */
package app.results;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.ui.ErrorHandler;
import app.ui.OwnerClickListener;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import menu.model.Category;
import menu.model.ViewConfig;

import java.util.List;

/**
 * Adapter that shows either category entries (kind 0) or result entries with a score
 * and a progress bar (other kinds).
 */
public final class ResultsAdapter extends ListAdapter {

    /**
     * Selects both the row layout and the binding path; through the constructor it also selects
     * the diff callback.
     */
    public final int kind;
    /**
     * Receives the items that are clicked in this adapter
     */
    public ErrorHandler navigator;
    public final Context context;
    /**
     * Extra text size in sp added to every label. Changes take effect on the next bind.
     */
    public float sizeOffset;
    /**
     * Shared by all instances: itemDiff compares ViewConfig (mode 2) and textDiff compares
     * Category (mode 0).
     */
    public static final DiffCallback itemDiff, textDiff;
    static {
        textDiff = new DiffCallback(0);
        itemDiff = new DiffCallback(2);
    }

    /**
     * @param context used for resources
     */
    public ResultsAdapter(Context context, int id) {
        // Only id 1 selects itemDiff; every other id, including 0, uses textDiff.
        super(id == 1 ? itemDiff : textDiff);
        kind = id;
        sizeOffset = 0;
        this.context = context;
    }

    @Override
    public int getItemViewType(int i) {
        switch (kind) {
            case 1: {
                // For kind 1 each position is its own view type, so only position 0 gets the
                // summary layout and binding. Holders are then recycled only for the same
                // position. Other kinds return the default type 0, so every row takes the summary
                // path.
                return i;
            }

            default: {
                return super.getItemViewType(i);
            }
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (kind) {
            case 0: {
                TextItemHolder thd = (TextItemHolder) holder;

                // Scale our text relative to the device and system settings
                final Resources resources = context.getResources();
                final float TEXT_OFFSET = sizeOffset, DENSITY = resources.getDisplayMetrics().scaledDensity;
                // A dimension in pixels divided by scaledDensity gives sp, the unit
                // setTextSize(float) takes; sizeOffset is then added.
                final float FINAL_DIM = resources.getDimension(2131099835) / DENSITY + TEXT_OFFSET;
                thd.label.setTextSize(FINAL_DIM);

                thd.label.setText(((Category) getItem(position)).text);
                thd.item = ((Category) getItem(position));
                // A new listener is made on each bind and carries the holder, whose item was set
                // just above.
                thd.layout.setOnClickListener(new ClickListener(this, thd, 0));
                break;
            }

            default: {
                // Scale our text relative to the device and system settings
                BookViewHolder vh = (BookViewHolder) holder;
                final Resources resources = context.getResources();
                final float TEXT_OFFSET = sizeOffset, DENSITY = resources.getDisplayMetrics().scaledDensity;

                String SCORE, END;
                int VALUE, TEXT_ID, HEADING_ID, FOOT_ID, PROGRESS_ID;

                float TITLE_TEXT_SIZE = resources.getDimension(2131099766) / DENSITY;

                // The summary row totals all entries instead of showing this row's own score.
                if (vh.getItemViewType() == 0) {
                    SCORE = " CORRECTAS";
                    int NUM_CORRECT = 0;
                    // Sum the correct answers over all entries with a non-zero counter
                    for (ViewConfig item : (List<ViewConfig>) getCurrentList()) {
                        if (item.minHeight != 0) {
                            NUM_CORRECT += item.maxHeight;
                        }
                    }

                    END = NUM_CORRECT + " DE " + ((ViewConfig) getItem(position)).maxWidth + SCORE;
                    // Integer division truncates: 7 correct of a maxWidth of 9 gives 700 / 9 = 77,
                    // shown as "77%".
                    VALUE = NUM_CORRECT*100 / ((ViewConfig) getItem(position)).maxWidth;

                    TEXT_ID = 2131099755;
                    HEADING_ID = 2131099839;
                    FOOT_ID = 2131099838;
                    PROGRESS_ID = 2131099837;

                    // Only the summary row's image gets a click listener in this method.
                    OwnerClickListener listener = new OwnerClickListener(this,
                            6);

                    vh.image.setOnClickListener(listener);
                } else {
                    SCORE = " CORRECTAS";
                    END = ((ViewConfig) getItem(position)).maxHeight + " DE " + ((ViewConfig) getItem(position)).maxWidth + SCORE;
                    VALUE = ((ViewConfig) getItem(position)).maxHeight*100 / ((ViewConfig) getItem(position)).maxWidth;

                    TEXT_ID = 2131099836;
                    HEADING_ID = 2131099842;
                    FOOT_ID = 2131099841;
                    PROGRESS_ID = 2131099840;
                }

                // Stored so that ClickListener can look up this row's ViewConfig when the title is
                // tapped.
                vh.index = position;

                String t = ((ViewConfig) getItem(position)).title;
                vh.subtitleView.setText(t);
                vh.subtitleView.setTextSize(resources.getDimension(TEXT_ID) / DENSITY + TEXT_OFFSET);

                vh.captionView.setText(END);
                vh.captionView.setTextSize(resources.getDimension(HEADING_ID) / DENSITY + TEXT_OFFSET);

                vh.titleView.setTextSize(TITLE_TEXT_SIZE + TEXT_OFFSET);
                // The title view's text is not set here, only its size and its click listener.
                vh.titleView.setOnClickListener(new ClickListener(this, vh, 2));

                ProgressBar pb = vh.progressBar;
                pb.setProgress(100);
                pb.setProgress(VALUE);

                String a = VALUE + "%";
                vh.footerView.setText(a);

                // Converts sp back to pixels for a square bar. Example: offset 2, dimension 120 px
                // and density 3 give (8 + 40) * 3 = 144 px.
                int size = (int) ((TEXT_OFFSET*4 + resources.getDimension(PROGRESS_ID) / DENSITY)*DENSITY);
                pb.setLayoutParams(new android.widget.LinearLayout.LayoutParams(size, size));
                vh.footerView.setTextSize(resources.getDimension(FOOT_ID) / DENSITY + TEXT_OFFSET);
            }

        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(2131492947, parent, false);

                return new TextItemHolder(itemView);
            }

            default: {
                View itemView;

                // The layout depends on the view type
                if (viewType == 0) {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(2131492949, parent, false);
                } else {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(2131492948, parent, false);
                }

                BookViewHolder vh = new BookViewHolder(itemView);
                // Placeholder until onBindViewHolder writes the real position.
                vh.index = 0;
                vh.image = itemView.findViewById(2131296525);
                vh.titleView = itemView.findViewById(2131296780);
                vh.subtitleView = itemView.findViewById(2131296477);
                vh.captionView = itemView.findViewById(2131296478);
                vh.progressBar = itemView.findViewById(2131296678);
                vh.footerView = itemView.findViewById(2131296476);

                return vh;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Widens the protected ListAdapter method to public so the click listeners can read items
        // by position.
        return super.getItem(position);
    }
}
