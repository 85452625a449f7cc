/*
 * Feeds one RecyclerView in one of three modes, fixed by which constructor is used. Mode 0 lists
 * LanguageOption radio rows, mode 1 lists AppCategory rows with stable ids, and mode 2 lists
 * ListEntry rows (section headers, contacts, apps) for an AppDrawerView. Each callback switches on
 * mode, so onCreateViewHolder and onBindViewHolder must agree on the views they expect. In mode 2,
 * rows are built in code with icon, title and badge at child indexes 0, 1 and 2, and both binding
 * and recycling read them back by those indexes. What the context and host fields hold changes
 * with the mode.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

import java.util.ArrayList;

public final class AppsAdapter extends RecyclerBaseAdapter {
    /**
     * Holds 0, 1 or 2, set by the constructor and never changed; every override branches on it.
     */
    public final int mode;
    /**
     * Mode 0 stores the TransportHost here, and mode 1 stores a Context that category holders read
     * through their adapter; setItems clears it.
     */
    public Object context;
    /**
     * Mode 0 compares it against each option code as the selected language, mode 1 keeps the
     * MultiTypeHolder here, and mode 2 keeps the AppDrawerView.
     */
    public Object host;
    /**
     * Mode 0 keeps the caller's list itself, while modes 1 and 2 start with their own empty list.
     */
    public final ArrayList items;

    public AppsAdapter(ArrayList arrayList, TransportHost transportHost) {
        this.mode = 0;
        this.items = arrayList;
        this.context = transportHost;
    }

    @Override // unnamed.RecyclerBaseAdapter
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // unnamed.RecyclerBaseAdapter
    public long getItemId(int i) {
        // Only category rows have real ids, which the mode 1 constructor relies on by turning on
        // stable ids.
        switch (this.mode) {
            case 1:
                return ((AppCategory) this.items.get(i)).categoryId;
            default:
                return super.getItemId(i);
        }
    }

    @Override // unnamed.RecyclerBaseAdapter
    public int getItemViewType(int i) {
        switch (this.mode) {
            case 2:
                // Kinds 0 and 2 are section headers (kind 2 is compact and not clickable), kind 3
                // is a contact row, and any other value is an app row; onCreateViewHolder builds
                // views by this same number.
                return ((ListEntry) this.items.get(i)).kind;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override // unnamed.RecyclerBaseAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        int currentMode = this.mode;
        // 0 is View.VISIBLE; the app branch sets 8 (View.GONE) to hide the new badge.
        int badgeVisibility = 0;
        ArrayList list = this.items;
        switch (currentMode) {
            case 0:
                RadioButtonHolder radioButtonHolder = (RadioButtonHolder) baseViewHolder;
                LanguageOption option = (LanguageOption) list.get(i);
                DnaSettingRadioButton dnaSettingRadioButton = radioButtonHolder.radioButton;
                dnaSettingRadioButton.setTitleText(option.title);
                String code = option.code;
                dnaSettingRadioButton.setTag(code);
                // A null host never matches, so in that case no row is selected.
                dnaSettingRadioButton.setSelected(code.equals((String) this.host));
                return;
            case 1:
                CategoryViewHolder categoryHolder = (CategoryViewHolder) baseViewHolder;
                AppCategory appCategory = (AppCategory) list.get(i);
                Context context = (Context) categoryHolder.adapter.context;
                int iconRes = ContextChecks.iconResOf(appCategory);
                ImageView imageView = categoryHolder.icon;
                // Without an icon resource, the old drawable is cleared and the view is removed
                // from layout, so a reused holder never shows another category's icon.
                if (iconRes > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(DrawableLoader.load(context, iconRes));
                    imageView.setColorFilter(AppListUtils.iconTint(context));
                } else {
                    imageView.setImageDrawable(null);
                    imageView.setVisibility(View.GONE);
                }
                categoryHolder.name.setText(AppCategory.titleOf(context, appCategory));
                categoryHolder.appCount.setVisibility(View.GONE);
                categoryHolder.itemView.setOnClickListener(new SwitchClickListener(14, categoryHolder, appCategory));
                return;
            default:
                View view = baseViewHolder.itemView;
                AppDrawerView appDrawerView = (AppDrawerView) this.host;
                ListEntry entry = (ListEntry) list.get(i);
                int viewType = entry.kind;
                // Header kinds are bound in the last branch; contacts and apps share the
                // LinearLayout row built in onCreateViewHolder.
                if (viewType != 0 && viewType != 2) {
                    if (viewType == 3) {
                        LinearLayout contactRow = (LinearLayout) view;
                        ContactItem contact = (ContactItem) entry.contact;
                        // Falls back to the alternate name when the display name is null or empty.
                        String name = TextUtils.isEmpty(contact.displayName) ? contact.alternateName : contact.displayName;
                        TextView nameView = (TextView) contactRow.getChildAt(1);
                        nameView.setText(name);
                        nameView.setTextColor(appDrawerView.theme.getShadowColor());
                        // The badge slot is used only by apps, so contact rows hide it.
                        contactRow.getChildAt(2).setVisibility(View.GONE);
                        contactRow.setContentDescription(name);
                        contactRow.setTag("contact:" + contact.id);
                        LauncherBackupUtils.loadContactPhoto((ImageView) contactRow.getChildAt(0), contact);
                        contactRow.setOnClickListener(new ClickDispatcher3(29, this, contact));
                        // Removing the long-click listener keeps a reused app row's long-click
                        // from carrying over to a contact.
                        contactRow.setOnLongClickListener(null);
                        contactRow.setOnTouchListener(new TouchFeedbackListener(2, this));
                    } else {
                        LauncherAppItem app = entry.app;
                        LinearLayout appRow = (LinearLayout) view;
                        ImageView iconView = (ImageView) appRow.getChildAt(0);
                        TextView titleView = (TextView) appRow.getChildAt(1);
                        titleView.setText(app == null ? "" : app.getTitle());
                        titleView.setTextColor(appDrawerView.theme.getShadowColor());
                        TextView badgeView = (TextView) appRow.getChildAt(2);
                        badgeView.setTextColor(appDrawerView.theme.position);
                        if (app != null) {
                            // A zero, negative or future install time also hides the badge;
                            // 1209600000 ms is 14 × 86,400,000. For an app installed 15 days ago
                            // the difference is 1,296,000,000 ms, which is over the limit, so the
                            // badge is GONE.
                            long installTime = app.firstInstallTime;
                            long now = System.currentTimeMillis();
                            // the "new" badge only shows for apps installed within the last 14 days
                            if (installTime <= 0L || installTime > now || now - installTime > 1209600000L) {
                                badgeVisibility = 8;
                            }
                        } else {
                            badgeVisibility = 8;
                        }
                        badgeView.setVisibility(badgeVisibility);
                        // Title and key are null-safe for entries that carry no app.
                        appRow.setContentDescription(app == null ? null : app.getTitle());
                        appRow.setTag(app == null ? null : app.getKey());
                        // A fresh token goes on the icon view and into the load callback. A later
                        // bind replaces the tag and recycling clears it, so the tag always names
                        // the view's latest load.
                        Object loadToken = new Object();
                        iconView.setTag(loadToken);
                        // The previous app's icon is cleared first, so it never shows while
                        // waiting for the callback to supply the new one.
                        iconView.setImageDrawable(null);
                        if (app != null) {
                            ResultConsumer callback = new ResultConsumer(this, appDrawerView.iconSize, iconView, loadToken);
                            // Plain icons are requested with an empty style and flag true; all
                            // others use the "metro-all-apps" style and flag false.
                            if (appDrawerView.plainIcons) {
                                ContextChecks.loadIcon(appDrawerView.host, app, "", true, false, null, callback);
                            } else {
                                ContextChecks.loadIcon(appDrawerView.host, app, "metro-all-apps", false, false, null, callback);
                            }
                            appRow.setOnClickListener(new ClickDispatcher3(28, this, app));
                            appRow.setOnTouchListener(new TouchFeedbackListener(2, this));
                            appRow.setOnLongClickListener(new LongClickDispatcher(5, this, app));
                        } else {
                            // An entry without an app gets no handlers, so a reused row cannot act
                            // on the app it showed before.
                            appRow.setOnClickListener(null);
                            appRow.setOnTouchListener(null);
                            appRow.setOnLongClickListener(null);
                        }
                    }
                } else {
                    SectionHeaderView header = (SectionHeaderView) view;
                    // Only kind 0 takes the entry's compact flag; kind 2 headers were already made
                    // compact when created.
                    if (viewType == 0) {
                        header.setCompact(entry.compact);
                    }
                    header.setHeaderText(entry.label);
                }
                return;
        }
    }

    @Override // unnamed.RecyclerBaseAdapter
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int currentMode = this.mode;
        Object obj = this.host;
        switch (currentMode) {
            case 0:
                DnaSettingRadioButton button = (DnaSettingRadioButton) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_language_row, viewGroup, false);
                RadioButtonHolder radioButtonHolder = new RadioButtonHolder(button);
                // The click listener is attached once here, given the holder, rather than on every
                // bind.
                button.setOnClickListener(new ClickDispatcher3(0, this, radioButtonHolder));
                return radioButtonHolder;
            case 1:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_dialog_item, viewGroup, false);
                // Category rows are full width and a fixed 56 dp high.
                inflate.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, AppUtils5.dipToPx(56.0f)));
                return new CategoryViewHolder(this, inflate);
            default:
                AppDrawerView appDrawerView = (AppDrawerView) obj;
                Context context = viewGroup.getContext();
                // Any kind other than 0 and 2 gets the contact/app row. Its children must stay in
                // the order icon, title, badge, because binding and recycling read them by index.
                if (i != 0 && i != 2) {
                    LinearLayout layout = ServiceLocator2.createLinearLayout(context, 0, 16);
                    layout.setPadding(0, 0, appDrawerView.dpToPxInt(12.0f), 0);
                    layout.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, Math.round(appDrawerView.dpToPx(60.0f))));
                    DrawerIconView iconView = new DrawerIconView(appDrawerView, context);
                    // The icon is a 46 dp square inside a 60 dp tall row.
                    int iconSize = Math.round(appDrawerView.dpToPx(46.0f));
                    layout.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
                    TextView textView = new TextView(context);
                    // The title scales with the user's font size.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
                    UiUtils.applyFontWeight(textView, 400);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Width 0 with weight 1 gives the title all the space left beside the icon and
                    // badge, so a long title ends in an ellipsis instead of pushing the badge out.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    layoutParams.leftMargin = Math.round(appDrawerView.dpToPx(16.0f));
                    layout.addView(textView, layoutParams);
                    TextView textView2 = new TextView(context);
                    textView2.setText(R.string.metro_app_new);
                    textView2.setTextSize(12.0f);
                    UiUtils.applyFontWeight(textView2, 400);
                    layout.addView(textView2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    return new ItemViewHolder3(layout);
                }
                SectionHeaderView sectionHeaderView = new SectionHeaderView(appDrawerView, context);
                sectionHeaderView.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, appDrawerView.dpToPxInt(60.0f)));
                // Kind 2 headers are fixed as compact and take no clicks.
                if (i == 2) {
                    sectionHeaderView.setOnClickListener(null);
                    sectionHeaderView.setClickable(false);
                    sectionHeaderView.setCompact(true);
                }
                return new ItemViewHolder3(sectionHeaderView);
        }
    }

    @Override // unnamed.RecyclerBaseAdapter
    public void onViewRecycled(BaseViewHolder baseViewHolder) {
        switch (this.mode) {
            case 2:
                View view = baseViewHolder.itemView;
                AppDrawerView appDrawerView = (AppDrawerView) this.host;
                // Drops the drawer's pressed and hovered references when they point at this view,
                // so a reused view is not treated as still pressed.
                if (view == appDrawerView.pressedView) {
                    appDrawerView.pressedView = null;
                }
                if (view == appDrawerView.hoveredView) {
                    appDrawerView.hoveredView = null;
                }
                // Any running animation is stopped and scale and rotation are reset, so the view
                // starts at rest when bound to another row.
                view.animate().cancel();
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.setRotationY(0.0f);
                // Clearing the icon tag and image here pairs with the token set in
                // onBindViewHolder.
                if (view instanceof LinearLayout) {
                    ImageView imageView = (ImageView) ((LinearLayout) view).getChildAt(0);
                    imageView.setTag(null);
                    imageView.setImageDrawable(null);
                }
                return;
            default:
                return;
        }
    }

    public AppsAdapter(AppDrawerView appDrawerView) {
        this.mode = 2;
        this.host = appDrawerView;
        this.items = new ArrayList();
    }

    /**
     * Works only in mode 0, since items are cast to LanguageOption. A linear scan returns the
     * first matching index, or -1 for a null or absent code.
     */
    public int indexOfKey(String str) {
        if (str != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (((LanguageOption) this.items.get(i)).code.equals(str)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Works only in mode 2, since host is cast to AppDrawerView. The contents are copied into the
     * owned list, so later changes to the caller's list don't reach the adapter. If the category
     * overlay is visible, it is shown again after the data change.
     */
    public void setItems(ArrayList arrayList) {
        this.items.clear();
        this.items.addAll(arrayList);
        this.context = null;
        notifyDataSetChanged();
        AppDrawerView appDrawerView = (AppDrawerView) this.host;
        if (appDrawerView.overlay.getVisibility() == View.VISIBLE) {
            appDrawerView.showCategoryOverlay();
        }
    }

    public AppsAdapter(Context context, MultiTypeHolder multiTypeHolder) {
        this.mode = 1;
        this.items = new ArrayList();
        this.context = context;
        this.host = multiTypeHolder;
        // Pairs with getItemId, which returns categoryId in mode 1.
        setHasStableIds(true);
    }
}
