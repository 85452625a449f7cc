/*
 * Decides which visible menu items become action buttons, keeps the menu view's children in step
 * with that choice, and adds or removes an overflow button for the rest; it also opens overflow
 * and submenu popups. initForMenu stores the menu and derives two budgets: a button count from the
 * screen size and a pixel width from the display. isMenuOpen spends those budgets to set each
 * item's action-button flag, and onMenuReset rebuilds the child views from the flags.
 * showOverflowMenu posts the overflow opening to the view's queue, where dismissPopups can cancel
 * it. menuView is assigned from outside and must be an ActionMenuView.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.ActionMenuView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * Builds the action buttons and the overflow button for a MenuBuilder shown in an ActionMenuView,
 * and opens the overflow and submenu popups.
 */
public final class ActionMenuPresenter implements MenuPresenterCallback {
   public final int actionItemLayout;
   public final int actionMenuLayout;
   public final Context appContext;
   /**
    * Pixel width left for action buttons. initForMenu sets it to maxWidth minus the overflow
    * button's measured width. isMenuOpen spends a local copy, so the field itself is not reduced.
    */
   public int availableWidth;
   public androidx.appcompat.view.menu.MenuPresenter.Callback callback;
   /**
    * When true, any visible item with an expanded action view sets the action-button count to zero
    * in isMenuOpen.
    */
   public boolean expandedExclusive;
   /**
    * Scratch map from group id to whether that group currently holds action buttons. isMenuOpen
    * clears it before each pass, and group id 0 is never stored.
    */
   public final SparseBooleanArray groupVisibility;
   /**
    * Holds an icon, with icon, until initForMenu creates the overflow button; it is then applied
    * once and both fields are cleared.
    */
   public boolean hasPendingIcon;
   public Drawable icon;
   public final LayoutInflater inflater;
   public MenuBuilder menu;
   public Context menuContext;
   public MenuView menuView;
   /**
    * Action-button count limit, from 2 to 5, chosen by initForMenu from the screen size in dp.
    */
   public int maxItems;
   public int maxWidth;
   public final DispatchingListener overflowHelper;
   public ActionMenuHost overflowButton;
   public ActionMenuPopupHelper overflowPopup;
   /**
    * Whether an overflow button is kept; initForMenu forces it to true unless reserveOverflowSet
    * is true.
    */
   public boolean reserveOverflow;
   public boolean reserveOverflowSet;
   /**
    * Popup for the submenu last opened by onSubMenuSelected; onMenuClosed dismisses it if it is
    * showing.
    */
   public ActionMenuPopupHelper subMenuPopup;
   public OverflowPopupCallback popupCallback;
   /**
    * Open task posted by showOverflowMenu. While it is non-null no second open is posted, and
    * dismissPopups removes it from the view's queue and clears it.
    */
   public DispatchRunnable7 pendingOpenTask;

   /**
    * Keeps the given context for building the overflow button and reads the layout ids for the
    * menu and its item views. The menu, the budgets and the menu view are set later.
    */
   public ActionMenuPresenter(Context context) {
      this.appContext = context;
      this.inflater = LayoutInflater.from(context);
      this.actionMenuLayout = R.layout.abc_action_menu_layout;
      this.actionItemLayout = R.layout.abc_action_menu_item_layout;
      this.groupVisibility = new SparseBooleanArray();
      this.overflowHelper = new DispatchingListener(3, this);
   }

   /**
    * Returns the view that shows one item. That is the item's own action view when it has one that
    * is not expanded; otherwise it is a MenuItemView bound to the item, reusing convertView when
    * it is one and else inflating actionItemLayout without attaching it. Both parent and menuView
    * must be ActionMenuViews, since the method casts them.
    */
   public final View getItemView(MenuItemImpl item, View convertView, ViewGroup parent) {
      View actionView = item.getActionView();
      if(actionView == null || item.isActionViewExpanded()) {
         MenuItemView itemView;
         if(convertView instanceof MenuItemView) {
            itemView = (MenuItemView)convertView;
         } else {
            itemView = (MenuItemView)this.inflater.inflate(this.actionItemLayout, parent, false);
         }

         itemView.setItemData(item);
         ActionMenuView actionMenuView = (ActionMenuView)this.menuView;
         ((ActionMenuItemView)itemView).setItemInvoker(actionMenuView);
         // One popup callback is created on first use and shared by every item view built
         // afterwards.
         if(this.popupCallback == null) {
            this.popupCallback = new OverflowPopupCallback(this);
         }

         ((ActionMenuItemView)itemView).setPopupCallback(this.popupCallback);
         actionView = (View)itemView;
      }

      int visibility;
      // 8 is View.GONE, so an item whose action view is expanded takes no space in the bar; 0 is
      // View.VISIBLE.
      if(item.isActionViewExpanded()) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      actionView.setVisibility(visibility);
      ActionMenuView parentMenuView = (ActionMenuView)parent;
      ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
      parentMenuView.getClass();
      // Params of another type are converted so the ActionMenuView can read its own fields from
      // them; params that already fit are kept as they are.
      if(!(layoutParams instanceof ActionMenuView.LayoutParams)) {
         actionView.setLayoutParams(toMenuParams(layoutParams));
      }

      return actionView;
   }

   @Override
   public final void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
      this.dismissPopups();
      ActionMenuPopupHelper popupHelper = this.subMenuPopup;
      if(popupHelper != null && popupHelper.isShowing()) {
         popupHelper.popup.dismiss();
      }

      androidx.appcompat.view.menu.MenuPresenter.Callback callback = this.callback;
      if(callback != null) {
         callback.onCloseMenu(menu, allMenusAreClosing);
      }

   }

   @Override
   public final void onMenuModeChanged(androidx.appcompat.view.menu.MenuPresenter.Callback callback) {
      throw null;
   }

   @Override
   public final boolean onItemSelected(MenuItemImpl item) {
      return false;
   }

   @Override
   public final boolean onItemCollapsed(MenuItemImpl item) {
      return false;
   }

   @Override
   public final void onMenuReset() {
      ViewGroup parent = (ViewGroup)this.menuView;
      ArrayList nonActionItems = null;
      boolean hasOverflow = false;
      if(parent != null) {
         MenuBuilder menu = this.menu;
         int childIndex;
         if(menu != null) {
            menu.flagActionItems();
            ArrayList visibleItems = this.menu.getVisibleItems();
            int count = visibleItems.size();
            childIndex = 0;

            for(int index = 0; index < count; ++index) {
               MenuItemImpl item = (MenuItemImpl)visibleItems.get(index);
               if(item.isActionButton()) {
                  // childIndex counts only the action buttons placed so far, so the child at that
                  // index is the candidate for reuse.
                  View convertView = parent.getChildAt(childIndex);
                  MenuItemImpl oldItem = convertView instanceof MenuItemView ? ((MenuItemView)convertView).getItemData() : null;
                  View itemView = this.getItemView(item, convertView, parent);
                  // A view rebound to a different item drops its pressed state and jumps its
                  // drawables to their final state, so it does not keep the old item's touch
                  // feedback.
                  if(item != oldItem) {
                     itemView.setPressed(false);
                     itemView.jumpDrawablesToCurrentState();
                  }

                  // A view not already at this slot is first detached from any other parent, since
                  // ViewGroup.addView throws when the child already has a parent.
                  if(itemView != convertView) {
                     ViewGroup oldParent = (ViewGroup)itemView.getParent();
                     if(oldParent != null) {
                        oldParent.removeView(itemView);
                     }

                     ((ViewGroup)this.menuView).addView(itemView, childIndex);
                  }

                  ++childIndex;
               }
            }
         } else {
            childIndex = 0;
         }

         // Every child after the last action button is removed except the overflow button, which
         // the loop steps over.
         while(childIndex < parent.getChildCount()) {
            if(parent.getChildAt(childIndex) == this.overflowButton) {
               ++childIndex;
            } else {
               parent.removeViewAt(childIndex);
            }
         }
      }

      ((View)this.menuView).requestLayout();
      MenuBuilder builder = this.menu;
      if(builder != null) {
         builder.flagActionItems();
         ArrayList actionItems = builder.getActionItems();
         int count = actionItems.size();

         for(int index = 0; index < count; ++index) {
            Object info = ((MenuItemImpl)actionItems.get(index)).getSupportActionProvider();
         }
      }

      MenuBuilder currentMenu = this.menu;
      if(currentMenu != null) {
         currentMenu.flagActionItems();
         nonActionItems = currentMenu.getNonActionItems();
      }

      // The overflow button is needed only when overflow is reserved and some item is left out of
      // the bar. A lone non-action item whose action view is expanded does not count, while two or
      // more always do.
      if(this.reserveOverflow && nonActionItems != null) {
         int count = nonActionItems.size();
         if(count == 1) {
            hasOverflow = !((MenuItemImpl)nonActionItems.get(0)).isActionViewExpanded();
         } else if(count > 0) {
            hasOverflow = true;
         }
      }

      ActionMenuHost overflowButton = this.overflowButton;
      if(hasOverflow) {
         // Created on first need with the context kept by the constructor.
         if(overflowButton == null) {
            this.overflowButton = new ActionMenuHost(this, this.appContext);
         }

         ViewGroup buttonParent = (ViewGroup)this.overflowButton.getParent();
         // A button found in another parent, or in none, is moved into the menu view. It gets the
         // overflow-button layout params the view generates, flagged as the overflow button.
         if(buttonParent != this.menuView) {
            if(buttonParent != null) {
               buttonParent.removeView(this.overflowButton);
            }

            ActionMenuView actionMenuView = (ActionMenuView)this.menuView;
            ActionMenuHost button = this.overflowButton;
            actionMenuView.getClass();
            ActionMenuView.LayoutParams params = actionMenuView.generateOverflowButtonLayoutParams();
            params.isOverflowButton = true;
            actionMenuView.addView(button, params);
         }
      } else if(overflowButton != null) {
         ViewParent buttonParent = overflowButton.getParent();
         MenuView menuView = this.menuView;
         if(buttonParent == menuView) {
            ((ViewGroup)menuView).removeView(this.overflowButton);
         }
      }

      ((ActionMenuView)this.menuView).setOverflowReserved(this.reserveOverflow);
   }

   @Override
   public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
      if(!subMenu.hasVisibleItems()) {
         return false;
      } else {
         SubMenuBuilder topSubMenu;
         // Climbs parent menus until the parent is this.menu, so for a nested submenu the anchor
         // is the item in the bar. subMenu must descend from this.menu for every step to be a
         // SubMenuBuilder.
         for(topSubMenu = subMenu; topSubMenu.getParentMenu() != this.menu; topSubMenu = (SubMenuBuilder)topSubMenu.getParentMenu()) {
            ;
         }

         MenuItemImpl item = (MenuItemImpl)topSubMenu.getItem();
         ViewGroup parent = (ViewGroup)this.menuView;
         View anchor = null;
         if(parent != null) {
            int childCount = parent.getChildCount();

            for(int index = 0; index < childCount; ++index) {
               View child = parent.getChildAt(index);
               if(child instanceof MenuItemView && ((MenuItemView)child).getItemData() == item) {
                  anchor = child;
                  break;
               }
            }
         }

         if(anchor == null) {
            return false;
         } else {
            subMenu.getItem().getClass();
            int size = subMenu.size();
            boolean forceShowIcon = false;

            // Icons are forced for every row when at least one visible row has one, and the
            // popup's setForceShowIcon is given the same flag.
            for(int index = 0; index < size; ++index) {
               MenuItem child = subMenu.getItem(index);
               if(child.isVisible() && child.getIcon() != null) {
                  forceShowIcon = true;
                  break;
               }
            }

            ActionMenuPopupHelper popupHelper = new ActionMenuPopupHelper(this, this.menuContext, subMenu, anchor);
            this.subMenuPopup = popupHelper;
            popupHelper.forceShowIcon = forceShowIcon;
            ProviderRef popup = popupHelper.popup;
            if(popup != null) {
               popup.setForceShowIcon(forceShowIcon);
            }

            popupHelper = this.subMenuPopup;
            // A popup that is not yet showing needs an anchor; without one an error is reported
            // and false is returned before the callback is told anything.
            if(!popupHelper.isShowing()) {
               if(popupHelper.anchorView == null) {
                  ErrorReporter.report("MenuPopupHelper cannot be used without an anchor");
                  return false;
               }

               popupHelper.showAt(0, 0, false, false);
            }

            androidx.appcompat.view.menu.MenuPresenter.Callback callback = this.callback;
            if(callback != null) {
               callback.onOpenSubMenu(subMenu);
            }

            return true;
         }
      }
   }

   /**
    * Returns true when it cancelled or closed something. A pending open is removed from the view's
    * queue if the menu view exists, and the method returns at once without touching a popup.
    * Otherwise an existing overflow popup is dismissed if showing, and true is returned even when
    * it was already hidden.
    */
   public final boolean dismissPopups() {
      DispatchRunnable7 openTask = this.pendingOpenTask;
      if(openTask != null) {
         MenuView menuView = this.menuView;
         if(menuView != null) {
            ((View)menuView).removeCallbacks(openTask);
            this.pendingOpenTask = null;
            return true;
         }
      }

      ActionMenuPopupHelper popupHelper = this.overflowPopup;
      if(popupHelper != null) {
         if(popupHelper.isShowing()) {
            popupHelper.popup.dismiss();
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Posts the opening of the overflow popup, anchored on the overflow button, to the menu view's
    * queue and returns true. It posts nothing and returns false unless overflow is reserved, the
    * popup is not showing, menu and menu view are set, no open is already pending, and the menu
    * has at least one non-action item.
    */
   public final boolean showOverflowMenu() {
      if(this.reserveOverflow && !this.isOverflowMenuShowing() && this.menu != null && this.menuView != null && this.pendingOpenTask == null) {
         MenuBuilder menu = this.menu;
         menu.flagActionItems();
         if(!menu.getNonActionItems().isEmpty()) {
            ActionMenuPopupHelper popupHelper = new ActionMenuPopupHelper(this, this.menuContext, this.menu, this.overflowButton);
            DispatchRunnable7 openTask = new DispatchRunnable7(this, popupHelper, false, 5);
            this.pendingOpenTask = openTask;
            ((View)this.menuView).post(openTask);
            return true;
         }
      }

      return false;
   }

   public final boolean isOverflowMenuShowing() {
      ActionMenuPopupHelper popupHelper = this.overflowPopup;
      return popupHelper != null && popupHelper.isShowing();
   }

   @Override
   public final boolean isMenuOpen() {
      MenuBuilder menu = this.menu;
      ArrayList items;
      int itemCount;
      if(menu != null) {
         items = menu.getVisibleItems();
         itemCount = items.size();
      } else {
         items = null;
         itemCount = 0;
      }

      int maxActions = this.maxItems;
      int widthLimit = this.availableWidth;
      // Size 0 with mode 0 is MeasureSpec.UNSPECIFIED, so each view measures to its natural width.
      int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      ViewGroup parent = (ViewGroup)this.menuView;
      boolean hasOverflowItems = false;
      int requiredItems = 0;
      int requestedItems = 0;

      for(int index = 0; index < itemCount; ++index) {
         MenuItemImpl item = (MenuItemImpl)items.get(index);
         // Bit 2 marks an item that must be an action button and bit 1 an item that asks to be one
         // if there is room; the first test wins when both are set.
         int showAsAction = (item.requiresActionButton() ? 2 : 0) | (item.requestsActionButton() ? 1 : 0);
         if((showAsAction & 2) == 2) {
            ++requiredItems;
         } else if((showAsAction & 1) == 1) {
            ++requestedItems;
         } else {
            hasOverflowItems = true;
         }

         if(this.expandedExclusive && item.isActionViewExpanded()) {
            maxActions = 0;
         }
      }

      // One slot is kept for the overflow button when something will overflow. With maxItems 3,
      // one required and three requested items, 1 + 3 > 3, so maxActions becomes 2 and
      // remainingActions is 2 - 1 = 1 for requested items.
      if(this.reserveOverflow && (hasOverflowItems || requestedItems + requiredItems > maxActions)) {
         --maxActions;
      }

      int remainingActions = maxActions - requiredItems;
      SparseBooleanArray groups = this.groupVisibility;
      groups.clear();
      int firstActionWidth = 0;

      for(int index = 0; index < itemCount; ++index) {
         MenuItemImpl item = (MenuItemImpl)items.get(index);
         int showAsAction = (item.requiresActionButton() ? 2 : 0) | (item.requestsActionButton() ? 1 : 0);
         boolean required = (showAsAction & 2) == 2;
         int groupId = item.getGroupId();
         if(required) {
            // Required items are always placed and their width is taken from the budget, which may
            // go negative; the view is built fresh only to be measured.
            View itemView = this.getItemView(item, (View)null, parent);
            itemView.measure(measureSpec, measureSpec);
            int measuredWidth = itemView.getMeasuredWidth();
            widthLimit -= measuredWidth;
            if(firstActionWidth == 0) {
               firstActionWidth = measuredWidth;
            }

            if(groupId != 0) {
               groups.put(groupId, true);
            }

            item.setIsActionButton(true);
         } else if((showAsAction & 1) == 1) {
            boolean inGroup = groups.get(groupId);
            // A requested item may take a slot, or join a group that already has action buttons
            // without one, but only while width is left.
            boolean isAction = (remainingActions > 0 || inGroup) && widthLimit > 0;
            if(isAction) {
               View itemView = this.getItemView(item, (View)null, parent);
               itemView.measure(measureSpec, measureSpec);
               int measuredWidth = itemView.getMeasuredWidth();
               widthLimit -= measuredWidth;
               if(firstActionWidth == 0) {
                  firstActionWidth = measuredWidth;
               }

               // The last placed item may overrun the width by less than the first button's width.
               // With 100 px left and a first button of 80 px, an item of 150 px leaves -50, and
               // -50 + 80 = 30 > 0 keeps it; the next item then fails the width test above.
               isAction &= widthLimit + firstActionWidth > 0;
            }

            if(isAction && groupId != 0) {
               groups.put(groupId, true);
            } else if(inGroup) {
               groups.put(groupId, false);

               for(int previous = 0; previous < index; ++previous) {
                  MenuItemImpl groupItem = (MenuItemImpl)items.get(previous);
                  if(groupItem.getGroupId() == groupId) {
                     if(groupItem.isActionButton()) {
                        ++remainingActions;
                     }

                     groupItem.setIsActionButton(false);
                  }
               }
            }

            if(isAction) {
               --remainingActions;
            }

            item.setIsActionButton(isAction);
         } else {
            item.setIsActionButton(false);
         }
      }

      return true;
   }

   @Override
   public final void initForMenu(Context context, MenuBuilder menu) {
      this.menuContext = context;
      LayoutInflater.from(context);
      this.menu = menu;
      Resources resources = context.getResources();
      if(!this.reserveOverflowSet) {
         this.reserveOverflow = true;
      }

      int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
      this.maxWidth = widthPixels / 2;
      Configuration configuration = context.getResources().getConfiguration();
      int screenWidthDp = configuration.screenWidthDp;
      int screenHeightDp = configuration.screenHeightDp;
      int itemLimit;
      // A smallest width or width over 600 dp gives 5 buttons. Otherwise, a screen 500 dp or
      // wider, or wider than 480 and taller than 640, gives 4; the rest get 3 from 360 dp wide and
      // 2 below. A 411 by 731 dp phone gets 3.
      if(configuration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600 && (screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
         if(screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480) && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
            if(screenWidthDp >= 360) {
               itemLimit = 3;
            } else {
               itemLimit = 2;
            }
         } else {
            itemLimit = 4;
         }
      } else {
         itemLimit = 5;
      }

      this.maxItems = itemLimit;
      int width = this.maxWidth;
      if(this.reserveOverflow) {
         if(this.overflowButton == null) {
            ActionMenuHost button = new ActionMenuHost(this, this.appContext);
            this.overflowButton = button;
            // A pending icon is applied only to a newly created button.
            if(this.hasPendingIcon) {
               button.setImageDrawable(this.icon);
               this.icon = null;
               this.hasPendingIcon = false;
            }

            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            // The button is measured once, at creation, with unspecified specs; a button that
            // already exists keeps its earlier measurement.
            this.overflowButton.measure(measureSpec, measureSpec);
         }

         width -= this.overflowButton.getMeasuredWidth();
      } else {
         // Without reserved overflow the button reference is dropped, so a later reserve builds a
         // new one.
         this.overflowButton = null;
      }

      this.availableWidth = width;
      float density = resources.getDisplayMetrics().density;
   }

   /**
    * Params an ActionMenuView can read, as its own conversion makes them: wrap content when there
    * are none, centred vertically unless a gravity is set.
    */
   public static ActionMenuView.LayoutParams toMenuParams(ViewGroup.LayoutParams source) {
      ActionMenuView.LayoutParams params = source == null
              ? new ActionMenuView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
              : new ActionMenuView.LayoutParams(source);
      if(params.gravity <= 0) {
         params.gravity = android.view.Gravity.CENTER_VERTICAL;
      }
      return params;
   }
}
