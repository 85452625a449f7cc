/*
 * Builds a full-screen city search overlay. A fixed-color backdrop surrounds a centered,
 * scrollable panel. The panel holds, top to bottom, a search field, a "use location" row, a hidden
 * message line and a container for result rows. The panel's colors come from the theme's dark or
 * light state. Typing goes through a text watcher built with this view, and the location row's
 * click carries the reload task. onMeasure insets the scroll view by 20dp on each side, and
 * onLayout centers it vertically within those margins.
 */
package unnamed;

import android.content.Context;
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
import java.util.function.BooleanSupplier;

public final class CitySearchView extends ViewGroup {
   public final ValueParser theme;
   public final EditText searchField;
   public final TextView emptyView;
   public final LinearLayout resultsContainer;
   public final ScrollView scrollView;
   public final WeatherApiClient locationHelper;
   public final CityResultsListener resultsListener;
   public final BooleanSupplier callback;
   public final ArrayList items = new ArrayList<>();
   public TaskRunnable13 listener;
   public String query = "";

   public CitySearchView(Context context, ValueParser theme, WeatherApiClient locationHelper, CityResultsListener resultsListener, ReloadTask reloadTask, BooleanSupplier callback) {
      super(context);
      this.theme = theme;
      this.locationHelper = locationHelper;
      this.resultsListener = resultsListener;
      this.callback = callback;
      // A fixed color fills the whole overlay around the panel.
      this.setBackgroundColor(-1728053248);
      // Making the backdrop clickable lets ClickListener mode 25 receive taps that land outside
      // the panel.
      this.setClickable(true);
      this.setOnClickListener(new ClickListener(25, this));
      LinearLayout content = new LinearLayout(context);
      content.setOrientation(LinearLayout.VERTICAL);
      int background;
      if (theme.isDark()) {
         background = -14737633;
      } else {
         background = -855310;
      }

      content.setBackgroundColor(background);
      // A clickable panel consumes its own taps, so they never reach the backdrop's click
      // listener.
      content.setClickable(true);
      // One padding value in pixels, 16dp, is shared by the search field, the location row and the
      // message line.
      int padding = Math.round(this.dp(16.0F));
      this.searchField = new EditText(context);
      this.searchField.setHint(R.string.metro_city_search_hint);
      this.searchField.setSingleLine(true);
      // Text follows the user's font scale.
      this.searchField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
      this.searchField.setTextColor(theme.getShadowColor());
      this.searchField.setHintTextColor(theme.getMutedColor());
      this.searchField.setPadding(padding, padding, padding, padding);
      // Each edit of the field goes to SwitchTextWatcher mode 10, which holds this view.
      this.searchField.addTextChangedListener(new SwitchTextWatcher(10, this));
      LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      content.addView(this.searchField, searchParams);
      TextView useLocation = new TextView(context);
      useLocation.setText(R.string.metro_city_use_location);
      useLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
      useLocation.setTextColor(theme.position);
      useLocation.setGravity(Gravity.CENTER_VERTICAL);
      useLocation.setPadding(padding, 0, padding, 0);
      useLocation.setClickable(true);
      // The location row's click carries reloadTask as well as this view.
      useLocation.setOnClickListener(new CitySearchClickListener(1, this, reloadTask));
      // The location row has a fixed height of 56dp and centers its text vertically.
      LinearLayout.LayoutParams locationParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(this.dp(56.0F)));
      content.addView(useLocation, locationParams);
      this.emptyView = new TextView(context);
      this.emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      this.emptyView.setTextColor(theme.getMutedColor());
      this.emptyView.setPadding(padding, Math.round(this.dp(8.0F)), padding, Math.round(this.dp(8.0F)));
      // The message line starts out GONE, so it takes no space until something shows it.
      this.emptyView.setVisibility(View.GONE);
      content.addView(this.emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      this.resultsContainer = new LinearLayout(context);
      this.resultsContainer.setOrientation(LinearLayout.VERTICAL);
      content.addView(this.resultsContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      this.scrollView = new ScrollView(context);
      // The whole panel scrolls as one piece, so long result lists stay reachable inside the
      // height-limited scroll view.
      this.scrollView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      this.addView(this.scrollView);
   }

   /**
    * Returns false when the view has no parent. Otherwise it drops the listener and removes itself
    * from the parent.
    */
   public final boolean detach() {
      ViewGroup parent = (ViewGroup) this.getParent();
      boolean removed;
      if (parent == null) {
         removed = false;
      } else {
         this.listener = null;
         parent.removeView(this);
         removed = true;
      }

      return removed;
   }

   /**
    * 16dp at density 2.0 gives 32px.
    */
   public final float dp(float value) {
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.getResources().getDisplayMetrics());
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // The scroll view is placed at the 20dp left margin and centered vertically, but never above
      // the top margin. For example, with a 1000px height, a 600px child and a 40px margin, y =
      // max(40, 200) = 200. A 980px child gives max(40, 10) = 40.
      int margin = Math.round(this.dp(20.0F));
      View scroll = this.scrollView;
      int height = scroll.getMeasuredHeight();
      int y = Math.max(margin, (bottom - top - height) / 2);
      scroll.layout(margin, y, margin + scroll.getMeasuredWidth(), y + height);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int margin = Math.round(this.dp(20.0F));
      // Width is exact and height is at most the size less both margins; both are clamped at 0.
      // For example, 1080px wide with a 53px margin gives 974px.
      int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - margin * 2), MeasureSpec.EXACTLY);
      int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - margin * 2), MeasureSpec.AT_MOST);
      this.scrollView.measure(childWidthSpec, childHeightSpec);
      // The overlay itself always takes the full size it is offered.
      this.setMeasuredDimension(width, height);
   }

   /**
    * setText on the field triggers the text watcher just as typing would.
    */
   public void setQuery(String text) {
      this.searchField.setText(text);
   }
}
