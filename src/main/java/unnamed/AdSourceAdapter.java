/*
 * Feeds a RecyclerView where wallpaper tiles and ad views share one run of positions. Ad entries
 * sit in adSlots in list order, and findAdSlotAt and wallpaperIndexAt both turn an adapter
 * position into an entry or a wallpaper index by counting the entries that come before it. That
 * keeps the view type and the binding in agreement about which positions are ads. Ad views move
 * into an empty FrameLayout holder on bind and are detached again on recycle or in clearAdSlots,
 * which also releases them. Wallpaper tiles load through Glide, and the first bind of each id
 * fades in its caption and image.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Shows wallpapers with ad views mixed in. Adapter positions count both, so getItemCount is the
 * wallpapers plus the ads whose slot index is no greater than the number of wallpapers.
 */
public final class AdSourceAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final WallpaperTabFragment fragment;
    public final FolderPageHelper helper;
    /**
     * Holds WallpaperItem objects; an index into this list is what wallpaperIndexAt returns, not
     * an adapter position.
     */
    public final ArrayList wallpapers = new ArrayList();
    /**
     * AdSlotEntry objects in list order; an entry's place in this list adds to its adapter
     * position, so reordering entries moves ads.
     */
    public final ArrayList adSlots = new ArrayList();
    /**
     * Ids that have already had their fade-in; a successful add is what starts the animation.
     */
    public final HashSet animatedKeys = new HashSet();
    public int selectedPosition;
    // The native ad source for inserted slots (none is set: ads show nothing) and the first slot index.
    public Object adSource;
    public int insertPosition = -1;

    public AdSourceAdapter(WallpaperTabFragment wallpaperTabFragment, FolderPageHelper folderPageHelper) {
        this.selectedPosition = -1;
        this.fragment = wallpaperTabFragment;
        this.helper = folderPageHelper;
    }

    @Override
    public int getItemCount() {
        // An ad entry takes one position of its own only when its slotIndex does not lie past the
        // last wallpaper.
        int count = this.wallpapers.size();
        Iterator it = this.adSlots.iterator();
        while (it.hasNext()) {
            if (((AdSlotEntry) it.next()).slotIndex <= this.wallpapers.size()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 marks an ad position and 0 a wallpaper; onCreateViewHolder picks the holder kind
        // from the same values.
        return findAdSlotAt(i) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        if (viewHolderBase instanceof AdViewHolder) {
            AdSlotEntry adSlotEntry = findAdSlotAt(i);
            if (adSlotEntry != null) {
                View adSlotView = adSlotEntry.adSlot;
                AdViewHolder adViewHolder = (AdViewHolder) viewHolderBase;
                // A view can have only one parent, and addView throws if the ad still sits in an
                // earlier holder's container, so it is detached first.
                ViewParent parent = adSlotView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adSlotView);
                }
                ViewGroup viewGroup = adViewHolder.container;
                viewGroup.removeAllViews();
                // MATCH_PARENT width and WRAP_CONTENT height, so the ad spans the row and takes
                // its own height.
                viewGroup.addView(adSlotView, new FrameLayout.LayoutParams(-1, -2));
                return;
            }
            return;
        }
        if (viewHolderBase instanceof WallpaperViewHolder) {
            WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolderBase;
            ImageView imageView = wallpaperViewHolder.wallpaperImage;
            TextView textView = wallpaperViewHolder.copyrightText;
            // -1 means the position is an ad or lies past the list, and the holder is then left as
            // it was.
            int wallpaperIndex = wallpaperIndexAt(i);
            if (wallpaperIndex != -1) {
                WallpaperItem wallpaperItem = (WallpaperItem) this.wallpapers.get(wallpaperIndex);
                String id = wallpaperItem.getId();
                String label = wallpaperItem.getLabel();
                // Local sources load the item's default URL; others build one from path and
                // source.
                String url = WallpaperItem.isLocalSource(wallpaperItem.source) ? wallpaperItem.getDefaultUrl() : WallpaperItem.buildSourceUrl(wallpaperItem.path, wallpaperItem.source);
                RequestOptions request = (RequestOptions) com.bumptech.glide.a.c(imageView).newRequest().load(url).applyOptions();
                // Set.add returns true only the first time an id goes in, so each id fades its
                // caption over 777 ms and its image once until animatedKeys is cleared; later
                // binds show it at once.
                if (this.animatedKeys.add(id)) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(777L);
                    textView.startAnimation(alphaAnimation);
                    // Glide's drawable transition with a cross-fade factory whose cross-fade of
                    // the placeholder is off, so the image fades in over nothing.
                    com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transition =
                            com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(
                                    new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder()
                                            .setCrossFadeEnabled(false).build());
                    request = request.transition(transition);
                }
                // An empty or null label hides the caption with GONE (8) so it takes no space.
                if (TextUtils.isEmpty(label)) {
                    textView.setVisibility(8);
                } else {
                    textView.setVisibility(0);
                    textView.setText(label);
                }
                wallpaperViewHolder.infoText.setVisibility(8);
                request.into(imageView);
                wallpaperViewHolder.itemView.setOnClickListener(new ItemClickListener(19, this, wallpaperViewHolder));
                return;
            }
        }
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Ad rows get a bare FrameLayout that is filled at bind time, so one holder can host
        // whichever ad view lands at that position.
        if (i == 1) {
            FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
            frameLayout.setLayoutParams(new OverlayLayoutParams(-1, -2));
            return new AdViewHolder(frameLayout);
        }
        return new WallpaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dna_builtin_wallpaper_item, viewGroup, false));
    }

    @Override
    public void onViewRecycled(ViewHolderBase viewHolderBase) {
        if (viewHolderBase instanceof WallpaperViewHolder) {
            ImageView imageView = ((WallpaperViewHolder) viewHolderBase).wallpaperImage;
            // Asks the request manager to clear the image view's target; if that throws
            // IllegalArgumentException, the drawable is set to null instead.
            try {
                ImageRequestManager requestManager = com.bumptech.glide.a.c(imageView);
                requestManager.clear(new ViewClearTarget(imageView));
                return;
            } catch (IllegalArgumentException e) {
                imageView.setImageDrawable(null);
                return;
            }
        }
        if (viewHolderBase instanceof AdViewHolder) {
            ((AdViewHolder) viewHolderBase).container.removeAllViews();
        }
    }

    /**
     * Returns each entry's raw slotIndex in list order, without the shift that findAdSlotAt adds.
     */
    public ArrayList getAdSlotPositions() {
        ArrayList arrayList = new ArrayList(this.adSlots.size());
        Iterator it = this.adSlots.iterator();
        while (true) {
            Iterator it2 = it;
            if (it2.hasNext()) {
                it = it2;
                arrayList.add(Integer.valueOf(((AdSlotEntry) it2.next()).slotIndex));
            } else {
                return arrayList;
            }
        }
    }

    /**
     * Entry k, counting from 0, sits at slotIndex + k, because each earlier ad pushes later rows
     * down by one. Entries with slotIndex 2 and 5, in that order, land at positions 2 and 6.
     * Returns null for a wallpaper position.
     */
    public AdSlotEntry findAdSlotAt(int i) {
        int i2 = 0;
        Iterator it = this.adSlots.iterator();
        while (it.hasNext()) {
            AdSlotEntry adSlotEntry = (AdSlotEntry) it.next();
            if (i == adSlotEntry.slotIndex + i2) {
                return adSlotEntry;
            }
            i2++;
        }
        return null;
    }

    /**
     * Detaches each ad view from its container and calls releaseAd on it before the list is
     * emptied.
     */
    public void clearAdSlots() {
        Iterator it = this.adSlots.iterator();
        while (it.hasNext()) {
            AdSlotEntry adSlotEntry = (AdSlotEntry) it.next();
            View adSlotView = adSlotEntry.adSlot;
            ViewParent parent = adSlotView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adSlotView);
            }
            adSlotEntry.adSlot.releaseAd();
        }
        this.adSlots.clear();
    }

    // Maps an adapter position to an index in the wallpaper list, skipping ad slots.
    public int wallpaperIndexAt(int i) {
        ArrayList adSlotPositions = getAdSlotPositions();
        int i2 = -1;
        if (i >= 0) {
            int adSlots = 0;
            Iterator it = adSlotPositions.iterator();
            while (true) {
                Iterator it2 = it;
                if (!it2.hasNext()) {
                    i2 = i - adSlots;
                    break;
                }
                Integer num = (Integer) it2.next();
                // Null or negative slot values are skipped and shift nothing.
                if (num != null && num.intValue() >= 0) {
                    // A position equal to a shifted slot is the ad itself, so the loop stops with
                    // -1 still in i2.
                    if (i == num.intValue() + adSlots) {
                        break;
                    }
                    // Each shifted slot before the position takes one off the index. With slots 2
                    // and 5, position 7 passes both (2 and 6) and maps to wallpaper 5, while
                    // position 6 hits the second ad and gives -1.
                    if (i > num.intValue() + adSlots) {
                        adSlots++;
                    }
                    it = it2;
                }
            }
        }
        if (i2 >= 0 && i2 < this.wallpapers.size()) {
            return i2;
        }
        return -1;
    }
}
