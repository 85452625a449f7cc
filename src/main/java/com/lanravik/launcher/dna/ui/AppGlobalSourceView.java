/*
 * Bottom popup for editing an app's icon, label and lock flag. show records the parent, target and
 * optional callback, asks IconManager for the icon data by the target's key, then attaches and
 * positions the popup. Each icon delivery sets iconData and runs refresh, whose first pass loads
 * label data through AppSyncManager and fills the label field, clear button and lock switch.
 * Custom icons are encoded, saved and composed on AsyncExecutor and posted back to the view
 * thread, while label edits are saved when the popup hides.
 */
package com.lanravik.launcher.dna.ui;

import card.Card;
import card.IconLinkListener;

import util.BitmapUtils;
import util.IconTintUtils;

import apptarget.AppTarget;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.model.data.bean.AppIconData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.user.LockSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.hideLock.PatternEntranceActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import apps.AppListManager;
import executor.AsyncExecutor;
import com.lanravik.core.utils.KeyboardUtils;
import repository.AppSyncManager;
import repository.IconManager;
import appicons.IconCache;

public class AppGlobalSourceView extends BottomPopLayout implements IconLinkListener,
        TextWatcher, CompoundButton.OnCheckedChangeListener {

    public EditText labelEdit;
    public ImageView iconView, resetIconButton, clearLabelButton;
    public SwitchMaterial lockSwitch;

    /**
     * Identifies the app: key drives the icon lookup and cache eviction, component is unflattened
     * in refresh, and user goes with it to the label load.
     */
    public AppTarget target;
    public Card item;
    /**
     * Stays null until AppSyncManager's loadItem callback fills it; hide saves the label only once
     * it is set.
     */
    public LabelData labelData;
    /**
     * Set by the IconManager callback registered in show; refresh does nothing while it is null.
     */
    public AppIconData iconData;

    public ViewGroup container;
    public IconSelectView.IconChosenListener iconCallback;

    public AppGlobalSourceView(Context context) {
        super(context);
    }

    /**
     * Returns the callback given to show, which is null when the popup was opened through
     * showTarget or showItem.
     */
    public static IconSelectView.IconChosenListener getIconCallback(AppGlobalSourceView view) {
        return view.iconCallback;
    }

    /**
     * Fields are stored before the icon request because the callback's refresh reads target,
     * whether the answer comes at once or later.
     */
    public void show(ViewGroup parent, AppTarget target, IconSelectView.IconChosenListener callback) {
        this.container = parent;
        this.target = target;
        this.iconCallback = callback;
        IconManager.getInstance().loadIcon(target.key, new IconManager.IconChangeCallback() {
            @Override
            public void onIconChanged(AppIconData icon) {
                iconData = icon;
                refresh();
            }
        });
        attachToParent(parent);
        super.initPosition();
    }

    /**
     * Copies the card's app key, component and user into a fresh AppTarget, so the popup works
     * from the app's data; no icon callback is passed.
     */
    public void showItem(ViewGroup parent, Card item) {
        AppTarget target = new AppTarget();
        target.key = item.getMetaInfo().appKey();
        target.component = item.getMetaInfo().component;
        target.user = item.getMetaInfo().user;
        showTarget(parent, target);
    }

    public void showTarget(ViewGroup parent, AppTarget target) {
        show(parent, target, null);
    }

    @Override
    public int getLayoutId() {
        return 2131558440;
    }

    @Override
    public void onFrameReady() {
        // onFrameCreated and the later methods dereference these views, so they must be found
        // first.
        iconView = findViewById(2131362348);
        labelEdit = findViewById(2131362430);
        resetIconButton = findViewById(2131362756);
        clearLabelButton = findViewById(2131362757);
        lockSwitch = findViewById(2131362301);
    }

    @Override
    public void onFrameCreated() {
        // The lock switch is not wired here; refresh attaches its listener only after setting the
        // loaded state.
        iconView.setOnClickListener(this);
        resetIconButton.setOnClickListener(this);
        clearLabelButton.setOnClickListener(this);
        labelEdit.addTextChangedListener(this);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClick(View view) {
        // A mask tap while the label has focus only ends editing and returns before super.onClick,
        // so that tap is spent on closing the keyboard.
        if (view == maskView) {
            if (labelEdit.isFocused()) {
                labelEdit.clearFocus();
                KeyboardUtils.hideKeyboard(labelEdit);
                return;
            }
        } else if (view == iconView) {
            IconSelectView iconSelectView = new IconSelectView(getContext());
            // Without a card the picker works from target and is handed iconCallback; with one it
            // works from the card.
            if (item == null) {
                iconSelectView.showInternal(container, target, this, iconCallback);
            } else {
                iconSelectView.showForItemWithSource(container, item, this);
            }
        } else if (view == resetIconButton) {
            resetIcon();
        } else if (view == clearLabelButton) {
            setClearVisible(false);
            resetLabel();
        }
        super.onClick(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear button shows whenever the text differs from the app's default label: with
        // label Mail, typing Mail2 shows it and erasing back to Mail hides it; a null editable
        // counts as changed.
        if (editable == null) {
            setClearVisible(true);
        } else {
            setClearVisible(!TextUtils.equals(labelData.label, editable.toString()));
        }
    }

    @Override
    public void hide() {
        // The watcher is detached first; the label is saved only when label data has loaded, since
        // saveLabel reads it.
        labelEdit.removeTextChangedListener(this);
        if (labelData != null) {
            saveLabel();
        }
        super.hide();
    }

    /**
     * Same as applyCustomIcon with no completion callback.
     */
    public void setCustomIcon(CustomIconFrom from, final Bitmap bitmap) {
        applyCustomIcon(from, bitmap, null);
    }

    @Override
    public void onIconChanged(Card item, Bitmap icon) {
        // The card and bitmap are ignored; refresh rereads iconData and the label state instead.
        refresh();
    }

    @Override
    public void onLabelChanged(String label) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With the lock feature on, the switch writes labelData.locked and saves it; with it off,
        // turning the switch on is undone and the pattern setup screen opened, and the
        // setChecked(false) call re-enters here with false, which does nothing.
        if (buttonView == lockSwitch) {
            if (LockSettings.getInstance().isLockEnabled()) {
                labelData.locked = isChecked;
                AppSyncManager.getInstance().saveLocked(labelData);
            } else {
                if (isChecked) {
                    buttonView.setChecked(false);
                    BaseActivity.launch(getContext(), PatternEntranceActivity.class);
                }
            }
        }
    }

    public void applyCustomIcon(
            CustomIconFrom from,
            final Bitmap bitmap,
            final IconSelectView.IconChosenListener cb
    ) {
        // The reset button appears at once, ahead of the background save.
        resetIconButton.setVisibility(View.VISIBLE);
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the view thread: the bitmap is encoded into customIconBytes and saved,
                // the cached icon for the key dropped so it is rebuilt, then a composed icon built
                // on a background of the bitmap's dominant color with the user's icon shape and
                // color.
                iconData.customIconBytes = IconTintUtils.encodeBitmap(bitmap);
                IconManager.getInstance().saveIcon(iconData);
                IconCache.getInstance().remove(target.key);
                final Bitmap composedBitmap = BitmapUtils.composeIcon(
                        new ColorDrawable(
                                BitmapUtils.getDominantColor(bitmap)
                        ), bitmap,
                        UserSettings.getInstance().getIconShape(),
                        UserSettings.getInstance().getIconColor()
                );
                // View changes go back through post; the optional callback gets the composed
                // bitmap, not the raw one.
                post(new Runnable() {
                    @Override
                    public void run() {
                        iconView.setImageBitmap(composedBitmap);
                        if (cb != null) {
                            cb.onIconChosen(composedBitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Clearing and saving happen on the calling thread; only decoding the stored iconBytes and
     * composing them run on the executor, and the result goes to iconCallback rather than a
     * passed-in callback.
     */
    public final void resetIcon() {
        resetIconButton.setVisibility(View.GONE);
        iconData.customIconBytes = null;
        IconManager.getInstance().saveIcon(iconData);
        IconCache.getInstance().remove(target.key);
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap sourceBitmap = IconTintUtils.decodeBitmap(iconData.iconBytes);
                final Bitmap composedBitmap = BitmapUtils.composeIcon(
                        new ColorDrawable(
                                BitmapUtils.getDominantColor(sourceBitmap)
                        ), sourceBitmap,
                        UserSettings.getInstance().getIconShape(),
                        UserSettings.getInstance().getIconColor()
                );
                post(new Runnable() {
                    @Override
                    public void run() {
                        iconView.setImageBitmap(composedBitmap);
                        if (iconCallback != null) {
                            iconCallback.onIconChosen(composedBitmap);
                        }
                    }
                });
            }
        });
    }

    public final void updateClearButton() {
        // Unlike afterTextChanged, visibility here follows whether a custom label is stored, not
        // what the field holds.
        setClearVisible(labelData.isCustomLabelSet());
    }

    private void saveLabel() {
        String newLabel = getLabelText();
        // No save when the text matches the default or current custom label: with default Mail and
        // custom Inbox, text Inbox returns here and text Post stores Post with a sort key from
        // AppListManager; text Mail also returns, leaving Inbox in place.
        if (TextUtils.equals(newLabel, labelData.label) || TextUtils.equals(newLabel, labelData.customLabel)) {
            return;
        }
        labelData.customLabel = newLabel;
        labelData.sortKey = AppListManager.getInstance().sortKeyOf(newLabel);
        AppSyncManager.getInstance().saveItem(new AppSyncManager.ShortcutSyncCallback() {}, labelData);
    }

    public final void resetLabel() {
        // The setText below fires afterTextChanged, which hides the clear button since the text
        // now equals the default label.
        updateClearButton();
        labelEdit.setText(labelData.label);
        // The cursor moves to the end of the restored text.
        labelEdit.setSelection(labelData.label.length());
        labelData.customLabel = null;
        // Dropping the custom label makes sorting follow the default label again, and the change
        // is saved at once.
        labelData.sortKey = AppListManager.getInstance().sortKeyOf(labelData.label);
        AppSyncManager.getInstance().saveItem(new AppSyncManager.ShortcutSyncCallback() {}, labelData);
    }

    public final void setClearVisible(boolean visible) {
        // Hidden means INVISIBLE, which keeps the button's space in the layout, and not clickable,
        // so the empty spot ignores taps.
        if (visible) {
            clearLabelButton.setClickable(true);
            clearLabelButton.setVisibility(View.VISIBLE);
        } else {
            clearLabelButton.setClickable(false);
            clearLabelButton.setVisibility(View.INVISIBLE);
        }
    }

    public final String getLabelText() {
        Editable editable = labelEdit.getText();
        // Yields an empty string when the field has no Editable.
        return editable == null ? "" : editable.toString();
    }

    public final boolean hasNoCustomIcon() {
        // Null data, null bytes and an empty array all count as having no custom icon.
        return iconData == null ||
                iconData.customIconBytes == null ||
                iconData.customIconBytes.length == 0;
    }

    public final void refresh() {
        if (iconData == null) {
            // not initialized
            return;
        }

        if (hasNoCustomIcon()) {
            resetIconButton.setVisibility(View.GONE);
        } else {
            resetIconButton.setVisibility(View.VISIBLE);
        }

        // Label data is fetched only while labelData is null; once set, refreshes only recheck the
        // clear button.
        if (labelData == null) {
            // target.component holds a flattened ComponentName, split here into package and class
            // for the lookup together with target.user.
            ComponentName componentName = ComponentName.unflattenFromString(target.component);
            AppSyncManager.getInstance().loadItem(
                    componentName.getPackageName(), componentName.getClassName(), target.user,
                    new AppSyncManager.AppSyncCallback() {
                        @Override
                        public void onDataFetched(LabelData data, AppIconData iconData) {
                            labelData = data;
                            // Shows the custom label when one is set, else the default; this
                            // setText fires afterTextChanged too.
                            labelEdit.setText(data.isCustomLabelSet() ? data.customLabel : data.label);
                            updateClearButton();
                            lockSwitch.setChecked(data.locked);
                            // Registered after setChecked so applying the stored value does not
                            // run onCheckedChanged and save it back.
                            lockSwitch.setOnCheckedChangeListener(AppGlobalSourceView.this);
                        }
                    });
        } else {
            updateClearButton();
        }
    }
}
