/*
 * Binds MenuSection items to RecyclerView rows whose layout is chosen by each item's viewType. On
 * every bind it reads dimensions from resources, converts them to sp into the shared textSizes
 * list, and adds textScaleOffset before applying them to the row's two text views and its icon.
 * Rows of type 202 and 204 also get a click handler on their container. Because the offset is read
 * during binding, changing textScaleOffset only affects rows bound afterwards.
 */
package app.results;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.ErrorHandler;
import menu.model.MenuSection;
import util.ResourceUtils;

import java.util.LinkedList;

public final class MenuAdapter extends ListAdapter {
    public static final DiffCallback diffCallback = new DiffCallback(4);
    public final Context context;
    public ErrorHandler listener;
    /**
     * Two-slot scratch list of sp text sizes: slot 0 belongs to the first text view and slot 1 to
     * the second. It is shared by all rows and overwritten on each bind.
     */
    public final LinkedList textSizes;
    /**
     * Added in sp to every text size and to the icon's width and height before they are converted
     * back to pixels.
     */
    public float textScaleOffset = 0f;

    public MenuAdapter(Context context) {
        super(diffCallback);
        this.context = context;
        textSizes = new LinkedList();
        // Seeded with two entries so that indices 0 and 1 exist when binding reads them.
        textSizes.add(0f);
        textSizes.add(0f);
    }

    @Override
    public final int getItemViewType(int i) {
        // This value comes back to onCreateViewHolder as i and picks the layout to inflate.
        return ((MenuSection) getItem(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ImageListViewHolder imageListViewHolder = (ImageListViewHolder) viewHolder;
        Resources resources = context.getResources();
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        int viewType = imageListViewHolder.getItemViewType();
        LinkedList list = imageListViewHolder.images;
        ImageView imageView = imageListViewHolder.image;
        LinkedList<Float> linkedList = textSizes;
        // Sizes are kept in sp: dimensions are divided by the scaled density.
        float dimension;
        // Example for type 200: with a 48 px dimension and scaledDensity 2, dimension is 24 sp;
        // with an offset of 1 the width becomes (1 + 24) * 2 = 50 px. This width is set even when
        // the row has no icon.
        if (viewType == 200) {
            dimension = resources.getDimension(2131100291) / scaledDensity;
            imageView.getLayoutParams().width = (int) ((textScaleOffset + dimension) * scaledDensity);
            ResourceUtils.storeDimension(resources, 2131100289, scaledDensity, linkedList, 0);
            ResourceUtils.storeDimension(resources, 2131100290, scaledDensity, linkedList, 1);
            ((TextView) list.get(0)).setTextSize(linkedList.get(0) + textScaleOffset);
            ((TextView) list.get(1)).setTextSize(linkedList.get(1) + textScaleOffset);
        } else {
            dimension = resources.getDimension(2131100292) / scaledDensity;
            // Both slots read the same resource, so rows that are not type 200 use one text size
            // for both views.
            ResourceUtils.storeDimension(resources, 2131100295, scaledDensity, linkedList, 0);
            ResourceUtils.storeDimension(resources, 2131100295, scaledDensity, linkedList, 1);
        }
        if (viewType == 202 || viewType == 204) {
            // The position is captured when the row is bound and handed to the handler together
            // with this adapter.
            imageListViewHolder.container.setOnClickListener(new ClickHandler(i, 1, this));
        }
        // Each text index maps to the same index in the holder's view list and in textSizes. A
        // null text leaves that view's previous text and size in place, which carries over when
        // holders are recycled.
        for (int index = 0; index < ((MenuSection) getItem(i)).texts.size(); index += 1) {
            if (((MenuSection) getItem(i)).texts.get(index) != null) {
                ((TextView) list.get(index)).setText((String) ((MenuSection) getItem(i)).texts.get(index));
                ((TextView) list.get(index)).setTextSize(linkedList.get(index) + textScaleOffset);
            }
        }
        final int iconId;
        // The icon is resolved by drawable name at bind time. A null name skips the lookup, and
        // getIdentifier returns 0 for an unknown name; in both cases the image view keeps its
        // previous drawable and size.
        iconId = ((MenuSection) getItem(i)).iconName != null ? context.getResources().getIdentifier(((MenuSection) getItem(i)).iconName, "drawable", context.getPackageName()) : 0;
        if (iconId > 0) {
            imageView.setImageResource(iconId);
            imageView.getLayoutParams().width = (int) ((textScaleOffset + dimension) * scaledDensity);
            imageView.getLayoutParams().height = (int) ((textScaleOffset + dimension) * scaledDensity);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context ctx = context;
        // The layout is found by a name built from the menu_section_ prefix and the view type.
        int identifier = ctx.getResources().getIdentifier(ResourceUtils.concat("menu_section_", i), "layout", ctx.getPackageName());
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(identifier, viewGroup, false);
        ImageListViewHolder imageListViewHolder = new ImageListViewHolder(view);
        LinkedList list = new LinkedList();
        imageListViewHolder.images = list;
        imageListViewHolder.image = (ImageView) view.findViewById(2131296525);
        TextView textView1 = (TextView) view.findViewById(2131296780);
        TextView textView2 = (TextView) view.findViewById(2131296781);
        // The order matters: textView1 becomes index 0 and textView2 index 1, matching the
        // textSizes slots and the texts indices used while binding.
        list.add(textView1);
        list.add(textView2);
        imageListViewHolder.container = view.findViewById(2131296584);
        return imageListViewHolder;
    }

    /**
     * Makes ListAdapter's protected getItem public.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }
}
