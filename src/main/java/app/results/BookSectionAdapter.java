/*
 * Binds a list of SectionStore rows into RecyclerView cards whose layout, text sizes and icon
 * sizes all depend on each row's selectedIndex, which also serves as the view type.
 * onCreateViewHolder inflates a layout chosen by that type and collects three text slots and three
 * image slots. onBindViewHolder first writes per-slot text sizes for the type into the shared
 * adSizes list. It then either fills a native ad (types 900 and 901, which return early) or shows
 * the row's texts and drawables. Text matching filterQuery is highlighted in red, ignoring case
 * and diacritics, and textScale enlarges every text and icon.
 */
package app.results;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.RemoteNativeAd;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.lanlaria.conductor.pr.free.MainActivityViewModel;

import androidx.fragment.app.FragmentActivity;
import admedia.MediaWrapper;
import logging.Logger;
import app.ui.ErrorHandler;
import filter.BookFilter;
import menu.model.SectionStore;
import util.ResourceUtils;

import java.text.Normalizer;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public final class BookSectionAdapter extends ListAdapter<SectionStore, PairHolder> implements Filterable {
    public final Context context;
    public List items;
    /**
     * Extra size in sp added to every text size, and added twice to icon widths and heights before
     * they are turned into pixels; 0 leaves the resource sizes unchanged.
     */
    public float textScale = 0;
    /**
     * Shared by every instance and handed to ListAdapter, which uses it to diff submitted lists.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);
    public final ErrorHandler listener;
    /**
     * Taken from the activity's ViewModelStore, so it is the same instance the activity and its
     * other users get; it holds the ad lists and starts ad loading.
     */
    public final MainActivityViewModel viewModel;
    /**
     * Null or empty turns highlighting off; otherwise each bound text has every match marked in
     * red.
     */
    public String filterQuery = null;
    /**
     * Three text sizes in sp, one per text slot and indexed like holder.keys. Every binding shares
     * this list, so a bind overwrites only the slots its view type sets, and any other slot keeps
     * the value an earlier bind left.
     */
    public final LinkedList<Float> adSizes;

    public BookSectionAdapter(Context context, FragmentActivity activity, ErrorHandler listener) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.listener = listener;
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(MainActivityViewModel.class);

        // Starts with three zeros so that indices 0 to 2 exist before the first bind writes them.
        adSizes = new LinkedList<>();
        adSizes.add(0.0f);
        adSizes.add(0.0f);
        adSizes.add(0.0f);
    }

    @Override
    public final int getItemViewType(int position) {
        // The row's selectedIndex is the view type, so it picks both the layout in
        // onCreateViewHolder and the sizing branch in onBindViewHolder.
        return getItem(position).selectedIndex;
    }

    @Override
    public final void onBindViewHolder(@NonNull PairHolder holder, int position) {
        Resources r = context.getResources();
        // Dividing a dimension by scaledDensity gives sp for setTextSize, and multiplying a size
        // by it gives pixels for layout params.
        final float factor = r.getDisplayMetrics().scaledDensity;
        // iconSize and iconHeightDp stay 0 for types that set no icon size; imageClickable set to
        // 1 gives every shown image an ImageClickListener.
        float iconSize = 0;
        float iconHeightDp = 0;
        int imageClickable = 0;

        // Each case writes text sizes into adSizes at the given slots and may set icon width,
        // height and clickability; a type with no case leaves adSizes as it was and all three
        // locals at 0.
        switch (holder.getItemViewType()) {
            case 302:
            case 320:
            case 321:
                ResourceUtils.addSizes(r, 2131099755, factor, adSizes, 0);
                break;
            case 304:
            case 306:
                ResourceUtils.addSizes(r, 2131099754, factor, adSizes, 0);
                // Width and height come from the same dimension, so these icons are square; a
                // nonzero iconHeightDp is what turns on the height change below.
                iconSize = r.getDimension(2131099744) / factor;
                iconHeightDp = r.getDimension(2131099744) / factor;
                break;
            case 308:
                ResourceUtils.addSizes(r, 2131099752, factor, adSizes, 0);
                break;
            case 310:
                ResourceUtils.addSizes(r, 2131099759, factor, adSizes, 0);
                break;
            case 324:
                ResourceUtils.addSizes(r, 2131099755, factor, adSizes, 0);
                iconSize = r.getDimension(2131099749) / factor;
                imageClickable = 1;
                break;
            case 326:
                ResourceUtils.addSizes(r, 2131099756, factor, adSizes, 0);
                ResourceUtils.addSizes(r, 2131099755, factor, adSizes, 1);
                break;
            case 330:
            case 340:
            case 350: {
                ResourceUtils.addSizes(r, 2131099756, factor, adSizes, 0);
                ResourceUtils.addSizes(r, 2131099755, factor, adSizes, 1);
                // The icon width depends on the kind of image shown first
                String firstImage = (String) getItem(position).history.get(0);
                int iconDimen;
                // The checks run in this order, so a name containing both "wide" and "road" gets
                // the wide size.
                if (firstImage.contains("wide")) {
                    iconDimen = 2131099742;
                } else if (firstImage.contains("road")) {
                    iconDimen = 2131099747;
                } else if (firstImage.contains("semaforo")) {
                    iconDimen = 2131099748;
                } else {
                    iconDimen = 2131099749;
                }
                iconSize = r.getDimension(iconDimen) / factor;
                imageClickable = 1;
                break;
            }
            case 360:
                ResourceUtils.addSizes(r, 2131099757, factor, adSizes, 0);
                ResourceUtils.addSizes(r, 2131099758, factor, adSizes, 1);
                ResourceUtils.addSizes(r, 2131099758, factor, adSizes, 2);
                iconSize = r.getDimension(2131099749) / factor;
                break;
            case 500:
                ResourceUtils.addSizes(r, 2131099739, factor, adSizes, 0);
                ResourceUtils.addSizes(r, 2131099740, factor, adSizes, 1);
                ResourceUtils.addSizes(r, 2131099741, factor, adSizes, 2);
                iconSize = r.getDimension(2131099738) / factor;
                break;
            case 700:
                ResourceUtils.addSizes(r, 2131099766, factor, adSizes, 0);
                // Text slot 0 becomes clickable, carrying the row position and mode 0.
                holder.keys.get(0).setOnClickListener(new ImageClickListener(this, position, 0));
                break;
            case 800:
                ResourceUtils.addSizes(r, 2131099753, factor, adSizes, 0);
                break;
            case 900:
            case 901: {
                Resources adResources = context.getResources();
                float scaledDensity = adResources.getDisplayMetrics().scaledDensity;

                // Serve the newest banner ad, else a random one of the ads loaded before
                NativeAd nativeAd;
                // requireNonNull throws if the LiveData was never given a value; an empty list
                // falls through to the ads loaded before.
                if (Objects.requireNonNull(viewModel.bannerAds.getValue()).size() > 0) {
                    Log.i("MainActivityViewModel", "New Ad Served");
                    // Reads the head of the banner list; it is not removed here.
                    nativeAd = viewModel.bannerAds.getValue().getFirst();
                } else {
                    boolean loading;
                    try {
                        loading = viewModel.adService.service.isLoading();
                    } catch (RemoteException e) {
                        Logger.warn("Failed to check if ad is loading.", e);
                        loading = false;
                    }
                    // A new load starts only when none is in progress; a failed check counts as
                    // not loading, so it starts one too.
                    if (!loading) {
                        viewModel.loadAds();
                    }
                    int listSize = Objects.requireNonNull(viewModel.nativeAds.getValue()).size();
                    if (listSize <= 0) {
                        Log.i("MainActivityViewModel", "No ads available");
                        nativeAd = null;
                        // Will be handled by next conditional clause
                    } else {
                        Random random = new Random();
                        // nextInt(listSize) returns 0 to listSize-1, for example 0, 1 or 2 when
                        // three ads are stored.
                        int randomIndex = random.nextInt(listSize);
                        Log.i("MainActivityViewModel", "Old Random Ad Served: " + randomIndex);
                        nativeAd = viewModel.nativeAds.getValue().get(randomIndex);
                    }
                }
                // With no ad, the frame keeps whatever it already held, and the method still
                // returns below.
                if (nativeAd != null) {
                    FrameLayout frameLayout = holder.itemView.findViewById(2131296333);
                    // A fresh ad view is inflated on each bind, with no parent until it is added
                    // to the frame.
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(2131493021, null);
                    final MediaView mediaView = adView.findViewById(2131296340);
                    // Each asset view is registered with the NativeAdView so the SDK knows which
                    // view shows which asset.
                    adView.setMediaView(mediaView);
                    adView.setHeadlineView(adView.findViewById(2131296339));
                    adView.setBodyView(adView.findViewById(2131296337));
                    adView.setStoreView(adView.findViewById(2131296342));
                    adView.setAdvertiserView(adView.findViewById(2131296335));
                    adView.setCallToActionView(adView.findViewById(2131296338));
                    // Each ad text size is a dimension turned into sp plus textScale; for example,
                    // a 14 sp dimension with textScale 2 gives 16.
                    float additionalTextSize = adResources.getDimension(2131099730) / scaledDensity + textScale;
                    ((TextView) adView.findViewById(2131296336)).setTextSize(additionalTextSize);
                    float headlineSize = textScale + adResources.getDimension(2131099733) / scaledDensity;
                    TextView headlineView = (TextView) Objects.requireNonNull(adView.getHeadlineView());
                    // Headline, media, store, advertiser and call to action are read from this
                    // object; any read that throws RemoteException is logged and treated as
                    // missing.
                    RemoteNativeAd adAssets = ((NativeAdImpl) nativeAd).remoteAd;
                    String headline;
                    try {
                        headline = adAssets.getHeadline();
                    } catch (RemoteException e) {
                        Logger.error("", e);
                        headline = null;
                    }
                    // A failed headline read leaves the headline text null.
                    headlineView.setText(headline);
                    ((TextView) adView.getHeadlineView()).setTextSize(headlineSize);
                    MediaView adMediaView = Objects.requireNonNull(adView.getMediaView());
                    MediaWrapper mediaContent;
                    try {
                        if (adAssets.getMediaContent() != null) {
                            mediaContent = new MediaWrapper(adAssets.getMediaContent());
                        } else {
                            mediaContent = null;
                        }
                    } catch (RemoteException e) {
                        Logger.error("", e);
                        mediaContent = null;
                    }
                    // Null media content is passed on when the ad has none or the read failed.
                    adMediaView.setMediaContent(mediaContent);
                    // CENTER_CROP fills the media view, cropping the image rather than shrinking
                    // it to fit.
                    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                    adView.getMediaView().setImageScaleType(scaleType);
                    // Optional assets that are absent are set GONE so they take no space; present
                    // ones are filled, sized and made visible.
                    if (nativeAd.getBody() == null) {
                        Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
                    } else {
                        float bodySize = adResources.getDimension(2131099731) / scaledDensity + textScale;
                        ((TextView) Objects.requireNonNull(adView.getBodyView())).setText(nativeAd.getBody());
                        ((TextView) adView.getBodyView()).setTextSize(bodySize);
                        adView.getBodyView().setVisibility(View.VISIBLE);
                    }
                    String store;
                    try {
                        store = adAssets.getStore();
                    } catch (RemoteException e) {
                        Logger.error("", e);
                        store = null;
                    }
                    if (store == null) {
                        Objects.requireNonNull(adView.getStoreView()).setVisibility(View.GONE);
                    } else {
                        float storeSize = textScale + adResources.getDimension(2131099736) / scaledDensity;
                        TextView storeView = (TextView) Objects.requireNonNull(adView.getStoreView());
                        String storeText;
                        try {
                            storeText = adAssets.getStore();
                        } catch (RemoteException e) {
                            Logger.error("", e);
                            storeText = null;
                        }
                        storeView.setText(storeText);
                        ((TextView) adView.getStoreView()).setTextSize(storeSize);
                        adView.getStoreView().setVisibility(View.VISIBLE);
                    }
                    String advertiser;
                    try {
                        advertiser = adAssets.getAdvertiser();
                    } catch (RemoteException e) {
                        Logger.error("", e);
                        advertiser = null;
                    }
                    if (advertiser == null) {
                        Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
                    } else {
                        float advertiserSize = textScale + adResources.getDimension(2131099729) / scaledDensity;
                        TextView advertiserView = (TextView) Objects.requireNonNull(adView.getAdvertiserView());
                        String advertiserText;
                        try {
                            advertiserText = adAssets.getAdvertiser();
                        } catch (RemoteException e) {
                            Logger.error("", e);
                            advertiserText = null;
                        }
                        advertiserView.setText(advertiserText);
                        ((TextView) adView.getAdvertiserView()).setTextSize(advertiserSize);
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    String callToAction;
                    try {
                        callToAction = adAssets.getCallToAction();
                    } catch (RemoteException e) {
                        Logger.error("", e);
                        callToAction = null;
                    }
                    if (callToAction == null) {
                        Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
                    } else {
                        float buttonSize = textScale + adResources.getDimension(2131099766) / scaledDensity;
                        TextView callToActionView = (TextView) Objects.requireNonNull(adView.getCallToActionView());
                        String callToActionText = null;
                        try {
                            callToActionText = adAssets.getCallToAction();
                        } catch (RemoteException e) {
                            Logger.error("", e);
                        }
                        callToActionView.setText(callToActionText);
                        ((TextView) adView.getCallToActionView()).setTextSize(buttonSize);
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                    }
                    // Called after every asset view is registered and filled, so the SDK attaches
                    // the ad to the finished view.
                    adView.setNativeAd(nativeAd);

                    // Clearing first stops a recycled holder from showing an earlier ad beside the
                    // new one.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
                // Ad rows never reach the text and image binding below.
                return;
            }
        }

        // Holders are recycled, so every text slot is hidden first, and only slots that get text
        // are shown again.
        for (TextView key : holder.keys) {
            if (key != null) {
                key.setVisibility(View.GONE);
            }
        }
        if (holder.getItemViewType() == 800) {
            // This row shows one line made from two string resources around the current year,
            // sized by slot 0.
            holder.keys.get(0).setText(context.getResources().getString(2131886161) + " " + Calendar.getInstance().get(Calendar.YEAR) + " " + context.getResources().getString(2131886162));
            holder.keys.get(0).setTextSize(adSizes.get(0) + textScale);
            holder.keys.get(0).setVisibility(View.VISIBLE);
        } else {
            // Item i goes to text slot i, so items must hold at most three entries; a null entry
            // leaves its slot hidden.
            for (int i = 0; i < getItem(position).items.size(); i++) {
                if (getItem(position).items.get(i) != null) {
                    TextView keyView = holder.keys.get(i);
                    CharSequence finalText = getItem(position).items.get(i);

                    // Apply highlighting if filtering is active
                    if (filterQuery != null && !filterQuery.isEmpty()) {
                        // Both strings are decomposed (NFD), stripped of combining marks and
                        // lowercased, so accents and case are ignored. For example, filter "Señal"
                        // and text "SEÑAL de tráfico" become "senal" and "senal de trafico", and
                        // the match at 0 marks characters 0 to 5.
                        String normalizedFilter = Normalizer
                                .normalize(filterQuery, Normalizer.Form.NFD)
                                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                                .toLowerCase();

                        String normalizedText = Normalizer.normalize(finalText, Normalizer.Form.NFD)
                                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                                .toLowerCase();

                        int index = normalizedText.indexOf(normalizedFilter);
                        // A query of combining marks alone normalizes to nothing: nothing to mark.
                        if (index >= 0 && !normalizedFilter.isEmpty()) {
                            SpannableString spannable = new SpannableString(finalText);
                            // Each search resumes after the previous match, so matches never
                            // overlap: "aa" in "aaa" marks only 0 to 2.
                            while (index >= 0) {
                                // Offsets found in the normalized text are applied to the original
                                // text; clamping them to the original's length keeps the span
                                // inside it when normalization changed the length.
                                int start = Math.min(index, getItem(position).items.get(i).length());
                                int end = Math.min(index + normalizedFilter.length(), getItem(position).items.get(i).length());
                                spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                index = normalizedText.indexOf(normalizedFilter, index + normalizedFilter.length());
                            }
                            finalText = spannable;
                        }
                    }

                    keyView.setText(finalText);
                    // Slot i is sized from adSizes at the same index plus textScale.
                    keyView.setTextSize(adSizes.get(i) + textScale);
                    keyView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Recycled image slots lose their listener and drawable and are hidden before the row's
        // images are set.
        for (ImageView value : holder.values) {
            if (value != null) {
                value.setOnClickListener(null);
                value.setImageDrawable(null);
                value.setVisibility(View.GONE);
            }
        }

        // Entry i of history names the drawable for image slot i; a null name, or a name with no
        // drawable, leaves id at 0 and the slot hidden.
        for (int i = 0; i < getItem(position).history.size(); i++) {
            String imageUrl = getItem(position).history.get(i);
            int id = 0;
            if (imageUrl != null) {
                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                id = resources.getIdentifier(imageUrl, "drawable", packageName);
            }
            if (id > 0) {
                holder.values.get(i).setImageResource(id);
                holder.values.get(i).setVisibility(View.VISIBLE);
                String imageActionUrl = null;
                // imageUrl is non-null here because id stays 0 for null, so the string switch
                // cannot throw; only the listed names get a ClickListener carrying a web address.
                switch (imageUrl) {
                    case "police_man":
                    case "police_woman":
                        imageActionUrl = "https://www.vecteezy.com/free-vector/police_woman";
                        break;
                    case "book_image_cycling":
                        imageActionUrl = "https://www.vecteezy.com/free-vector/cycling";
                        break;
                    case "book_image_exam_v5":
                        imageActionUrl = "https://www.freepik.com/free-vector/giant-checklist_3984176.htm";
                        break;

                }

                if (imageActionUrl != null) {
                    holder.values.get(i).setOnClickListener(new ClickListener(this, imageActionUrl, 1));
                }
                // View type 300 keeps the layout's image size and gets no image click listener and
                // no animation start.
                if (holder.getItemViewType() != 300) {
                    // The width in pixels is (2 × textScale + iconSize) × scaledDensity; for
                    // example, textScale 1, iconSize 40 and density 2 give 84.
                    holder.values.get(i).getLayoutParams().width = (int) ((textScale * 2 + iconSize) * factor);
                    if (iconHeightDp > 0)
                        holder.values.get(i).getLayoutParams().height = (int) ((textScale * 2 + iconHeightDp) * factor);
                    // setOnClickListener replaces any listener set above, so on clickable types
                    // the image opens the ImageClickListener instead.
                    if (imageClickable > 0)
                        holder.values.get(i).setOnClickListener(new ImageClickListener(this, id, 1));
                    // Start animation if the image is an AnimationDrawable
                    if (holder.values.get(i).getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) holder.values.get(i).getDrawable()).start();
                    }

                }
            }
        }
    }

    @Override
    public final PairHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PairHolder holder;
        Resources resources = context.getResources();
        // The layout is looked up at run time by a name built from the view type; a type with no
        // such layout resolves to identifier 0.
        String name = ResourceUtils.buildName("book_section_", viewType);
        int identifier = resources.getIdentifier(name, "layout", context.getPackageName());
        View v;
        holder = new PairHolder(v = LayoutInflater.from(parent.getContext()).inflate(identifier, parent, false));
        // Three text slots and three image slots, always in this order; a layout without one of
        // the ids stores null, which the hide loops in onBindViewHolder skip.
        holder.keys = new LinkedList<>();
        holder.values = new LinkedList<>();
        holder.keys.add(v.findViewById(2131296780));
        holder.keys.add(v.findViewById(2131296781));
        holder.keys.add(v.findViewById(2131296782));
        holder.values.add(v.findViewById(2131296525));
        holder.values.add(v.findViewById(2131296526));
        holder.values.add(v.findViewById(2131296527));
        return holder;
    }



    @Override
    public final Filter getFilter() {
        // Each call returns a new BookFilter bound to this adapter.
        return new BookFilter(this);
    }

    @Override
    public SectionStore getItem(int position) {
        return super.getItem(position);
    }

}
