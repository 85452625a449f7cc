/*
 * Adapts a launcher app list so that app rows can show notification counts and an expandable
 * notification summary with cards, alongside headers, an icon-shape row and a contacts prompt.
 * createItem picks a holder and layout from an encoded view type, and bindItem does a full bind.
 * bindPayloadItem handles the lighter "minimal_notification" rebind that notifySectionChanged
 * requests, and it animates the summary and chevron between their old and new states. Notification
 * data comes from KeyedNotificationStore.INSTANCE, grouped under the key joinWithPipe(userId,
 * dataKey). The adapter registers with that store and with BadgeStore only while it is attached
 * and the display style is not 1, and it posts store callbacks to the main thread.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.notification.dot.BadgeImageView;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.module.minimalism.adapter.notification.MinimalNotificationSummaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class NotificationListAdapter extends BaseListAdapter
        implements MessageListener, ModelListener, SectionProvider {

    /**
     * Package names whose rows count as priority in isPriority. addPackageNames can fill this set;
     * it skips empty names, and the set drops duplicates.
     */
    public final HashSet priorityPackages = new HashSet();
    /**
     * Second package set checked by isPriority; a package found in either set is enough.
     */
    public final HashSet pinnedPackages = new HashSet();
    /**
     * Application label, loaded once in the constructor and shown by bindItem for one of the
     * header marker strings.
     */
    public final String appLabel;

    /**
     * attached records whether a RecyclerView holds this adapter. tracking records whether
     * updateRegistration last registered with the stores, so it adds or removes only when that
     * outcome changes.
     */
    public boolean attached;
    public boolean tracking;
    public RecyclerView recyclerView;
    /**
     * Fetched through ServiceLocator2 on the first card bind that reaches the redaction check,
     * then reused.
     */
    public AppLabelRepository contactResolver;
    /** Told when a shape row is picked up (the panel's ShortcutActionHandler). */
    public DragListener listener;

    /** The slider's section colour, white until a theme sets it (as AppDrawerAdapter's). */
    public int themeColor = -1;

    public NotificationListAdapter(int layout, ComponentContext context) {
        super(layout, context);

        // Adding Integer.MIN_VALUE sets the top bit of a small non-negative style value. For
        // example, listStyle 1 gives -2147483647, one of the negative codes that createItem
        // handles. setBadgeOffset stores its offset the same way.
        model.offset = ((Integer) getSettings().listStyle.getValue()) + Integer.MIN_VALUE;

        Context c = (Context) context;
        this.appLabel = c.getApplicationInfo()
                .loadLabel(c.getPackageManager())
                .toString();
    }

    /**
     * Must run on the main thread. The name is added to the settings list at most once, and
     * styleLegacyIcons is set only when the name was new. Both items are still appended to the
     * model's adapter on every call, so repeating a name adds its rows again.
     */
    public void addSection(int position, String sectionName) {
        AppListModel m = model;
        ItemListAdapterBase adapter = m.adapter;

        ThreadUtils.assertMainThread();

        IconThemeSettings settings = m.settings;
        ArrayList sections = (ArrayList) settings.iconThemeName;
        if (!sections.contains(sectionName)) {
            sections.add(sectionName);
            settings.styleLegacyIcons = true;
        }

        adapter.add(AdEventListener.wrapNamedRequest(sectionName));
        adapter.add(m.createSectionItem(position, sectionName));
    }

    @Override
    public List getSectionHeaders() {
        return getSectionTitles();
    }

    @Override
    public int getSectionColor() {
        return themeColor;
    }

    /**
     * A null or empty list does nothing. Null entries and entries with an empty package name are
     * skipped.
     */
    public static void addPackageNames(HashSet dest, List wrappers) {
        int count = wrappers != null ? wrappers.size() : 0;
        if (count == 0) return;

        for (int i = 0; i < count; i++) {
            AppInfo wrapper = (AppInfo) wrappers.get(i);
            if (wrapper != null && !TextUtils.isEmpty(wrapper.getPackageName())) {
                dest.add(wrapper.getPackageName());
            }
        }
    }

    /**
     * Acts only on rows whose icon view is a BadgeImageView. setText is skipped when the label
     * already equals the display label, so rebinding an unchanged row leaves the TextView alone.
     */
    public static void updateLabel(ViewHolder2 holder, AppInfo wrapper) {
        View itemView = holder.itemView;

        if (!(itemView.findViewById(R.id.icon) instanceof BadgeImageView)) {
            return;
        }

        TextView label = (TextView) itemView.findViewById(R.id.label);
        if (label == null) return;

        CharSequence currentText = label.getText();
        CharSequence newText = wrapper.getDisplayLabel();

        if (!TextUtils.equals(currentText, newText)) {
            label.setText(newText);
        }
    }

    /**
     * Looked up in the shared container on every call rather than cached, so each bind reads
     * current setting values.
     */
    public static MinimalSettings getSettings() {
        return ((ServiceRegistry2) AppContainer.instance).get(MinimalSettings.class);
    }

    /**
     * A nonzero count needs four things: the store enabled, normalized display style 2, a priority
     * app and a data key; otherwise n is 0. BadgeImageView icons show the count themselves, and
     * any other row gets the count appended to its label text.
     */
    public void bindSummary(ViewHolder2 holder, AppInfo wrapper) {
        int rawStyle = ((Integer) getSettings().notificationDisplay.getValue());
        int style = MinimalSettings.normalizeListStyle(rawStyle);

        KeyedNotificationStore store = KeyedNotificationStore.INSTANCE;
        boolean badge = store.isEnabled() && style == 2 && isPriority(wrapper);

        String token = wrapper.getDataKey();
        String cacheKey = token == null ? null : CliSetupUtils.joinWithPipe(wrapper.getUserId(), token);
        int n;
        if (badge && cacheKey != null) {
            // keysByGroup is read under the store's monitor, the same lock bindNotificationCard
            // takes to read currentKey.
            synchronized (store) {
                Set group = (Set) store.keysByGroup.get(cacheKey);
                n = group == null ? 0 : group.size();
            }
        } else {
            n = 0;
        }

        View icon = holder.itemView.findViewById(R.id.icon);
        if (icon instanceof BadgeImageView) {
            BadgeImageView iconView = (BadgeImageView) icon;
            // The icon is marked disabled with disabledValue set to the badge decision. It is also
            // removed from BadgeStore's listeners before it receives the count computed here.
            iconView.disabled = true;
            iconView.disabledValue = badge;
            if (iconView.registered) {
                BadgeStore.instance.listeners.remove(iconView);
                iconView.registered = false;
            }
            iconView.setCount(n);
            return;
        }

        TextView label = (TextView) holder.itemView.findViewById(R.id.label);
        if (label == null) return;

        if (n <= 0) {
            label.setText(wrapper.getDisplayLabel());
        } else {
            CharSequence text = wrapper.getDisplayLabel();
            int color = wrapper.getRank();
            if (n > 0) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                spannable.append(' ');
                int start = spannable.length();
                // The count is capped at 10 and added to 10121, which gives one character in the
                // range 10122 to 10131; for example, n = 3 gives 10124. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and wrapper.getRank() is used as the span
                // colour.
                spannable.append(String.valueOf((char) (Math.min(10, n) + 10121)));
                int end = spannable.length();
                spannable.setSpan(new SuperscriptSpan(), start, end, 33);
                spannable.setSpan(new RelativeSizeSpan(0.72f), start, end, 33);
                spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
                text = spannable;
            }
            label.setText(text);
        }
    }

    /**
     * Shows the summary line, group count, chevron and expanded card list only for a priority row
     * when the normalized display style is 3. With cancelAnim true, any running summary animation
     * is dropped and the view returns to full alpha and wrap-content height. bindPayloadItem
     * passes false so that it can animate from the state it finds.
     */
    public void bindNotificationCard(ViewHolder2 holder, AppInfo wrapper, boolean cancelAnim) {
        MinimalNotificationSummaryView summary = (MinimalNotificationSummaryView) holder.itemView.findViewById(R.id.notification_summary);
        View hitArea = holder.itemView.findViewById(R.id.notification_toggle);
        View chevron = (ImageView) holder.itemView.findViewById(R.id.notification_chevron);
        FrameLayout cardContainer = (FrameLayout) holder.itemView.findViewById(R.id.notification_card_container);

        // Layouts that lack any of these views only get their label refreshed.
        if (summary == null || hitArea == null || chevron == null || cardContainer == null) {
            updateLabel(holder, wrapper);
            return;
        }

        if (cancelAnim) {
            ValueAnimator running = summary.animator;
            if (running != null) {
                summary.animator = null;
                running.removeAllListeners();
                running.cancel();
            }
            summary.expanded = null;
            summary.setAlpha(1f);
            ViewGroup.LayoutParams params = summary.getLayoutParams();
            if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                summary.requestLayout();
            }
            chevron.animate().cancel();
        }

        // Summary and hit area start hidden with no route action. Each early return below leaves
        // them that way, restores the label and hides the card container.
        summary.setVisibility(View.GONE);
        TouchRouteHelper.setRouteAction(summary, null);
        hitArea.setVisibility(View.GONE);
        TouchRouteHelper.setRouteAction(hitArea, null);

        MinimalSettings settings = getSettings();
        int mode = MinimalSettings.normalizeListStyle(((Integer) settings.notificationDisplay.getValue()));
        if (!isPriority(wrapper) || mode != 3) {
            updateLabel(holder, wrapper);
            updateCardContainer(cardContainer, null, holder.itemView);
            return;
        }

        KeyedNotificationStore store = KeyedNotificationStore.INSTANCE;
        if (!store.isEnabled()) {
            updateLabel(holder, wrapper);
            updateCardContainer(cardContainer, null, holder.itemView);
            return;
        }

        String token = wrapper.getDataKey();
        if (TextUtils.isEmpty(token)) {
            updateLabel(holder, wrapper);
            updateCardContainer(cardContainer, null, holder.itemView);
            return;
        }

        String key = CliSetupUtils.joinWithPipe(wrapper.getUserId(), token);
        List wrappers = store.entriesInGroup(key);
        if (wrappers.isEmpty()) {
            updateLabel(holder, wrapper);
            updateCardContainer(cardContainer, null, holder.itemView);
            return;
        }

        String expandedKey;
        synchronized (store) {
            expandedKey = store.currentKey;
        }
        // A row is expanded when its group key equals the store's currentKey, so at most one group
        // matches at a time.
        boolean expanded = TextUtils.equals(key, expandedKey);
        if (contactResolver == null) {
            contactResolver = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        }
        // trusted holds isHiddenForUser for this user and data key. A collapsed row is redacted
        // when notificationRedact is on, or when trusted is true and notificationRedactLocked is
        // on; an expanded row is never redacted here.
        boolean trusted = contactResolver.isHiddenForUser(wrapper.getUserId(), wrapper.getDataKey());
        boolean collapsedRedaction = !expanded && (((Boolean) settings.notificationRedact.getValue())
                || (trusted && ((Boolean) settings.notificationRedactLocked.getValue())));

        NotificationStore visibleWrapper = (NotificationStore) wrappers.get(0);
        Context context = holder.itemView.getContext();
        TextView count = (TextView) holder.itemView.findViewById(R.id.notification_count);

        String summaryText;
        // A redacted row shows only a count string. Otherwise the first entry gives "title: text"
        // when both are present, else text, else title, else subText, else a no-content string;
        // for example, title "A" with empty text keeps "A".
        if (collapsedRedaction) {
            summaryText = context.getString(R.string.minimal_notification_count, wrappers.size());
        } else {
            summaryText = visibleWrapper.title;
            String subtext = visibleWrapper.subText;
            String text = visibleWrapper.text;
            if (!TextUtils.isEmpty(summaryText) && !TextUtils.isEmpty(text)) {
                summaryText = summaryText + ": " + text;
            } else if (!TextUtils.isEmpty(text)) {
                summaryText = text;
            } else if (TextUtils.isEmpty(summaryText)) {
                if (!TextUtils.isEmpty(subtext)) {
                    summaryText = subtext;
                } else {
                    Context host = (Context) this.context;
                    summaryText = host.getString(R.string.minimal_notification_no_content);
                }
            }
        }
        summary.setText(summaryText);

        View label = holder.itemView.findViewById(R.id.label);
        // The summary's start padding copies the label's start padding, or 22dp when there is no
        // label, so the two texts line up.
        int start = label != null ? label.getPaddingStart() : AppUtils5.dipToPx(22f);
        summary.setPaddingRelative(start, summary.getPaddingTop(), summary.getPaddingEnd(), summary.getPaddingBottom());

        // The count view appears only for groups of two or more entries.
        boolean groupCount = wrappers.size() > 1;
        count.setText(groupCount ? String.valueOf(wrappers.size()) : "");
        count.setVisibility(groupCount ? View.VISIBLE : View.GONE);
        chevron.setRotation(expanded ? 180f : 0f);

        hitArea.setContentDescription(context.getString(expanded
                ? R.string.minimal_notification_collapse
                : R.string.minimal_notification_expand));

        // A single task serves both the summary and the hit area, and it captures the key, trusted
        // flag and expanded state from this bind.
        NotificationSummaryTask action = new NotificationSummaryTask(
                this,
                summary,
                holder,
                wrapper,
                key,
                trusted,
                expanded);

        TouchRouteHelper.setRouteAction(summary, action);
        TouchRouteHelper.setRouteAction(hitArea, action);
        // An expanded row hides the one-line summary, since the card list below it shows the
        // entries.
        summary.setVisibility(expanded ? View.GONE : View.VISIBLE);
        hitArea.setVisibility(View.VISIBLE);

        // A collapsed, unredacted row appends to its label a suffix built from the first entry's
        // actionCount. Redacted or expanded rows get the plain label back.
        if (collapsedRedaction || expanded) {
            updateLabel(holder, wrapper);
        } else {
            TextView labelView = (TextView) holder.itemView.findViewById(R.id.label);
            if (labelView != null) {
                CharSequence base = wrapper.getDisplayLabel();
                CharSequence flags = ArgbUtils.buildSpannedSuffix(visibleWrapper.actionCount);
                labelView.setText(new SpannableStringBuilder(base).append(flags));
            }
        }

        updateCardContainer(cardContainer, expanded ? wrappers : null, holder.itemView);
    }

    /**
     * A null list removes the container's children, clears its tag and hides it. Otherwise the tag
     * holds the list from the last build. The cards are rebuilt only if the size changed, or if
     * any entry's title, text, subText or postTime differs from the old entry with the same key,
     * or if no old entry has that key.
     */
    public void updateCardContainer(FrameLayout cardContainer, List wrappers, View itemView) {
        if (wrappers == null) {
            if (cardContainer.getChildCount() > 0) {
                cardContainer.removeAllViews();
                cardContainer.setTag(R.id.notification_card_container, null);
            }
            cardContainer.setVisibility(View.GONE);
            return;
        }

        boolean needsUpdate = cardContainer.getChildCount() == 0;
        if (!needsUpdate) {
            Object oldTag = cardContainer.getTag(R.id.notification_card_container);
            if (!(oldTag instanceof List) || ((List) oldTag).size() != wrappers.size()) {
                needsUpdate = true;
            } else {
                // Old entries are indexed by key so that each new entry finds its match in any
                // order. An old entry that is not a NotificationStore forces a rebuild.
                HashMap oldMap = new HashMap();
                List oldList = (List) oldTag;
                int count = oldList.size();
                for (int i = 0; i < count; i++) {
                    Object o = oldList.get(i);
                    if (!(o instanceof NotificationStore)) {
                        needsUpdate = true;
                        break;
                    }
                    NotificationStore nw = (NotificationStore) o;
                    oldMap.put(nw.key, nw);
                }

                if (!needsUpdate) {
                    Iterator iterator = wrappers.iterator();
                    while (iterator.hasNext()) {
                        NotificationStore nw = (NotificationStore) iterator.next();
                        NotificationStore ow = (NotificationStore) oldMap.get(nw.key);
                        if (ow == null
                                || !TextUtils.equals(ow.title, nw.title)
                                || !TextUtils.equals(ow.text, nw.text)
                                || !TextUtils.equals(ow.subText, nw.subText)
                                || ow.postTime != nw.postTime) {
                            needsUpdate = true;
                            break;
                        }
                    }
                }
            }
        }

        if (!needsUpdate) {
            cardContainer.setVisibility(View.VISIBLE);
            return;
        }

        cardContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cards fill the width except for a 26dp end margin.
        params.setMarginEnd(AppUtils5.dipToPx(26f));

        Context context = cardContainer.getContext();
        // Cards are offset to line up with the row: first the icon width, then the icon end margin
        // plus the label start padding. For example, a 48px icon, an 8px margin and 22px padding
        // give CardOffsets(48, 30). The icon's layout params must be MarginLayoutParams.
        CardOffsets alignment = CardOffsets.NONE;
        View icon = itemView.findViewById(R.id.icon);
        if (icon != null) {
            ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            int iconSize = iconParams.width;
            int iconMargin = iconParams.getMarginEnd();
            View label = itemView.findViewById(R.id.label);
            int labelStart = label != null ? label.getPaddingStart() : AppUtils5.dipToPx(22f);

            alignment = new CardOffsets(iconSize, iconMargin + labelStart);
        }

        BaseLauncherActivity host = this.context;
        LauncherWidgetBase clickFilter = null;
        // The workspace, when present, is passed to the group view as its click filter; otherwise
        // null is passed.
        if (host.getWorkspace() != null) {
            clickFilter = (LauncherWidgetBase) host.getWorkspace();
        }

        NotificationGroupView group = new NotificationGroupView(context, wrappers, alignment, clickFilter);

        cardContainer.addView(group, params);
        // The list itself is kept as the tag for the next comparison.
        cardContainer.setTag(R.id.notification_card_container, wrappers);
        cardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the key of the first entry in a priority row's notification group. It returns null
     * for an out-of-range position, a non-app item, an empty data key, a non-priority app or an
     * empty group.
     */
    public String getSummaryText(int position) {
        if (position < 0 || position >= items.size()) return null;

        ResultHolder4 node = getItem(position);
        if (node == null) return null;

        Object value = node.data;
        if (!(value instanceof AppInfo)) return null;

        AppInfo wrapper = (AppInfo) value;
        if (TextUtils.isEmpty(wrapper.getDataKey()) || !isPriority(wrapper)) return null;

        List wrappers = KeyedNotificationStore.INSTANCE.entriesInGroup(
                CliSetupUtils.joinWithPipe(wrapper.getUserId(), wrapper.getDataKey()));
        return wrappers.isEmpty() ? null : ((NotificationStore) wrappers.get(0)).key;
    }

    /**
     * An empty key refreshes every row. Otherwise each app row whose joinWithPipe(userId, dataKey)
     * equals the key gets a one-item change carrying the "minimal_notification" payload, which
     * bindPayloadItem handles without a full rebind.
     */
    public void notifySectionChanged(String key) {
        if (TextUtils.isEmpty(key)) {
            notifyChanged();
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            ResultHolder4 node = getItem(i);
            if (node == null) continue;

            Object value = node.data;
            if (!(value instanceof AppInfo)) continue;

            AppInfo wrapper = (AppInfo) value;
            if (TextUtils.isEmpty(wrapper.getDataKey())) continue;

            if (TextUtils.equals(key, CliSetupUtils.joinWithPipe(wrapper.getUserId(), wrapper.getDataKey()))) {
                notifyItemRangeChanged(i, 1, "minimal_notification");
            }
        }
    }

    /**
     * True for a package in either set, or for every app when notificationBadgeInAppList is on.
     */
    public boolean isPriority(AppInfo wrapper) {
        return priorityPackages.contains(wrapper.getPackageName())
                || pinnedPackages.contains(wrapper.getPackageName())
                || ((Boolean) getSettings().notificationBadgeInAppList.getValue());
    }

    /**
     * Registering requires being attached and a normalized display style other than 1. Calls that
     * reach the same outcome as last time change nothing, so each add to the listeners and
     * badgeViews is paired with one remove.
     */
    public void updateRegistration() {
        boolean enabled = attached && MinimalSettings.normalizeListStyle(((Integer) getSettings().notificationDisplay.getValue())) != 1;
        if (enabled == tracking) return;

        tracking = enabled;
        KeyedNotificationStore store = KeyedNotificationStore.INSTANCE;
        if (enabled) {
            store.listeners.add(this);
            BadgeStore.instance.badgeViews.add(this);
        } else {
            store.listeners.remove(this);
            BadgeStore.instance.badgeViews.remove(this);
        }
    }

    /**
     * Must run on the main thread. The offset is stored biased by Integer.MIN_VALUE, as in the
     * constructor, and the raw offset is applied to every item. The change is then notified
     * without a payload, so every row takes a full bind.
     */
    public void setBadgeOffset(int offset) {
        ThreadUtils.assertMainThread();
        model.offset = offset + Integer.MIN_VALUE;

        int count = items.size();
        for (int i = 0; i < count; i++) {
            AdEventListener.applyOffset(offset, getItem(i));
        }
        notifyItemRangeChanged(0, count);
    }

    /**
     * Both callbacks hand the message to a StringCallbackTask run through ThreadUtils.runOnMain,
     * with 0 for a message and 1 for an account change. The account id is not passed on.
     */
    @Override
    public void onMessage(String message) {
        ThreadUtils.runOnMain(new StringCallbackTask(this, message, 0));
    }

    @Override
    public void onAccountChanged(int accountId, String message) {
        ThreadUtils.runOnMain(new StringCallbackTask(this, message, 1));
    }

    /**
     * Attaching and detaching set attached and then re-evaluate registration, so the adapter stops
     * listening to the stores once it leaves its list.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        attached = true;
        recyclerView = view;
        updateRegistration();
    }

    @Override
    public void bindPayloadItem(BaseViewHolder holder, int position, List payloads) {
        // The light path applies only when every payload is the marker. The check compares
        // references, which matches the literal passed by notifySectionChanged because equal
        // string literals are one instance. Empty or mixed payloads, non-app rows and holders that
        // are not ViewHolder2 get a full bind.
        boolean notificationOnly = !payloads.isEmpty();
        if (notificationOnly) {
            for (int i = 0, n = payloads.size(); i < n; i++) {
                Object payload = payloads.get(i);
                if (payload != "minimal_notification") {
                    notificationOnly = false;
                    break;
                }
            }
        }

        ResultHolder4 node = notificationOnly ? getItem(position) : null;
        if (node == null
                || !AdEventListener.isNegative(node.code)
                || !(node.data instanceof AppInfo)
                || !(holder instanceof ViewHolder2)) {
            bindDefault(holder, position);
            return;
        }

        AppInfo wrapper = (AppInfo) node.data;
        ViewHolder2 item = (ViewHolder2) holder;
        View c = holder.itemView;
        MinimalNotificationSummaryView summary = (MinimalNotificationSummaryView) c.findViewById(R.id.notification_summary);
        View chevron = c.findViewById(R.id.notification_chevron);

        // Summary visibility and chevron rotation are read before rebinding, so that what the bind
        // changes can be animated from the old state.
        boolean wasVisible = summary != null && summary.getVisibility() == View.VISIBLE;
        float wasRotation = chevron != null ? chevron.getRotation() : 0f;

        bindSummary(item, wrapper);
        // Passing false keeps any running summary animation so that it can be continued or
        // reversed below.
        bindNotificationCard(item, wrapper, false);

        if (summary != null) {
            boolean showSummary = summary.getVisibility() == View.VISIBLE;
            ViewGroup.LayoutParams params = summary.getLayoutParams();
            if (params != null) {
                Boolean pending = summary.expanded;
                // summary.expanded holds the target of a running animation, or null. When the
                // target already matches the new state, the summary is made visible again after
                // bindNotificationCard hid it, so the animation in flight stays on screen.
                if (pending != null && pending == showSummary) {
                    // Already animating towards the new state
                    summary.setVisibility(View.VISIBLE);
                } else if (pending != null || showSummary != wasVisible) {
                    // A running animation restarts from the summary's current height and alpha. A
                    // fresh one starts from the old state: showing a hidden summary goes from
                    // height 0 and alpha 0 to its measured content height and alpha 1, over 200ms.
                    int startHeight = summary.expanded != null
                            ? (params.height >= 0 ? params.height : summary.getHeight())
                            : (showSummary ? 0 : summary.measureContentHeight());
                    float startAlpha = summary.expanded != null
                            ? summary.getAlpha()
                            : (showSummary ? 0f : 1f);
                    int endHeight = showSummary ? summary.measureContentHeight() : 0;
                    float endAlpha = showSummary ? 1f : 0f;

                    ValueAnimator running = summary.animator;
                    if (running != null) {
                        summary.animator = null;
                        running.removeAllListeners();
                        running.cancel();
                    }
                    summary.setVisibility(View.VISIBLE);

                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(200L);
                    animator.addUpdateListener(new SizeAnimatorUpdateListener(summary, params, startHeight, endHeight, startAlpha, endAlpha));
                    animator.addListener(new NotificationAnimatorListener(6, summary, showSummary));
                    summary.animator = animator;
                    // The new target is recorded so that a later rebind can tell where this
                    // animation is heading.
                    summary.expanded = showSummary;
                    animator.start();
                }
            }
        }

        if (chevron != null) {
            // The bind has already set the final rotation. If that rotation changed, the chevron
            // is put back at its old angle and rotated to the new one over 200ms; otherwise any
            // rotation in progress is stopped at the target.
            float targetRotation = chevron.getRotation();
            if (targetRotation != wasRotation) {
                chevron.setRotation(wasRotation);
                chevron.animate().rotation(targetRotation).setDuration(200L).start();
            } else {
                chevron.animate().cancel();
                chevron.setRotation(targetRotation);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        attached = false;
        recyclerView = null;
        updateRegistration();
    }

    /**
     * Two fixed codes give the icon-shape row and the contacts prompt. Codes accepted by
     * AdEventListener.isNegative pick one of four app-row layouts. Codes with bit 0x20000000
     * (536870912) set pick from eight entries, where N and N+5 share a layout (for example
     * 536870913 and 536870918), and get an OnClickAction. Code 1073741825 is the alphabet header,
     * and codes not listed fall through to the base class.
     */
    @Override
    public BaseViewHolder createItem(int type, LayoutInflater inflater, ViewGroup parent) {
        BaseViewHolder holder;
        if (type == 1297305601) {
            holder = new IconShapeItemViewHolder(parent);
            ClickDispatcher4 action = new ClickDispatcher4(8, this, holder);
            holder.itemView.setOnClickListener(action);
            return holder;
        }

        if (type == 1297305602) {
            SearchContactsViewHolder contacts = new SearchContactsViewHolder(parent);
            // Index 0 handles a tap on the whole row and index 1 a tap on its action view.
            ClickRouter2 enable = new ClickRouter2(this, contacts, 0);
            contacts.itemView.setOnClickListener(enable);
            ClickRouter2 dismiss = new ClickRouter2(this, contacts, 1);
            contacts.actionView.setOnClickListener(dismiss);
            return contacts;
        }

        boolean layoutChanged = AdEventListener.isNegative(type);
        BaseViewHolder message;
        if (layoutChanged) {
            switch (type) {
                case -2147483647:
                    MultiTypeHolder2 minimal = MultiTypeHolder2.inflateMinimalAppItem(inflater, parent);
                    message = new BadgeRowViewHolder(minimal, context);
                    break;
                case -2147483646:
                    MultiTypeHolder2 dottyText = MultiTypeHolder2.inflateDottyAppItem(inflater, parent);
                    message = new IconTextViewHolder(dottyText, context);
                    break;
                case -2147483645:
                    GridWrapper grid = GridWrapper.inflate(inflater, parent);
                    message = new BadgeRowViewHolder(grid, context);
                    break;
                case -2147483644:
                    TaggedHolder3 label = TaggedHolder3.inflateLabelOnly(inflater, parent);
                    message = new BadgeRowViewHolder(label, context);
                    break;
                default:
                    message = null;
                    break;
            }
            if (message != null) return message;
        } else if ((type & 0x20000000) == 536870912) {
            switch (type) {
                case 536870913:
                    MultiTypeHolder2 minimal = MultiTypeHolder2.inflateMinimalAppItem(inflater, parent);
                    message = new BadgeRowViewHolder(minimal, context);
                    break;
                case 536870914:
                    MultiTypeHolder2 dotty = MultiTypeHolder2.inflateDottyAppItem(inflater, parent);
                    message = new IconTextViewHolder(dotty, context);
                    break;
                case 536870915:
                    GridWrapper grid = GridWrapper.inflate(inflater, parent);
                    message = new BadgeRowViewHolder(grid, context);
                    break;
                case 536870916:
                    TaggedHolder3 label = TaggedHolder3.inflateLabelOnly(inflater, parent);
                    message = new BadgeRowViewHolder(label, context);
                    break;
                case 536870918:
                    MultiTypeHolder2 altMinimal = MultiTypeHolder2.inflateMinimalAppItem(inflater, parent);
                    message = new BadgeRowViewHolder(altMinimal, context);
                    break;
                case 536870919:
                    MultiTypeHolder2 altDotty = MultiTypeHolder2.inflateDottyAppItem(inflater, parent);
                    message = new IconTextViewHolder(altDotty, context);
                    break;
                case 536870920:
                    GridWrapper altGrid = GridWrapper.inflate(inflater, parent);
                    message = new BadgeRowViewHolder(altGrid, context);
                    break;
                case 536870921:
                    TaggedHolder3 altLabel = TaggedHolder3.inflateLabelOnly(inflater, parent);
                    message = new BadgeRowViewHolder(altLabel, context);
                    break;
                default:
                    message = null;
                    break;
            }
            if (message != null) {
                message.itemView.setOnClickListener(new OnClickAction(this, type, 2));
                return message;
            }
        } else if (type == 1073741825) {
            View view = inflater.inflate(R.layout.minimal_group_alphabet, parent, false);

            FontAwareTextView text = (FontAwareTextView) ViewFinder2.findViewByIdRecursive(view, R.id.alphabet);
            if (text != null) {
                GridWrapper grid = new GridWrapper((LinearLayout) view, text, false, 28);
                message = new TextViewHolder2(grid);
                return message;
            }
            // Without the alphabet view the header cannot be built, so the problem is reported and
            // null is returned.
            ErrorReporter5.report("Missing required view with ID: " + view.getResources().getResourceName(R.id.alphabet));
            return null;
        }

        return super.createItem(type, inflater, parent);
    }

    /**
     * The position parameter is compared with the same codes that createItem uses. App rows and
     * bit-0x20000000 rows pad their item_container rather than the row root. Both sides get
     * SwipeTouchHandler.MIN_TOUCH_SIZE, and the alphabet header also gets 5dp top padding and 0
     * bottom padding.
     */
    @Override
    public void prepareItemView(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger5.logIssue("view holder is null: " + position);
            return;
        }
        View view = holder.itemView;
        if (AdEventListener.isNegative(position) || (position & 0x20000000) == 536870912) {
            view = view.findViewById(R.id.item_container);
        }
        if (view == null) {
            Logger5.logIssue("finalView is null: " + position);
        }
        if (position == 1073741825) {
            view.setPaddingRelative(SwipeTouchHandler.MIN_TOUCH_SIZE, AppUtils5.dipToPx(5), SwipeTouchHandler.MIN_TOUCH_SIZE, 0);
        } else {
            view.setPaddingRelative(SwipeTouchHandler.MIN_TOUCH_SIZE, view.getPaddingTop(), SwipeTouchHandler.MIN_TOUCH_SIZE, view.getPaddingBottom());
        }

        // App rows stop clipping to padding, so the card container can draw into the start
        // padding. The container is pulled 12dp into that space by a negative start margin.
        if (AdEventListener.isNegative(position) && (view instanceof ViewGroup)) {
            ViewGroup group = (ViewGroup) view;
            group.setClipToPadding(false);
            View cardContainer = group.findViewById(R.id.notification_card_container);
            if (cardContainer != null) {
                ViewGroup.LayoutParams params = cardContainer.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMarginStart(-AppUtils5.dipToPx(12));
                }
            }
        }
    }

    /**
     * Only LinearListContainer rows get the pressed-state listener and the long-click handler.
     */
    @Override
    public void setupItemClick(BaseViewHolder holder) {
        View itemView = holder.itemView;

        if (itemView instanceof LinearListContainer) {
            LinearListContainer container = (LinearListContainer) itemView;
            container.setOnPressedStateListener(new MultiTypeHolder3(19, container));
            container.setLongClickable(new LongClickListener(this, holder));
        }
    }

    /**
     * Full bind. App rows are bound with cancelAnim true, so they start from a settled summary,
     * and a LauncherAppItem's searchKey becomes the view tag.
     */
    @Override
    public void bindItem(BaseViewHolder holder, int position, ResultHolder4 node) {
        int type = node.code;
        if (AdEventListener.isNegative(type)) {
            AppInfo wrapper = (AppInfo) node.data;

            ViewHolder2 item = (ViewHolder2) holder;
            item.setItem(wrapper);

            bindSummary(item, wrapper);
            bindNotificationCard(item, wrapper, true);

        if (wrapper instanceof LauncherAppItem) {
            LauncherAppItem appItem = (LauncherAppItem) wrapper;
            holder.itemView.setTag(appItem.searchKey);
        }
        } else if (type == 1297305601) {
            IconShapeItemViewHolder shape = (IconShapeItemViewHolder) holder;
            IconInfo iconInfo = (IconInfo) node.data;

            String title = iconInfo.title;
            String subtitle = iconInfo.subtitle;

            // An empty title falls back to the subtitle.
            shape.title.setText(TextUtils.isEmpty(title) ? subtitle : iconInfo.title);
            shape.subtitle.setText(subtitle);
            LauncherBackupUtils.loadIconImage(shape.icon, iconInfo);
        } else if (type == 1297305602) {
            SearchContactsViewHolder contacts = (SearchContactsViewHolder) holder;
            contacts.title.setText(R.string.search_contacts_enable_title);
            contacts.description.setText(R.string.search_contacts_enable_desc);
        } else if (type == 1073741825) {
            String text = (String) node.data;
            TextViewHolder2 textItem = (TextViewHolder2) holder;
            View itemView = textItem.itemView;

            // Three marker strings are replaced by the stash title, the app label and the private
            // space title. Any other text is shown as it is, and the raw string stays as the view
            // tag.
            if (TextUtils.equals(text, "\u283f")) {
                textItem.setText(itemView.getContext().getString(R.string.app_stash));
            } else if (TextUtils.equals(text, "\u2699\ufe0e")) {
                textItem.setText(appLabel);
            } else if (TextUtils.equals(text, "\u26bf")) {
                textItem.setText(itemView.getContext().getString(R.string.private_space_title));
            } else {
                textItem.setText(text);
            }

            itemView.setTag(text);
        } else if ((type & 0x20000000) == 536870912) {
            String text = (String) node.data;
            ViewHolder2 section = (ViewHolder2) holder;
            section.setTitle(text);
            section.itemView.setTag(text);
        } else {
            super.bindItem(holder, position, node);
        }
    }

}
