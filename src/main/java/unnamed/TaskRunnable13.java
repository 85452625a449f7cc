/*
 * Packs many small, unrelated jobs into one Runnable. kind selects the job, and first and second
 * carry its two arguments, cast to the types that job expects, so a mismatched kind fails with
 * ClassCastException. Several jobs compare a callback stored on their target with the one passed
 * in, and act only while it is still the same object, so a posted task that has since been
 * superseded does nothing. Other jobs rebuild lists of setting rows from tiles, forward a value to
 * a consumer, or queue work for the next frame.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class TaskRunnable13 implements Runnable {
    /**
     * Selects the case in run; any value without its own case goes to the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: usually the object acted on, while second holds the data or
     * callback that object needs.
     */
    public final Object first;
    public final Object second;

    public TaskRunnable13(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Passed to the consumer when there is no Location, so the consumer receives null instead
        // of an array.
        double[] noCoordinates = null;
        switch (kind) {
            case 0: {
                LocationManager locationManager = (LocationManager) first;
                LegacyLocationListener locationListener = (LegacyLocationListener) second;
                try {
                    // Any RuntimeException from unregistering is swallowed, and the task simply
                    // ends.
                    locationManager.removeUpdates(locationListener);
                } catch (RuntimeException ignored) { }
                break;
            }
            case 1: {
                CoordinatesConsumer consumer = (CoordinatesConsumer) first;
                Location location = (Location) second;
                // Rounds both coordinates to two decimals: a latitude of 51.50735 becomes
                // round(5150.735) = 5151, then 5151 / 100 = 51.51.
                consumer.accept(location == null ? noCoordinates
                        : new double[]{(double) Math.round(location.getLatitude() * 100) / 100,
                                (double) Math.round(location.getLongitude() * 100) / 100});
                break;
            }
            case 2: {
                CitySearchView citySearchView = (CitySearchView) first;
                String query = (String) second;
                // Clearing listener first makes any pending case 3 task for an earlier deliver
                // block skip, because case 3 runs its block only while that block is still the
                // listener.
                citySearchView.listener = null;
                TextView statusTextView = citySearchView.emptyView;
                // When callback reports false, the view is detached and no search is sent.
                if (!citySearchView.callback.getAsBoolean()) {
                    citySearchView.detach();
                    break;
                }
                citySearchView.query = query;
                statusTextView.setText(R.string.metro_weather_loading);
                statusTextView.setVisibility(View.VISIBLE);
                WeatherApiClient fetchHelper = citySearchView.locationHelper;
                String language = Locale.getDefault().getLanguage();
                // Results go to a GridWrapper holding the view and this query. The request
                // combines baseParams for search with the query and the default locale's language
                // code, such as "en".
                GridWrapper onResult = new GridWrapper(23, citySearchView, query);
                HashMap params = fetchHelper.baseParams("search");
                params.put("", query);
                params.put("lang", language);
                WeatherApiClient.send(params, onResult, new ProviderAdapter(20));
                break;
            }
            case 3: {
                CitySearchView citySearchView = (CitySearchView) first;
                TaskRunnable13 deliverBlock = (TaskRunnable13) second;
                // Identity check: only the block that is still current runs; a block replaced or
                // cleared by case 2 is ignored.
                if (citySearchView.listener == deliverBlock) {
                    deliverBlock.run();
                }
                break;
            }
            case 4: {
                ActionConsumer consumer = (ActionConsumer) first;
                String currentTheme = (String) second;
                // Cycles dark to light to cream and back to dark; any other value, including null,
                // moves to dark.
                String nextTheme = "dark".equals(currentTheme) ? "light"
                        : "light".equals(currentTheme) ? "cream" : "dark";
                consumer.accept(nextTheme);
                break;
            }
            case 5: {
                MetroTileConfigFragment configFragment = (MetroTileConfigFragment) first;
                MetroSettings settings = (MetroSettings) second;
                List<String> packageNames = new ArrayList<>();
                List<String> packageLabels = new ArrayList<>();
                String selectedPackage = "";
                // Index 0 is the empty package with the automatic label, so the two lists stay
                // parallel and index 0 means the automatic choice.
                packageNames.add("");
                packageLabels.add(configFragment.getStringRes(R.string.metro_media_player_auto));
                PackageManager packageManager =
                        ((FragmentHost) configFragment.host).requireActivity().getPackageManager();
                // Only apps with a launch intent are offered, each adding its package name and its
                // label at the same index.
                for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(0)) {
                    if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) == null) {
                        continue;
                    }
                    packageNames.add(applicationInfo.packageName);
                    packageLabels.add(String.valueOf(applicationInfo.loadLabel(packageManager)));
                }
                if (settings.mediaPlayer.getValue() != null) {
                    selectedPackage = (String) settings.mediaPlayer.getValue();
                }
                // A saved package that is not in the list, such as one since uninstalled, gives
                // indexOf -1 and falls back to 0, the automatic entry.
                int selectedIndex = Math.max(0, packageNames.indexOf(selectedPackage));
                // Only the picker goes through ThreadUtils.runOnMain; the package scan above runs
                // on whatever thread runs this task.
                ThreadUtils.runOnMain(new MediaPlayerPickerTask(configFragment, packageLabels, selectedIndex, settings, packageNames));
                break;
            }
            case 6: {
                Context context = (Context) first;
                AppUtils.startActivitySafely(context, ((LauncherItemEntity) second).getTarget());
                break;
            }
            case 7: {
                ClampUtils.startShortcut((Context) first, (ShortcutInfo) second);
                break;
            }
            case 8: {
                AtomicBoolean canceled = (AtomicBoolean) first;
                Runnable remove = (Runnable) second;
                // compareAndSet lets only the first run decrement the running-animator count and
                // call remove; later runs do nothing.
                if (canceled.compareAndSet(false, true)) {
                    AnimatorUtils.runningAnimatorCount.decrementAndGet();
                    remove.run();
                }
                break;
            }
            case 9: {
                LockAndSummaryFragment lockAndSummaryFragment = (LockAndSummaryFragment) first;
                ArrayList<MetroTile> summaryTiles = (ArrayList<MetroTile>) second;
                ((MetroSummaryBinding) lockAndSummaryFragment.binding).rowContainer.removeAllViews();
                lockAndSummaryFragment.itemViews.clear();
                List<MetroTile> visibleTiles = new ArrayList<>();
                Set<String> seenKeys = new LinkedHashSet<>();
                // Keeps APP and NOTIFICATION tiles that have a label, once per position-and-label
                // key. A later tile with the same key fails the set add and is skipped, and
                // first-seen order is kept.
                for (MetroTile tile : summaryTiles) {
                    if (tile.target == TileKind.APP || tile.target == TileKind.NOTIFICATION) {
                        String appLabel = tile.label;
                        if (appLabel != null && seenKeys.add(CliSetupUtils.buildKeyString(tile.position, appLabel))) {
                            visibleTiles.add(tile);
                        }
                    }
                }
                ((MetroSummaryBinding) lockAndSummaryFragment.binding).emptyView
                        .setVisibility(visibleTiles.isEmpty() ? View.VISIBLE : View.GONE);
                LayoutInflater inflater = LayoutInflater.from(lockAndSummaryFragment.requireContext());
                for (MetroTile tile : visibleTiles) {
                    View row = inflater.inflate(R.layout.metro_notification_summary_row,
                            ((MetroSummaryBinding) lockAndSummaryFragment.binding).rowContainer, false);
                    // The divider is hidden only on the first row, because itemViews is still
                    // empty when that row is built.
                    row.findViewById(R.id.summary_row_divider).setVisibility(
                            lockAndSummaryFragment.itemViews.isEmpty() ? View.GONE : View.VISIBLE);
                    DnaSettingItemView itemView = row.findViewById(R.id.summary_row_item);
                    String appKey = CliSetupUtils.buildKeyString(tile.position, tile.label);
                    // Falls back to the label when the tile has no package name.
                    String packageName = tile.packageName != null ? tile.packageName : tile.label;
                    itemView.setTitleText(packageName);
                    Set<String> selectedKeys = (LinkedHashSet<String>) lockAndSummaryFragment.adapterOrSelection;
                    Set<String> hiddenKeys = (LinkedHashSet<String>) lockAndSummaryFragment.secondarySet;
                    // HIDDEN wins over COUNT: a key in both sets shows as hidden, and a key in
                    // neither set, or with null sets, shows TEXT.
                    NotificationLevel level = NotificationLevel.TEXT;
                    if (hiddenKeys != null && hiddenKeys.contains(appKey)) {
                        level = NotificationLevel.HIDDEN;
                    } else if (selectedKeys != null && selectedKeys.contains(appKey)) {
                        level = NotificationLevel.COUNT;
                    }
                    itemView.setSubText(lockAndSummaryFragment.levelLabel(level), null);
                    lockAndSummaryFragment.setClickAction(itemView,
                            new BackgroundTask(lockAndSummaryFragment, appKey, packageName, itemView, 17));
                    // Rows added after createView get the page as their click listener here.
                    ViewUtils.setOnClickListeners(lockAndSummaryFragment, itemView);
                    ((MetroSummaryBinding) lockAndSummaryFragment.binding).rowContainer.addView(row);
                    lockAndSummaryFragment.itemViews.add(itemView);
                }
                // Called once, after every row is in itemViews, so it can apply the current state
                // to all of them.
                lockAndSummaryFragment.updateItemsEnabled();
                break;
            }
            case 10: {
                ((MetroScreen) first).openEditor((Runnable) second);
                break;
            }
            case 11: {
                ((MetroScreen) first).openPendingTile(((AtomicLong) second).get(), true);
                break;
            }
            case 12: {
                MetroScreen desktopController = (MetroScreen) first;
                List<LauncherAppItem> appItems = (List<LauncherAppItem>) second;
                // pendingLoads is rebuilt from scratch before notification tiles refresh. A null
                // list leaves it empty, and hidden items are left out.
                desktopController.pendingLoads.clear();
                if (appItems != null) {
                    for (LauncherAppItem appItem : appItems) {
                        if (!appItem.hidden) {
                            desktopController.pendingLoads.add(appItem.getPackageName());
                        }
                    }
                }
                desktopController.refreshTilesOfType(TileKind.NOTIFICATION);
                break;
            }
            case 13: {
                ((MetroScreen) first).placePinnedItem((LauncherAppItem) second);
                break;
            }
            case 14: {
                MetroScreen desktopController = (MetroScreen) first;
                DesktopPage pageState = (DesktopPage) second;
                // The editor transition starts only if the screen is not destroyed, this page is
                // still its settings page, no single editor tile is being dragged, and the window
                // is visible; otherwise the task does nothing.
                if (!desktopController.destroyed
                        && desktopController.settingsPage == pageState
                        && !desktopController.isDraggingSingleEditorTile()
                        && desktopController.windowVisible) {
                    Object content = pageState;
                    boolean animationDisabled = AnimatorUtils.isAnimationDisabled(desktopController.getContext());
                    // For a page named clock, the tag is editor_clock.
                    String editorTag = "editor_" + pageState.name;
                    List<Object> contents = new ArrayList<>(1);
                    // requireNonNull throws NullPointerException for a null page; the one-item
                    // list is wrapped as unmodifiable before it is passed to start.
                    contents.add(Objects.requireNonNull(content));
                    desktopController.transitionManager.start(
                            Collections.unmodifiableList(contents), null, true,
                            animationDisabled, true, editorTag);
                }
                break;
            }
            case 15: {
                MetroTileLayout tileLayout = (MetroTileLayout) first;
                TileView tile = (TileView) second;
                // The folder preview is cleared and the tile dropped from removingTiles before the
                // view itself is removed from the layout.
                tile.clearFolderPreview();
                tileLayout.removingTiles.remove(tile);
                tileLayout.removeView(tile);
                break;
            }
            case 16: {
                ((MetroTileLayout) first).releaseFolder((MetroFolderView) second);
                break;
            }
            case 17: {
                SettingsPage settingsPage = (SettingsPage) first;
                ArrayList<MetroTile> folderTiles = (ArrayList<MetroTile>) second;
                ((WeatherSettingsBinding) settingsPage.binding).cityRows.removeAllViews();
                List<MetroTile> weatherTiles = new ArrayList<>();
                // Only WEATHER tiles get a row; the empty message shows when there are none.
                for (MetroTile tile : folderTiles) {
                    if (tile.target == TileKind.WEATHER) {
                        weatherTiles.add(tile);
                    }
                }
                ((WeatherSettingsBinding) settingsPage.binding).cityEmpty
                        .setVisibility(weatherTiles.isEmpty() ? View.VISIBLE : View.GONE);
                LayoutInflater inflater = LayoutInflater.from(settingsPage.requireContext());
                for (MetroTile tile : weatherTiles) {
                    View row = inflater.inflate(R.layout.metro_weather_city_row,
                            ((WeatherSettingsBinding) settingsPage.binding).cityRows, false);
                    TextView label = row.findViewById(R.id.city_label);
                    // Each tile's activityName is parsed as a city. No city shows the pick-city
                    // text, a current-location city shows the here text, and any other city shows
                    // its display name.
                    CityLocation city = CityLocation.fromJsonString(tile.activityName);
                    label.setText(city == null ? settingsPage.getStringRes(R.string.metro_weather_pick_city)
                            : (city.isLocation ? settingsPage.getStringRes(R.string.metro_weather_here)
                                    : city.getDisplayName()));
                    // Each row's click listener is bound to this page and to that row's own tile.
                    row.setOnClickListener(new CityClickListener(5, settingsPage, tile));
                    ((WeatherSettingsBinding) settingsPage.binding).cityRows.addView(row);
                }
                break;
            }
            case 18: {
                GesturePageHandler gesturePageHandler = (GesturePageHandler) first;
                HashMap<String, Boolean> visibilityMap = (HashMap<String, Boolean>) second;
                HashMap<String, Boolean> rowVisibilityMap = (HashMap<String, Boolean>) gesturePageHandler.state;
                // The new map replaces the old contents only while the handler has a binding;
                // without one, the update is dropped and the rows are not refreshed.
                if (gesturePageHandler.binding != null) {
                    rowVisibilityMap.clear();
                    rowVisibilityMap.putAll(visibilityMap);
                    gesturePageHandler.refreshHiddenRows();
                }
                break;
            }
            case 19: {
                NotificationViewHolder holder = (NotificationViewHolder) first;
                Wrapper wrapper = (Wrapper) second;
                // Cancels the notification by the wrapper's key, using the row view's context.
                MiscUtils.cancelNotification(holder.itemView.getContext(), wrapper.key);
                break;
            }
            case 20: {
                NotificationViewHolder holder = (NotificationViewHolder) first;
                Notification.Action action = (Notification.Action) second;
                Context context = holder.itemView.getContext();
                // The action's intent is sent only when requiresUnlock returns false; otherwise
                // this case does nothing.
                if (!AppUtils6.requiresUnlock(context, action)) {
                    AppUtils6.sendPendingIntent(context, action.actionIntent, null, false);
                }
                break;
            }
            case 21: {
                PrivateSpaceDialogView dialogView = (PrivateSpaceDialogView) first;
                ArrayList items = (ArrayList) second;
                GridLayoutResult switchedHolder = dialogView.binding;
                // A dialog that is no longer attached ignores the result; return and break end run
                // the same way here.
                if (!dialogView.isAttachedToWindow()) {
                    return;
                }
                PrivateSpaceAdapter adapter = dialogView.adapter;
                ArrayList adapterItems = adapter.items;
                // The adapter's list is replaced in place and the adapter notified. An empty
                // result then hides the list and shows the message view.
                adapterItems.clear();
                adapterItems.addAll(items);
                adapter.notifyDataSetChanged();
                boolean empty = items.isEmpty();
                ((RecyclerView) switchedHolder.second).setVisibility(empty ? View.GONE : View.VISIBLE);
                ((TextView) switchedHolder.third)
                        .setVisibility(empty ? View.VISIBLE : View.GONE);
                break;
            }
            case 22: {
                // The frame-commit callback of DnaLauncher's bloom: a committed frame fires the
                // ready callback once, if it is still the view's pending one.
                AnimatedFrameView frameView = (AnimatedFrameView) first;
                BloomCallback handler = (BloomCallback) second;
                // resetCallbacks runs before the handler, and only while the handler is still the
                // view's pending one and the view is attached.
                if (frameView.onFrameReady == handler && frameView.isAttachedToWindow()) {
                    frameView.resetCallbacks();
                    handler.run();
                }
                break;
            }
            case 23: {
                BlurOverlayLayout blurOverlayLayout = (BlurOverlayLayout) first;
                Runnable runnable = (Runnable) second;
                // Runs the renderer only while it is still the layout's current renderer and the
                // layout is attached, releasing resources first.
                if (blurOverlayLayout.renderer == runnable && blurOverlayLayout.attached) {
                    blurOverlayLayout.releaseResources();
                    runnable.run();
                }
                break;
            }
            case 24: {
                AnimationFrameState frameState = (AnimationFrameState) first;
                FrameEntry frameRequest = (FrameEntry) second;
                // frameCount rises in both branches; an aborted run executes the request at once
                // instead of queuing it.
                frameState.frameCount++;
                if (frameState.aborted) {
                    frameRequest.execute();
                } else {
                    FrameDecoder frameDecoder = frameState.frameDecoder;
                    frameDecoder.queue.addLast(frameRequest);
                    // Removing before posting keeps a single pending frame callback, however many
                    // requests arrive before the next frame.
                    Choreographer.getInstance().removeFrameCallback(frameDecoder.frameCallback);
                    Choreographer.getInstance().postFrameCallback(frameDecoder.frameCallback);
                }
                break;
            }
            case 25: {
                ((SnapshotConsumer) first).accept((PreviewSnapshot) second);
                break;
            }
            case 26: {
                ((EventConsumer) first).accept((FrameEvent) second);
                break;
            }
            case 27: {
                TaggedHolder3 taggedHolder = (TaggedHolder3) first;
                String key = (String) second;
                // remove takes the entry out, so a second run with the same key finds nothing and
                // onEnd runs at most once per entry.
                CallbackEntry entry = (CallbackEntry) ((HashMap) taggedHolder.primary).remove(key);
                if (entry != null) {
                    entry.component.onEnd();
                }
                break;
            }
            case 30: {
                // (29 is LauncherWidgetBase.addItemsToWorkspace's applyItems, the default.)
                // The decoded frame set on the main thread: unless the run was replaced, it takes the
                // set's key and wallpaper; a new key starts a new drawn-flags pool.
                AnimationFrameState run = (AnimationFrameState) first;
                MultiTypeHolder2 decoded = (MultiTypeHolder2) second;
                FrameDecoder decoder = run.frameDecoder;
                // Only the decoder's current, non-aborted run takes the result; a run superseded
                // in the meantime leaves everything unchanged.
                if (!run.aborted && decoder.state == run) {
                    StringArrayKey key = (StringArrayKey) decoded.first;
                    run.frameCallback = key;
                    run.frameBitmap = (android.graphics.Bitmap) decoded.second;
                    decoder.source = decoded.second;
                    StateHolder2 prev = run.bitmapPool;
                    // thumbnails and frameFlags are emptied in place and keep their lengths; when
                    // the key matches, they are kept as they are.
                    if (prev == null || !key.equals(prev.data)) {
                        decoder.pool = new StateHolder2(key, new boolean[7], false, 30);
                        java.util.Arrays.fill(decoder.thumbnails, null);
                        java.util.Arrays.fill(decoder.frameFlags, false);
                    }
                }
                break;
            }
            case 28: {
                LauncherTouchController touchController = (LauncherTouchController) first;
                ImageInfo imageInfo = (ImageInfo) second;
                // touchState.mode is set first, then a change message carrying imageInfo is
                // queued.
                touchController.touchState.mode = 7;
                touchController.enqueueMessage(new WindowContainerChange(
                        16, 5, 1, new OverlayEvent(0, imageInfo)));
                break;
            }
            default: {
                ((LauncherWidgetBase) first).applyItems((ArrayList) second);
                break;
            }
        }
    }
}
