/*
 * Builds tile sections from launcher entity rows, turned into AgendaItem lists: kind 0 comes from
 * createPage and kind 1 from createSecondary. toItems and convertAll convert entity lists and skip
 * null lists and null rows. copyAll rebuilds items recursively, and layoutAndCount and layoutUntil
 * lay items out. shouldDisplay decides visibility from the kind's flags and lists, and recycle
 * calls recycle on the items in four of the lists.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class TileLayout {

	public final int kind;
	public final int width;
	public final int height;
	public final int extraWidth;
	public final int extraHeight;
	public final boolean hasPrimary;
	public final boolean hasSecondary;
	public final boolean hasCombined;
	public final boolean placeholder;
	public final ArrayList primaryItems;
	public final ArrayList secondaryItems;
	public final ArrayList items;
	public final ArrayList subItems;
	public final ArrayList extraItems;
	public final ArrayList pending = new ArrayList();
	/** The number of rows the section was built from (kind 5 shows at most 8 of them). */
	public int totalCount;

	public TileLayout(int kind, int width, int height, int extraWidth, int extraHeight, boolean hasPrimary, boolean hasSecondary, boolean hasCombined, boolean placeholder, ArrayList primaryItems, ArrayList secondaryItems, ArrayList items, ArrayList subItems, ArrayList extraItems) {
		this.kind = kind;
		this.width = width;
		this.height = height;
		this.extraWidth = extraWidth;
		this.extraHeight = extraHeight;
		this.hasPrimary = hasPrimary;
		this.hasSecondary = hasSecondary;
		this.hasCombined = hasCombined;
		this.placeholder = placeholder;
		this.primaryItems = primaryItems;
		this.secondaryItems = secondaryItems;
		this.items = items;
		this.subItems = subItems;
		this.extraItems = extraItems;
	}

	public void recycle() {
		recycleAll(this.primaryItems);
		recycleAll(this.secondaryItems);
		recycleAll(this.items);
		recycleAll(this.pending);
	}

	public boolean shouldDisplay() {
		ArrayList secondaryItems = this.secondaryItems;
		if (this.kind == 1) {
			// Kind 1 shows when either source row existed and it has items or secondary items. For
			// example, with hasCombined true, empty items and one secondary item, it displays.
			return this.hasCombined && (!this.items.isEmpty() || !secondaryItems.isEmpty());
		} else {
			// Other kinds need a primary row plus either primary items or, when a secondary row
			// exists, secondary items.
			return this.hasPrimary && (!this.primaryItems.isEmpty() || this.hasSecondary && !secondaryItems.isEmpty());
		}
	}

	public static TileLayout createPage(LauncherItemEntity homeMetadata, ArrayList primaryMetadata, LauncherItemEntity homeMetadata2, ArrayList secondaryMetadata, HomeMetadataDao homeMetadataDao, AppIconDao iconDao) {
		// A missing row or a size that is not positive becomes 0.
		int width = homeMetadata == null || homeMetadata.width <= 0 ? 0 : homeMetadata.width;
		int height = (homeMetadata == null || homeMetadata.height <= 0) ? 0 : homeMetadata.height;
		int extraWidth = homeMetadata2 == null || homeMetadata2.width <= 0 ? 0 : homeMetadata2.width;
		TileLayout tileLayout;
		// The has flags record whether each row was given, and the last three lists start empty.
		return tileLayout = new TileLayout(0, width, height, extraWidth, (homeMetadata2 == null || homeMetadata2.height <= 0) ? 0 : homeMetadata2.height, homeMetadata != null, homeMetadata2 != null, false, false, toItems(primaryMetadata, homeMetadataDao, iconDao), toItems(secondaryMetadata, homeMetadataDao, iconDao), new ArrayList(), new ArrayList(), new ArrayList());
	}

	public static TileLayout createSecondary(AppIconDao iconDao, HomeMetadataDao homeMetadataDao, ArrayList extraMetadata, ArrayList initialItems, ArrayList pendingMetadata, boolean hasPrimary, boolean hasSecondary) {
		// The pending rows are copied into a new list without conversion and stored as extraItems.
		ArrayList pendingItems = new ArrayList(pendingMetadata);
		TileLayout tileLayout;
		// hasCombined is true when either flag is true. initialItems become secondaryItems and
		// extraMetadata becomes items.
		return tileLayout = new TileLayout(1, 0, 0, 0, 0, hasPrimary, hasSecondary, hasPrimary || hasSecondary, false, new ArrayList(), toItems(initialItems, homeMetadataDao, iconDao), toItems(extraMetadata, homeMetadataDao, iconDao), new ArrayList(), pendingItems);
	}

	/**
	 * Does nothing in this class.
	 */
	public void onLayout(ConsentExtra consentExtra, DispatchingHandler asyncSwitchable) {

	}

	public static ArrayList copyAll(List list) {
		ArrayList items = new ArrayList(list.size());
		for (Object c : list) {
			AgendaItem agendaItem = (AgendaItem) c;
			Object miscTileHelper = null;
			MiscTileHelper tileHelper = agendaItem.tileHelper;
			if (tileHelper != null) {
				// The new helper holds the same three bitmap references and lastBottom.
				miscTileHelper = new MiscTileHelper((Bitmap) tileHelper.first, (Bitmap) tileHelper.second, (Bitmap) tileHelper.third, tileHelper.lastBottom);
			}
			// Children are copied by recursion. id, title, metadata and tag are passed as the same
			// references.
			items.add(new AgendaItem(agendaItem.id, agendaItem.type, agendaItem.column, agendaItem.row, agendaItem.columnSpan, agendaItem.rowSpan, agendaItem.color, agendaItem.flags, agendaItem.order, agendaItem.title, agendaItem.metadata, (MiscTileHelper) miscTileHelper, copyAll(agendaItem.children), agendaItem.tag));
		}
		return items;
	}

	public static ArrayList convertAll(List metadataList, HomeMetadataDao homeMetadataDao, AppIconDao appDb, boolean direct) {
		// When direct is false, items come from AgendaItem.create with both DAOs. When it is true,
		// they come from AgendaItem.fromMetadata, which gets no DAO.
		if (direct == false) {
			return toItems(metadataList, homeMetadataDao, appDb);
		} else {
			ArrayList items = new ArrayList();
			if (metadataList != null) {
				for (Object c : metadataList) {
					LauncherItemEntity homeMetadata = (LauncherItemEntity) c;
					if (homeMetadata != null) {
						items.add(AgendaItem.fromMetadata(homeMetadata, null));
					}
				}
			}
			return items;
		}
	}


	public static void recycleAll(List items) {
		for (Object obj : items) {
			((AgendaItem) obj).recycle();
		}
	}

	public static int layoutAndCount(List items, ConsentExtra consentExtra) {
		int sum = 0;
		for (Object obj : items) {
			AgendaItem item = (AgendaItem) obj;
			item.layout(consentExtra, Checkable2.EMPTY);
			// Each item is laid out with Checkable2.EMPTY before its count is added.
			sum += item.getCount();
		}
		return sum;
	}

	public static void layoutUntil(List items, ConsentExtra consentExtra, DispatchingHandler asyncSwitchable) {
		for (Object obj : items) {
			AgendaItem item = (AgendaItem) obj;
			// The check runs before each item, so disabling the handler stops layout at the next
			// item, and earlier items stay laid out.
			if (!asyncSwitchable.isEnabled()) {
				break;
			}
			item.layout(consentExtra, asyncSwitchable);
		}
	}

	public static ArrayList toItems(List items, HomeMetadataDao homeMetadataDao, AppIconDao appIconDao) {
		ArrayList out = new ArrayList();
		if (items != null) {
			for (Object metadata : items) {
				LauncherItemEntity homeMetadata = (LauncherItemEntity) metadata;
				if (homeMetadata != null) {
					out.add(AgendaItem.create(homeMetadata, homeMetadataDao, appIconDao, 0, null));
				}
			}
		}
		return out;
	}

}
