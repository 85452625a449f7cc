/*
 * Builds a vertical profile editor in code. A scrolling column holds the title, note, name field,
 * avatar swatch grid and the pick, reset and error rows, and a fixed bar below it holds save and
 * cancel. Click handlers forward to the DeskView listener through small listener objects, and
 * static helpers build the styled text views and buttons. setPalette recolors every label, input
 * and button background and then rebuilds the swatch grid; setAppearanceAllowed rebuilds the grid
 * only when its flag changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class ProfileEditorView extends LinearLayout {
   public final LinearLayout avatarContainer;
   public final TextView avatarLabel;
   public boolean appearanceAllowed;
   public final TextView cancelButton;
   public final GradientDrawable cancelBackground;
   public final TextView errorView;
   public final TextView pickButton;
   public final TextView resetButton;
   public final TextView saveButton;
   public final GradientDrawable saveBackground;
   public final DeskView listener;
   public final TextView noteView;
   public final EditText nameInput;
   public final GradientDrawable inputBackground;
   public final TextView nameLabel;
   public final TextView titleView;
   public final ScrollView scrollView;
   public ColorScheme palette;
   public final ArrayList swatches;
   public String selectedKey;

   /**
    * The view tree is built once here. palette and selectedKey get defaults, but the avatar grid
    * stays empty until rebuildSwatches runs, because the constructor never calls it.
    */
   public ProfileEditorView(Context context, DeskView listener) {
      super(context);
      this.swatches = new ArrayList();
      this.palette = ColorScheme.of(-16221044, "light", false);
      this.selectedKey = "preset:a1";
      this.listener = listener;
      this.setOrientation(LinearLayout.VERTICAL);
      // Being clickable, the panel consumes taps on its empty areas so they don't reach views
      // behind it. Accessibility skips the panel itself but not its children.
      this.setClickable(true);
      this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      ScrollView scroll = new ScrollView(context);
      this.scrollView = scroll;
      scroll.setVerticalScrollBarEnabled(false);
      LinearLayout content = new LinearLayout(context);
      content.setOrientation(LinearLayout.VERTICAL);
      content.setPadding(
              UiUtils.dpToPx(context, 16.0F),
              UiUtils.dpToPx(context, 14.0F),
              UiUtils.dpToPx(context, 16.0F),
              UiUtils.dpToPx(context, 10.0F)
      );
      scroll.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      // Height 0 with weight 1 gives the scroll area all the space left after the button bar, so
      // the bar stays pinned at the bottom while the content scrolls.
      this.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
      TextView text = createTextView(context, R.string.desk_profile_title, 18, 700);
      this.titleView = text;
      content.addView(text);
      text = createTextView(context, R.string.desk_profile_note, 11, 400);
      this.noteView = text;
      content.addView(text, createMarginParams(context, 5, 12));
      text = createTextView(context, R.string.desk_profile_name_label, 11, 750);
      this.nameLabel = text;
      content.addView(text, createMarginParams(context, 0, 5));
      EditText input = new EditText(context);
      this.nameInput = input;
      UiUtils.applyFontWeight(input, 400);
      input.setSingleLine(true);
      // 8193 is text input with each word capitalized, and IME option 6 shows a Done action. The
      // length filter caps the name at 20 characters.
      input.setInputType(8193);
      input.setImeOptions(6);
      input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
      input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
      input.setMinHeight(UiUtils.dpToPx(context, 48.0F));
      input.setPadding(
              UiUtils.dpToPx(context, 10.0F),
              UiUtils.dpToPx(context, 8.0F),
              UiUtils.dpToPx(context, 10.0F),
              UiUtils.dpToPx(context, 8.0F)
      );
      input.setHint(R.string.desk_profile_default_name);
      input.setContentDescription(context.getString(R.string.desk_profile_name_label));
      GradientDrawable background = UiUtils.createRoundedDrawable(7.0F, -1879048193, context);
      this.inputBackground = background;
      input.setBackground(background);
      content.addView(input, createMarginParams(context, 0, 10));
      text = createTextView(context, R.string.desk_profile_avatar_label, 11, 750);
      this.avatarLabel = text;
      content.addView(text, createMarginParams(context, 0, 5));
      LinearLayout avatars = new LinearLayout(context);
      this.avatarContainer = avatars;
      avatars.setOrientation(LinearLayout.VERTICAL);
      content.addView(avatars, createMarginParams(context, 0, 6));
      text = createEllipsizedButton(context, R.string.desk_profile_pick, new ProfileActionListener(this, listener, 0));
      this.pickButton = text;
      content.addView(text);
      text = createEllipsizedButton(context, R.string.desk_profile_reset, new ConditionalClickListener(14, this));
      this.resetButton = text;
      content.addView(text);
      // Text resource 0 leaves the error view empty until showError fills it. The polite live
      // region makes screen readers announce each new message.
      text = createTextView(context, 0, 11, 750);
      this.errorView = text;
      text.setTextColor(-4971752);
      text.setVisibility(View.GONE);
      text.setAccessibilityLiveRegion(1);
      content.addView(text, createMarginParams(context, 6, 0));
      LinearLayout buttonBar = ServiceLocator2.createLinearLayout(context, 0);
      buttonBar.setPadding(
              UiUtils.dpToPx(context, 16.0F),
              UiUtils.dpToPx(context, 6.0F),
              UiUtils.dpToPx(context, 16.0F),
              UiUtils.dpToPx(context, 10.0F)
      );
      text = createCenteredButton(context, R.string.desk_profile_save, new ProfileActionListener(this, listener, 1));
      this.saveButton = text;
      // Both button backgrounds are kept so setPalette can recolor them. The casts throw
      // ClassCastException if createRoundedDrawable returns anything other than a
      // GradientDrawable.
      this.saveBackground = (GradientDrawable)text.getBackground();
      TextView cancel = createCenteredButton(context, R.string.desk_profile_cancel, new ToolbarActionListener(listener, 9));
      this.cancelButton = cancel;
      this.cancelBackground = (GradientDrawable)cancel.getBackground();
      // Equal zero-width weighted params split the bar evenly between save and cancel, with a 5 dp
      // gap before cancel.
      buttonBar.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
      LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
      cancelParams.leftMargin = UiUtils.dpToPx(context, 5.0F);
      buttonBar.addView(cancel, cancelParams);
      this.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
   }

   public static TextView createCenteredButton(Context context, int textRes, View.OnClickListener clickListener) {
      TextView view = new TextView(context);
      UiUtils.applyFontWeight(view, 400);
      view.setText(textRes);
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      view.setGravity(Gravity.CENTER);
      view.setMaxLines(2);
      view.setMinHeight(UiUtils.dpToPx(context, 48.0F));
      view.setPadding(
              UiUtils.dpToPx(context, 10.0F),
              UiUtils.dpToPx(context, 7.0F),
              UiUtils.dpToPx(context, 10.0F),
              UiUtils.dpToPx(context, 7.0F)
      );
      view.setBackground(UiUtils.createRoundedDrawable(6.0F, 0, context));
      view.setOnClickListener(clickListener);
      // The content description is read from the text just set, so it must come after setText.
      view.setContentDescription(view.getText());
      return view;
   }

   /**
    * top and bottom are given in dp and converted to pixels; the width matches the parent.
    */
   public static LinearLayout.LayoutParams createMarginParams(Context context, int top, int bottom) {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.topMargin = UiUtils.dpToPx(context, top);
      params.bottomMargin = UiUtils.dpToPx(context, bottom);
      return params;
   }

   public static TextView createEllipsizedButton(Context context, int textRes, View.OnClickListener clickListener) {
      TextView view = new TextView(context);
      UiUtils.applyFontWeight(view, 400);
      view.setText(textRes);
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      view.setGravity(Gravity.CENTER_VERTICAL);
      // Kept to one line ending in an ellipsis, unlike the centered buttons, which may wrap to two
      // lines.
      view.setSingleLine(true);
      view.setEllipsize(TextUtils.TruncateAt.END);
      view.setMinHeight(UiUtils.dpToPx(context, 48.0F));
      view.setPadding(UiUtils.dpToPx(context, 5.0F), 0, UiUtils.dpToPx(context, 5.0F), 0);
      view.setBackground(UiUtils.createStateDrawable(6.0F, 0, context));
      view.setOnClickListener(clickListener);
      view.setContentDescription(view.getText());
      return view;
   }

   public static TextView createTextView(Context context, int textRes, int textSize, int weight) {
      TextView view = new TextView(context);
      // textRes 0 means no text is set, which the error view relies on.
      if (textRes != 0) {
         view.setText(textRes);
      }

      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
      UiUtils.applyFontWeight(view, weight);
      return view;
   }

   // Lays out the avatar swatches in rows of three, padding the last row with empty views
   public final void rebuildSwatches() {
      Context context = this.getContext();
      LinearLayout container = this.avatarContainer;
      container.removeAllViews();
      // The views and the swatch list are cleared together so the list stays in step with what is
      // shown.
      this.swatches.clear();
      ArrayList keys = new ArrayList();

      for (String id : AssetPreset.presets) {
         keys.add(AssetPreset.keyFor(id));
      }

      for (String id : AssetPreset.proPresets) {
         keys.add(AssetPreset.keyFor(id));
      }

      // Keys come in this order: presets, then pro presets, then selectedKey only when it parses
      // as custom. Each swatch's index follows this order.
      if (AssetPreset.parse(this.selectedKey).isCustom()) {
         keys.add(this.selectedKey);
      }

      Object row = null;

      for (int index = 0; index < keys.size(); index++) {
         ViewGroup current = (ViewGroup) row;
         // A new 72 dp row starts at every third key, so 7 keys give rows of 3, 3 and 1 swatches.
         if (index % 3 == 0) {
            row = ServiceLocator2.createLinearLayout(context, 0);
            container.addView(
                    (View)row,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 72.0F))
            );
            current = (ViewGroup) row;
         }

         SwatchView swatch = new SwatchView(this, context, (String)keys.get(index), index);
         this.swatches.add(swatch);
         current.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
         row = current;
      }

      // Empty weighted views fill the last row up to three, so a lone swatch keeps one-third width
      // instead of stretching. With no keys, row stays null and nothing is added.
      while (row != null && ((ViewGroup)row).getChildCount() < 3) {
         ((ViewGroup)row).addView(new View(context), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
      }
   }

   public final void showError(int messageRes) {
      TextView error = this.errorView;
      // 0 clears and hides the message; any other value is a string resource to show.
      if (messageRes == 0) {
         error.setText("");
         error.setVisibility(View.GONE);
      } else {
         error.setText(messageRes);
         error.setVisibility(View.VISIBLE);
      }
   }

   public void setAppearanceAllowed(boolean allowed) {
      // Rebuilds only on a real change, so setting the same value again does nothing.
      if (this.appearanceAllowed != allowed) {
         this.appearanceAllowed = allowed;
         this.rebuildSwatches();
      }
   }

   public void setPalette(ColorScheme scheme) {
      this.palette = scheme;
      TextView[] labels = new TextView[]{
              this.titleView,
              this.nameLabel,
              this.avatarLabel,
              this.pickButton,
              this.resetButton,
              this.cancelButton
      };

      // These six labels take scrimColor, while the note text and the input hint use iconColor.
      for (int index = 0; index < 6; index++) {
         labels[index].setTextColor(scheme.scrimColor);
      }

      int secondaryColor = scheme.iconColor;
      int accentColor = scheme.seedColor;
      boolean dark = scheme.isDark;
      this.noteView.setTextColor(secondaryColor);
      this.nameInput.setTextColor(scheme.scrimColor);
      this.nameInput.setHintTextColor(scheme.iconColor);
      int fillColor;
      // The input fill depends on isDark, and fillColor is reused below for the cancel background.
      if (dark) {
         fillColor = 352321535;
      } else {
         fillColor = -1879048193;
      }

      GradientDrawable input = this.inputBackground;
      input.setColor(fillColor);
      // Math.max keeps each stroke at least 1 px even if 1 dp converts to 0.
      input.setStroke(Math.max(1, UiUtils.dpToPx(this.getContext(), 1.0F)), 1196123511);
      GradientDrawable save = this.saveBackground;
      save.setColor(accentColor);
      save.setStroke(Math.max(1, UiUtils.dpToPx(this.getContext(), 1.0F)), accentColor);
      this.saveButton.setTextColor(-1);
      if (dark) {
         fillColor = 318767103;
      } else {
         fillColor = 1509949439;
      }

      GradientDrawable cancel = this.cancelBackground;
      cancel.setColor(fillColor);
      cancel.setStroke(Math.max(1, UiUtils.dpToPx(this.getContext(), 1.0F)), 944465271);
      // The grid is rebuilt last, so the new swatches are created after palette has been updated.
      this.rebuildSwatches();
   }
}
