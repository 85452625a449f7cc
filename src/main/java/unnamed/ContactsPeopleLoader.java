/*
 * Supplies the People tile's content by loading a contact list, tracking a load state and turning
 * the list into per-page cell layouts. subscribe stores the listener and calls reload. reload
 * bumps generation, clears the contacts when enabledFlag is false, and otherwise either hands
 * loading to a PeopleSortTask on a cached thread or, when enabledCheck fails, publishes an empty
 * list at state 2. A content observer on the contacts URI is registered only while subscribed and
 * while enabledCheck passes. getTileCount and getContentAt read contacts, state and showAll.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class ContactsPeopleLoader implements TileSource {
	public final Context context;
	public final ContactPhotoLoader contactsSource;
	public final ContextCondition enabledCheck;
	public final BooleanSupplier enabledFlag;
	public final SessionLimitCheck countSupplier;
	public final LazyValueSupplier contactsSupplier;
	public final IconCacheLimit executor;
	/**
	 * Main-thread handler given to the content observer; reload and unregisterObserver both remove
	 * refreshTask from it.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final DispatchTask8 refreshTask = new DispatchTask8(10, this);
	public LauncherHost3 listener;
	public KindContentObserver contentObserver;
	/**
	 * Load state: 1 after construction or when disabled, 2 when enabledCheck fails; getTileCount
	 * pages only when it is 4.
	 */
	public int state = 1;
	public boolean showAll;
	/**
	 * Bumped by reload and unsubscribe; reload passes its new value to PeopleSortTask, so work
	 * started under an older number can be told apart.
	 */
	public int generation;
	public boolean subscribed;
	public boolean pendingRefresh;
	public List contacts = Collections.EMPTY_LIST;

	public ContactsPeopleLoader(Context context, BooleanSupplier enabledFlag) {
		ContactPhotoLoader contactsSource = new ContactPhotoLoader(context.getApplicationContext());
		ContextCondition enabledCheck = new ContextCondition(3, context);
		IconCacheLimit executor = new IconCacheLimit(1);
		SessionLimitCheck countSupplier = new SessionLimitCheck(5, null);
		LazyValueSupplier contactsSupplier = new LazyValueSupplier(6);
		this.context = context.getApplicationContext();
		this.contactsSource = contactsSource;
		this.enabledCheck = enabledCheck;
		this.enabledFlag = enabledFlag;
		this.countSupplier = countSupplier;
		this.contactsSupplier = contactsSupplier;
		this.executor = executor;
	}

	@Override
	public final void unsubscribe() {
		this.subscribed = false;
		unregisterObserver();
		this.generation++;
	}

	public final void reload() {
		DispatchTask8 dispatchTask8 = this.refreshTask;
		Handler handler = this.handler;
		// Drops any queued refresh before starting a new load so it cannot run on top of it.
		handler.removeCallbacks(dispatchTask8);
		int i = this.generation + 1;
		this.generation = i;
		// With the feature off, stop observing and fall back to the initial empty state without
		// notifying the listener.
		if (!this.enabledFlag.getAsBoolean()) {
			unregisterObserver();
			this.contacts = Collections.EMPTY_LIST;
			this.state = 1;
			return;
		}
		// Read once; it decides both whether contacts are fetched and the showAll value that is
		// published.
		boolean asBoolean = this.countSupplier.getAsBoolean();
		if (this.enabledCheck.getAsBoolean()) {
			// Registers at most one observer, and only while subscribed, so a reload after
			// unsubscribe does not start observing again.
			if (this.subscribed && this.contentObserver == null) {
				KindContentObserver observer = new KindContentObserver(this, handler, 3);
				try {
					// Passing true also reports changes to URIs below the contacts table.
					this.context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
					this.contentObserver = observer;
				} catch (SecurityException e) {
					// The observer stays unregistered when access is denied.
				}
			}
			// Copies the supplier's collection so the background task gets its own list; when
			// asBoolean is false the task gets an empty list instead.
			List arrayList = asBoolean ? new ArrayList((Collection) this.contactsSupplier.get()) : Collections.EMPTY_LIST;
			PeopleSortTask peopleSortTask = new PeopleSortTask(this, asBoolean, arrayList, i);
			this.executor.getClass();
			// Runs the task on another thread; nothing is published to the listener from this path
			// of reload.
			ThreadUtils.executeCached(peopleSortTask);
			return;
		}
		unregisterObserver();
		List asList = Collections.EMPTY_LIST;
		if (i == this.generation) {
			this.contacts = asList;
			// When enabledCheck fails, an empty list is published at state 2 together with
			// showAll, and the listener is told the PEOPLE tile changed.
			this.state = 2;
			this.showAll = asBoolean;
			LauncherHost3 listener = this.listener;
			if (listener != null) {
				listener.notifyTileChanged(TileKind.PEOPLE);
			}
		}
	}

	@Override
	public final int getTileCount(MetroTile tile) {
		// Only a loaded list at state 4 can give more than one page; every other state reports a
		// single page.
		if (this.state == 4) {
			DisplayMode displayMode = tile.shape;
			int size = this.contacts.size();
			int columnCount = ArgbUtils.columnCount(displayMode);
			int cellCount = ArgbUtils.rowCount(displayMode) * columnCount;
			boolean notSmall = displayMode != DisplayMode.S;
			if (size > cellCount) {
				return (cellCount / ArgbUtils.fit(cellCount, size)) * size;
			}
			// When all contacts fit on a non-small shape, each contact gets three pages, e.g. 2
			// contacts give 6 pages; this matches the i % 3 == 2 highlight in buildContactsData.
			if (notSmall && size >= 1) {
				return size * 3;
			}
		}
		return 1;
	}

	@Override
	public final TileContent getContent(MetroTile tile) {
		return getContentAt(tile, 0);
	}

	@Override
	public final void subscribe(LauncherHost3 listener) {
		this.listener = listener;
		this.subscribed = true;
		// Cleared before the first load of a new subscription.
		this.pendingRefresh = false;
		reload();
	}

	@Override
	public final void refreshIfPending() {
		if (!this.pendingRefresh) {
			reload();
		}
	}

	@Override
	public final TileKind getKind() {
		return TileKind.PEOPLE;
	}

	public final void unregisterObserver() {
		// Also cancels a queued refreshTask so it cannot fire after observation stops.
		this.handler.removeCallbacks(this.refreshTask);
		KindContentObserver observer = this.contentObserver;
		// The field is cleared first so that a later reload can register a fresh observer.
		this.contentObserver = null;
		if (observer != null) {
			this.context.getContentResolver().unregisterContentObserver(observer);
		}
	}

	@Override
	public final TileContent getContentAt(MetroTile tile, int index) {
		// The branch follows MathUtils.toIndex(state): indexes 0 to 2 give an empty PeopleData
		// with codes 1 to 3, index 3 builds the laid-out contacts, and any other index throws.
		int stateIndex = MathUtils.toIndex(this.state);
		PeopleData peopleData;
		if (stateIndex != 0) {
			if (stateIndex != 1) {
				if (stateIndex != 2) {
					if (stateIndex != 3) {
						throw new IncompatibleClassChangeError();
					}
					peopleData = buildContactsData(tile, index);
				} else {
					peopleData = new PeopleData(3, this.showAll, Collections.EMPTY_LIST, new int[0], -1, -1, -1);
				}
			} else {
				peopleData = new PeopleData(2, this.showAll, Collections.EMPTY_LIST, new int[0], -1, -1, -1);
			}
		} else {
			peopleData = new PeopleData(1, this.showAll, Collections.EMPTY_LIST, new int[0], -1, -1, -1);
		}
		List asList = Collections.EMPTY_LIST;
		// The fourth argument is true for every PeopleData state except 2.
		return new TileContent(TileKind.PEOPLE, 0, asList, peopleData.state != 2, null, asList, 0, false, false, 0L, null, null, null, null, false, 0L, 0, null, null, false, -1, false, false, null, null, 0, false, peopleData);
	}

	/** Lays out the contacts over the tile's cells for the given page and picks highlighted cells. */
	private PeopleData buildContactsData(MetroTile tile, int i) {
		List list = this.contacts;
		DisplayMode displayMode = tile.shape;
		// Out-of-range pages fall back to page 0, so callers may pass any index.
		if (i < 0 || i >= getTileCount(tile)) {
			i = 0;
		}
		boolean showAll = this.showAll;
		int size = list.size();
		int columnCount = ArgbUtils.columnCount(displayMode);
		int cellCount = ArgbUtils.rowCount(displayMode) * columnCount;
		int[] slots = new int[cellCount];
		for (int cell = 0; cell < cellCount; cell++) {
			// Each cell holds a contact index or -1; if all contacts fit, cell c shows contact c.
			// Otherwise pages rotate in new contacts one cell at a time, e.g. cellCount 4, size 6,
			// page 1: cell 0 gives ((1+3-0)/4*4+0)%6 = 4 and cells 1 to 3 give 1, 2, 3, so slots
			// are [4,1,2,3].
			slots[cell] = (size == 0 || cell >= Math.min(size, cellCount)) ? -1 : size <= cellCount ? cell : ((((i + cellCount) - 1) - cell) / cellCount * cellCount + cell) % size;
		}
		int[] highlight;
		// Every third page (i = 3*step + 2) on a non-small shape highlights one contact, e.g. a
		// 4x4 shape at page 5: step 1, column 2%3 = 2, row 1%3 = 1, cell 1*4+2 = 6, contact 1 %
		// size.
		if (displayMode != DisplayMode.S && size >= 1 && i % 3 == 2) {
			int step = i / 3;
			int columns = ArgbUtils.columnCount(displayMode);
			int rows = ArgbUtils.rowCount(displayMode);
			int column = (step * 2) % (columns - 1);
			int row = step % (rows - 1);
			// Moves the highlight off column 0 when it would land on the second-to-last row.
			if (column == 0 && row == rows - 2) {
				column = 1;
			}
			highlight = new int[]{(row * columns) + column, step % size};
		} else {
			highlight = null;
		}
		int highlightCell = highlight == null ? -1 : highlight[0];
		int highlightContact = highlight == null ? -1 : highlight[1];
		// With a highlight, focus goes to the highlighted contact; otherwise it is taken from a
		// cell chosen below.
		int focusContact = highlight == null ? -1 : highlight[1];
		if (highlight == null) {
			int visibleColumns = ArgbUtils.columnCount(displayMode);
			int visibleCells = ArgbUtils.rowCount(displayMode) * visibleColumns;
			// Page 0 focuses cell 0; when all contacts fit, focusCell is -1 and cell 0 is used;
			// otherwise page i focuses cell (i-1) mod visibleCells, e.g. page 6 of a 4-cell shape
			// focuses cell 1.
			int focusCell = i == 0 ? 0 : size <= visibleCells ? -1 : (i - 1) % visibleCells;
			// A shape with no cells leaves focusContact at -1 rather than reading an empty slots
			// array.
			if (cellCount != 0) {
				focusContact = slots[focusCell < 0 ? 0 : focusCell];
			}
		}
		// Hands over a copy of slots, not the working array.
		return new PeopleData(4, showAll, list, slots.clone(), highlightCell, highlightContact, focusContact);
	}
}
