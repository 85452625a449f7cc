package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.core.utils.Logger;
import com.lanravik.launcher.base.ui.MenusView;
import com.lanravik.launcher.base.util.LabelUtils;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.ui.OsRoot;

import callback.ActionCallback;
import events.HomeEvent;
import intentcommand.IntentCommand;
import unnamed.LoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs callbacks at the right moment of a view's life (once it has a size, after its next layout,
 * before its next draw, once it shows), finds the home style (BaseOs) a view sits in, and logs the
 * launcher's named events.
 */
public final class EventLogger {
    private EventLogger() {
    }

    // layout moments

    /** Runs the callback at once when the view has a size, else after the first layout that gives it one. */
    public static void afterLayout(final View view, final ActionCallback callback) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            callback.onAction();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onAction();
            }
        });
    }

    public static void doOnLayout(View view, ActionCallback callback) {
        afterLayout(view, callback);
    }

    public static void runWhenLaidOut(View view, ActionCallback callback) {
        afterLayout(view, callback);
    }

    public static void whenLaidOut(View view, ActionCallback callback) {
        afterLayout(view, callback);
    }

    public static void runWhenReady(View view, ActionCallback callback) {
        afterLayout(view, callback);
    }

    public static void whenReady(View view, ActionCallback callback) {
        afterLayout(view, callback);
    }

    /** FolderCard's data watch: as runWhenReady, once the card is laid out with its data. */
    public static void observe(View view, ActionCallback callback) {
        afterLayout(view, callback);
    }

    /** BaseMultiAppSelectorView's start of its bucket load: as runWhenReady, once the view is laid out. */
    public static void register(View view, ActionCallback callback) {
        afterLayout(view, callback);
    }

    /** Runs the callback after the view's next layout pass. */
    public static void runOnLayout(View view, ActionCallback callback) {
        runOnLayout(view, false, callback);
    }

    /** Runs the callback after the view's next layout pass, or after every one when repeat is set. */
    public static void runOnLayout(final View view, final boolean repeat, final ActionCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!repeat) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                callback.onAction();
            }
        });
    }

    /** Runs the callback just before the view is next drawn. */
    public static void runOnPreDraw(final View view, final ActionCallback callback) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                callback.onAction();
                return true;
            }
        });
    }

    /** Runs the callback at once when the view shows on screen, else after the layout that shows it. */
    public static void whenShown(final View view, final ActionCallback callback) {
        if (view.isShown() && view.getWidth() > 0) {
            callback.onAction();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!view.isShown() || view.getWidth() == 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onAction();
            }
        });
    }

    // the home style a view sits in

    /** The nearest BaseOs among the view and its parents, null when it is not inside one. */
    public static BaseOs findBaseOs(View view) {
        if (view instanceof BaseOs) {
            return (BaseOs) view;
        }
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof BaseOs) {
                return (BaseOs) parent;
            }
        }
        return null;
    }

    /** A card just added pops in: from 0.8 of its size and clear to its full size. */
    public static void playAddAnimation(card.Card card) {
        View view = card.getCardView();
        view.setScaleX(0.8F);
        view.setScaleY(0.8F);
        view.setAlpha(0.0F);
        view.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(250L).start();
    }

    /**
     * The style's wish for light system bars (BaseOs.isPageLocked): while a global view (an open
     * folder) is in front, the bars follow the day theme; else null, no wish.
     */
    public static Boolean isPageLocked(BaseOs os) {
        if (os.getFrontGlobalView() == null) {
            return null;
        }
        return !com.lanravik.launcher.base.App.getInstance().isNightMode(os.getContext());
    }

    /**
     * The home's root (the activity's OsRoot, which holds the BaseOs and the sheets and dialogs
     * shown over it) among the view's parents; outside the home, the window's content frame.
     */
    public static ViewGroup findRootLayout(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof OsRoot) {
                return (OsRoot) parent;
            }
        }
        return view.getRootView().findViewById(android.R.id.content);
    }

    // commands and home events carried by intents

    /**
     * The command an intent carries: the "command" string extra and the "data" entry of its
     * "bundle" extra (the format BaseLauncher.onNewIntent reads); null when the intent has no
     * command.
     */
    public static IntentCommand getCommand(Intent intent) {
        if (intent == null) {
            return null;
        }
        String name = intent.getStringExtra("command");
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return new IntentCommand(name, dataOf(intent));
    }

    /**
     * The home event a broadcast carries: its action (a Cmd key) and the data in the same place as
     * a command's; null when the intent has no action.
     */
    public static HomeEvent parseEvent(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return null;
        }
        return new HomeEvent(intent.getAction(), dataOf(intent));
    }

    private static Object dataOf(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        return bundle == null ? null : bundle.get("data");
    }

    // named events

    public static void logEvent(Context context, String event) {
        Logger.logTag("Event", event);
    }

    /** A folder page shown (PageScroller.onPageShown inside a FolderDetailsView). */
    public static void logFolder(com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo folder) {
        Logger.logTag("Event", "folder_shown " + (folder == null ? "" : folder.label));
    }

    /** An app card's delete button: uninstalls the card's app, as the other styles' app delete buttons do. */
    public static void logClick(com.lanravik.launcher.dna.style.type.classical.view.item.AppCard card, Context context) {
        android.content.ComponentName component = android.content.ComponentName.unflattenFromString(card.getMetaInfo().component);
        logEvent(context, "card_delete " + card.getMetaInfo().label);
        if (component != null) {
            com.lanravik.core.utils.KeyboardUtils.uninstallApp(context, component.getPackageName());
        }
    }

    /** A card's icon bitmap made ready to show: scaled to size px and clipped to the user's icon shape. */
    public static void processIcon(View card, int size, boolean fromCache, com.lanravik.launcher.dna.style.base.i.CustomIconFrom from,
            android.graphics.Bitmap source, card.BitmapCallback callback) {
        if (source == null) {
            return;
        }
        android.graphics.Bitmap scaled = size > 0 ? android.graphics.Bitmap.createScaledBitmap(source, size, size, true) : source;
        android.graphics.drawable.BitmapDrawable drawable = new android.graphics.drawable.BitmapDrawable(card.getResources(), scaled);
        callback.onResult(BitmapUtils.createShapedIcon(drawable, null,
                com.lanravik.launcher.dna.user.UserSettings.getInstance().getIconShape()));
    }

    /** A card's launch zoom started (OsRoot.startZoomAnimation): logged with the card's label. */
    public static void logCardShown(card.Card card) {
        logEvent(card.getCardView().getContext(), "card_shown " + card.getMetaInfo().label);
    }

    /** A launched card's fly-back ended or found no card (OsRoot.playReturnAnimation): logged with its label. */
    public static void logCardHidden(card.Card card) {
        logEvent(card.getCardView().getContext(), "card_hidden " + card.getMetaInfo().label);
    }

    /** A folder's details view opens (FolderCard.animateOpen): logged with the folder's label. */
    public static void track(com.lanravik.launcher.dna.style.type.classical.view.item.FolderCard card) {
        logEvent(card.getContext(), "folder_open " + card.getMetaInfo().label);
    }

    /** A folder was used (its details view closed): logged with the folder's label. */
    public static void record(com.lanravik.launcher.dna.style.type.classical.view.item.FolderCard card) {
        logEvent(card.getContext(), "folder_close " + card.getMetaInfo().label);
    }

    // menus

    /**
     * The app shortcuts of the activity (for the user of uid) as popup menu items, as the dock's
     * long-press menu lists them: shortcuts with no label are skipped, a long label equal to the
     * short one is dropped, and a tap starts the shortcut. callback, when given, is told once the
     * items are built.
     */
    public static List<MenusView.MenuItem> buildMenus(Context context, ComponentName component, long uid, LoadCallback callback) {
        List<MenusView.MenuItem> menus = new ArrayList<>();
        if (component != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            for (final ShortcutInfo shortcut : KeyboardUtils.getShortcuts(component, (int) uid)) {
                String title = LabelUtils.normalizeLabel(shortcut.getShortLabel());
                String subtitle = LabelUtils.normalizeLabel(shortcut.getLongLabel());
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle)) {
                    continue;
                }
                if (TextUtils.equals(title, subtitle)) {
                    subtitle = "";
                }
                if (TextUtils.isEmpty(title)) {
                    title = subtitle;
                    subtitle = "";
                }
                menus.add(new MenusView.MenuItemBuilder()
                        .title(title)
                        .subtitle(subtitle)
                        .icon(KeyboardUtils.getShortcutIcon(shortcut))
                        .action(() -> KeyboardUtils.startShortcut(context, shortcut))
                        .build());
            }
        }
        if (callback != null) {
            callback.onLoaded();
        }
        return menus;
    }


    /** A click on a page's card opens what the card stands for. */
    public static void dispatchClick(View v) {
        if (v instanceof card.Card) {
            ((card.Card) v).start();
        }
    }

    /** The card's long-press menu (its app's shortcuts), shown over the card's window. */
    public static com.lanravik.launcher.dna.ui.MenuPopWindow showCardMenu(Context context, card.Card card) {
        com.lanravik.launcher.dna.ui.MenuPopWindow menu = new com.lanravik.launcher.dna.ui.MenuPopWindow(context);
        com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo meta = card.getMetaInfo();
        if (meta != null && meta.component != null) {
            menu.loadMenus(ComponentName.unflattenFromString(meta.component), meta.user);
        }
        View view = card.getCardView();
        ((ViewGroup) view.getRootView()).addView(menu);
        android.graphics.Rect rect = new android.graphics.Rect();
        view.getGlobalVisibleRect(rect);
        menu.show(new android.graphics.RectF(rect), card.getSnapshot(), view.getWidth(), view.getHeight(), 1.15f);
        return menu;
    }

    /**
     * An app's long-press menu over its view, in the os: the app's shortcuts, then a remove item when
     * deleteAction is given; shownAction runs once the menu shows. A long press on the menu's icon
     * closes it and hands the app to dragListener, dragged from the icon's centre.
     */
    public static com.lanravik.launcher.dna.ui.MenuPopWindow showMenu(BaseOs os, View view, android.graphics.Bitmap icon,
            com.lanravik.launcher.dna.model.data.bean.LabelData data, drag.IAppDragListener dragListener,
            ActionCallback deleteAction, ActionCallback shownAction) {
        Context context = os.getContext();
        com.lanravik.launcher.dna.ui.MenuPopWindow menu = new com.lanravik.launcher.dna.ui.MenuPopWindow(context);
        menu.loadMenus(new ComponentName(data.pkg, data.activity), data.user);
        if (deleteAction != null) {
            menu.setMenuListener(new MenusView.MenuItemBuilder()
                    .icon(com.lanravik.launcher.R.drawable.atlantis_menu_icon_delete)
                    .title(context.getString(com.lanravik.launcher.R.string.remove_shortcut))
                    .action(deleteAction::onAction)
                    .build());
        }
        os.addView(menu);
        android.graphics.Rect rect = new android.graphics.Rect();
        view.getGlobalVisibleRect(rect);
        menu.show(new android.graphics.RectF(rect), icon, view.getWidth(), view.getHeight(), 1.15f);
        menu.popupImage.setOnLongClickListener(v -> {
            menu.dismissImmediately();
            dragListener.onLabelDrag(data, rect.exactCenterX(), rect.exactCenterY());
            return true;
        });
        if (shownAction != null) {
            shownAction.onAction();
        }
        return menu;
    }

    /** The Holo layout's base size for a view of w x h: a fifth of its shorter side. */
    public static float computeSize(int w, int h) {
        return Math.min(w, h) / 5f;
    }

    /** The minimal home's pinned apps are stored in their list order (their ranks) once one moved. */
    public static void reorderItem(minimallist.ItemList list, BaseOs os, int position) {
        List<com.lanravik.launcher.dna.model.data.bean.MinimalHostData> rows = new ArrayList<>();
        for (int i = 0; i < list.getPinnedCount() && i < list.size(); i++) {
            Object data = list.get(i).data;
            if (data instanceof minimallist.ItemData) {
                com.lanravik.launcher.dna.model.data.bean.MinimalHostData row = new com.lanravik.launcher.dna.model.data.bean.MinimalHostData();
                row.appKey = ((minimallist.ItemData) data).getData().appKey;
                row.rank = i;
                rows.add(row);
            }
        }
        stores.AppActions.getInstance().saveOrder(rows, arr -> {
        });
    }

    /**
     * The list style picker of an app host: the styles (StyleType) of the host's launcher style;
     * a pick is stored, then then runs. updateSysUi as BottomSelectorDialog.showWithSystemUi.
     */
    public static void showHostStylePicker(View parent, com.lanravik.launcher.dna.style.base.i.AppHostType hostType,
                                           boolean updateSysUi, ActionCallback then) {
        com.lanravik.launcher.dna.style.LauncherStyle launcherStyle =
                hostType == com.lanravik.launcher.dna.style.base.i.AppHostType.TYPE_HOLO_DRAWER
                        ? com.lanravik.launcher.dna.style.LauncherStyle.HOLO
                        : hostType == com.lanravik.launcher.dna.style.base.i.AppHostType.TYPE_APP_DRAWER
                        ? com.lanravik.launcher.dna.user.AppSettings.getInstance().getLauncherStyle()
                        : com.lanravik.launcher.dna.style.LauncherStyle.MINIMALISM;
        List<com.lanravik.launcher.setting.MenuItems> items = new ArrayList<>();
        for (drawerstyle.StyleType styleType : drawerstyle.StyleType.values()) {
            items.add(new com.lanravik.launcher.setting.MenuItems.MenuItemBuilder()
                    .title(styleType.name())
                    .clickListener(v -> {
                        com.lanravik.launcher.dna.user.AppLibraryPrefs.getInstance().setStyleType(launcherStyle, styleType);
                        then.onAction();
                    })
                    .build());
        }
        com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog dialog =
                new com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog(parent.getContext());
        dialog.addOptions(items);
        dialog.showWithSystemUi((ViewGroup) parent, updateSysUi);
    }
}

