/*
 * Runnable with two jobs over one list page. Mode 0 scrolls the list so the view at position sits
 * offset pixels from the top. Any other mode treats position as the page's bind count and offset
 * as its tab. It inserts one native ad slot just past the last visible item when the list has been
 * loaded that far and no ad exists yet at that slot index, then tells the adapter of one inserted
 * row.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;

import java.util.ArrayList;
import java.util.Iterator;

public final class NativeAdInsertTask implements Runnable {
   public final int mode;
   public final PageHolder adapter;
   public final int position;
   public final int offset;

   public NativeAdInsertTask(PageHolder adapter, int position, int offset, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.position = position;
      this.offset = offset;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      int offset = this.offset;
      PageHolder adapter = this.adapter;
      int position = this.position;
      int precedingCount = 0;
      switch(mode) {
      case 0:
         View view = adapter.layoutManager.findViewByPosition(position);
         if(view != null) {
            // A positive delta scrolls content up: a view whose top is at 240 with offset 200
            // moves by 40, so its top lands on 200.
            int delta = view.getTop() - offset;
            if(delta != 0) {
               adapter.recyclerView.scrollBy(0, delta);
            }
         }
         break;
      default:
         // The awaiting flag clears only when this run belongs to the page's current bind (refreshTab
         // posts it with the bind count first and the tab second).
         if(position == adapter.bindCount) {
            adapter.pendingRefresh = false;
         }

         // Stops unless the adapter's check on this tab and bind count passes; the pending flag
         // above is cleared first either way.
         if(!adapter.isCurrentPosition(offset, position)) {
            return;
         }

         int lastLoaded = adapter.getLastLoadedPosition();
         WallpaperListAdapter source = adapter.tabAdapter;
         RecyclerView recyclerView = adapter.recyclerView;
         int childCount = recyclerView.getChildCount();
         int height = recyclerView.getHeight();
         int insertAt = -1;
         int lastVisible = -1;

         // Finds the highest source index among children at least partly inside the list's height;
         // children that map to -1 are skipped.
         for(int index = 0; index < childCount; ++index) {
            View child = recyclerView.getChildAt(index);
            if(child.getBottom() > 0 && child.getTop() < height) {
               int sourcePosition = source.indexOfPosition(recyclerView.getChildAdapterPosition(child));
               if(sourcePosition != -1) {
                  lastVisible = Math.max(lastVisible, sourcePosition);
               }
            }
         }

         // When no child qualifies, the layout manager's last visible position is mapped instead.
         if(lastVisible == -1) {
            lastVisible = source.indexOfPosition(adapter.layoutManager.findLastVisibleItemPosition());
         }

         // Nothing is inserted until a loaded index is known and the last visible index has
         // reached it.
         if(lastLoaded == -1 || lastVisible == -1 || lastVisible < lastLoaded) {
            return;
         }

         int nextPosition = lastVisible + 1;
         Context context = recyclerView.getContext();
         ArrayList nativeAds = source.adSlots;
         ArrayList items = source.items;
         // With no fragment or no items, there is nowhere to show an ad.
         if(source.fragment == null || items.isEmpty()) {
            return;
         }

         int startPosition = source.insertPosition;
         // Without a stored start, the index after the last visible one is used if it lies inside
         // the item list, else -1. Once set below, the stored value wins on later runs.
         if(startPosition == -1) {
            int itemCount = items.size();
            if(nextPosition > 0 && itemCount > nextPosition) {
               startPosition = nextPosition;
            } else {
               startPosition = -1;
            }
         }

         ArrayList positions = source.getAdSlotPositions();
         int firstIndex = Callback3.findIndex(positions, startPosition, items.size());
         // Stops when no slot is found, or when the first slot lies more than one past the last
         // visible index. With firstIndex 30 and lastVisible 25, 25 < 29 stops here.
         if(firstIndex == -1 || lastVisible < firstIndex - 1) {
            return;
         }

         int totalItems = items.size();
         int slotIndex = Callback3.findIndex(positions, startPosition, totalItems);
         if(slotIndex != -1) {
            // With nextPosition 27, a slot at 10 advances to 20 and then 30; if there are 28
            // items, 30 is out of range and nothing is inserted.
            int minIndex = Math.max(0, nextPosition);

            // advance in steps of 10 until the slot is past the visible area
            while(slotIndex < minIndex) {
               slotIndex += 10;
               if(slotIndex >= totalItems) {
                  slotIndex = -1;
                  break;
               }
            }
         } else {
            slotIndex = -1;
         }

         if(slotIndex == -1) {
            return;
         }

         Iterator entries = nativeAds.iterator();

         // Ends without change as soon as an existing entry already has this slot index; a new
         // slot is built only once every entry has been checked.
         do {
            if(!entries.hasNext()) {
               DnaNativeAdSlot slot = new DnaNativeAdSlot(context);
               slot.setDestroyOnDetach(false);
               AdPlacement placement = AdPlacement.LIST;
               // A slot that fails to show its ad is released and nothing is inserted; the
               // placement is preloaded in both cases.
               if(!slot.showNativeAd(placement, AdCategory.DNA_WALLPAPER_LIST, R.layout.native_ad_layout_dna_wallpaper)) {
                  DefaultHolder.DEFAULT.preload(context, placement);
                  slot.releaseAd();
                  slot = null;
               } else {
                  DefaultHolder.DEFAULT.preload(context, placement);
               }

               if(slot == null) {
                  return;
               }

               // The first successful insert fixes the start position for all later runs.
               if(source.insertPosition == -1) {
                  source.insertPosition = startPosition;
               }

               if(slotIndex >= 0) {
                  Iterator positionIterator = ((ArrayList<Integer>)positions).iterator();

                  while(positionIterator.hasNext()) {
                     Integer value = (Integer)positionIterator.next();
                     if(value != null && value >= 0 && value < slotIndex) {
                        ++precedingCount;
                     }
                  }

                  // The row passed to notifyItemRangeInserted also counts the slot positions below
                  // this one. With slotIndex 20 and positions 5, 15 and 25, two precede it and the
                  // row is 22.
                  insertAt = slotIndex + precedingCount;
               }

               nativeAds.add(new AdSlotEntry(slotIndex, slot));
               source.notifyItemRangeInserted(insertAt, 1);
               return;
            }
         } while(((AdSlotEntry)entries.next()).slotIndex != slotIndex);
      }

   }
}
