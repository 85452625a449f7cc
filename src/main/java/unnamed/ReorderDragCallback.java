/*
 * Drag-to-reorder handler for WidgetStackEditModule's list. A long press starts a drag; each
 * onMove swaps two adapter items and sets the host's flag; clearView removes the highlight and, if
 * the flag shows anything moved, writes the new order back. The host's flag is the state shared
 * between onMove and clearView, and onSelectedChanged cancels the host's pending update before
 * highlighting the dragged holder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ReorderDragCallback extends ItemTouchCallback {

	public final WidgetStackEditModule host;

	public ReorderDragCallback(WidgetStackEditModule host) {
		this.host = host;
	}

	@Override
	public final void clearView(RecyclerView recyclerView, ViewHolderBase viewHolder) {
		super.clearView(recyclerView, viewHolder);
		if (viewHolder instanceof FeaturedAppViewHolder) {
			WidgetStackEditModule.applySelectionState(this.host, (FeaturedAppViewHolder)viewHolder, false);
		}
		if (this.host.flag) {
			// The flag is cleared first, so a later clearView with no new moves does not resubmit
			// the order.
			this.host.flag = false;
			if (this.host.dataModel != null && this.host.currentMeta != null) {
				// Unwraps each adapter entry to its WidgetAppInfo, in the order now shown on
				// screen.
				ArrayList<WidgetAppInfo> currentItems = new ArrayList(((ArrayList) this.host.adapter.items).size());
				Iterator iterator = ((ArrayList) this.host.adapter.items).iterator();
				while (iterator.hasNext()) {
					WidgetEntry entry = (WidgetEntry)iterator.next();
					currentItems.add(entry.item);
				}
				final WorkspaceManager dataModel = this.host.dataModel;
				final LauncherItemEntity currentMeta = this.host.currentMeta;
				final LauncherItemEntity findEntryWithCode5001 = ApkSigningBlockVerifier.findEntryWithCode5001(dataModel, currentMeta);
				// Nothing is persisted when the stack's matching entry is missing or the list is
				// empty.
				if (findEntryWithCode5001 != null && !currentItems.isEmpty()) {
					final ArrayList<WidgetAppInfo> newData = new ArrayList(currentItems);
					ApkSigningBlockVerifier.assignEntryFields(findEntryWithCode5001, newData);
					final StackCore carouselState = ItemFactory.readStackCore(currentMeta);
					// The stored size is clamped to the last index of the new list: a stored size
					// of 5 with 3 items gives min(5, 2) = 2.
					ItemFactory.applyStackLayout(currentMeta, carouselState.orientation, Math.min(carouselState.size, newData.size() - 1));
					// The copy in newData is submitted, so later changes to currentItems do not
					// affect what is persisted.
					ApkSigningBlockVerifier.getDefaultInstance().submit(newData, new TaggedHolder5(currentMeta, dataModel, findEntryWithCode5001, 16));
				}
			}
		}
	}

	@Override
	public final boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public final boolean onMove(ViewHolderBase viewHolder, ViewHolderBase viewHolder2) {
		final int adapterPosition = viewHolder.getAdapterPosition();
		final int adapterPosition2 = viewHolder2.getAdapterPosition();
		// A holder without an adapter position gives -1; the move is refused rather than swapping
		// at an invalid index.
		if (adapterPosition == -1 || adapterPosition2 == -1) {
			return false;
		}
		Collections.swap((ArrayList) this.host.adapter.items, adapterPosition, adapterPosition2);
		this.host.adapter.notifyMoved(adapterPosition, adapterPosition2);
		this.host.flag = true;
		return true;
	}

	@Override
	public final void onDragStateChanged(ViewHolderBase viewHolder) {

	}

	@Override
	public final void onSelectedChanged(final ViewHolderBase viewHolder, int state) {
		// Only state 2 on a FeaturedAppViewHolder highlights; clearView always removes the
		// highlight afterwards.
		if (state == 2 && viewHolder instanceof FeaturedAppViewHolder) {
			this.host.cancelPendingUpdate();
			WidgetStackEditModule.applySelectionState(this.host, (FeaturedAppViewHolder)viewHolder, true);
		}
	}
}
