/*
 * Builds a scrollable calendar card with rounded corners. It shows the clock, today's full date, a
 * month header with previous and next buttons, a row of weekday initials, a six-by-seven day grid,
 * and a footer with the selected date and a Today button. The constructor creates every view once
 * and keeps them in fields and in the weekdayLabels, dayCells and dividers lists. refreshContent
 * later fills them from calendarState and does nothing until that state is assigned. setPalette
 * recolors the fixed parts and then calls refreshContent, because the day-cell colors are worked
 * out there.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.icu.text.DateFormatSymbols;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * As a ScrollView it holds a single child, the vertical layout added in the constructor, so the
 * card scrolls when its content is taller than the space it is given.
 */
public final class CalendarView extends ScrollView {
    
    /**
     * Source of every date shown. Until it is assigned, refreshContent returns at once and the
     * clock, date and grid labels stay empty.
     */
    public CalendarState calendarState;
    public final TextView timeText;
    public final TextView monthText;
    public final FrameLayout closeButton;
    public final FrameLayout previousButton;
    public final FrameLayout nextButton;
    public final TextView fullDateText;
    public final TextView shortDateText;
    public final TextView todayButton;
    /**
     * Kept as a field so setPalette can recolor this same drawable even after setUnderlay has
     * wrapped it in a LayerDrawable.
     */
    public final GradientDrawable cardBackground;
    
    public ColorScheme palette;
    /**
     * Seven labels, one per grid column, in left-to-right order.
     */
    public final ArrayList weekdayLabels;
    /**
     * Holds 42 cells, six rows of seven, stored row by row, so index 9 is the third cell of the
     * second row and is paired with gridDates().get(9).
     */
    public final ArrayList dayCells;
    /**
     * The three rules added by addDivider: below the clock header, below the month header and
     * below the grid. They are kept so setPalette can recolor them.
     */
    public final ArrayList dividers;
    
    public CalendarView(Context context, PanelCloseCallback closePanel) {
        super(context);
        this.weekdayLabels = new ArrayList(7);
        this.dayCells = new ArrayList(42);
        this.dividers = new ArrayList(3);
        this.palette = ColorScheme.of(-16221044, "light", false);
        // The card starts hidden.
        setVisibility(View.GONE);
        // Makes the card consume taps so they do not reach views behind it.
        setClickable(true);
        androidx.core.view.ViewCompat.setAccessibilityPaneTitle(this, context.getString(R.string.desk_calendar_title));
        setVerticalScrollBarEnabled(true);
        setElevation(UiUtils.dpToPx(context, 12.0f));
        // Clips the content to the rounded background's outline so nothing draws past the corners.
        setClipToOutline(true);
        GradientDrawable createRoundedDrawable = UiUtils.createRoundedDrawable(9.0f, this.palette.surface, context);
        this.cardBackground = createRoundedDrawable;
        setBackground(createRoundedDrawable);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout layout = ServiceLocator2.createLinearLayout(context, LinearLayout.VERTICAL);
        // The 60dp right padding keeps the time and date text clear of the 48dp close button,
        // which sits 4dp from the right edge and so takes 52dp.
        layout.setPadding(UiUtils.dpToPx(context, 14.0f), UiUtils.dpToPx(context, 18.0f), UiUtils.dpToPx(context, 60.0f), UiUtils.dpToPx(context, 17.0f));
        TextView text = createTextView(37.0f);
        this.timeText = text;
        UiUtils.applyFontWeight(text, 300);
        text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        layout.addView(text);
        TextView fullDate = createTextView(13.0f);
        this.fullDateText = fullDate;
        fullDate.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topParams.topMargin = UiUtils.dpToPx(context, 8.0f);
        layout.addView(fullDate, topParams);
        frameLayout.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout closeBtn = createIconButton(R.drawable.ic_close, 18, 0.0f, R.string.desk_panel_close, new ConditionalClickListener(10, closePanel));
        this.closeButton = closeBtn;
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(UiUtils.dpToPx(context, 48.0f), UiUtils.dpToPx(context, 48.0f), Gravity.RIGHT | Gravity.TOP);
        closeParams.topMargin = UiUtils.dpToPx(context, 11.0f);
        closeParams.rightMargin = UiUtils.dpToPx(context, 4.0f);
        frameLayout.addView(closeBtn, closeParams);
        linearLayout.addView(frameLayout);
        addDivider(linearLayout);
        LinearLayout monthLayout = new LinearLayout(context);
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        monthLayout.setPadding(UiUtils.dpToPx(context, 12.0f), 0, UiUtils.dpToPx(context, 12.0f), 0);
        linearLayout.addView(monthLayout);
        LinearLayout headerRow = createRow(context);
        // Forcing left-to-right keeps the month title first and the two arrows on the right,
        // whatever the locale's direction.
        headerRow.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        headerRow.setMinimumHeight(UiUtils.dpToPx(context, 58.0f));
        // Both arrows use the same chevron drawable, and the previous button turns it by 180
        // degrees. The codes 0, 1 and 2 given to CalendarActionListener tell apart previous, next
        // and Today.
        FrameLayout prevBtn = createIconButton(R.drawable.ic_gen_chevron_right_light, 20, 180.0f, R.string.desk_calendar_previous, new CalendarActionListener(this, 0));
        this.previousButton = prevBtn;
        FrameLayout nextBtn = createIconButton(R.drawable.ic_gen_chevron_right_light, 20, 0.0f, R.string.desk_calendar_next, new CalendarActionListener(this, 1));
        this.nextButton = nextBtn;
        TextView monthLabel = createTextView(15.0f);
        this.monthText = monthLabel;
        UiUtils.applyFontWeight(monthLabel, 600);
        monthLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        headerRow.addView(monthLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        headerRow.addView(prevBtn, new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 48.0f), UiUtils.dpToPx(context, 48.0f)));
        headerRow.addView(nextBtn, new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 48.0f), UiUtils.dpToPx(context, 48.0f)));
        monthLayout.addView(headerRow);
        addDivider(monthLayout);
        LinearLayout weekRow = createRow(context);
        weekRow.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // These labels get their text only in refreshContent, which takes each column's weekday
        // from that column's date in the first grid row.
        for (int col = 0; col < 7; col++) {
            TextView dayLabel = createTextView(12.0f);
            this.weekdayLabels.add(dayLabel);
            weekRow.addView(dayLabel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        monthLayout.addView(weekRow);
        // Each cell's listener receives the list size taken before the cell is added, so indices
        // run from 0 to 41 in the same order in which refreshContent reads gridDates.
        for (int row = 0; row < 6; row++) {
            LinearLayout rowLayout = createRow(context);
            // Left-to-right keeps column order equal to date order in right-to-left locales too.
            rowLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            for (int col = 0; col < 7; col++) {
                DayCellView dayCell = new DayCellView(this, context);
                int index = this.dayCells.size();
                dayCell.setFocusable(true);
                dayCell.setOnClickListener(new IndexedClickListener(this, index, 2));
                this.dayCells.add(dayCell);
                rowLayout.addView(dayCell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            }
            monthLayout.addView(rowLayout);
        }
        addDivider(monthLayout);
        LinearLayout footerRow = createRow(context);
        footerRow.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        footerRow.setMinimumHeight(UiUtils.dpToPx(context, 52.0f));
        footerRow.setPadding(UiUtils.dpToPx(context, 4.0f), 0, 0, 0);
        TextView shortDate = createTextView(12.0f);
        this.shortDateText = shortDate;
        shortDate.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        footerRow.addView(shortDate, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        String todayLabel = context.getString(R.string.desk_calendar_today);
        CalendarActionListener todayListener = new CalendarActionListener(this, 2);
        TextView todayBtn = createTextView(16.0f);
        todayBtn.setText(todayLabel);
        todayBtn.setContentDescription(this.getContext().getString(R.string.desk_calendar_today));
        todayBtn.setMinimumHeight(UiUtils.dpToPx(this.getContext(), 48.0f));
        todayBtn.setBackground(UiUtils.createStateDrawable(6.0f, 0, this.getContext()));
        todayBtn.setFocusable(true);
        todayBtn.setOnClickListener(todayListener);
        this.todayButton = todayBtn;
        // This 12sp size replaces the 16sp passed to createTextView above.
        todayBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        UiUtils.applyFontWeight(todayBtn, 600);
        todayBtn.setPadding(UiUtils.dpToPx(context, 14.0f), 0, UiUtils.dpToPx(context, 14.0f), 0);
        todayBtn.setMinimumWidth(UiUtils.dpToPx(context, 48.0f));
        LinearLayout.LayoutParams todayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        todayParams.leftMargin = UiUtils.dpToPx(context, 8.0f);
        footerRow.addView(todayBtn, todayParams);
        monthLayout.addView(footerRow);
        // Applies the starting colors. Its refreshContent call returns early here because
        // calendarState is still null.
        setPalette(this.palette);
    }
    
    /**
     * Adds a full-width horizontal rule to the given layout, hides it from accessibility and
     * records it so setPalette can recolor it.
     */
    public final void addDivider(LinearLayout layout) {
        View divider = new View(this.getContext());
        divider.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.dividers.add(divider);
        // Math.max keeps the rule at least one pixel tall where 1dp would round down to zero
        // pixels.
        layout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, UiUtils.dpToPx(this.getContext(), 1.0f))));
    }
    
    /**
     * Formats the date in the state's locale. Setting the formatter's calendar from toCalendar
     * makes the pattern fields follow that calendar instead of the locale default, and the instant
     * is taken from a second toCalendar call for the same date.
     */
    public final String formatDate(CalendarDate calendarDate, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, this.calendarState.locale);
        formatter.setCalendar(this.calendarState.toCalendar(calendarDate));
        return formatter.format(this.calendarState.toCalendar(calendarDate).getTime());
    }
    
    /**
     * Builds a focusable button whose first child is the icon, which setPalette reaches through
     * getChildAt(0). The icon is hidden from accessibility, so only the button's content
     * description is spoken.
     */
    public final FrameLayout createIconButton(int iconResId, int iconSize, float rotation, int contentDescRes, View.OnClickListener listener) {
        FrameLayout button = new FrameLayout(this.getContext());
        button.setContentDescription(this.getContext().getString(contentDescRes));
        button.setBackground(UiUtils.createStateDrawable(6.0f, 0, this.getContext()));
        button.setFocusable(true);
        button.setOnClickListener(listener);
        ImageView icon = new ImageView(this.getContext());
        icon.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        icon.setImageResource(iconResId);
        icon.setRotation(rotation);
        icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        button.addView(icon, new FrameLayout.LayoutParams(UiUtils.dpToPx(this.getContext(), iconSize), UiUtils.dpToPx(this.getContext(), iconSize), Gravity.CENTER));
        return button;
    }
    
    public static LinearLayout createRow(Context context) {
        return ServiceLocator2.createLinearLayout(context, LinearLayout.HORIZONTAL, 16);
    }
    
    /**
     * Fills the clock, the month title, today's date, the selected date, the weekday initials and
     * all 42 day cells from calendarState.
     */
    public final void refreshContent() {
        if (this.calendarState == null) {
            return;
        }
        Locale locale = this.calendarState.locale;
        // The clock shows the device's current time in the system time format and does not depend
        // on calendarState.
        String timeFormat = android.text.format.DateFormat.getTimeFormat(this.getContext()).format(new Date());
        this.timeText.setText(timeFormat);
        // getBestDateTimePattern turns each skeleton into a pattern whose field order and
        // punctuation suit the locale.
        String patternMonth = android.text.format.DateFormat.getBestDateTimePattern(locale, "yMMMM");
        String month = this.formatDate(this.calendarState.displayedMonth, patternMonth);
        this.monthText.setText(month);
        String patternFullDate = android.text.format.DateFormat.getBestDateTimePattern(locale, "MMMMEEEEd");
        String fullDate = this.formatDate(this.calendarState.today, patternFullDate);
        this.fullDateText.setText(fullDate);
        String patternShort = android.text.format.DateFormat.getBestDateTimePattern(locale, "MMMdEEE");
        String shortDate = this.formatDate(this.calendarState.selected, patternShort);
        this.shortDateText.setText(shortDate);
        String patternFull = android.text.format.DateFormat.getBestDateTimePattern(locale, "yMMMMEEEEd");
        String fullShort = this.formatDate(this.calendarState.selected, patternFull);
        // Screen readers get the long form, which includes the year, while the visible text stays
        // short.
        this.shortDateText.setContentDescription(fullShort);
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        // This array is indexed by Calendar.DAY_OF_WEEK values 1 to 7, so the loop below looks up
        // each date's day of week directly.
        String[] weekdays = symbols.getWeekdays(DateFormatSymbols.FORMAT, DateFormatSymbols.NARROW);
        List gridDates = this.calendarState.gridDates();
        // The first seven grid dates form the top row, so the labels follow whatever weekday the
        // grid starts on. A grid starting on Monday puts Monday's initial in column 0.
        for (int weekdayIndex = 0; weekdayIndex < 7; weekdayIndex++) {
            int calendarDay = this.calendarState.toCalendar((CalendarDate) gridDates.get(weekdayIndex)).get(Calendar.DAY_OF_WEEK);
            ((TextView) this.weekdayLabels.get(weekdayIndex)).setText(weekdays[calendarDay]);
            ((TextView) this.weekdayLabels.get(weekdayIndex)).setContentDescription(this.formatDate((CalendarDate) gridDates.get(weekdayIndex), "EEEE"));
        }
        NumberFormat numberFormat = NumberFormat.getIntegerInstance(locale);
        // gridDates is read with the same index as dayCells, so gridDates() must return at least
        // 42 dates.
        for (int cellIndex = 0; cellIndex < this.dayCells.size(); cellIndex++) {
            CalendarDate date = (CalendarDate) gridDates.get(cellIndex);
            DayCellView cell = (DayCellView) this.dayCells.get(cellIndex);
            // These two equality checks drive the text color, the indicator flags and the spoken
            // suffixes below. Today's cell always gets the fixed color -1, whatever the palette.
            boolean isToday = date.equals(this.calendarState.today);
            boolean isSelected = date.equals(this.calendarState.selected);
            cell.setText(numberFormat.format(date.day));
            cell.setSelected(isSelected);
            CalendarDate displayed = this.calendarState.displayedMonth;
            // Days of the displayed month get the primary color, days outside it the secondary one
            int textColor = isToday ? -1 : date.year == displayed.year && date.month == displayed.month ? this.palette.scrimColor : this.palette.iconColor;
            cell.setTextColor(textColor);
            // Both flags are set before updateIndicator so that it reads the new values.
            cell.markedToday = isToday;
            cell.markedSelected = isSelected;
            cell.updateIndicator();
            String cellDesc = this.formatDate(date, android.text.format.DateFormat.getBestDateTimePattern(locale, "yMMMMEEEEd"));
            // A date that is both today and selected gets ", " with the today string and then ", "
            // with the selected string, in that order.
            if (isToday) {
                cellDesc = AppUtils2.concat(cellDesc, ", ").append(this.getContext().getString(R.string.desk_calendar_today)).toString();
            }
            if (isSelected) {
                cellDesc = AppUtils2.concat(cellDesc, ", ").append(this.getContext().getString(R.string.desk_calendar_selected)).toString();
            }
            cell.setContentDescription(cellDesc);
        }
        // The new text can change widths, so one layout pass is requested after every label is
        // updated.
        this.requestLayout();
    }
    
    public final TextView createTextView(float textSize) {
        TextView textView = new TextView(this.getContext());
        UiUtils.applyFontWeight(textView, 400);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
    
    /**
     * Stores the scheme and recolors the card, texts, icons, dividers and weekday labels. It then
     * calls refreshContent, because the day-cell colors come from the palette.
     */
    public void setPalette(ColorScheme colorScheme) {
        this.palette = colorScheme;
        int surfaceColor = colorScheme.surface;
        this.cardBackground.setColor(surfaceColor);
        // As with the dividers, the stroke is kept at least one pixel wide.
        this.cardBackground.setStroke(Math.max(1, UiUtils.dpToPx(this.getContext(), 1.0f)), colorScheme.outline);
        int scrimColor = colorScheme.scrimColor;
        this.timeText.setTextColor(scrimColor);
        this.monthText.setTextColor(scrimColor);
        int iconColor = colorScheme.iconColor;
        this.fullDateText.setTextColor(iconColor);
        this.shortDateText.setTextColor(iconColor);
        this.todayButton.setTextColor(colorScheme.seedColor);
        ((ImageView) this.closeButton.getChildAt(0)).setImageTintList(ColorStateList.valueOf(iconColor));
        FrameLayout[] navButtons = {this.previousButton, this.nextButton};
        for (FrameLayout button : navButtons) {
            ((ImageView) button.getChildAt(0)).setImageTintList(ColorStateList.valueOf(scrimColor));
        }
        int dimColor = colorScheme.dimTint;
        for (View divider : (ArrayList<View>) this.dividers) {
            divider.setBackgroundColor(dimColor);
        }
        for (TextView weekdayLabel : (ArrayList<TextView>) this.weekdayLabels) {
            weekdayLabel.setTextColor(iconColor);
        }
        this.refreshContent();
    }
    
    /**
     * Draws the underlay beneath the card by layering the two drawables, and null restores the
     * card background alone. Each call starts from cardBackground, so underlays from earlier calls
     * do not pile up.
     */
    public void setUnderlay(Drawable underlay) {
        Drawable background = this.cardBackground;
        if (underlay != null) {
            background = new LayerDrawable(new Drawable[]{underlay, background});
        }
        this.setBackground(background);
    }
}
