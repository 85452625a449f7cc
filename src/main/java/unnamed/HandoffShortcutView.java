/*
 * Builds a vertical quick-settings tile: a 22dp icon above a label of at most two lines, on a
 * rounded background in the panel's hover colour. actionKey decides both the text and the
 * accessibility role. The "torch" key shows its plain label and is exposed as a checkable button
 * whose checked state is read from the panel. Any other key shows its label inside the handoff
 * string and is a plain, non-checkable button.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class HandoffShortcutView extends LinearLayout {
   public final String actionKey;
   public final GradientDrawable background;
   public final ImageView icon;
   public final TextView label;
   public final int labelRes;
   public final QuickSettingsPanel panel;

   public HandoffShortcutView(QuickSettingsPanel panel, Context context, String actionKey, int labelRes, int iconRes) {
      super(context);
      this.panel = panel;
      this.actionKey = actionKey;
      this.labelRes = labelRes;
      this.setOrientation(VERTICAL);
      this.setGravity(Gravity.CENTER);
      // Sizes are given in dp and converted to pixels for this context: an 82dp minimum height and
      // padding of 3, 9, 3 and 7dp (left, top, right, bottom).
      this.setMinimumHeight(UiUtils.dpToPx(context, 82.0F));
      this.setPadding(UiUtils.dpToPx(context, 3.0F), UiUtils.dpToPx(context, 9.0F), UiUtils.dpToPx(context, 3.0F), UiUtils.dpToPx(context, 7.0F));
      // The tile as a whole takes focus, matching its role as the only accessible node.
      this.setFocusable(true);
      this.background = UiUtils.createRoundedDrawable(7.0F, panel.palette.hover, context);
      this.setBackground(this.background);
      this.icon = new ImageView(context);
      this.icon.setImageResource(iconRes);
      // Icon and label are not read on their own and the
      // tile is the single accessible node.
      this.icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      this.addView(this.icon, new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 22.0F), UiUtils.dpToPx(context, 22.0F)));
      this.label = panel.label(11.5F);
      this.label.setGravity(Gravity.CENTER);
      this.label.setMaxLines(2);
      this.label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      // The torch tile shows its own label; other tiles wrap it in the handoff label
      this.label.setText("torch".equals(actionKey) ? context.getString(labelRes)
              : context.getString(R.string.desk_quick_handoff_label, context.getString(labelRes)));
      // The label spans the tile's full width with a 6dp gap under the icon, so centred two-line
      // text wraps across the whole tile.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.topMargin = UiUtils.dpToPx(context, 6.0F);
      this.addView(this.label, params);
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(info);
      // Reported as a button. Only the torch tile is checkable, and its checked state follows
      // panel.torchState.torchEnabled.
      info.setClassName("android.widget.Button");
      String actionKey = this.actionKey;
      info.setCheckable("torch".equals(actionKey));
      info.setChecked("torch".equals(actionKey) && this.panel.torchState.torchEnabled);
   }
}
