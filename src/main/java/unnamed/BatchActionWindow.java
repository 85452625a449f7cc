/*
 * Drives a picker for choosing a set of apps. bindTouchHelper inflates the layout and wires
 * clicks, and onDataUpdate loads a BatchActionData and empties the selection. setItemSelected
 * keeps selectedItems, the thumbnail stack and the count labels in step, and syncPinnedItems
 * writes the finished selection back through HomeMetadataRepository. The stack shows at most
 * maxStackCount thumbnails; stackViews records which selected items own one, and the rest appear
 * only as a number. binding is null until bindTouchHelper succeeds, so every other view method
 * must run after it.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.ui.window.details.impl.multi.OverlapLayout;
import com.lanravik.adapter.ui.window.details.impl.multi.PinCountView;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class BatchActionWindow extends ComponentBase2 implements TouchInterceptor
{
    /**
     * Set in bindTouchHelper, so onPause relies on that having run first.
     */
    public Controller2 pendingTasks;
    /**
     * Holds the latest progress animation so animateProgress can cancel it before starting
     * another; it is null until the first call.
     */
    public ValueAnimator animator;
    /**
     * Upper bound on thumbnails in the stack; setItemSelected also subtracts it from the selection
     * size to get the overflow count.
     */
    public int maxStackCount;
    /**
     * Selected apps in the order they were checked; in syncPinnedItems each element's index in
     * this list becomes its metaIndex.
     */
    public ArrayList selectedItems;
    public FinishButton finishView;
    /**
     * Maps a selected AppInfo to its thumbnail in the overlay; an item missing here is selected
     * but not shown in the stack.
     */
    public HashMap stackViews;
    /**
     * Created in bindTouchHelper with this window as owner; onDataUpdate hands it the stored
     * entries and resets it.
     */
    public BatchActionController controller;
    /**
     * Latest payload from onDataUpdate: its items are the entries already stored, and its ownerId
     * and profileHandle go onto new ones.
     */
    public BatchActionData data;
    public ViewHolderBinding binding;
    public OverlayHolder overlayView;


    public BatchActionWindow(WindowHost ac, int resourceId)
    {
        super(ac, resourceId);
    }

    /**
     * Reconciles the stored entries in data.items with selectedItems in two passes and reports
     * progress through one Controller2 sized to items plus selections. Every element of both lists
     * takes exactly one branch: either a direct countDown or a repository call whose callback is
     * given the controller. Example: stored [A, B] and selected [A, C] give four tasks: B is
     * deleted, A counts down once in each pass, and C is inserted with metaIndex 1.
     */
    public static void syncPinnedItems(BatchActionWindow batchActionWindow)
    {
        HomeMetadataRepository repository = (HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class);
        int totalTaskCount = batchActionWindow.data.items.size() + batchActionWindow.selectedItems.size();
        IndexedCallback completionCallback = new IndexedCallback(12, batchActionWindow);
        Controller2 controller = new Controller2(totalTaskCount, completionCallback);
        // Ids of the selection, used for the membership test in the deletion pass.
        HashSet selectedItemIds = new HashSet();
        Iterator iterator = batchActionWindow.selectedItems.iterator();
        while (iterator.hasNext())
        {
            // Selections are read as AppInfo here and as LauncherAppItem in the second pass, so
            // each element has to cast to both.
            AppInfo appInfo = (AppInfo) iterator.next();
            selectedItemIds.add(appInfo.getId());
        }
        // Entries that are no longer selected are removed
        Iterator widgetEntryIterator = batchActionWindow.data.items.iterator();
        while (widgetEntryIterator.hasNext())
        {
            LauncherItemEntity launcherItemEntity = (LauncherItemEntity) widgetEntryIterator.next();
            if (!selectedItemIds.contains(launcherItemEntity.getId()))
            {
                // The controller travels with the delete callback instead of being counted down
                // here.
                HomeMetadataRepository.deleteItem(launcherItemEntity, new SwitchDelegate(9, controller));
            } else
            {
                controller.countDown();
            }
        }
        // itemIds keeps the stored order for indexOf; entryIndexMap maps each id to its index in
        // data.items.
        ArrayList itemIds = new ArrayList();
        HashMap entryIndexMap = new HashMap();
        for (int i = 0; i < batchActionWindow.data.items.size(); i++)
        {
            LauncherItemEntity launcherItemEntity = (LauncherItemEntity) batchActionWindow.data.items.get(i);
            itemIds.add(launcherItemEntity.getId());
            // If two entries share an id, the map keeps the later index while indexOf finds the
            // earlier one.
            entryIndexMap.put(launcherItemEntity.getId(), i);
        }
        // New selections are added, moved ones get their new position
        for (int i = 0; i < batchActionWindow.selectedItems.size(); i++)
        {
            LauncherAppItem appLabel = (LauncherAppItem) batchActionWindow.selectedItems.get(i);
            // Position of this selection among the stored entries, or -1 when it is not stored
            // yet.
            int i1 = itemIds.indexOf(appLabel.getId());
            if (i1 == -1)
            {
                // A new entry goes under the window's owner with its profile handle, and its index
                // in the selection as its position.
                LauncherItemEntity entity = ViewFinder2.createAppMetadata(10000, appLabel);
                entity.containerId = batchActionWindow.data.ownerId;
                entity.profileHandle = batchActionWindow.data.profileHandle;
                entity.metaIndex = i;
                repository.insert(entity, (ResultCallback3) new DispatchingListener(7, controller));
            } else if (i1 == i)
            {
                controller.countDown();
            } else
            {
                // A moved entry is found by originalKey rather than getId; a miss is reported and
                // still counted down, so the count still matches totalTaskCount.
                Integer numOriginalIndex = (Integer) entryIndexMap.get(appLabel.originalKey);
                if (numOriginalIndex == null)
                {
                    ViewHelper.reportIssue("indexInOriginalPinnedList is null: " + appLabel.originalKey);
                    controller.countDown();
                } else
                {
                    LauncherItemEntity entity = (LauncherItemEntity) batchActionWindow.data.items.get(numOriginalIndex);
                    // Only the position changes; the entity object from data.items is changed and
                    // then saved.
                    entity.metaIndex = i;
                    repository.saveMeta(entity, new IndexedCallback(13, controller));
                }
            }
        }
    }

    /**
     * Inflates the batch-action layout into contextTask, looks up each required child in turn, and
     * only when all of them are found builds the binding and wires the window. viewId always holds
     * the id being looked up, so when a lookup returns null the chain falls through to the error
     * report naming exactly that view.
     */
    @Override
    public void bindTouchHelper(int j, ContextTask contextTask)
    {
        // New collections on each bind; they must exist before onDataUpdate clears them.
        selectedItems = new ArrayList();
        stackViews = new HashMap();
        // Inflated with attachToRoot false so that contextTask supplies the layout params, then
        // added explicitly on the next line.
        View contentView = LayoutInflater.from((Context) context).inflate(R.layout.app_batch_action_layout, contextTask, false);
        contextTask.addView(contentView);
        int viewId = R.id.batch_action_btn;
        TextView finishTextView = (TextView) ThemeUtils2.findViewInChildren(contentView, R.id.batch_action_btn);
        if (finishTextView != null)
        {
            viewId = R.id.batch_action_layout;
            LinearLayout batchActionLayout = (LinearLayout) ThemeUtils2.findViewInChildren(contentView, R.id.batch_action_layout);
            if (batchActionLayout != null)
            {
                viewId = R.id.btm_layout;
                ConstraintLayout btmLayout = (ConstraintLayout) ThemeUtils2.findViewInChildren(contentView, R.id.btm_layout);
                if (btmLayout != null)
                {
                    viewId = R.id.close;
                    ImageView closeImageView = (ImageView) ThemeUtils2.findViewInChildren(contentView, R.id.close);
                    if (closeImageView != null)
                    {
                        viewId = R.id.cover;
                        View coverView = ThemeUtils2.findViewInChildren(contentView, R.id.cover);
                        if (coverView != null)
                        {
                            viewId = R.id.finish;
                            TextView finishTextView1 = (TextView) ThemeUtils2.findViewInChildren(contentView, R.id.finish);
                            if (finishTextView1 != null)
                            {
                                viewId = R.id.finish_layout;
                                LinearLayout finishLinearLayout = (LinearLayout) ThemeUtils2.findViewInChildren(contentView, R.id.finish_layout);
                                if (finishLinearLayout != null)
                                {
                                    viewId = R.id.host;
                                    FrameLayout frameLayout = (FrameLayout) ThemeUtils2.findViewInChildren(contentView, R.id.host);
                                    if (frameLayout != null)
                                    {
                                        viewId = R.id.more_count_desc;
                                        PinCountView pinCountView = (PinCountView) ThemeUtils2.findViewInChildren(contentView, R.id.more_count_desc);
                                        if (pinCountView != null)
                                        {
                                            viewId = R.id.reorder_title;
                                            TextView reorderTitleTextView = (TextView) ThemeUtils2.findViewInChildren(contentView, R.id.reorder_title);
                                            if (reorderTitleTextView != null)
                                            {
                                                viewId = R.id.selected_item_stack_overview;
                                                OverlapLayout stackOverviewOverlapLayout = (OverlapLayout) ThemeUtils2.findViewInChildren(contentView, R.id.selected_item_stack_overview);
                                                if (stackOverviewOverlapLayout != null)
                                                {
                                                    viewId = R.id.stack_desc;
                                                    TextView stackDescTextView = (TextView) ThemeUtils2.findViewInChildren(contentView, R.id.stack_desc);
                                                    if (stackDescTextView != null)
                                                    {
                                                        viewId = R.id.stack_layout;
                                                        FrameLayout stackLayout = (FrameLayout) ThemeUtils2.findViewInChildren(contentView, R.id.stack_layout);
                                                        if (stackLayout != null)
                                                        {
                                                            viewId = R.id.sub_host;
                                                            LinearLayout subHostLinearLayout = (LinearLayout) ThemeUtils2.findViewInChildren(contentView, R.id.sub_host);
                                                            if (subHostLinearLayout != null)
                                                            {
                                                                viewId = R.id.title;
                                                                TextView titleTextView = (TextView) ThemeUtils2.findViewInChildren(contentView, R.id.title);
                                                                if (titleTextView != null)
                                                                {
                                                                    viewId = R.id.title_layout;
                                                                    FrameLayout titleLayout = (FrameLayout) ThemeUtils2.findViewInChildren(contentView, R.id.title_layout);
                                                                    if (titleLayout != null)
                                                                    {
                                                                        viewId = R.id.unfold_more;
                                                                        ImageView unfoldMoreImageView = (ImageView) ThemeUtils2.findViewInChildren(contentView, R.id.unfold_more);
                                                                        if (unfoldMoreImageView != null)
                                                                        {
                                                                            // Reached only when every lookup succeeded; the
                                                                            // binding takes the root and the children that were
                                                                            // found.
                                                                            binding = new ViewHolderBinding((ConstraintLayout) contentView, finishTextView, batchActionLayout, btmLayout, closeImageView, coverView, finishLinearLayout, frameLayout, pinCountView, reorderTitleTextView, stackOverviewOverlapLayout, stackDescTextView, subHostLinearLayout, titleTextView, titleLayout, unfoldMoreImageView);
                                                                            ConstraintLayout rootLayout = (ConstraintLayout) contentView;
                                                                            rootLayout.setBackgroundColor(-16777216);
                                                                            ImageView imageView = (ImageView) binding.secondaryView;
                                                                            // setItemSelected shows the arrow
                                                                            // again once the stack has thumbnails.
                                                                            imageView.setVisibility(View.GONE);
                                                                            // Expects two count-downs before its listener runs;
                                                                            // onPause supplies one of them.
                                                                            pendingTasks = new Controller2(2, new DispatchingListener(6, this));
                                                                            ImageView imageView1 = (ImageView) binding.primaryButton;
                                                                            // Four click targets share one listener class, told
                                                                            // apart by the index 0 to 3 passed in.
                                                                            imageView1.setOnClickListener(new BatchClickListener(this, 0));
                                                                            LinearLayout finishLayout = (LinearLayout) binding.rightPanel;
                                                                            finishLayout.setOnClickListener(new BatchClickListener(this, 1));
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) binding.progressView;
                                                                            constraintLayout.setOnClickListener(new BatchClickListener(this, 2));
                                                                            View view = binding.tertiaryView;
                                                                            view.setOnClickListener(new BatchClickListener(this, 3));
                                                                            // Must follow the binding assignment, because
                                                                            // resetViews reads binding.
                                                                            resetViews();
                                                                            // The controller gets this window as owner right
                                                                            // after construction; onDataUpdate later feeds it
                                                                            // items.
                                                                            BatchActionController ba = new BatchActionController((WindowHost) contextHolder);
                                                                            controller = ba;
                                                                            ba.owner = this;
                                                                            WindowContainerView v = attachedView;
                                                                            SwitchDelegate listener = new SwitchDelegate(8, this);
                                                                            // Window insets for attachedView are handled by a
                                                                            // SwitchDelegate bound to this window.
                                                                            ViewCompat.setOnApplyWindowInsetsListener(v, listener);
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns viewId into its resource name
        // for the report.
        ErrorReporter.report("Missing required view with ID: ".concat(contentView.getResources().getResourceName(viewId)));
    }

    /**
     * Never claims a touch: the answer is always FALSE.
     */
    @Override
    public Boolean intercept(MotionEvent motionEvent)
    {
        return Boolean.FALSE;
    }

    /**
     * Returns a fixed content type for this window.
     */
    @Override
    public int getContentType()
    {
        return 10001;
    }

    /**
     * Builds one square thumbnail for appInfo and appends it to the overlay stack; the caller
     * records it in stackViews. The HoloGridController is started with a click action for this
     * window and appInfo and with a DrawableConsumer holding the new view.
     */
    public ImageView addStackView(AppInfo appInfo)
    {
        ImageView imageView = new ImageView((Context) context);
        HoloGridController config = new HoloGridController(25, false);
        config.holder = new ClickAction2(0, this, appInfo);
        config.data = new DrawableConsumer(0, imageView);
        config.start();
        // Side length is 40 dp times the display density, truncated: density 2.75 gives 110 px.
        int v = (int) (40.0F * getResourcesCompat().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(v, v));
        ((OverlapLayout) binding.overlay).addView(imageView);
        return imageView;
    }

    /**
     * Fades progressView to alpha f over 450 ms. When fading in (f of 1) the view is made visible
     * first so the fade can be seen; FadeEndListener receives f for the end of the animation.
     */
    public void animateAlpha(float f)
    {
        if (f == 1.0F)
        {
            ConstraintLayout finishLayout = (ConstraintLayout) binding.progressView;
            finishLayout.setVisibility(View.VISIBLE);
        }
        ConstraintLayout finishLayout = (ConstraintLayout) binding.progressView;
        FadeEndListener endListener = new FadeEndListener(this, f);
        finishLayout.animate().alpha(f).setDuration(450L).setListener(endListener);
    }

    /**
     * Replaces any running progress animation, so at most one runs at a time; values go from
     * startValue to endValue over 450 ms and reach the window through ViewUpdateListener.
     */
    public void animateProgress(float startValue, float endValue)
    {
        if (animator != null && animator.isRunning())
        {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(450L);
        animator.setInterpolator(InterpolatorCache.getPathInterpolator(1.5F));
        animator.addUpdateListener(new ViewUpdateListener(0, this));
        animator.start();
    }

    /**
     * Returns the views to their starting state: leftPanel and tertiaryView hidden, progress
     * animated from 20 down to 0, and progressView faded in.
     */
    public void resetViews()
    {
        LinearLayout batchActionLayout = (LinearLayout) binding.leftPanel;
        batchActionLayout.setVisibility(View.GONE);
        View coverView = binding.tertiaryView;
        coverView.setVisibility(View.GONE);
        animateProgress(20.0F, 0.0F);
        animateAlpha(1.0F);
    }

    /**
     * Adds thumbnails for selected items in list order until the overlay holds maxStackCount
     * children, then refreshes the count label. It does not consult stackViews, so it expects an
     * overlay that does not already show these items; onDataUpdate empties the overlay before
     * calling it. Example: five selected with a limit of three adds three thumbnails.
     */
    public void updateSelectedCount()
    {
        Iterator iterator = selectedItems.iterator();
        while (iterator.hasNext())
        {
            AppInfo ai = (AppInfo) iterator.next();
            if (((OverlapLayout) binding.overlay).getChildCount() < maxStackCount)
            {
                ImageView imageView = addStackView(ai);
                stackViews.put(ai, imageView);
            }
        }
        int i = selectedItems.size();
        TextView stackDescTextView = binding.countLabel;
        Resources resources = getResourcesCompat();
        // The plural form and the number shown both come from the selection size.
        stackDescTextView.setText(resources.getQuantityString(R.plurals.app_selected, i, i));
    }

    /**
     * Adds appInfo to or removes it from the selection, keeps the thumbnail stack filled up to
     * maxStackCount, and then refreshes the count label, the overflow count and the arrow.
     */
    public void setItemSelected(AppInfo appInfo, boolean isChecked)
    {
        int max = maxStackCount;
        if (!isChecked)
        {
            selectedItems.remove(appInfo);
            if (stackViews.containsKey(appInfo))
            {
                ((OverlapLayout) binding.overlay).removeView((View) stackViews.remove(appInfo));
            }
            // Fill the freed slots with items that have no stack view yet
            int k = ((OverlapLayout) binding.overlay).getChildCount() - max;
            // k is the child count minus the limit, negative while slots are free; each added
            // thumbnail raises it by one until it reaches 0. Example: limit 3 and selection [A, B,
            // C, D] with A, B and C shown; removing B leaves two children, k = -1, and D gets the
            // freed slot.
            for (AppInfo ai : (ArrayList<AppInfo>) selectedItems)
            {
                if (k >= 0)
                    break;
                if (!stackViews.containsKey(ai))
                {
                    ImageView imageView = addStackView(ai);
                    stackViews.put(ai, imageView);
                    ++k;
                }
            }
        } else
        {
            // Appended at the end, so a newly checked item gets a thumbnail only if the stack
            // still has room.
            selectedItems.add(appInfo);
            if (((OverlapLayout) binding.overlay).getChildCount() < max)
            {
                ImageView imageView = addStackView(appInfo);
                stackViews.put(appInfo, imageView);
            }
        }
        int i = selectedItems.size();
        TextView stackDescTextView = binding.countLabel;
        Resources resources = getResourcesCompat();
        stackDescTextView.setText(resources.getQuantityString(R.plurals.app_selected, i, i));
        // Overflow count for the accessory: 5 selected with a limit of 3 gives 2, and fewer
        // selections than the limit give a negative number.
        int diff = selectedItems.size() - max;
        ((PinCountView) binding.accessory).setCount(diff);
        ImageView imageView = (ImageView) binding.secondaryView;
        // VISIBLE (0) when the stack holds at least one thumbnail, otherwise GONE (8).
        int visibility = ((OverlapLayout) binding.overlay).getChildCount() > 0 ? 0 : 8;
        imageView.setVisibility(visibility);
    }

    /**
     * Slides leftPanel into place while fading it in. It starts transparent and shifted down by
     * its own height minus progressView's height, then moves to offset 0 over 450 ms. Both heights
     * come from the current layout, so the views must already have been measured.
     */
    public void animateStackIn()
    {
        LinearLayout batchLayout = (LinearLayout) binding.leftPanel;
        batchLayout.setAlpha(0.0F);
        LinearLayout batchLayout2 = (LinearLayout) binding.leftPanel;
        int height = batchLayout2.getHeight();
        ConstraintLayout finishLayout = (ConstraintLayout) binding.progressView;
        batchLayout2.setTranslationY(height - finishLayout.getHeight());
        LinearLayout batchLayout3 = (LinearLayout) binding.leftPanel;
        TimeInterpolator interpolator = InterpolatorCache.getPathInterpolator(1.5F);
        batchLayout3.animate().alpha(1.0F).translationY(0.0F).setInterpolator(interpolator).setDuration(450L).start();
    }

    @Override
    public long getDurationMillis()
    {
        return 0L;
    }

    /**
     * Loads a new payload: the titles come from data, the selection and the thumbnail map are
     * emptied, and the controller gets the new items. The logger level is read while holding the
     * logger's lock; at level 0 the controller refreshes, otherwise the logger is reset.
     */
    @Override
    public void onDataUpdate(OverlayEvent dataUpdate)
    {
        data = (BatchActionData) dataUpdate.payload;
        binding.actionLabel.setText(data.pickerTitle);
        ((TextView) binding.rightPanel.findViewById(R.id.finish)).setText(data.title);
        stackViews.clear();
        selectedItems.clear();
        BatchActionController bc = controller;
        bc.items = data.items;
        bc.pending.clear();
        int level;
        synchronized (bc.logger) {
            level = bc.logger.level;
        }
        if (level == 0) {
            bc.refresh();
        } else {
            bc.logger.reset();
        }

        // With a nonzero attachedView state the overlay is emptied and the now-empty selection is
        // shown as a count, and the padding, margin and background work below are skipped.
        boolean nightModeMax = attachedView.state != 0;
        if (nightModeMax)
        {
            ((OverlapLayout) binding.overlay).removeAllViews();
            updateSelectedCount();
            return;
        }
        TextView titleTextView = binding.actionLabel;
        int i1 = data.spacing;
        // Spacing becomes the start and end padding, with half of it on top and a quarter at the
        // bottom (integer division): spacing 40 gives 40, 20, 40, 10.
        titleTextView.setPaddingRelative(i1, i1 / 2, i1, i1 / 4);
        LinearLayout subHostLayout = (LinearLayout) binding.bottomPanel;
        ViewGroup.MarginLayoutParams marginParams = (LinearLayout.LayoutParams) subHostLayout.getLayoutParams();
        // Fixed 15 dp top margin; the end margin follows data.spacing. setLayoutParams below
        // applies both.
        marginParams.setMargins(0, LauncherUtils.dpToPxInt(15.0F), 0, 0);
        marginParams.setMarginEnd(data.spacing);
        LinearLayout subHostLayout2 = (LinearLayout) binding.bottomPanel;
        subHostLayout2.setLayoutParams(marginParams);
        // The rest of the update runs on a background thread through a BackgroundTask bound to
        // this window.
        ThreadUtils.executeBackground(new BackgroundTask(this, 0));
    }

    @Override
    public void onPause()
    {
        // Supplies one of the two count-downs that pendingTasks waits for (the window closing).
        Controller2 controller = pendingTasks;
        controller.countDown();
    }

}
