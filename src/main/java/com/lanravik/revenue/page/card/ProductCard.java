/*
 * Selectable card view that shows one ProductInfo. bind stores the info, builds a state-based
 * background, fills the texts and loads the image. select and deselect toggle the selected state
 * that the background reacts to, and also change the elevation and show or hide a fading image.
 * Clicks and touches are forwarded to an OnCheckStatusListener.
 */
package com.lanravik.revenue.page.card;


import com.lanravik.launcher.R;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.ProductCardBinding;

import product.ProductInfo;

import util.DensityUtils;
import com.lanravik.core.utils.ImageUtils;

public class ProductCard extends LinearLayoutCompat implements View.OnClickListener, View.OnTouchListener {

  public ProductCardBinding binding;
  public OnCheckStatusListener checkStatusListener;
  public ProductInfo productInfo;

  public ProductCard(Context context) {
    super(context);

    initView();
  }

  private void initView() {
    binding = ProductCardBinding.inflate(LayoutInflater.from(getContext()), this);
    setOrientation(VERTICAL);
    setOnClickListener(this);
    setOnTouchListener(this);
  }

  /**
   * A null or empty field leaves whatever text the layout already shows for that view.
   */
  private void bindTexts() {
    setTextIfNotEmpty(binding.titleView, productInfo.title);
    setTextIfNotEmpty(binding.subtitleView, productInfo.subtitle);
    setTextIfNotEmpty(binding.priceView, productInfo.price);
    setTextIfNotEmpty(binding.descriptionView, productInfo.description);
  }

  private void setCardElevation(int value) {
    ProductCard.this.setElevation(value);
  }

  public void deselect() {
    setCardElevation(0);
    binding.getRoot().setSelected(false);
    binding.cardBody.setSelected(false);

    // Cancelling first stops a fade started by select from running on the hidden image.
    binding.imageView.animate().cancel();
    binding.imageView.setVisibility(GONE);
  }

  public void applyMinimalStyle() {
    binding.titleView.setVisibility(GONE);

    // The body's top margin shrinks to one stroke width because the title above it is hidden.
    LayoutParams layoutParams = (LayoutParams) binding.cardBody.getLayoutParams();
    layoutParams.topMargin = DensityUtils.getDimen(R.dimen.product_card_stroke_width);
    binding.cardBody.setLayoutParams(layoutParams);
  }

  public void select() {
    setCardElevation(DensityUtils.getDimen(R.dimen.product_card_elevation));
    binding.getRoot().setSelected(true);
    binding.cardBody.setSelected(true);

    // The image restarts from alpha 0 and fades in over 300 ms. Cancelling first drops any fade
    // still running from an earlier select.
    binding.imageView.animate().cancel();
    binding.imageView.setAlpha(0.0F);
    binding.imageView.setVisibility(VISIBLE);
    binding.imageView.animate()
            .alpha(1.0F)
            .setDuration(300)
            .setInterpolator(new DecelerateInterpolator(1.2F))
            .start();

  }

  public final void updateBackground() {
    int bgRes = R.drawable.radius_13dp_bg;
    StateListDrawable stateListDrawable = new StateListDrawable();
    // Two drawables are loaded and each one is mutated, so setting the color on one does not
    // change the other or other users of the same resource.
    GradientDrawable colorDrawable = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), bgRes, null);
    GradientDrawable colorDrawableState = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), bgRes, null);
    if (colorDrawable != null && colorDrawableState != null) {
      colorDrawable.mutate();
      colorDrawableState.mutate();
      Integer colorInfo = productInfo.color;
      // productInfo.color is used as a color resource id, and null falls back to amber600.
      int selectedColor = colorInfo == null ? R.color.amber600 : colorInfo.intValue();
      int foreground = getResources().getColor(selectedColor, null);
      int normalColor = getResources().getColor(R.color.black_15, null);
      colorDrawableState.setColor(foreground);
      colorDrawable.setColor(normalColor);
      // StateListDrawable picks the first entry that matches. A selected or pressed card gets the
      // product color, and an unselected card gets black_15.
      stateListDrawable.addState(new int[] { android.R.attr.state_selected }, colorDrawableState);
      stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, colorDrawableState);
      stateListDrawable.addState(new int[] { -android.R.attr.state_selected }, colorDrawable);
    }


    // If either drawable failed to load, the StateListDrawable has no states and the root shows no
    // visible background.
    binding.getRoot().setBackground(stateListDrawable);

    // A card without a title also gives its body the plain rounded background.
    if (TextUtils.isEmpty(productInfo.title)) {
      binding.cardBody.setBackgroundResource(bgRes);
    }
  }

  public void bind(ProductInfo info) {
    productInfo = info;
    // productInfo must be assigned before updateBackground and bindTexts run, because both read
    // it.
    updateBackground();
    bindTexts();
    ImageUtils.loadImage(getContext(), binding.imageView, info.color);
  }

  public final void setTextIfNotEmpty(TextView targetView, String text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }

    targetView.setText(text);
  }

  public ProductInfo getProductInfo() {
    return productInfo;
  }

  @Override
  public void onClick(View view) {
    // A click on a card that is already selected is ignored here; onTouch reports those cards
    // instead.
    if (this.isSelected()) return;
    if (checkStatusListener != null) {
      checkStatusListener.onCheck(this);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Only ACTION_DOWN is handled. The method returns false in every case, so the touch still goes
    // on to normal click handling.
    if (event.getAction() != MotionEvent.ACTION_DOWN) return false;

    if (this.isSelected()) {
      if (checkStatusListener != null) {
        checkStatusListener.onCheck(this);
      }
    }

    return false;
  }

  /**
   * Receives the card that was clicked or touched.
   */
  public interface OnCheckStatusListener {

    void onCheck(View view);
  }

  public void setOnCheckStatusListener(OnCheckStatusListener checkStatusListener) {
    this.checkStatusListener = checkStatusListener;
  }
}
