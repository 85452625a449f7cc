/*
 * Shows a countdown editor as a dimmed overlay holding a scrollable card with a title field, a
 * date row and Cancel/Done actions. Every click goes to a DatePickerClickListener, and the index
 * passed to it (0 for the overlay, 1 for the date row, 2 for Cancel, 3 for Done) tells the four
 * sources apart. selectedDate is the shared state: updateDateText turns it into the date label and
 * enables Done only when it is set. onMeasure and onLayout keep the card inset from the edges, and
 * removeFromParent closes any open dialog and the keyboard before detaching the view.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class CountdownPickerView extends ViewGroup {
    public final EditText titleInput;
    public final TextView dateView;
    public final TextView doneView;
    public final ScrollView scrollView;
    public final ValueParser parser;
    public final int accentColor;
    public final TrackActionConsumer trackConsumer;
    /**
     * Null means no date has been picked yet; updateDateText must run after any change so the
     * label and Done state follow it.
     */
    public String selectedDate;
    /**
     * removeFromParent dismisses it and sets it back to null.
     */
    public DatePickerDialog dialog;

    public CountdownPickerView(
            Context context,
            ValueParser parser,
            String existingTitle,
            String existingDate,
            TrackActionConsumer trackConsumer) {
        super(context);
        this.parser = parser;
        this.trackConsumer = trackConsumer;
        selectedDate = existingDate;
        setBackgroundColor(-1728053248);
        setClickable(true);
        // The overlay itself is clickable, so taps outside the card reach the listener with index
        // 0.
        setOnClickListener(new DatePickerClickListener(this, 0));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int baseDockColor = parser.isDark() ? -14737633 : -855310;
        content.setBackgroundColor(baseDockColor);
        // Making the card clickable keeps taps on its empty areas from reaching the overlay's
        // listener.
        content.setClickable(true);

        int baseAccentColor = parser.getDarkerColor();
        int adjustedColor = baseAccentColor;
        double luminance = ColorMath.luminance(baseDockColor);
        // The background's luminance picks the color the accent is blended toward: white below
        // 0.5, black otherwise.
        int textColor = luminance < 0.5 ? Color.WHITE : Color.BLACK;
        // Mix the accent with textColor in 5% steps until it has a 4.5:1 contrast with the background.
        for (int i = 1; i <= 20; i++) {
            // The check runs before each blend, so an accent that already has enough contrast is
            // kept unchanged. At i = 20 the ratio is 20 / 20 = 1.0, and the loop ends without
            // checking that last blend.
            if (ColorMath.contrastRatio(adjustedColor, baseDockColor) >= 4.5) break;
            float ratio = i / 20f;
            adjustedColor = ColorMath.blend(baseAccentColor, ratio, textColor);
        }
        accentColor = adjustedColor;
        int p16 = Math.round(dpToPx(16));
        titleInput = new EditText(context);
        titleInput.setHint(R.string.metro_countdown_title_hint);
        titleInput.setSingleLine(true);
        // Titles are capped at 20 characters.
        titleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        titleInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        titleInput.setTextColor(parser.getShadowColor());
        titleInput.setHintTextColor(parser.getMutedColor());
        titleInput.setPadding(p16, p16, p16, p16);
        titleInput.setText(existingTitle);
        content.addView(titleInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dateView = createTextView(accentColor, p16);
        dateView.setOnClickListener(new DatePickerClickListener(this, 1));
        content.addView(dateView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(dpToPx(56))));
        LinearLayout actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout.setGravity(Gravity.END);
        TextView cancelView = createTextView(parser.getShadowColor(), p16);
        cancelView.setText(R.string.metro_countdown_cancel);
        cancelView.setOnClickListener(new DatePickerClickListener(this, 2));
        // The same view is stored in the field and kept in a local for the setup below.
        TextView doneView = this.doneView = createTextView(accentColor, p16);
        doneView.setText(R.string.metro_countdown_done);
        doneView.setOnClickListener(new DatePickerClickListener(this, 3));
        TextView[] actions = new TextView[] { cancelView, doneView };
        for (TextView action : actions) {
            actionLayout.addView(action, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    Math.round(dpToPx(56))));
        }
        content.addView(actionLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollView = new ScrollView(context);
        scrollView.addView(content, new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(scrollView);
        // Must run last because it writes to dateView and doneView, which are only assigned above.
        updateDateText();
    }

    public void setTitle(String title) {
        titleInput.setText(title);
    }

    public final boolean removeFromParent() {
        var parent = (ViewGroup) getParent();
        // Without a parent nothing is cleaned up, and false tells the caller the view was not
        // showing.
        if (parent == null) return false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        var imm = getContext().getSystemService(InputMethodManager.class);
        // The keyboard is hidden while the view is still attached and its window token is still
        // valid.
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        parent.removeView(this);
        return true;
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    public final void updateDateText() {
        String text;
        if (selectedDate == null) {
            text = getContext().getString(R.string.metro_countdown_pick_date);
        } else {
            Context context = getContext();
            Pattern datePattern = CountdownProvider.DATE_PATTERN;
            Calendar calendar = CountdownProvider.parseDate(selectedDate, TimeZone.getDefault());
            // parseDate can return null for a date it cannot read, which leaves the label empty.
            text = calendar == null ? "" : DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
        }
        dateView.setText(text);
        doneView.setEnabled(selectedDate != null);
        // With no date, Done is disabled and takes one of three grey shades chosen by the parser;
        // otherwise it uses the adjusted accent.
        doneView.setTextColor(selectedDate == null ? parser.pickColor(-10066330, -6513508, -6054253) : accentColor);
    }

    public final TextView createTextView(int textColor, int padding) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, 0, padding, 0);
        textView.setClickable(true);
        textView.setFocusable(true);
        return textView;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int gap = Math.round(dpToPx(20));
        // Centers the card vertically but never less than the 20dp gap from the top. With a height
        // of 1000px and a card of 600px the offset is 200px; with a card of 980px the difference
        // halves to 10px and the gap wins.
        int avg = Math.max(gap, ((bottom - top) - scrollView.getMeasuredHeight()) / 2);
        scrollView.layout(gap, avg, gap + scrollView.getMeasuredWidth(), avg + scrollView.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The 20dp margin is counted once for each side. At a density of 2 this is 80px, so a
        // 1080px width leaves 1000px for the card.
        int gap = Math.round(dpToPx(20)) * 2;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, measuredWidth - gap), MeasureSpec.EXACTLY);
        // AT_MOST lets the scroll view wrap a short card and scroll a tall one.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, measuredHeight - gap), MeasureSpec.AT_MOST);
        scrollView.measure(widthMeasureSpec, heightMeasureSpec);
        // The overlay takes the full size it is offered, whatever the card's size.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
