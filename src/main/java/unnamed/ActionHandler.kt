/*
 * Adapts one object, picked by an integer kind and an untyped target, to many callback interfaces:
 * flinging a NestedScrollView, measuring children of a RecyclerView layout manager, reacting to
 * settings changes, building analytics sinks and database or URI loaders, dispatching results and
 * sending requests. Each callback casts target to the type it needs. Only onFinished and onResults
 * branch on kind. Constructors fix kind and usually set target; validateProducts replaces target
 * later, and several methods change state held inside it.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.icu.text.AlphabeticIndex
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.io.BaseEncoding
import com.lanravik.adapter.databse.LauncherDatabase
import com.lanravik.launcher.R
import com.lanravik.revenue.page.RevenueActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.InputStream
import java.util.Stack

/**
 * One handler serves many callback interfaces. `kind` picks the branch in onFinished and
 * onResults, and each callback casts `target` to the type it expects, so a handler built for one
 * role throws ClassCastException if used for another.
 */
// Open: ImeController (Java) extends it and overrides hideKeyboard and requestFocusSafely.
open class ActionHandler : FlingTarget, OnNextListener, BoundsCallback, ActiveCheck, SinkFactory, FinishListener, InstanceSource, ListConsumer, ProviderLookup, StateListener2, DatabaseReadyCallback, SearchCallback, SetCollector, UriLoaderFactory, ResultsCallback {
	/**
	 * Fixed at construction. Kind 10 selects the main-thread branch in onFinished, and kinds 0 and
	 * 9 select their own branches in onResults; every other kind takes the default branch.
	 */
	@JvmField
	val kind: Int

	@JvmField
	var target: Any? = null

	/**
	 * A zero velocity returns false and leaves the view alone. Otherwise the running fling is
	 * stopped first, and the new one uses the velocity truncated toward zero, so 1234.9f flings at
	 * 1234.
	 */
	override fun startFling(velocity: Float): Boolean {
		if (velocity != 0f) {
			this.stopFling()
			(target as NestedScrollView).fling(velocity.toInt())
			return true
		}

		return false
	}

	override fun isActive(): Boolean {
		val target = this.target as SettingsMainFragment
		// Bound and not detached, as the page's own ad checks test it.
		return target.binding != null && !target.isDetached
	}

	/**
	 * A failed installer lookup and a null installer both become an empty string, so the sink
	 * always gets a non-null installer and fromPlayStore is false in both cases.
	 */
	override fun createSink(context: Context?): AnalyticsSink {
		var installer: String?
		try {
			installer = context!!.packageManager.getInstallerPackageName(context.packageName)
			if (installer == null) {
				installer = ""
			}
		} catch (e: RuntimeException) {
			installer = ""
		}

		val sdk: Int = Build.VERSION.SDK_INT
		// True only when the installer equals this exact package name; any other installer,
		// including an empty one, gives false.
		val fromPlayStore: Boolean = "com.android.vending" == installer
		val sink: AnalyticsSink = AnalyticsSink.create(
			1046,
			sdk,
			"google",
			installer,
			(target as EntitlementManager).versionName,
			fromPlayStore
		)
		return sink
	}

	/**
	 * Decorated top minus the top margin, so the margin counts as part of the child: a decorated
	 * top of 40 with an 8 margin gives 32. Params that are not OverlayLayoutParams throw
	 * ClassCastException.
	 */
	override fun getChildStart(view: View): Int {
		val params: ViewGroup.MarginLayoutParams = view!!.layoutParams as OverlayLayoutParams
		return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getDecoratedTop(view) - params.topMargin
	}

	override fun getParentStart(): Int {
		return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).paddingTop
	}

	/**
	 * Kind 10 moves the work to the main thread through TaskRunnable4 with code 18. Every other
	 * kind runs the MultiModeHandler's primary task at once, on the calling thread.
	 */
	override fun onFinished() {
		when (kind) {
			10 -> {
				ThreadUtils.runOnMainThread(TaskRunnable4(18, this))
			}

			else -> {
				((this.target as MultiModeHandler).primary as BackgroundTask).run()
			}
		}
	}

	/**
	 * The usable end is the height minus the bottom padding, so a 1000-pixel manager with 16
	 * bottom padding ends at 984.
	 */
	override fun getParentEnd(): Int {
		val target = this.target as androidx.recyclerview.widget.RecyclerView.LayoutManager
		return target.height - target.paddingBottom
	}

	/**
	 * Each call wraps the listener from the LazyProvider target in a new
	 * ActivityLifecycleListener, so repeated calls return distinct wrappers.
	 */
	override fun get(): Any? {
		val node: ActivityStateListener = (this.target as LazyProvider).get() as ActivityStateListener
		val listener: ActivityLifecycleListener = ActivityLifecycleListener(node)
		return listener
	}

	override fun teardown() {
	}

	/**
	 * className is not consulted; each call wraps the connection's writable database in a new
	 * SqliteDbConnection.
	 */
	override fun findProvider(className: String): DbConnection {
		val engine: SQLiteDatabase = (target as DatabaseConnection).writableDatabase
		val entry: DbConnection = SqliteDbConnection(engine)
		return entry
	}

	/**
	 * The result is asserted non-null, so an index with no child throws NullPointerException
	 * instead of returning null.
	 */
	override fun getChildAt(index: Int): View {
		val child: View = (this.target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getChildAt(index)!!
		return child
	}

	/**
	 * The flag is handled on the main thread through ActionRunnable6 with code 13, not on the
	 * caller's thread.
	 */
	override fun onStateChanged(value: Boolean) {
		ThreadUtils.runOnMainThread(ActionRunnable6(13, this, value))
	}

	/**
	 * Requests repository entries from 1 to 203 and delivers them to an AnimationRunnable of kind
	 * 14 that wraps this handler.
	 */
	override fun onDatabaseReady(database: LauncherDatabase) {
		val policy: HomeMetadataRepository = LauncherDatabase.getRepository(HomeMetadataRepository::class.java) as HomeMetadataRepository
		policy.loadInRange(1, 203, AnimationRunnable(14, this))
	}

	/**
	 * Puts the first item of the section at the top of the list. A negative position from the
	 * decoration or a non-linear layout manager leaves the list where it is.
	 */
	override fun onQueryChanged(section: String?) {
		val target: LockedAppsAddFragment = this.target as LockedAppsAddFragment
		val layoutManager = (target.binding as LockedAppsBinding).list.layoutManager
		if (layoutManager is LinearLayoutManager) {
			val position: Int = target.titleColorDecoration.findPosition(section)
			if (position >= 0) {
				layoutManager.scrollToPositionWithOffset(position, 0)
			}
		}
	}

	/**
	 * If resolving the preferences throws, the whole change set is ignored. Only a style change or
	 * one of the two theme keys triggers any work.
	 */
	override fun collect(changedKeys: LinkedHashSet<*>) {
		val target: SettingsController2 = this.target as SettingsController2

		val prefs: LauncherPreferences
		try {
			val services: ServiceContainer = AppComponents.components.serviceContainer as ServiceContainer
			prefs = services.resolve(LauncherPreferences::class.java) as LauncherPreferences
		} catch (e: RuntimeException) {
			return
		}

		val styleChanged: Boolean = changedKeys.contains(prefs.launcherStyleSetting.key)
		val themeChanged: Boolean = changedKeys.contains("theme_color") || changedKeys.contains("theme_color_source")
		if (styleChanged || themeChanged) {
			if (styleChanged) {
				// Set before pages are notified, so the return check below sees it in the same
				// call. It stays set until a call finds the home options page current.
				target.pendingGuideReturn = true
			}

			val pageManager: CompositeHolder? = target.pageManager
			// Every page in the manager's map receives the changed keys through a DismissConsumer
			// of kind 2.
			if (pageManager != null) {
				(pageManager.secondary as HashMap<*, *>).values.forEach(DismissConsumer(2, changedKeys))
			}

			// The reset happens, and the flag clears, only while home options is the current page.
			// On any other page the flag waits for a later change.
			if (target.pendingGuideReturn) {
				val pageId: Int? = target.currentPageIdOrNull()
				if (pageId != null && pageId == R.string.setting_home_options) {
					target.pendingGuideReturn = false
					target.resetToPage(R.string.setting_home_options)
				}
			}

			// Only theme changes redraw the current page; a style change alone does not.
			if (themeChanged) {
				target.refreshCurrentPage()
			}
		}
	}

	/**
	 * Decorated bottom plus the bottom margin: a bottom of 120 with an 8 margin gives 128.
	 */
	override fun getChildEnd(view: View): Int {
		val params: ViewGroup.MarginLayoutParams = view!!.layoutParams as OverlayLayoutParams
		return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getDecoratedBottom(view) + params.bottomMargin
	}

	/**
	 * Pairs the target Resources with a Uri-to-InputStream loader from the factory; a null factory
	 * throws.
	 */
	override fun build(factory: TaggedHolder?): ResourceDecoder2 {
		return ResourceIdLoader(this.target as Resources?, factory!!.buildLoader(Uri::class.java, InputStream::class.java))
	}

	override fun scaledScrollFactor(): Float {
		// NestedScrollView's own (private) vertical factor: the theme's list item height.
		val scrollView = target as NestedScrollView
		val value = TypedValue()
		if (!scrollView.context.theme.resolveAttribute(android.R.attr.listPreferredItemHeight, value, true)) {
			throw IllegalStateException("Expected theme to define listPreferredItemHeight.")
		}
		// Returned negated: a 48dp item height at density 2 gives -96.
		return -value.getDimension(scrollView.context.resources.displayMetrics)
	}

	override fun stopFling() {
		val scrollView: NestedScrollView = this.target as NestedScrollView
		// The scroller is private to NestedScrollView: a zero-velocity fling replaces the running
		// animation and ends at once.
		scrollView.fling(0)
	}

	/**
	 * A state flow never completes, so collection suspends until the coroutine is cancelled; hence
	 * the return type Nothing.
	 */
	suspend fun collectFlow(collector: FlowCollector<Any?>): Nothing {
		(this.target as MutableStateFlow<*>).collect(collector)
	}

    /**
     * An empty list or a mix of product types is reported through ErrorReporter and leaves target
     * unchanged. On success target becomes a copy of the whole list.
     */
    fun validateProducts(products: ArrayList<*>) {
        if (products.isEmpty()) {
            ErrorReporter.failArgument("Product list cannot be empty.")
            return
        }

        // play_pass_subs entries are left out of the type check but kept in the copy: values
        // [inapp, subs] give two types and fail, while [subs, play_pass_subs] reduce to one and
        // pass.
        val types = products.map { item -> item as KeyValuePair }
            .filter { entry -> entry.value != "play_pass_subs" }
            .map { entry -> entry.value }
            .toSet()

        if (types.size > 1) {
            ErrorReporter.failArgument("All products should be of the same product type.")
            return
        }

        this.target = ProductList.copyOf(products)
    }

    /**
     * A null target returns quietly; a non-View target throws ClassCastException.
     */
    open fun hideKeyboard() {
        val view = target as View? ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Text editors and views in edit mode take focus themselves. Otherwise the window's current
     * focus is used, and the content root is the fallback. The runnable is posted only if the
     * anchor's window has focus.
     */
    open fun requestFocusSafely() {
        val view = target as View? ?: return
        val focusTarget = if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            view
        } else {
            view.rootView.findFocus()
        }
        val anchor = focusTarget ?: view.rootView.findViewById<View?>(android.R.id.content)
        if (anchor?.hasWindowFocus() == true) {
            anchor.post(SideSheetPostRunnable(6, anchor))
        }
    }

    /**
     * Null labels compare as empty strings. If the index collator cannot be reached, the fallback
     * compares ignoring case and breaks ties by exact order, so "Apple" sorts before "apple".
     */
    fun compareItems(left: LauncherAppItem, right: LauncherAppItem): Int {
        val leftLabel = left.label.orEmpty()
        val rightLabel = right.label.orEmpty()
        return try {
            val collator = ((AppComponents.components.appLibrary as AppLibraryAdapter2).secondary as AlphabeticIndex<*>).collator
            collator.compare(leftLabel, rightLabel)
        } catch (_: RuntimeException) {
            val compare = leftLabel.compareTo(rightLabel, ignoreCase = true)
            if (compare != 0) compare else leftLabel.compareTo(rightLabel)
        }
    }

    /**
     * With nothing held this does nothing; otherwise the item's scale is restored before the
     * reference is cleared.
     */
    fun releaseCurrent() {
        val holder = target as WeakHolder
        val current = holder.get() as DraggableItem?
        if (current != null) {
            current.restoreScale()
            holder.ref = null
        }
    }

    /**
     * Empty cells, items already on the visited stack and the item already held leave the current
     * hover unchanged.
     */
    fun navigateTo(board: GridDragManager, visited: Stack<*>, state: GridPagerState) {
        val grid = board.secondaryGrid
        val next = grid.getItemAt(state.getPosition(), state.getColumns()) as DraggableItem?
        val holder = target as WeakHolder
        val current = holder.get() as DraggableItem?
        if (next == null || visited.contains(next) || next === current) {
            return
        }
        // The old merge target gets its scale back before the new one is scaled down, so at most
        // one item shows the merge hover.
        current?.restoreScale()
        holder.set(next)
        next.scaleDown()
    }

    /**
     * The failure is logged with its response code before the paywall update is queued on the main
     * thread.
     */
    fun onSkuQueryFailed(responseCode: Int) {
        RevenueActivity.logBillingEvent(
            "sku_query_failed",
            null,
            AnalyticsParam("response_code", responseCode.toString())
        )
        ThreadUtils.runOnMainThread(PaywallViewUpdater(this, 1))
    }

    /**
     * Kind 0 cuts each frequency by a fifth, truncated, before saving: 7 becomes 5. Kind 9 passes
     * a fresh copy, or an empty list for null.
     */
    override fun onResults(items: List<*>?) {
        when (kind) {
            0 -> {
                for (label in items as List<LauncherAppItem>) {
                    label.freq = (label.freq * 0.8f).toInt()
                }
                (target as AppLabelRepository).saveLabels(items, null)
            }

            9 -> {
                (target as MultiRoleHolder2).onResults(if (items == null) ArrayList<Any?>() else ArrayList(items))
            }

            else -> {
                val callback = (target as TaggedCallbackHolder).target as AnimationRunnable
                // A null result counts as zero items.
                val count = items?.size ?: 0
                // The count is posted to the callback's accept on the page's UI thread through its
                // binding's root view, as TaggedCallbackHolder's twin does (no layout of a
                // CodeBlockSettingsBinding exists).
                val binder = (callback.target as BaseConfigFragment).binding as androidx.viewbinding.ViewBinding
                binder.root.post { callback.accept(count) }
            }
        }
    }

    /**
     * The path is a slash plus the full method name. When params are present, the call is marked
     * closed and the params travel in the query string as URL-safe base64.
     */
    fun sendRequest(request: RequestParams, params: ByteArray?) {
        val guard = TraceScope.begin()
        try {
            val call = target as RequestRunner
            var url = "/" + call.request.fullMethodName
            if (params != null) {
                call.closed = true
                url += "?" + BaseEncoding.base64Url().encode(params)
            }
            // Holding the frame handler's lock keeps concurrent sends through one handler from
            // interleaving.
            synchronized(call.frameHandler.lock) {
                RequestWriter.send(call.frameHandler, request, url)
            }
        } catch (e: Throwable) {
            try {
                guard.close()
            } catch (closeError: Throwable) {
                e.addSuppressed(closeError)
            }
            throw e
        }
        guard.close()
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromIndex(index: Int): ActionHandler {
            return ActionHandler(26, ByteString4.copyFrom(SecureRandomBytes.randomBytes(index)))
        }
    }

	/**
	 * The list is handled on the main thread through DispatchRunnable6 with code 5.
	 */
	override fun accept(list: ArrayList<*>?) {
		ThreadUtils.runOnMainThread(DispatchRunnable6(5, this, list))
	}

	/**
	 * Kind 15 with a ThrottleTimer built from 500L as target.
	 */
	constructor() {
		this.kind = 15
		this.target = ThrottleTimer(500L)
	}

	constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 1; only the data source becomes target.
     */
    constructor(target: DataSource?, second: SourceOption?, third: SourceOption?) {
        this.kind = 1
        this.target = target
    }

    /**
     * target stays null, and marker is not stored.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    constructor(target: DatabaseConnection) {
        this.kind = 29
        this.target = target
    }

    /**
     * Kind 17 with a state flow that starts at size zeros: size 3 gives [0, 0, 0], and a negative
     * size throws NegativeArraySizeException.
     */
    constructor(size: Int) {
        kind = 17
		val values: IntArray = IntArray(size)
		target = MutableStateFlow(values)
    }
}
