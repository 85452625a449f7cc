/*
 * Bottom popup for renaming one card and changing its icon. bindItem registers the popup as the
 * card's icon-link listener, fills the icon and label, and sets the reset and clear buttons before
 * attaching; hide removes the listener and watcher and writes a changed label back through the
 * card. originalLabel, fetched once from AppSyncManager by app key, is what the clear button
 * compares against and restores, and the settings view opens AppGlobalSourceView for the same
 * card.
 */
package com.lanravik.launcher.dna.ui;

import card.Card;
import card.IconLinkListener;
import icontype.IconType;

import com.lanravik.core.utils.KeyboardUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;

import repository.AppSyncManager;

public class AppRedefineView extends BottomPopLayout implements IconLinkListener,
        TextWatcher, CompoundButton.OnCheckedChangeListener {

    public ImageView iconView, resetIconButton, clearLabelButton;
    public EditText labelEdit;
    public View settingsView;

    public Card item;
    /**
     * Null until the loadByKey callback or onLabelChanged sets it; the clear button is hidden
     * while the field equals it.
     */
    public String originalLabel;
    public ViewGroup container;

    public AppRedefineView(Context context) {
        super(context);
    }

    /**
     * Views from onFrameReady must exist here; the listener added to the card is removed again in
     * hide.
     */
    public void bindItem(ViewGroup parent, Card item) {
        this.container = parent;
        this.item = item;
        this.item.addIconLinkListener(this);
        iconView.setImageBitmap(item.getIconBitmap());
        labelEdit.setText(item.getMetaInfo().label);
        refreshIcon();
        attachToParent(parent);
        super.initPosition();
    }

    @Override
    public int getLayoutId() {
        return 2131558451;
    }

    @Override
    public void onFrameReady() {
        iconView = findViewById(2131362348);
        labelEdit = findViewById(2131362430);
        resetIconButton = findViewById(2131362756);
        clearLabelButton = findViewById(2131362757);
        settingsView = findViewById(2131362302);
    }

    @Override
    public void onIconChanged(Card item, Bitmap newIcon) {
        iconView.setImageBitmap(newIcon);
        refreshIcon();
    }

    @Override
    public void onLabelChanged(String newLabel) {
        // The field follows a new label only when untouched: with original Mail and field Mail,
        // new label Post replaces the text; with field Inbox the user's edit stays and only
        // originalLabel moves to Post.
        boolean needSync = TextUtils.equals(getLabelText(), originalLabel);
        originalLabel = newLabel;
        if (!needSync) {
            return;
        }
        labelEdit.setText(newLabel);
        labelEdit.setSelection(newLabel.length());
    }

    @Override
    public void onFrameCreated() {
        iconView.setOnClickListener(this);
        resetIconButton.setOnClickListener(this);
        clearLabelButton.setOnClickListener(this);
        labelEdit.addTextChangedListener(this);
        settingsView.setOnClickListener(this);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClick(View view) {
        if (view == maskView) {
            if (labelEdit.isFocused()) {
                labelEdit.clearFocus();
                KeyboardUtils.hideKeyboard(labelEdit);
                return;
            }
        } else if (view == iconView) {
            new IconSelectView(getContext()).showForItem(container, item);
        } else if (view == resetIconButton) {
            item.resetIcon();
        } else if (view == clearLabelButton) {
            // setText triggers afterTextChanged, which through refreshIcon hides the clear button
            // again.
            labelEdit.setText(originalLabel);
            labelEdit.setSelection(originalLabel.length());
        } else if (view == settingsView) {
            new AppGlobalSourceView(getContext()).showItem(container, item);
        }
        super.onClick(view);
    }

    @Override
    public void hide() {
        // Unregistered before saving so later card callbacks and text changes no longer reach this
        // popup.
        item.removeIconLinkListener(this);
        labelEdit.removeTextChangedListener(this);
        saveLabel();
        super.hide();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // refreshIcon is what updates the clear button, and it also starts the original-label
        // fetch if that is still missing.
        refreshIcon();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void setCustomIcon(CustomIconFrom from, final Bitmap bitmap) {
        item.setCustomIcon(from, bitmap);
    }

    private String getLabelText() {
        Editable editable = labelEdit.getText();
        return editable == null ? "" : editable.toString();
    }

    private void saveLabel() {
        String newLabel = getLabelText();
        // Compares against the card's current label, not originalLabel, so text equal to the
        // original still saves when the card carries another label.
        if (TextUtils.equals(newLabel, item.getMetaInfo().label)) {
            return;
        }
        item.setLabel(newLabel);
    }

    private void updateClearButton() {
        if (TextUtils.equals(originalLabel, getLabelText())) {
            clearLabelButton.setClickable(false);
            clearLabelButton.setVisibility(View.INVISIBLE);
        } else {
            clearLabelButton.setClickable(true);
            clearLabelButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshIcon() {
        // The reset button shows only when the card's icon type is not the plain app icon.
        if (item.getMetaInfo().iconType == IconType.APP_ICON.getValue()) {
            resetIconButton.setVisibility(View.GONE);
        } else {
            resetIconButton.setVisibility(View.VISIBLE);
        }

        // The original label is fetched while it is null; until the callback answers, the clear
        // button keeps its current state.
        if (originalLabel == null) {
            AppSyncManager.getInstance().loadByKey(item.getMetaInfo().appKey(), new AppSyncManager.LabelCallback() {
                @Override
                public void onLabelFetched(String label) {
                    originalLabel = label;
                    updateClearButton();
                }
            });
        } else {
            updateClearButton();
        }
    }
}
