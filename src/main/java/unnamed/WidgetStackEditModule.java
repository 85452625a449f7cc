/*
 * Runs an overlay that edits a widget stack. onItem or onSelect take the stack's
 * LauncherItemEntity and the workspace model. bindSlot builds a dimmed backdrop with a centred
 * rounded panel holding a title, a vertical/horizontal toggle and a drag-reorderable list of
 * members. reloadMembers fills the list with each member and a thumbnail drawn from its live card.
 * updateStack removes members with a two-tap scheme: lastTargetId holds the armed member, a
 * 3-second refreshAction is scheduled, and applying blocks further taps once an asynchronous save
 * starts. Touches are re-dispatched into the cached view in its own coordinates.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class WidgetStackEditModule extends AnimatedComponent implements TouchListener2 {
    public LauncherItemEntity metaData;
    public WorkspaceManager store;
    public RecyclerView recyclerView;
    public StackMemberAdapter adapter;
    /**
     * Reused buffer for getLocationOnScreen, so touch handling does not allocate an array per
     * event.
     */
    public final int[] screenLocation = new int[2];
    public final DelayedStartRunnable refreshAction = new DelayedStartRunnable(this, 1);
    public TextView verticalButton;
    public TextView horizontalButton;
    public boolean pendingRefresh;
    /**
     * 0 means no member is armed; any other value is the id of the member tapped once.
     */
    public long lastTargetId;
    /**
     * Set when a removal is handed to the asynchronous save; while true, updateStack ignores taps.
     */
    public boolean applying;
    public boolean closed;

    public WidgetStackEditModule(int durationMs, ComponentContext c) {
        super(durationMs, c);
    }

    @Override
    public final int getLayoutId() {
        return 12;
    }

    @Override
    public final void onItem(OverlayEvent event) {
        // A missing event or a payload of another type leaves metaData null, and reloadMembers
        // then returns without touching the list.
        this.metaData = event != null && event.payload instanceof LauncherItemEntity ? (LauncherItemEntity) event.payload : null;
        this.store = LauncherUtils2.getWorkspaceModel((ComponentContext) context, "WidgetStackEditModule.init", true);
        reloadMembers();
    }

    @Override
    public final void onSelect(OverlayEvent event) {
        onItem(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        View view = cache;
        // Returns false, leaving the event unconsumed, while the view is detached, hidden or has
        // no size.
        if (view == null || !view.isAttachedToWindow() || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        view.getLocationOnScreen(screenLocation);
        MotionEvent localEvent = MotionEvent.obtain(event);
        // Moves the copy from the caller's coordinates into the view's own. Example: raw x 500,
        // view at screen x 120, event x 480 gives an offset of -100, so the new x is 380, which is
        // 500 - 120.
        localEvent.offsetLocation(event.getRawX() - screenLocation[0] - event.getX(), event.getRawY() - screenLocation[1] - event.getY());
        try {
            view.dispatchTouchEvent(localEvent);
            return true;
        } finally {
            // Only the copy is recycled; the caller's event stays valid.
            localEvent.recycle();
        }
    }

    @Override
    public final long getTimeout() {
        return 0L;
    }

    @Override
    public final Integer getOverrideColor() {
        return 0;
    }

    @Override
    public final void onEnd() {
        // Disarms any tapped member and cancels its pending refresh, so nothing fires after the
        // overlay ends.
        closed = true;
        lastTargetId = 0L;
        if (recyclerView != null) {
            recyclerView.removeCallbacks(refreshAction);
        }
    }

    @Override
    public final boolean consumesTouch(MotionEvent event) {
        return true;
    }

    @Override
    public final void bindSlot(int preScreenWidth, ContextWrapperView context) {
        context.setClickable(true);
        // 0x52 alpha gives a black backdrop about 32% opaque over the whole slot.
        context.setBackgroundColor(0x52000000);
        context.setOnClickListener(new CardClickListener(this, 0));

        LinearLayout panel = new LinearLayout((Context) this.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(AppUtils5.dipToPx(20), AppUtils5.dipToPx(18), AppUtils5.dipToPx(20), AppUtils5.dipToPx(16));
        // The panel is clickable with its own listener, so taps inside it are consumed there
        // instead of reaching the backdrop's listener.
        panel.setClickable(true);
        panel.setOnClickListener(new CardClickListener(this, 1));
        GradientDrawable panelBackground = new GradientDrawable();
        panelBackground.setColor(0xF21E1E22);
        panelBackground.setCornerRadius(AppUtils5.dipToPx(24));
        panel.setBackground(panelBackground);

        LinearLayout header = new LinearLayout(panel.getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = createLabel(16, 0xFFFFFFFF);
        title.setText(R.string.widget_stack_edit);
        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        title.setSingleLine(true);
        // Zero width with weight 1 gives the title all remaining header width and pushes the
        // direction toggle to the right edge.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout directionGroup = ServiceLocator2.createLinearLayout(panel.getContext(), LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        directionGroup.setPadding(AppUtils5.dipToPx(2), AppUtils5.dipToPx(2), AppUtils5.dipToPx(2), AppUtils5.dipToPx(2));
        directionGroup.setContentDescription(panel.getContext().getString(R.string.widget_stack_direction));
        GradientDrawable groupBackground = new GradientDrawable();
        groupBackground.setColor(0xFF34343A);
        groupBackground.setCornerRadius(AppUtils5.dipToPx(16));
        directionGroup.setBackground(groupBackground);
        verticalButton = createDirectionButton(R.string.widget_stack_vertical, "vertical");
        horizontalButton = createDirectionButton(R.string.widget_stack_horizontal, "horizontal");
        directionGroup.addView(verticalButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        directionGroup.addView(horizontalButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils5.dipToPx(32));
        header.addView(directionGroup, groupParams);
        panel.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(panel.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(panel.getContext()));
        recyclerView.setClipToPadding(false);
        adapter = new StackMemberAdapter(this);
        recyclerView.setAdapter(adapter);
        // Zero height with weight 1 lets the list fill whatever panel height the header leaves.
        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        recyclerParams.topMargin = AppUtils5.dipToPx(16);
        panel.addView(recyclerView, recyclerParams);

        new ItemDragHelper(new StackMemberDragCallback(this)).attachTo(recyclerView);

        // Capped at 420dp and kept 16dp from each screen edge; on a screen 360dp wide the panel is
        // 328dp. Height is capped at 560dp and leaves 96dp of screen.
        int width = Math.min(AppUtils5.dipToPx(420), resolveResources().getDisplayMetrics().widthPixels - AppUtils5.dipToPx(32));
        int height = Math.min(AppUtils5.dipToPx(560), resolveResources().getDisplayMetrics().heightPixels - AppUtils5.dipToPx(96));
        context.addView(panel, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        // Members only load here once the adapter exists; an earlier onItem call returned early
        // because adapter was still null.
        reloadMembers();
    }

    // A first tap only marks a member; a second tap on the same member removes it from the stack.
    public static void updateStack(WidgetStackEditModule module, LauncherItemEntity removed) {
        DelayedStartRunnable finish = module.refreshAction;
        // Ignores taps while a removal is being saved.
        if (module.applying) {
            return;
        }
        // A tap on a different member re-arms: the 3-second refreshAction is restarted and the
        // list is redrawn to show the new mark.
        if (module.lastTargetId != removed.id) {
            module.lastTargetId = removed.id;
            if (module.recyclerView != null) {
                module.recyclerView.removeCallbacks(finish);
                module.recyclerView.postDelayed(finish, 3_000L);
            }
            module.adapter.notifyDataSetChanged();
            return;
        }
        // On a second tap without a live stack view or model, nothing happens and the member stays
        // armed.
        WidgetStackView stack = module.findStackView();
        if (stack == null || module.store == null) {
            return;
        }
        module.lastTargetId = 0L;
        if (module.recyclerView != null) {
            module.recyclerView.removeCallbacks(finish);
        }
        // With 2 or fewer members, removing one leaves at most one, so the editor closes
        // afterwards and no afterApply runnable is created.
        boolean shouldClose = module.adapter.items.size() <= 2;
        module.applying = true;
        ComponentContext context = (ComponentContext) module.context;
        WorkspaceManager manager = module.store;
        long removedId = removed.id;
        DelayedStartRunnable afterApply = shouldClose ? null : new DelayedStartRunnable(module, 0);
        LauncherItemEntity oldStack = stack.getMetaData();
        LauncherItemEntity stackItem = ApkSigningBlockVerifier.findEntryWithCode5001(manager, oldStack);
        if (stackItem != null) {
            // A local copy, so removing the member here does not alter the collection the manager
            // returned.
            ArrayList<LauncherItemEntity> children = new ArrayList<>(manager.getChildrenSorted(stackItem.id));
            LauncherItemEntity removedItem = null;
            for (LauncherItemEntity child : children) {
                if (child.id == removedId) {
                    removedItem = child;
                    break;
                }
            }
            // If the member is no longer a child of the stack, nothing is saved and only
            // afterApply runs.
            if (removedItem == null) {
                if (afterApply != null) {
                    ThreadUtils.runOnMain(afterApply);
                }
            } else {
                children.remove(removedItem);
                FutureUtil.removeItem(context, removedItem, "WidgetStackController.removeMember");
                // With one child left, the survivor takes over the stack's container, container
                // type and metaIndex. Its former container id is passed on as stackFolderId for
                // the merge callback.
                if (children.size() == 1) {
                    LauncherItemEntity survivor = children.get(0);
                    long stackFolderId = survivor.containerId;
                    survivor.containerId = oldStack.containerId;
                    survivor.containerType = oldStack.containerType;
                    survivor.metaIndex = oldStack.metaIndex;
                    AppUtils4.getConfigService().updateAsync(survivor,
                            new StackMergeCallback(removedItem, stackItem, oldStack, manager, stackFolderId, survivor, stack, afterApply));
                } else if (children.isEmpty()) {
                    // With no children left, the removed item, the stack entry and the old stack
                    // item are saved together in one batch.
                    ArrayList<LauncherItemEntity> touched = new ArrayList<>();
                    touched.add(removedItem);
                    touched.add(stackItem);
                    touched.add(oldStack);
                    AppUtils4.getConfigService();
                    HomeMetadataRepository.saveAllAsync(touched, new Holder2(manager, removedItem, stackItem, oldStack, stack, afterApply, 19, false));
                } else {
                    ApkSigningBlockVerifier.assignEntryFields(stackItem, children);
                    LauncherItemEntity folder = manager.deskIndex.get(oldStack.containerId);
                    // A missing folder yields Integer.MAX_VALUE, so only the stack's own spans,
                    // floored at 1, limit the size.
                    int folderCellX = folder == null ? Integer.MAX_VALUE : Math.max(1, folder.column);
                    int folderCellY = folder == null ? Integer.MAX_VALUE : Math.max(1, folder.row);
                    // Each span is clamped to the folder's grid. Example: folder column 4 and row
                    // 2 with spans 3 and 4 give a size of 3 by 2.
                    SizeSpec size = new SizeSpec(
                            Math.min(Math.max(1, folderCellX), Math.max(1, Math.round(((int) oldStack.spanH)))),
                            Math.min(Math.max(1, folderCellY), Math.max(1, Math.round(((int) oldStack.spanV)))));
                    oldStack.spanH = Math.max(1, size.width);
                    oldStack.spanV = Math.max(1, size.height);
                    StackCore core = ItemFactory.readStackCore(oldStack);
                    // Keeps the stored orientation but caps the layout size at children.size() -
                    // 1; three remaining children and a core size of 4 give 2.
                    ItemFactory.applyStackLayout(oldStack, core.orientation, Math.min(core.size, children.size() - 1));
                    AppUtils4.getConfigService();
                    HomeMetadataRepository.saveAsync(removedItem, new InfoDao(children, oldStack, manager, removedItem, stackItem, stack, size, afterApply));
                }
            }
        } else if (afterApply != null) {
            ThreadUtils.runOnMain(afterApply);
        }
        // Closing marks the module closed, disarms it, cancels the refresh and asks the attached
        // window to dismiss.
        if (shouldClose) {
            module.closed = true;
            module.lastTargetId = 0L;
            View recycler = module.recyclerView;
            if (recycler != null) {
                recycler.removeCallbacks(finish);
            }
            WindowContainerView callback = module.attachedView;
            if (callback != null) {
                callback.notifyWindowDismiss();
            }
        }
    }

    public final void cancelScheduledRefresh() {
        // Does nothing when no member is armed; otherwise it disarms, cancels the timer and
        // redraws the list.
        if (lastTargetId == 0L) {
            return;
        }
        lastTargetId = 0L;
        if (recyclerView != null) {
            recyclerView.removeCallbacks(refreshAction);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void reloadMembers() {
        // Needs the adapter from bindSlot and both the metadata and the model from onItem; until
        // all three exist this is a no-op.
        if (adapter == null || metaData == null || store == null) {
            return;
        }
        lastTargetId = 0L;
        if (recyclerView != null) {
            recyclerView.removeCallbacks(refreshAction);
        }
        adapter.items.clear();
        WidgetStackView stack = findStackView();
        // A stack without a matching entry shows an empty list.
        LauncherItemEntity stackItem = ApkSigningBlockVerifier.findEntryWithCode5001(store, metaData);
        ArrayList<LauncherItemEntity> members;
        if (stackItem == null) {
            members = new ArrayList<>();
        } else {
            members = new ArrayList<>(store.getChildrenSorted(stackItem.id));
        }
        for (LauncherItemEntity removed : members) {
            Bitmap bitmap = null;
            View source = null;
            if (stack != null) {
                // The thumbnail source is the stack's child card whose metadata id equals the
                // member's id; members without one get a null bitmap.
                for (int index = 0; index < stack.getChildCount(); index++) {
                    View child = stack.getChildAt(index);
                    if (child instanceof Deletable) {
                        Deletable card = (Deletable) child;
                        if (card.getMetaData() != null && card.getMetaData().id == removed.id) {
                            source = child;
                            break;
                        }
                    }
                }
            }
            if (source != null && source.getWidth() > 0 && source.getHeight() > 0) {
                float sourceWidth = AppUtils5.dipToPx(44);
                // Fits the card into a 44dp square while keeping its aspect ratio. A 200×100 px
                // card with 44dp = 132 px gives min(0.66, 1.32) = 0.66. Sizes come from
                // AppUtils2.scaleAtLeast with a floor of 1.
                float scale = Math.min(sourceWidth / source.getWidth(), sourceWidth / source.getHeight());
                bitmap = Bitmap.createBitmap(AppUtils2.scaleAtLeast(source.getWidth(), scale, 1),
                        AppUtils2.scaleAtLeast(source.getHeight(), scale, 1), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The canvas uses the same scale, so the card draws at full size into the smaller
                // bitmap.
                canvas.scale(scale, scale);
                source.draw(canvas);
            }
            int pendingWidgetId = 0;
            // Only items of type 20000 carrying a core string are parsed as widgets; a
            // RuntimeException from parsing leaves the id at 0.
            if (removed.itemType == 20_000 && removed.core != null) {
                AppWidgetItem pendingWidget;
                try {
                    pendingWidget = AppContainer.instance.getCodec().fromJson(AppWidgetItem.class, removed.core);
                } catch (RuntimeException ignored) {
                    pendingWidget = null;
                }
                if (pendingWidget != null && pendingWidget.appWidgetId > 0) {
                    AppWidgetProviderInfo info = AppWidgetManager.getInstance(((ComponentContext) context).getApplicationContext())
                            .getAppWidgetInfo(pendingWidget.appWidgetId);
                    // Keeps the widget id only when its provider declares a configure activity;
                    // otherwise it is 0.
                    pendingWidgetId = info != null && info.configure != null ? pendingWidget.appWidgetId : 0;
                }
            }
            adapter.items.add(new StackMemberItem(removed, bitmap, pendingWidgetId));
        }
        adapter.notifyDataSetChanged();
        updateDirectionButtons();
    }

    public final WidgetStackView findStackView() {
        if (metaData == null) {
            return null;
        }
        // The context must be a BaseLauncherActivity; any other type throws ClassCastException
        // here.
        BaseLauncherActivity activity = (BaseLauncherActivity) (ComponentContext) context;
        // Searches items of type 2001 for a WidgetStackView whose metadata id matches this stack's
        // id.
        ArrayList<Deletable> views = activity.getWorkspace().getLauncherItemFactory().getItemsByType(2_001);
        for (Deletable view : views) {
            if (view instanceof WidgetStackView && view.getMetaData() != null
                    && view.getMetaData().id == metaData.id) {
                return (WidgetStackView) view;
            }
        }
        return null;
    }

    public final TextView createDirectionButton(int label, String direction) {
        TextView button = createLabel(13, 0xFFFFFFFF);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        button.setPadding(AppUtils5.dipToPx(12), 0, AppUtils5.dipToPx(12), 0);
        button.setOnClickListener(new StackDirectionListener(this, direction));
        return button;
    }

    public final void updateDirectionButtons() {
        if (verticalButton == null || horizontalButton == null || metaData == null) {
            return;
        }
        // Only an exact "horizontal" orientation selects the horizontal button; anything else,
        // including null, shows vertical as selected.
        boolean horizontal = "horizontal".equals(ItemFactory.readStackCore(metaData).orientation);
        styleToggleButton(verticalButton, !horizontal);
        styleToggleButton(horizontalButton, horizontal);
    }

    public static void styleToggleButton(TextView button, boolean selected) {
        GradientDrawable background = new GradientDrawable();
        // Selected buttons get a blue fill and white text; unselected ones a transparent fill and
        // grey text.
        background.setColor(selected ? 0xFF4D6BFE : 0);
        background.setCornerRadius(AppUtils5.dipToPx(14));
        button.setBackground(background);
        button.setTextColor(selected ? 0xFFFFFFFF : 0xFFB6B6BC);
    }

    public static void updateViewVisibility(WidgetStackEditModule module, StackMemberHolder holder, boolean selected) {
        // A selected card grows by 2% in both axes, and its frame gets the outlined background.
        holder.card.setScaleX(selected ? 1.02f : 1f);
        holder.card.setScaleY(selected ? 1.02f : 1f);
        holder.frame.setBackground(createSelectionBackground(selected));
    }

    public static ImageView createIcon(WidgetStackEditModule module, int resource, int color) {
        ImageView icon = new ImageView((Context) module.context);
        icon.setImageResource(resource);
        icon.setColorFilter(color);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return icon;
    }

    public final TextView createLabel(int sp, int color) {
        TextView label = new TextView((Context) context);
        // TextView.setTextSize(float) takes scaled pixels, so sp is in sp units.
        label.setTextSize(sp);
        label.setTextColor(color);
        label.setGravity(Gravity.CENTER_VERTICAL);
        return label;
    }

    public static GradientDrawable createSelectionBackground(boolean selected) {
        // Dark fill with 12dp corners; only a selected item gets the 2dp blue outline.
        GradientDrawable background = MathUtils.filledDrawable(0xFF2A2A31);
        background.setCornerRadius(AppUtils5.dipToPx(12));
        if (selected) {
            background.setStroke(AppUtils5.dipToPx(2), 0xFF4D6BFE);
        }
        return background;
    }
}
