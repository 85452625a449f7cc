/*
 * One click listener covers seven unrelated actions: the int kind picks the branch, and the other
 * four fields hold that branch's objects, with different types per kind. Kind 0 finds an
 * android:onClick method by reflection up the context chain. Kind 1 turns the app drawer folder
 * dialog into a SyncPlan and submits it. Kind 2 navigates from a category dialog with a premium
 * gate, kind 3 applies an icon mask, and kind 4 builds the icon pack picker dialog. Kind 5 resizes
 * a large folder, and any other kind switches font radio buttons and saves the font. Kind 0
 * changes the context and extra fields on its first click to cache its lookup.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class ClickHandler4 implements View.OnClickListener {
    /**
     * Fixed at construction and read by onClick to choose the branch; the constructors set 0, 1, 3
     * and 4, and the general constructor takes any value.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * Not final, because kind 0 stores the resolved Context here on its first click.
     */
    public Object context;
    public Object extra;

    /**
     * Kind 3 keeps the one-element array in target so the caller can read which mask name was last
     * chosen.
     */
    public ClickHandler4(String[] target, String payload, Bitmap extra, ImageView context) {
        this.kind = 3;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.context = context;
    }

    public ClickHandler4(BaseActivity baseActivity, WindowHost windowHost, AppInfo appInfo, AdEditorController adEditorController, DialogPresenter dialogPresenter) {
        this.kind = 4;
        this.context = baseActivity;
        this.target = windowHost;
        this.payload = adEditorController;
        this.extra = dialogPresenter;
    }

    /**
     * The general constructor serves kinds 2 and 5 and the default branch; each field must hold
     * the type that branch casts it to.
     */
    public ClickHandler4(Object context, Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String emptyText = "";
        int index = -1;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                View targetView = (View) target;
                String methodName = (String) payload;
                // A null extra means the handler method is not resolved yet; after one success,
                // extra holds the Method and context its owner, so later clicks go straight to the
                // invoke below.
                if (this.extra == null) {
                    Context context = targetView.getContext();
                    // Starts at the view's context and moves to each ContextWrapper's base
                    // context, so an Activity wrapped in a theme or other wrapper is still found.
                    while (context != null) {
                        try {
                            if (!context.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included; a
                                // NoSuchMethodException is swallowed and the search moves to the
                                // next context.
                                Method method = context.getClass().getMethod(methodName, View.class);
                                if (method != null) {
                                    this.extra = method;
                                    this.context = context;
                                    try {
                                        ((Method) this.extra).invoke((Context) this.context, view);
                                        return;
                                    } catch (IllegalAccessException e) {
                                        ErrorThrower.throwIllegalStateWithCause("Could not execute non-public method for android:onClick", e);
                                        return;
                                    } catch (InvocationTargetException e) {
                                        ErrorThrower.throwIllegalStateWithCause("Could not execute method for android:onClick", e);
                                        return;
                                    }
                                }
                            }
                        } catch (NoSuchMethodException e) {
                        }
                        // A context that is not a ContextWrapper ends the walk, which falls
                        // through to the exception below.
                        if (!(context instanceof ContextWrapper)) {
                            context = null;
                        } else {
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                    }
                    int id = targetView.getId();
                    // An id of -1 means the view has no id, so the message leaves out the id part.
                    String idText = id != -1 ? " with id '" + targetView.getContext().getResources().getResourceEntryName(id) + "'" : emptyText;
                    throw new IllegalStateException(ConcatHelpers.concatThree("Could not find method ", methodName, "(View) in a parent or ancestor Context for android:onClick attribute defined on view ") + targetView.getClass() + idText);
                }
                try {
                    ((Method) this.extra).invoke((Context) this.context, view);
                    return;
                } catch (IllegalAccessException e2) {
                    ErrorThrower.throwIllegalStateWithCause("Could not execute non-public method for android:onClick", e2);
                    return;
                } catch (InvocationTargetException e3) {
                    ErrorThrower.throwIllegalStateWithCause("Could not execute method for android:onClick", e3);
                    return;
                }
            case 1:
                // The drawer of the first commit's AppDrawerView is AppDrawerPanel here (its folder
                // dialog's OK button; ClickActionHandler 0 is the live twin).
                AppDrawerPanel appDrawerView = (AppDrawerPanel) this.context;
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.extra;
                PropertySnapshot snapshot = (PropertySnapshot) target;
                // With no snapshot the dialog creates a folder, and creating one with nothing
                // selected stops here with a toast.
                if (snapshot == null && linkedHashSet.isEmpty()) {
                    Toast.makeText((Context) appDrawerView.context, R.string.app_drawer_folder_select_app_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                String str = (String) payload;
                ArrayList arrayList = new ArrayList(linkedHashSet);
                boolean isCreate = snapshot == null;
                // The folder policy is the panel's DynamicHolder, its presenter the AppsListController
                // (a folder is nested when a single page, not all pages, is shown).
                DynamicHolder createFolderPolicy = appDrawerView.dynamicHolder;
                AppDrawerPanel appDrawerView2 = appDrawerView;
                AppsListController presenter2 = appDrawerView2.presenter;
                // The folder is nested only when a presenter exists and a single page is shown;
                // the page id then becomes its parent, otherwise the parent is -1.
                boolean isNested = presenter2 == null ? false : !presenter2.isAllPagesSelected();
                AppsListController presenter22 = appDrawerView2.presenter;
                int parentPath = (presenter22 == null || presenter22.isAllPagesSelected()) ? -1 : presenter22.currentPageId;
                boolean canCreateFolder = createFolderPolicy != null && createFolderPolicy.canCreateFolder();
                String trim = str != null ? str.trim() : emptyText;
                List arrayList2;
                if (arrayList.isEmpty()) {
                    arrayList2 = Collections.EMPTY_LIST;
                } else {
                    // Drops null and empty package names and duplicates but keeps the selection
                    // order, so [a, "", a, b] becomes [a, b].
                    LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        if (str2 != null && !str2.isEmpty()) {
                            linkedHashSet2.add(str2);
                        }
                    }
                    arrayList2 = new ArrayList(linkedHashSet2);
                }
                // Creation uses generation 0 and takes isolation from the current page; editing
                // reuses the snapshot's timestamp and treats priority 1 as isolated.
                int sortKeys = isCreate ? 1 : 2;
                long generation = isCreate ? 0L : snapshot.timestamp;
                boolean isolation = isCreate ? isNested : snapshot.priority == 1;
                // The index stays -1 unless the folder is isolated; then creation uses the current
                // page id and editing keeps the snapshot's limit, so creating on page 5 alone
                // gives 5.
                if (isCreate) {
                    if (isolation) {
                        index = parentPath;
                    }
                } else {
                    if (isolation) {
                        index = snapshot.limit;
                    }
                }
                // Plan kinds: 1 when creating is not allowed, 2 for a blank name, 3 when editing a
                // snapshot whose timestamp is 0 or less, 4 when creating with no usable items,
                // otherwise 0; editing "Games" with timestamp 7 gives kind 0 and generation 7.
                SyncPlan plan = (!isCreate || canCreateFolder) ? (trim == null || trim.isEmpty()) ? new SyncPlan(2, sortKeys, generation, trim, isolation, index, arrayList2) : (isCreate || !(snapshot == null || snapshot.timestamp <= 0)) ? (isCreate && arrayList2.isEmpty()) ? new SyncPlan(4, sortKeys, generation, trim, isolation, index, arrayList2) : new SyncPlan(0, sortKeys, generation, trim, isolation, index, arrayList2) : new SyncPlan(3, sortKeys, generation, trim, isolation, index, arrayList2) : new SyncPlan(1, sortKeys, generation, trim, isolation, index, arrayList2);
                if (plan.kind == 0) {
                    // The dialog closes and the store's listeners reload the drawer (as ClickActionHandler 0 does).
                    appDrawerView.dismissDialog();
                    DrawerFolderDao folderDao = ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).repository;
                    // A mode of 1 sends the folder name with FolderUpdateRunnable; any other mode
                    // updates the list of the folder identified by plan.id.
                    if (plan.mode == 1) {
                        DaoBase.submit(new FolderUpdateRunnable(folderDao, plan.name, plan.enabled, plan.index, plan.items, null));
                        return;
                    } else {
                        DaoBase.submit(new ListUpdateRunnable(folderDao, plan.enabled, plan.index, plan.items, plan.id, null));
                        return;
                    }
                }
                // Any plan kind other than 0 leaves the dialog open and hands the kind to the
                // panel to show its hint.
                AppDrawerPanel.onFolderHintAction(appDrawerView, plan.kind);
                return;
            case 2:
                ((CategoryDialog) target).dismiss();
                BaseSettingsPage baseSettingsPage = (SettingsPage) this.context;
                String str3 = (String) payload;
                // The dialog is dismissed first; "scroll_canvas" without premium opens the billing
                // manager instead of navigating.
                if ("scroll_canvas".equals(str3) && !SettingsPage2.isPremiumUnlocked()) {
                    BillingNavigator.openBillingManager(baseSettingsPage.getContext2());
                    return;
                }
                ((Navigator) this.extra).navigate(str3);
                return;
            // Records the chosen mask name in slot 0 of the caller's array, then shows the stored
            // bitmap with that mask applied.
            case 3:
                ((String[]) target)[0] = (String) this.payload;
                ((ImageView) this.context).setImageBitmap(MaskProvider.instance.applyMask((Bitmap) this.extra, (String) this.payload));
                return;
            case 4:
                final Context context2 = (Context) this.context;
                WindowHost windowHost = (WindowHost) this.target;
                AdEditorController adEditorController = (AdEditorController) this.payload;
                DialogPresenter dialogPresenter = (DialogPresenter) this.extra;
                DialogView dialogView = new DialogView(context2);
                LinearLayout linearLayout = new LinearLayout(context2);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Height is 82% of the screen, clamped between 440 dp and 680 dp; a 2000 px screen
                // gives 1640 px, which is kept if it lies between the two converted limits.
                int heightLimit = (int) (context2.getResources().getDisplayMetrics().heightPixels * 0.82f);
                int dialogHeight = Math.max(LauncherUtils.dpToPxInt(440.0f), Math.min(LauncherUtils.dpToPxInt(680.0f), heightLimit));
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight));
                linearLayout.setMinimumHeight(dialogHeight);
                int padding = LauncherUtils.dpToPxInt(16.0f);
                linearLayout.setPadding(padding, padding, padding, padding);
                TextView textView = new TextView(context2);
                textView.setText(R.string.icon_packs);
                textView.setTextSize(18.0f);
                textView.setGravity(Gravity.CENTER);
                linearLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ScrollView scrollView = new ScrollView(context2);
                scrollView.setFillViewport(true);
                scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                // Height 0 with weight 1 lets the scroll view fill the space left under the title.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
                layoutParams.topMargin = LauncherUtils.dpToPxInt(12.0f);
                linearLayout.addView(scrollView, layoutParams);
                LinearLayout linearLayout2 = new LinearLayout(context2);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                scrollView.addView(linearLayout2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                TextView textView2 = new TextView(context2);
                textView2.setText(R.string.loading_icon_packs);
                textView2.setGravity(Gravity.CENTER);
                textView2.setPadding(0, LauncherUtils.dpToPxInt(24.0f), 0, LauncherUtils.dpToPxInt(24.0f));
                linearLayout2.addView(textView2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Adding the scroll view to the dialog's touchExcludedViews keeps its touches
                // apart from the dialog's own touch handling.
                dialogView.touchExcludedViews.add(scrollView);
                scrollView.setOnTouchListener(new TouchDispatchListener(2));
                // One-element flag array shared with the ScrollEndListener so the listener can
                // change it across scroll events.
                boolean[] zArr = {false};
                scrollView.setOnScrollChangeListener(new ScrollEndListener(zArr, dialogView));
                // The background task gets the inner list, which still holds only the loading
                // text, to fill with icon packs while the dialog is shown.
                ThreadUtils.executeCached(new BackgroundTask2(linearLayout2, context2, dialogView, windowHost, adEditorController, dialogPresenter));
                dialogView.setCustomView(linearLayout);
                dialogPresenter.show(dialogView);
                return;
            case 5:
                LargeFolderResizer.applyFolderSize((LargeFolderResizer) this.context, (ImageInfo) target, ((Dimensions) payload).width, ((Dimensions) payload).height);
                // Slot 0 may still be null if the dialog was never stored, hence the check.
                AlertDialog alertDialog = ((AlertDialog[]) this.extra)[0];
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return;
            default:
                ThemePreviewFragment themePreviewFragment = (ThemePreviewFragment) this.context;
                ArrayList arrayList3 = (ArrayList) target;
                Iterator it3 = arrayList3.iterator();
                // Checks only the clicked button and unchecks every other button, so the group
                // acts as a single choice.
                while (it3.hasNext()) {
                    MaterialRadioButton materialRadioButton2 = (MaterialRadioButton) it3.next();
                    materialRadioButton2.setChecked(materialRadioButton2 == ((MaterialRadioButton) payload));
                }
                // The font config is decoded from the current theme JSON through the extra Decoder
                // and then saved.
                themePreviewFragment.saveFont(Decoder.toFontConfig((Decoder) this.extra, ThemeManager2.readFontConfig(themePreviewFragment.currentThemeJson())));
                return;
        }
    }

    /**
     * Kind 1: the panel, the edited snapshot (null when creating), the selected packages and the
     * typed name.
     */
    public ClickHandler4(AppDrawerPanel appDrawerView, PropertySnapshot propertySnapshot, LinkedHashSet linkedHashSet, String str) {
        this.kind = 1;
        this.context = appDrawerView;
        this.target = propertySnapshot;
        this.extra = linkedHashSet;
        this.payload = str;
    }

    /**
     * Kind 0: extra starts null, so the first click resolves the method by name.
     */
    public ClickHandler4(View view, String str) {
        this.kind = 0;
        this.target = view;
        this.payload = str;
    }
}
