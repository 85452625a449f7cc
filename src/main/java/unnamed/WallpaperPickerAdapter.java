/*
 * RecyclerView adapter serving three unrelated lists, chosen by the constructor through viewType;
 * the untyped fields dataSource, items, selected and cache hold different objects in each mode.
 * Mode 0 shows one cell per category name and highlights the one equal to selected. Mode 1 shows a
 * header row at position 0, then wallpaper thumbnails loaded with Glide. Mode 2 lists
 * notifications with up to three action buttons and an optional inline reply. getItemCount,
 * getItemViewType, onCreateViewHolder, onBindViewHolder and onViewRecycled all switch on viewType,
 * so a change to one mode must be kept in step across those switches.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WallpaperPickerAdapter extends RecyclerBaseAdapter {

    // 0: category icons, 1: cloud wallpapers with a header row, 2: minimal notifications
    public final int viewType;
    /**
     * Mode 0: the category name list; mode 1: the set of cache keys already shown once; mode 2:
     * the callback handed to every notification holder.
     */
    public final Object dataSource;
    /**
     * Mode 0: the Context used to look up strings; modes 1 and 2: the ArrayList of rows.
     */
    public final Object items;
    /**
     * Mode 0: the selected category name; mode 1: the fragment; mode 2: the set of keys of
     * expanded notifications.
     */
    public Object selected;
    /**
     * Mode 0: the CategoryCache; mode 1: the GradientRenderer whose controller receives the header
     * views; mode 2: the ReplyTextStore holding reply drafts.
     */
    public final Object cache;

    /**
     * Mode 0 constructor; the category list is the shared CategoryIcons.names reference itself,
     * not a copy.
     */
    public WallpaperPickerAdapter(Context context, String defaultCategory, CategoryCache cache) {
        super();
        viewType = 0;
        dataSource = CategoryIcons.names;
        items = context;
        selected = defaultCategory;
        this.cache = cache;
    }

    /**
     * Aligns the icon to the start, centred vertically, and shifts it by tabPosition/3 of the
     * space left beside it. For a 300px row and a 58px icon the space is 242, so position 1 gives
     * round(242/3) = 81 and position 3 gives 242.
     */
    public static void layoutIconInTab(ImageView icon, int tabPosition, int iconWidth) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // Uses the fixed layout width when it is positive; for MATCH_PARENT, WRAP_CONTENT or 0 it
        // falls back to the laid-out width.
        int measuredWidth = lp.width > 0 ? lp.width : icon.getWidth();
        // Clamped at 0, so a row narrower than the icon, or a root of width 0 that has not been
        // laid out yet, gives a margin of 0 rather than a negative one.
        int availableTabSpace = Math.max(0, iconWidth - measuredWidth);
        int marginStart = Math.round(availableTabSpace * tabPosition / 3f);
        // Leaves the params alone when nothing would change, because setLayoutParams requests a
        // new layout.
        if (lp.gravity == (Gravity.START | Gravity.CENTER_VERTICAL) && lp.getMarginStart() == marginStart && lp.getMarginEnd() == 0) {
            return;
        }
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(0);
        icon.setLayoutParams(lp);
    }

    /**
     * Mode 2 constructor; the list is copied into a new ArrayList, so later changes to the
     * caller's list do not reach the adapter.
     */
    public WallpaperPickerAdapter(List list, CardOffsets onMinimalNotificationCallback) {
        super();
        viewType = 2;
        cache = new ReplyTextStore(2);
        selected = new HashSet<>();
        items = new ArrayList<>(list);
        dataSource = onMinimalNotificationCallback;
    }

    /**
     * Replaces every row and posts notices from position 1 on, matching mode 1 where position 0 is
     * the header, then marks the header as changed. For 5 old rows and 3 new ones: remove 1 to 5,
     * insert 1 to 3, change 0. The old count is read before clear because the removal notice needs
     * it.
     */
    public void setItems(List list) {
        ArrayList arrayList = (ArrayList) items;
        int count = arrayList.size();
        arrayList.clear();
        // An empty range gets no notice, both here and for the insert below.
        if (count > 0) {
            notifyItemRangeRemoved(1, count);
        }
        arrayList.addAll(list);
        if (!arrayList.isEmpty()) {
            notifyItemRangeInserted(1, arrayList.size());
        }
        notifyItemChanged(0);
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((List) dataSource).size();
            case 1:
                // One extra row for the header, so an empty wallpaper list still shows it.
                return ((ArrayList) items).size() + 1;
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 1:
                // Header is type 0 and every wallpaper is type 1; RecyclerView passes this type as
                // the second argument of onCreateViewHolder.
                return position == 0 ? 0 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                String category = (String) ((List) dataSource).get(position);
                // TextUtils.equals also accepts a null selection without throwing.
                boolean selected = TextUtils.equals(category, (String) this.selected);
                CategoryItem categoryItem = CategoryIcons.findByName(category);
                // An unknown category keeps 0, which clears the image so a recycled holder does
                // not keep showing an icon from an earlier bind.
                int iconRes = categoryItem != null ? categoryItem.icon : 0;
                ImageView icon = viewHolder.icon;
                if (iconRes != 0) {
                    icon.setImageResource(iconRes);
                } else {
                    icon.setImageDrawable(null);
                }
                View root = viewHolder.itemView;
                // Each bind builds a new background: the selected cell gets a tinted fill and a
                // darker 1.5dp stroke, the others a light 0.75dp stroke.
                GradientDrawable bg = MathUtils.createGradientDrawable(0);
                bg.setCornerRadius(AppUtils5.dipToPx(15));
                bg.setColor(selected ? 0xFFF1EAF8 : 0xFFFAF8FC);
                bg.setStroke(AppUtils5.dipToPx(selected ? 1.5f : 0.75f), selected ? 0xFF4B126F : 0xFFE6E0EC);
                icon.setBackground(bg);
                icon.setColorFilter(selected ? 0xFF42106F : 0xFF1F1F24);
                // Column in a row of four: position 6 gives tabPosition 2. On a first bind the
                // root may still have width 0, which gives margin 0.
                viewHolder.tabPosition = position % 4;
                layoutIconInTab(icon, viewHolder.tabPosition, root.getWidth());
                root.setSelected(selected);
                // Falls back to a generic tab string when the name has no CategoryItem.
                root.setContentDescription(((Context) items).getString(categoryItem == null ? R.string.category_icon_tab : categoryItem.text));
                // The listener captures the category name, not the adapter position.
                root.setOnClickListener(new SwitchClickListener(13, this, category));
                return;
            case 1:
                HashSet seenDrawKeys = (HashSet) dataSource;
                List list = (ArrayList) items;
                // The fragment is handed the header views on every bind. Tabs are bound at once
                // when categories exist.
                if (holder instanceof CloudWallpaperHeaderHolder) {
                    Padding padding = ((CloudWallpaperHeaderHolder) holder).binding;
                    ((LinearLayout) padding.third).setOnClickListener(new AddCustomClickListener(8, this));
                    // The controller comes from the renderer in cache, not from the fragment held
                    // in selected.
                    GradientRenderer renderer = (GradientRenderer) cache;
                    PagerController2 fragment = (PagerController2) renderer.controller;
                    // Stored on the controller before the theme, empty-state and tab calls, which
                    // all receive the same binding.
                    fragment.views = padding;
                    fragment.applyTheme(padding);
                    fragment.updateEmptyState(padding);
                    if (!fragment.categories.isEmpty()) {
                        fragment.bindTabs(padding);
                    }
                } else {
                    WallpaperItemHolder wallpaperHolder = (WallpaperItemHolder) holder;
                    // Wallpaper i sits at position i + 1 because position 0 is the header, hence
                    // index dataPosition - 1. The range check skips a bind whose position maps to
                    // no row, so nothing is drawn for it.
                    int dataPosition = wallpaperHolder.getPosition();
                    TaggedHolder binding = wallpaperHolder.binding;
                    if (dataPosition > 0 && dataPosition <= list.size()) {
                        WallpaperItem item = (WallpaperItem) list.get(dataPosition - 1);
                        String key = item.buildCacheKey();
                        String downloadUrl = item.getDisplayName();
                        ShapeableImageView image = (ShapeableImageView) binding.fourth;
                        TextView text = (TextView) binding.first;
                        // Loads the thumbnail, resolved against baseUrl, when thumbUrl is not
                        // blank; otherwise it loads the download URL. The image is centre-cropped.
                        ImageRequest request = (ImageRequest) com.bumptech.glide.a.c(image)
                                .asDrawable()
                                .load(!WallpaperItem.isBlank(item.thumbUrl) ? WallpaperItem.resolveUrl(item.baseUrl, item.thumbUrl) : item.getDownloadUrl())
                                .centerCrop();
                        // Only on the first bind for a cache key: the caption fades in over 777 ms
                        // and the request gets a signature, which becomes part of Glide's cache
                        // key, built new for this bind. Adding the key to seenDrawKeys, which
                        // lives as long as the adapter, makes later binds skip both.
                        if (!seenDrawKeys.contains(key)) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                            alphaAnimation.setDuration(777L);
                            text.startAnimation(alphaAnimation);
                            ValueKey signature = new ValueKey();
                            StateHolder5 invalidationListener = new StateHolder5(4);
                            signature.key = new ActionHandlerHost(25, invalidationListener);
                            request = request.signature(signature);
                            seenDrawKeys.add(key);
                        }
                        // The caption comes from getDisplayName and is hidden when empty.
                        if (TextUtils.isEmpty(downloadUrl)) {
                            text.setVisibility(View.GONE);
                        } else {
                            text.setVisibility(View.VISIBLE);
                            text.setText(downloadUrl);
                        }
                        ((TextView) binding.second).setVisibility(View.GONE);
                        // Loading starts only after every option, including any signature, has
                        // been applied to request.
                        request.into((ShapeableImageView) binding.fourth);
                        ((ConstraintLayout) binding.third).setOnClickListener(new SwitchClickListener(15, this, wallpaperHolder));
                    }
                }
                return;
            default:
                // The holder is reused, so every field an earlier bind set is reset here before
                // the new notification is applied.
                MinimalNotificationViewHolder notificationHolder = (MinimalNotificationViewHolder) holder;
                Wrapper wrapper = (Wrapper) ((ArrayList) items).get(position);
                boolean isFirst = position == 0;
                boolean hasNext = position < ((ArrayList) items).size() - 1;
                // Every row except the first gets 8dp of top padding.
                notificationHolder.root.setPadding(0, isFirst ? 0 : AppUtils5.dipToPx(8), 0, 0);
                notificationHolder.adapter = this;
                notificationHolder.key = wrapper.key;
                // Reply state is cleared first; the action loop below sets it again only when this
                // notification has a reply action.
                notificationHolder.pendingAction = null;
                notificationHolder.pendingActionIndex = -1;
                notificationHolder.replyLayout.setVisibility(View.GONE);
                notificationHolder.replyText.setText("");
                // An empty text falls back to a stock no-content string.
                notificationHolder.contentText = TextUtils.isEmpty(wrapper.text)
                        ? notificationHolder.root.getContext().getString(R.string.minimal_notification_no_content)
                        : wrapper.text;
                notificationHolder.timestamp = wrapper.timestamp;
                notificationHolder.clearState();
                // Uses the title, else the fallback title; the view is hidden when both are empty.
                String displayText = !TextUtils.isEmpty(wrapper.title) ? wrapper.title : wrapper.fallbackTitle;
                notificationHolder.bodyText.setText(displayText);
                notificationHolder.bodyText.setVisibility(TextUtils.isEmpty(displayText) ? View.GONE : View.VISIBLE);
                // Expansion is kept by key in selected rather than on the holder, so it survives
                // recycling. Expanded shows every line; collapsed shows at most 3, ending in an
                // ellipsis.
                boolean expanded = ((HashSet) this.selected).contains(wrapper.key);
                notificationHolder.expanded = expanded;
                TextView content = notificationHolder.bodyText;
                content.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
                content.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
                notificationHolder.updateExpanded();
                if (notificationHolder.iconView != null) {
                    IconCache iconCache = IconCache.instance;
                    Bitmap bitmap;
                    // IconCache is read while holding its own monitor, as are the pending intents
                    // below.
                    synchronized (iconCache) {
                        bitmap = iconCache.bitmapCache.get(wrapper.key);
                    }
                    notificationHolder.iconView.setImageBitmap(bitmap);
                    // INVISIBLE rather than GONE, so the icon keeps its space when no bitmap is
                    // cached.
                    notificationHolder.iconView.setVisibility(bitmap != null ? View.VISIBLE : View.INVISIBLE);
                }
                TouchRouteHelper.setRouteAction(notificationHolder.swipeView, new DispatchTask8(3, wrapper));
                notificationHolder.divider.setVisibility(hasNext ? View.VISIBLE : View.GONE);
                IconCache iconCache = IconCache.instance;
                boolean hasTapAction = iconCache.getPendingIntent(wrapper.key) != null;
                // A tap route is set only when a pending intent exists for the key; otherwise null
                // is passed.
                TouchRouteHelper.setRouteAction(notificationHolder.root, hasTapAction ? new TaskRunnable13(19, notificationHolder, wrapper) : null);
                // Action views are rebuilt on each bind.
                notificationHolder.actionContainer.removeAllViews();
                Notification.Action[] actions;
                // The array is cloned while the lock is held, so the loop below works on its own
                // copy; a key with no record gives no actions.
                synchronized (iconCache) {
                    PendingIntentEntry record = iconCache.pendingIntents.get(wrapper.key);
                    if (record == null) {
                        actions = new Notification.Action[0];
                    } else {
                        actions = record.actions.clone();
                    }
                }
                int actionCount = 0;
                // Builds at most 3 buttons. Actions with no intent are skipped, and the first
                // action with remote inputs becomes the reply action instead of a button. For
                // reply, open, null, mark, archive, delete: reply is kept at index 0, open, mark
                // and archive become buttons, and the loop stops before delete. A reply action
                // placed after the third button is never reached.
                for (int i = 0; i < actions.length && actionCount < 3; i++) {
                    Notification.Action action = actions[i];
                    if (action == null || action.actionIntent == null) {
                        continue;
                    }
                    if (action.getRemoteInputs() != null && action.getRemoteInputs().length > 0) {
                        if (notificationHolder.pendingAction == null) {
                            notificationHolder.pendingAction = action;
                            // The index is kept with the action because reply drafts are stored
                            // per action index and notification key.
                            notificationHolder.pendingActionIndex = i;
                        }
                        continue;
                    }
                    TextView actionItem = MinimalNotificationViewHolder.createActionView(13, 0xE0FFFFFF, notificationHolder.root.getContext());
                    actionItem.setText(action.title);
                    actionItem.setTypeface(Typeface.DEFAULT_BOLD);
                    actionItem.setGravity(Gravity.CENTER);
                    actionItem.setMinimumHeight(AppUtils5.dipToPx(32));
                    actionItem.setBackgroundResource(R.drawable.bg_minimal_notification_action);
                    actionItem.setPaddingRelative(AppUtils5.dipToPx(14), 0, AppUtils5.dipToPx(14), 0);
                    TouchRouteHelper.setRouteAction(actionItem, new TaskRunnable13(20, notificationHolder, action));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMarginEnd(AppUtils5.dipToPx(8));
                    notificationHolder.actionContainer.addView(actionItem, lp);
                    actionCount++;
                }
                // The container is hidden when no button was added.
                notificationHolder.actionContainer.setVisibility(actionCount > 0 ? View.VISIBLE : View.GONE);
                if (notificationHolder.pendingAction != null) {
                    // Restores the saved draft for this action index and key, or empty text when
                    // there is none.
                    String replyText = ((ReplyTextStore) cache).texts.get(ReplyTextStore.keyFor(notificationHolder.pendingActionIndex, wrapper.key));
                    notificationHolder.replyText.setText(replyText != null ? replyText : "");
                    notificationHolder.replyLayout.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 0:
                Context context = parent.getContext();
                FrameLayout view = new FrameLayout(context);
                view.setClickable(true);
                view.setFocusable(true);
                int verticalInset = AppUtils5.dipToPx(72);
                // Full width and 72dp tall.
                view.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, verticalInset));
                // Inside the 72dp row, 5dp top and bottom padding leaves 62dp for the 58dp icon.
                view.setPadding(0, AppUtils5.dipToPx(5), 0, AppUtils5.dipToPx(5));
                ImageView iconView = new ImageView(parent.getContext());
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int horizontalInset = AppUtils5.dipToPx(14);
                // With 14dp padding on every side, the 58dp icon leaves a 30dp area for the image.
                iconView.setPadding(horizontalInset, horizontalInset, horizontalInset, horizontalInset);
                // Must stay FrameLayout.LayoutParams because layoutIconInTab casts to that type;
                // the CENTER gravity here is replaced by layoutIconInTab at bind.
                view.addView(iconView, new FrameLayout.LayoutParams(AppUtils5.dipToPx(58), AppUtils5.dipToPx(58), Gravity.CENTER));
                viewHolder = new CategoryViewHolder(view, iconView);
                return viewHolder;
            case 1:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Here position holds the view type from getItemViewType, so 0 inflates the
                // header.
                if (position == 0) {
                    View rootView = inflater.inflate(R.layout.theme_wallpaper_picker_header, parent, false);

                    // Each required view is looked up in turn; if any is missing, the error is
                    // reported and null is returned instead of a holder.
                    LinearLayout chooseFromDevice = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, R.id.choose_from_device);

                    if (chooseFromDevice == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.choose_from_device)));
                        return null;
                    }

                    DnaIcon chooseFromDeviceArrow = (DnaIcon) ViewFinder2.findViewByIdRecursive(rootView, R.id.choose_from_device_arrow);

                    if (chooseFromDeviceArrow == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.choose_from_device_arrow)));
                        return null;
                    }

                    DnaLabel chooseFromDeviceDesc = (DnaLabel) ViewFinder2.findViewByIdRecursive(rootView, R.id.choose_from_device_desc);

                    if (chooseFromDeviceDesc == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.choose_from_device_desc)));
                        return null;
                    }

                    DnaIcon chooseFromDeviceIcon = (DnaIcon) ViewFinder2.findViewByIdRecursive(rootView, R.id.choose_from_device_icon);

                    if (chooseFromDeviceIcon == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.choose_from_device_icon)));
                        return null;
                    }

                    FrameLayout chooseFromDeviceIconBg = (FrameLayout) ViewFinder2.findViewByIdRecursive(rootView, R.id.choose_from_device_icon_bg);

                    if (chooseFromDeviceIconBg == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.choose_from_device_icon_bg)));
                        return null;
                    }

                    DnaLabel chooseFromDeviceTitle = (DnaLabel) ViewFinder2.findViewByIdRecursive(rootView, R.id.choose_from_device_title);

                    if (chooseFromDeviceTitle == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.choose_from_device_title)));
                        return null;
                    }

                    ProgressBar cloudWallpaperLoading = (ProgressBar) ViewFinder2.findViewByIdRecursive(rootView, R.id.cloud_wallpaper_loading);

                    if (cloudWallpaperLoading == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cloud_wallpaper_loading)));
                        return null;
                    }

                    DnaLabel cloudWallpaperMessage = (DnaLabel) ViewFinder2.findViewByIdRecursive(rootView, R.id.cloud_wallpaper_message);

                    if (cloudWallpaperMessage == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cloud_wallpaper_message)));
                        return null;
                    }

                    LinearLayout cloudWallpaperStatus = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, R.id.cloud_wallpaper_status);

                    if (cloudWallpaperStatus == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cloud_wallpaper_status)));
                        return null;
                    }

                    TabLayout cloudWallpaperTabsHost = (TabLayout) ViewFinder2.findViewByIdRecursive(rootView, R.id.cloud_wallpaper_tabs_host);

                    if (cloudWallpaperTabsHost == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cloud_wallpaper_tabs_host)));
                        return null;
                    }

                    DnaLabel exploreByStyleTitle = (DnaLabel) ViewFinder2.findViewByIdRecursive(rootView, R.id.explore_by_style_title);

                    if (exploreByStyleTitle == null) {
                        ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.explore_by_style_title)));
                        return null;
                    }

                    Padding binding = new Padding((LinearLayout) rootView, chooseFromDevice, chooseFromDeviceArrow, chooseFromDeviceIcon, chooseFromDeviceIconBg, cloudWallpaperLoading, cloudWallpaperMessage, cloudWallpaperStatus, cloudWallpaperTabsHost, exploreByStyleTitle, 4);
                    return new CloudWallpaperHeaderHolder(binding);
                }

                // Every other type inflates a wallpaper tile, with the same missing-view handling.
                View rootView = inflater.inflate(R.layout.dna_builtin_wallpaper_item, parent, false);
                TextView copyRight = (TextView) ViewFinder2.findViewByIdRecursive(rootView, R.id.copy_right);

                if (copyRight == null) {
                    ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.copy_right)));
                    return null;
                }

                TextView info = (TextView) ViewFinder2.findViewByIdRecursive(rootView, R.id.info);

                if (info == null) {
                    ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.info)));
                    return null;
                }

                ShapeableImageView wallPaperImg = (ShapeableImageView) ViewFinder2.findViewByIdRecursive(rootView, R.id.wall_paper_img);

                if (wallPaperImg == null) {
                    ErrorReporter5.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wall_paper_img)));
                    return null;
                }

                TaggedHolder binding = new TaggedHolder((ConstraintLayout) rootView, copyRight, info, wallPaperImg, 24);
                viewHolder = new WallpaperItemHolder(binding);
                return viewHolder;
            default:
                // Notification holders get the callback kept in dataSource.
                return new MinimalNotificationViewHolder(parent.getContext(), (CardOffsets) dataSource);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        switch (viewType) {
            case 1:
                // Only wallpaper tiles are cleared, so a pending Glide load does not end up in a
                // reused view. If the Glide call throws IllegalArgumentException, the drawable is
                // set to null directly instead.
                if (holder instanceof WallpaperItemHolder) {
                    TaggedHolder binding = ((WallpaperItemHolder) holder).binding;
                    try {
                        com.bumptech.glide.a.c((ShapeableImageView) binding.fourth).clear((ShapeableImageView) binding.fourth);
                    } catch (IllegalArgumentException e) {
                        ((ShapeableImageView) binding.fourth).setImageDrawable(null);
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Mode 1 constructor; the set of seen keys starts empty, so each wallpaper key gets the
     * fade-in once per adapter.
     */
    public WallpaperPickerAdapter(GradientRenderer renderer, PagerController2 fragment) {
        super();
        viewType = 1;
        items = new ArrayList<>();
        dataSource = new HashSet<>();
        cache = renderer;
        selected = fragment;
    }
}
