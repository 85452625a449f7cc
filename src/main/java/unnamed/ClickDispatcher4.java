/*
 * One click listener whose behaviour is chosen by the kind fixed at construction. onClick switches
 * on kind and casts target and payload to the types that branch expects, so a listener built with
 * mismatched objects fails with a ClassCastException on click. Branches cover picking an icon,
 * building the icon pack picker dialog, dismissing dialogs before running follow-up actions,
 * launching pinned apps, icon shape selection and its rename and delete popup, setup menus, list
 * selection, drag starts, and search suggestion and contact clicks. A kind without its own case,
 * including 15, takes the default branch, which selects a widget picker position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.ui.wrap.IconShapeDisplayView;

public final class ClickDispatcher4 implements View.OnClickListener {
   public final int kind;
   public final Object payload;
   public final Object target;

   // The flag only tells this overload apart; here the payload comes first.
   public ClickDispatcher4(Object payload, Object target, boolean payloadFirst, int kind) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Fills the same three fields as the other overload, but takes its arguments in the order kind,
    * target, payload.
    */
   public ClickDispatcher4(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object target = this.target;
      Object payload = this.payload;
      switch (kind) {
         case 0: {
            IconPackTask2 task = (IconPackTask2)((TaskRunnable)target).target;
            // An ad editor shows the picked bitmap only while it has no unsaved edits, and it
            // returns here, skipping the token bump and the reload below.
            if (task.listView instanceof AdEditorController) {
               AdEditorController controller = (AdEditorController)task.listView;
               if (!controller.dirty) {
                  controller.imageView.setImageBitmap(((IconItem)payload).bitmap);
               }
               return;
            }
            AppEditState state = (AppEditState)task.listView;
            // Each pick raises loadToken by one, for example from 4 to 5, and that value travels
            // with the bitmap into the ReloadTask queued on the serial executor.
            int token = state.loadToken + 1;
            state.loadToken = token;
            IconItem item = (IconItem)payload;
            Bitmap bitmap = item.bitmap;
            // The preview is updated at once unless the icon is locked; the reload is queued
            // either way.
            if (!state.iconLocked) {
               state.iconView.setImageBitmap(bitmap);
            }

            ThreadUtils.executeSerial(new ReloadTask((AppEditState)task.listView, item.bitmap, token, 13));
            return;
         }
         case 1: {
            ActionRunnable12 action = (ActionRunnable12)((TaskRunnable)target).target;
            String title;
            ((CommonDialog)action.second).dismiss();
            Context context = (Context)action.fourth;
            IconPackEntity pack = (IconPackEntity)payload;
            AppEditState state = (AppEditState)action.third;
            ResultCallback9 callback = (ResultCallback9)action.fifth;
            CommonDialog dialog = new CommonDialog(context);
            dialog.setImeAvoidEnabled(true);
            dialog.setInitialFullDisplay(true);
            LinearLayout layout = ServiceLocator2.createLinearLayout(context, 1);
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int height = AppUtils5.dipToPx(520.0F);
            // The layout height is the larger of 520 dip and 92% of the screen height: on a 2000
            // px screen 92% gives 1840, so if dipToPx(520) returns 1560 the height is 1840.
            screenHeight = (int)((float)screenHeight * 0.92F);
            height = Math.max(height, screenHeight);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            layout.setMinimumHeight(height);
            int padding = AppUtils5.dipToPx(16.0F);
            layout.setPadding(padding, padding, padding, padding);
            TextView header = new TextView(context);
            String packTitle = pack.name;
            // A pack without a name gets the generic pick-icon title.
            if (packTitle != null) {
               title = packTitle;
            } else {
               title = context.getString(R.string.pick_icon_from_pack);
            }

            header.setText(title);
            header.setTextSize(18.0F);
            header.setGravity(Gravity.CENTER);
            layout.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            EditText searchField = new EditText(context);
            searchField.setHint(R.string.search_icon_pack_resources);
            searchField.setSingleLine(true);
            searchField.setImeOptions(3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = AppUtils5.dipToPx(12.0F);
            layout.addView(searchField, params);
            TextView status = new TextView(context);
            status.setText(R.string.loading_icon_pack_resources);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = AppUtils5.dipToPx(12.0F);
            layout.addView(status, params);
            RecyclerView list = new RecyclerView(context);
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
            list.setItemAnimator(null);
            list.setLayoutManager(new GridLayoutManager(list.getContext(), 4));
            list.setClipToPadding(false);
            list.setPadding(0, 0, 0, AppUtils5.dipToPx(12.0F));
            // Zero height with weight 1 lets the grid take all the space left under the header,
            // the search field and the status text.
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
            listParams.topMargin = AppUtils5.dipToPx(8.0F);
            layout.addView(list, listParams);
            // The list and the search field are kept clear of the keyboard.
            View[] imeViews = new View[]{list, searchField};
            int count = imeViews.length;

            for(int index = 0; index < count; ++index) {
               dialog.imeAvoidViews.add(imeViews[index]);
            }

            list.setOnTouchListener(new TouchModeListener(3));
            IconPack iconPack = new IconPack(pack);
            int iconSize = AppUtils5.dipToPx(56.0F);
            // onPicked bundles the edit state, this dialog, the pack and the context for the
            // adapter.
            TaggedHolder onPicked = new TaggedHolder(state, dialog, iconPack, context, 28);
            IconPackResourceAdapter adapter = new IconPackResourceAdapter(context, iconPack, iconSize, onPicked);
            list.setAdapter(adapter);
            IconResourcePages loader = new IconResourcePages(status, list, adapter, dialog);
            // Scrolling of the grid is reported to the paging loader through ScrollLoadListener.
            list.addOnScrollListener(new ScrollLoadListener(1, context, loader));
            // The one-element array gives the search task a counter it can change in place,
            // because the array itself is shared by reference.
            int[] searchGeneration = new int[]{0};
            IconPackTask2 search = new IconPackTask2(searchGeneration, searchField, status, list, adapter, dialog, iconPack, context, loader);
            searchField.addTextChangedListener(new SwitchTextWatcher(5, search));
            // The search runs once before any text is typed; the text watcher added above is tied
            // to the same task.
            search.run();
            dialog.setCustomView(layout);
            // The finished dialog is handed to the callback and is not shown here.
            callback.onComplete2(dialog);
            return;
         }
         // The wrapped dialog is dismissed before the wrapped listener receives the same view.
         case 2:
            ((DialogClickWrapper)target).dialog.dismiss();
            ((View.OnClickListener)payload).onClick(view);
            return;
         case 3: {
            // Either pinned-apps view (the snapshot card or the strip) launches the tapped app.
            ComponentContext host = target instanceof PinnedAppsStripView
                    ? (ComponentContext) ((PinnedAppsStripView)target).host : ((PinnedAppsSnapshotView)target).host;
            // With no host attached, nothing is launched.
            if (host != null) {
               AppUtils5.launchAppWithLock(host, view, (AppInfo)payload);
            }

            return;
         }
         case 4: {
            IconShapeDisplayView shapeView = (IconShapeDisplayView)target;
            String shapeKey = (String)payload;
            // TextUtils.equals treats two nulls as equal, so tapping the already selected shape
            // changes nothing and reports nothing.
            if (!TextUtils.equals(shapeView.selectedShape, shapeKey)) {
               // The selection change runs through runWithoutNotify, and after it the listener is
               // told the new key directly, once.
               shapeView.runWithoutNotify(new MultiTaskRunnable2(9, shapeView, shapeKey));
               EventListener2 listener = shapeView.iconShapeSelectedListener;
               if (listener != null) {
                  listener.report(shapeKey);
               }
            }

            return;
         }
         case 5: {
            IconShapeDisplayView shapeView = (IconShapeDisplayView)target;
            ShapeModel shape = (ShapeModel)payload;
            int popupWidth = AppUtils5.dipToPx(140.0F);
            Context context = shapeView.getContext();
            PopupWindow popup = new PopupWindow(context);
            ViewGroup card = shapeView.createCardContainer();
            View renameItem = shapeView.createOptionTextView(R.string.icon_shape_custom_rename, shapeView.palette.cardTextColor);
            int fallbackColor = shapeView.palette.errorColor;
            // The delete color is looked up by resource name at run time; getIdentifier returns 0
            // when no such color exists, and the palette's error color is used in that case.
            int colorId = shapeView.getContext().getResources().getIdentifier("delete_color", "color", shapeView.getContext().getPackageName());
            int deleteColor;
            if (colorId != 0) {
               deleteColor = shapeView.getContext().getColor(colorId);
            } else {
               deleteColor = fallbackColor;
            }

            View deleteItem = shapeView.createOptionTextView(R.string.icon_shape_custom_delete, deleteColor);
            int itemHeight = AppUtils5.dipToPx(48.0F);
            card.addView(renameItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            View divider = new View(shapeView.getContext());
            divider.setBackgroundColor(shapeView.palette.cardBorderColor);
            int marginStart = AppUtils5.dipToPx(12.0F);
            int marginEnd = AppUtils5.dipToPx(12.0F);
            // The divider is at least 1 px tall, even if 1 dip rounds to 0.
            int dividerHeight = Math.max(1, AppUtils5.dipToPx(1.0F));
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
            dividerParams.setMarginStart(marginStart);
            dividerParams.setMarginEnd(marginEnd);
            card.addView(divider, dividerParams);
            itemHeight = AppUtils5.dipToPx(48.0F);
            card.addView(deleteItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            popup.setContentView(card);
            popup.setWidth(popupWidth);
            popup.setHeight(-2);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setClippingEnabled(true);
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setElevation((float)AppUtils5.dipToPx(8.0F));
            // Both menu rows use the same listener class, and the last argument, 0 for rename and
            // 1 for delete, tells them apart.
            renameItem.setOnClickListener(new ShapeMenuClickListener(shapeView, popup, shape, 0));
            deleteItem.setOnClickListener(new ShapeMenuClickListener(shapeView, popup, shape, 1));
            // The x offset aligns the popup's right edge with the anchor's right edge: a 300 px
            // wide anchor and a 420 px popup give an offset of -120.
            popup.showAsDropDown(view, view.getWidth() - popupWidth, AppUtils5.dipToPx(4.0F));
            return;
         }
         // The task posted after layout wraps this listener itself.
         case 6:
            ((EndIconHost)payload).postAfterLayout(view, new TaskRunnable8(18, this));
            return;
         // The dialog is dismissed before the follow-up action runs.
         case 7:
            ((CommonDialog)payload).dismiss();
            ((Runnable)target).run();
            return;
         case 8: {
            // Unlike kind 16, this branch passes the holder's position on without checking for -1.
            DragListener listener = ((NotificationListAdapter)target).listener;
            BaseViewHolder holder = (IconShapeItemViewHolder)payload;
            listener.onDragStart(holder.itemView, holder.adapterPosition());
            return;
         }
         case 9: {
            MySetupsPanel panel = (MySetupsPanel)target;
            IconRequest setup = (IconRequest)payload;
            Context context = panel.requireContext();
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.EditAppPopupMenuOverlay);
            RewardRequest menu = new RewardRequest(themedContext, view);
            MenuPopupHelper helper = (MenuPopupHelper)menu.secondary;
            helper.setForceShowIcon(true);

            int color = panel.requireContext().getColor(R.color.panel_title_color);
            // The edit and share entries are always added; the entries after them depend on
            // whether the setup is in use.
            panel.addTintedMenuItem(menu, 1, 0, R.string.launcher_studio_edit_theme_info, R.drawable.ic_rename, color);
            panel.addTintedMenuItem(menu, 2, 1, R.string.launcher_studio_share_theme, R.drawable.ic_send, color);
            boolean inUse = panel.isInUse(setup);
            int deleteColor = panel.requireContext().getColor(R.color.delete_color);
            // A setup that is not in use gets an enabled delete entry. A setup in use gets a
            // save-as-new entry and a dimmed, disabled delete entry, but only while actions are
            // enabled; otherwise it gets no third entry.
            if (!inUse) {
               panel.addTintedMenuItem(menu, 3, 2, R.string.launcher_studio_delete_theme, R.drawable.ic_delete_bucket, deleteColor);
            } else if (panel.mActionsEnabled) {
               panel.addTintedMenuItem(menu, 4, 2, R.string.launcher_studio_save_as_new_theme, R.drawable.ic_add, color);
               int disabledColor = ColorUtils.withAlpha(color, 97);
               panel.addTintedMenuItem(menu, 3, 3, R.string.launcher_studio_delete_theme, R.drawable.ic_delete_bucket, disabledColor).setEnabled(false);
            }

            // The callback that carries the panel and the setup is set before the popup is shown.
            menu.tertiary = new TaskCallback(29, panel, setup);
            // tryShow returns false when the popup cannot be shown, and that case is reported
            // through Logger3.fail.
            if (!helper.tryShow()) {
               Logger3.fail("MenuPopupHelper cannot be used without an anchor");
            }
            break;
         }
         case 10: {
            SelectableAdapter adapter = (SelectableAdapter)target;
            int position = ((ImageTextHolder)payload).adapterPosition();
            // -1 means the holder has no adapter position, so nothing is selected; otherwise only
            // that one item is rebound.
            if (position != -1) {
               adapter.select(position);
               adapter.notifyItemRangeChanged(position, 1);
            }
            break;
         }
         case 11:
            SearchSuggestionsPanel.onSuggestionClicked((SearchSuggestionsPanel)target, (SearchSuggestion)payload);
            break;
         case 12: {
            String query = ((SearchSuggestionsPanel)target).query;
            int queryLength;
            // Only the length of the query is logged, and a null query counts as 0.
            if (query != null) {
               queryLength = query.length();
            } else {
               queryLength = 0;
            }

            AnalyticsParam[] params = new AnalyticsParam[]{new AnalyticsParam("query_length", String.valueOf(queryLength), null, null)};
            SearchSuggestionsPanel.logSearchEvent("contact_click", params);
            // The contact's lookup uri opens it in the contacts app.
            com.lanravik.core.utils.AppUtils.startActivitySafely(view.getContext(),
                    new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(((IconInfo) payload).lookupUri)));
            break;
         }
         case 13: {
            Context context = (Context)payload;
            // Built by ThemePreviewTask with its ThemePreviewFragment.
            ThemePreviewFragment panel = (ThemePreviewFragment)target;
            ArgbUtils.openSearch(context, panel.getStringRes(R.string.search_icon_pack));
            break;
         }
         case 14:
            ((EndIconHost)payload).postAfterLayout(view, new ListEvent(13, this));
            break;
         case 16: {
            BaseViewHolder holder = (AppItemViewHolder)payload;
            int position = holder.adapterPosition();
            // A position of -1 means the holder has no adapter position, so no drag starts.
            if (position != -1) {
               ((WidgetPickerAdapter)target).itemListener.onDragStart(holder.itemView, position);
            }
            break;
         }
         default: {
            // Any other kind, including 15, selects the tapped widget picker row when that row has
            // a position.
            int position = ((BaseViewHolder)payload).adapterPosition();
            if (position != -1) {
               ((WidgetPickerAdapter)target).setSelectedPosition(position);
            }
            break;
         }
      }

   }
}
