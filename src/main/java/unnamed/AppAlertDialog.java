/*
 * Builds an alert dialog's view tree in onCreate from the settings held in an AlertController: a
 * message, up to three buttons, a title with an icon or a custom title view, a custom view and a
 * list. The constructor resolves a theme, then creates the controller bound to this dialog's
 * context and window. onCreate inflates the controller's layout, fills each panel and hides the
 * ones with no content. It then uses the panels that stayed visible to set spacers, the title
 * divider, list padding and scroll indicators. Key events reach the controller's scroll view
 * before the base dialog, and setTitle keeps the stored title and the shown title view in step.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;
import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;

public class AppAlertDialog extends DelegatingDialog implements DialogInterface {
    public final AlertController controller;

    /**
     * The theme is resolved before the super call so the dialog is built with it. The controller
     * is created afterwards because it needs getContext() and getWindow() from the constructed
     * dialog.
     */
    public AppAlertDialog(ContextThemeWrapper contextThemeWrapper, int i) {
        super(contextThemeWrapper, resolveDialogTheme(contextThemeWrapper, i));
        this.controller = new AlertController(getContext(), this, getWindow());
    }

    /**
     * A value whose top byte (the resource package id) is at least 1 is taken as a theme resource
     * id and returned as is. For example, 0x7f0e0001 >>> 24 is 0x7f, which is 127, so it is
     * returned unchanged. Any other value, such as 0, falls back to the current theme's
     * alertDialogTheme attribute.
     */
    public static int resolveDialogTheme(Context context, int i) {
        if (((i >>> 24) & 255) >= 1) {
            return i;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        View spacer;
        super.onCreate(bundle);
        AlertController alertController = this.controller;
        // The content view must be set first, because every findViewById below searches the layout
        // that this call inflates.
        alertController.dialog.setContentView(alertController.layoutId);
        Context context = alertController.context;
        Window window = alertController.window;
        View parentPanel = window.findViewById(R.id.parentPanel);
        View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        View customView = alertController.customView;
        if (customView == null) {
            customView = null;
        }
        boolean hasCustomView = customView != null;
        // When there is no custom view, or canUseCustomView rejects it, the window gets 131072
        // (WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM), which changes how the window pairs
        // with the input method.
        if (!hasCustomView || !AlertController.canUseCustomView(customView)) {
            window.setFlags(131072, 131072);
        }
        if (hasCustomView) {
            FrameLayout frameLayout = (FrameLayout) window.findViewById(R.id.custom);
            // The custom view fills its frame.
            frameLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // When viewSpacingSpecified is set, the frame's padding is cleared to zero.
            if (alertController.viewSpacingSpecified) {
                frameLayout.setPadding(0, 0, 0, 0);
            }
            // When both a custom view and a list are present, the custom panel's weight is set to
            // 0 so it takes no share of the spare height.
            if (alertController.listView != null) {
                ((LinearLayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            customPanel.setVisibility(View.GONE);
        }
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        ViewGroup topPanel = AlertController.findGroup(customTopPanel, defaultTopPanel);
        ViewGroup contentPanel = AlertController.findGroup(customContentPanel, defaultContentPanel);
        View buttonPanel = AlertController.findGroup(customButtonPanel, defaultButtonPanel);
        // The scroll view is kept on the controller so that the key handlers below can forward
        // events to it.
        NestedScrollView nestedScrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        alertController.scrollView = nestedScrollView;
        nestedScrollView.setFocusable(false);
        alertController.scrollView.setNestedScrollingEnabled(false);
        TextView textView = (TextView) contentPanel.findViewById(android.R.id.message);
        alertController.messageView = textView;
        if (textView != null) {
            CharSequence charSequence = alertController.message;
            if (charSequence != null) {
                textView.setText(charSequence);
            } else {
                textView.setVisibility(View.GONE);
                alertController.scrollView.removeView(alertController.messageView);
                if (alertController.listView != null) {
                    ViewGroup scrollParent = (ViewGroup) alertController.scrollView.getParent();
                    int indexOfChild = scrollParent.indexOfChild(alertController.scrollView);
                    scrollParent.removeViewAt(indexOfChild);
                    scrollParent.addView(alertController.listView, indexOfChild, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }
        Button button = (Button) buttonPanel.findViewById(android.R.id.button1);
        alertController.button1 = button;
        button.setOnClickListener(alertController.clickListener);
        // An empty or null button text hides that button and leaves its bit out of whichButtons.
        // For example, if button1 and button3 have text, the mask is 1 | 4 = 5.
        boolean isEmpty = TextUtils.isEmpty(alertController.button1Text);
        Button positiveButton = alertController.button1;
        // Bit flags of the visible buttons: 1, 2 and 4 for button1, button2 and button3.
        int whichButtons = 0;
        if (isEmpty) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(alertController.button1Text);
            alertController.button1.setVisibility(View.VISIBLE);
            whichButtons = 1;
        }
        Button negativeButton = (Button) buttonPanel.findViewById(android.R.id.button2);
        alertController.button2 = negativeButton;
        negativeButton.setOnClickListener(alertController.clickListener);
        if (TextUtils.isEmpty(alertController.button2Text)) {
            alertController.button2.setVisibility(View.GONE);
        } else {
            alertController.button2.setText(alertController.button2Text);
            alertController.button2.setVisibility(View.VISIBLE);
            whichButtons |= 2;
        }
        Button neutralButton = (Button) buttonPanel.findViewById(android.R.id.button3);
        alertController.button3 = neutralButton;
        neutralButton.setOnClickListener(alertController.clickListener);
        if (TextUtils.isEmpty(alertController.button3Text)) {
            alertController.button3.setVisibility(View.GONE);
        } else {
            alertController.button3.setText(alertController.button3Text);
            alertController.button3.setVisibility(View.VISIBLE);
            whichButtons |= 4;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        // When the theme's alertDialogCenterButtons is true and exactly one button is visible
        // (mask 1, 2 or 4), that button is centered with weight 0.5. A mask such as 3 or 5 leaves
        // every button as laid out.
        if (typedValue.data != 0) {
            if (whichButtons == 1) {
                Button centeredButton = alertController.button1;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) centeredButton.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.weight = 0.5f;
                centeredButton.setLayoutParams(layoutParams);
            } else if (whichButtons == 2) {
                Button centeredButton = alertController.button2;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) centeredButton.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.weight = 0.5f;
                centeredButton.setLayoutParams(layoutParams);
            } else if (whichButtons == 4) {
                Button centeredButton = alertController.button3;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) centeredButton.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.weight = 0.5f;
                centeredButton.setLayoutParams(layoutParams);
            }
        }
        // A mask of 0 hides the whole button panel, so hasButtons is false below.
        if (whichButtons == 0) {
            buttonPanel.setVisibility(View.GONE);
        }
        // A custom title view is inserted at index 0 of the top panel and the default title
        // template is hidden. In that case the icon view is never looked up.
        if (alertController.customTitleView != null) {
            topPanel.addView(alertController.customTitleView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            alertController.iconView = (ImageView) window.findViewById(android.R.id.icon);
            // An empty title, or showTitle set to false, hides the title template, the icon and
            // the top panel, so hasTitle is false below.
            if (TextUtils.isEmpty(alertController.title) || !alertController.showTitle) {
                window.findViewById(R.id.title_template).setVisibility(View.GONE);
                alertController.iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            } else {
                TextView titleView = (TextView) window.findViewById(R.id.alertTitle);
                alertController.titleView = titleView;
                titleView.setText(alertController.title);
                Drawable icon = alertController.icon;
                if (icon != null) {
                    alertController.iconView.setImageDrawable(icon);
                } else {
                    // Without an icon, the title view takes the icon view's padding and the icon
                    // view is hidden.
                    alertController.titleView.setPadding(alertController.iconView.getPaddingLeft(), alertController.iconView.getPaddingTop(), alertController.iconView.getPaddingRight(), alertController.iconView.getPaddingBottom());
                    alertController.iconView.setVisibility(View.GONE);
                }
            }
        }
        // These flags are read only after all the hiding above, so they reflect the panels that
        // will actually be shown.
        boolean customPanelShown = customPanel.getVisibility() != View.GONE;
        boolean hasTitle = (topPanel == null || topPanel.getVisibility() == View.GONE) ? false : true;
        boolean hasButtons = buttonPanel.getVisibility() != View.GONE;
        if (!hasButtons && (spacer = contentPanel.findViewById(R.id.textSpacerNoButtons)) != null) {
            spacer.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            ViewGroup scrollView = alertController.scrollView;
            if (scrollView != null) {
                scrollView.setClipToPadding(true);
            }
            // The divider under the title is shown only when there is a message or a list beneath
            // it.
            View divider = (alertController.message == null && alertController.listView == null) ? null : topPanel.findViewById(R.id.titleDividerNoCustom);
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            View noTitleSpacer = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (noTitleSpacer != null) {
                noTitleSpacer.setVisibility(View.VISIBLE);
            }
        }
        ListView recycleListView = alertController.listView;
        // List padding changes only when the title or the buttons are missing. A missing title
        // replaces the top padding with the no-title dimension, and missing buttons replace the
        // bottom padding with the no-buttons dimension.
        if (recycleListView != null && (!hasButtons || !hasTitle)) {
            int paddingLeft = recycleListView.getPaddingLeft();
            int paddingTop = hasTitle ? recycleListView.getPaddingTop() : recycleListView.getResources().getDimensionPixelSize(androidx.appcompat.R.dimen.abc_dialog_list_padding_top_no_title);
            int paddingRight = recycleListView.getPaddingRight();
            int paddingBottom = hasButtons ? recycleListView.getPaddingBottom() : recycleListView.getResources().getDimensionPixelSize(androidx.appcompat.R.dimen.abc_dialog_list_padding_bottom_no_buttons);
            recycleListView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        // Scroll indicators are set only when the custom panel is hidden, on the list if there is
        // one and otherwise on the scroll view. Bit 1 (top) is set when a title is shown and bit 2
        // (bottom) when buttons are shown, and mask 3 covers both. For example, a title with no
        // buttons gives 1. The separate indicator views are then removed from the content panel.
        if (!customPanelShown) {
            ViewGroup scrollingView = alertController.listView;
            if (scrollingView == null) {
                scrollingView = alertController.scrollView;
            }
            if (scrollingView != null) {
                int indicators = (hasButtons ? 2 : 0) | (hasTitle ? 1 : 0);
                View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
                View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
                androidx.core.view.ViewCompat.setScrollIndicators(scrollingView, indicators, 3);
                if (indicatorUp != null) {
                    contentPanel.removeView(indicatorUp);
                }
                if (indicatorDown != null) {
                    contentPanel.removeView(indicatorDown);
                }
            }
        }
        ListView adapterListView = alertController.listView;
        if (adapterListView != null) {
            ListAdapter listAdapter = alertController.listAdapter;
            if (listAdapter != null) {
                adapterListView.setAdapter(listAdapter);
                int checkedItem = alertController.checkedItem;
                // -1 means no item is checked. A valid index is marked checked and scrolled into
                // view.
                if (checkedItem > -1) {
                    adapterListView.setItemChecked(checkedItem, true);
                    adapterListView.setSelection(checkedItem);
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The scroll view gets the first chance to consume the key. Before onCreate it is null and
        // the base dialog handles every key.
        NestedScrollView nestedScrollView = this.controller.scrollView;
        return (nestedScrollView != null && nestedScrollView.executeKeyEvent(keyEvent)) || super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        return (nestedScrollView != null && nestedScrollView.executeKeyEvent(keyEvent)) || super.onKeyUp(i, keyEvent);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        AlertController alertController = this.controller;
        alertController.title = charSequence;
        TextView textView = alertController.titleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }
}
