package unnamed;

import static unnamed.UiUtils.dpToPx;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.Collections;
import java.util.List;

/**
 * The start menu's search: the field (barView) and the results page (resultsView) that StartView
 * places and fills. Typing puts the desk's start panel on its search page (code 6) with the text;
 * StartView.updateSearch then ranks the apps into resultsList.
 */
public final class StartSearch implements TextWatcher, View.OnClickListener {
    public final Context context;
    public final DeskView desk;
    public final LinearLayout barView;
    public final FieldBackground fieldBackground = new FieldBackground();
    public final ImageView searchIcon;
    public final EditText input;
    public final ImageView clearButton;
    public final ImageView actionIcon;
    public final LinearLayout resultsView;
    public final TextView headerText;
    public final AppListView resultsList;
    public final LinearLayout emptyView;
    public final ImageView emptyIcon;
    public final TextView emptyText;
    public final TextView emptyButton;
    public final GradientDrawable emptyButtonBackground = new GradientDrawable();
    public boolean suppressTextEvents;
    public String lastQuery = "";
    public AppCatalog lastCatalog;
    public List<DeskApp> results = Collections.emptyList();

    public StartSearch(Context ctx, DeskView desk, DeskView listener) {
        this.context = ctx;
        this.desk = desk;
        int pad = dpToPx(ctx, 8);
        barView = new LinearLayout(ctx);
        barView.setOrientation(LinearLayout.HORIZONTAL);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setBackground(fieldBackground);
        barView.setPadding(pad, 0, pad, 0);
        barView.setMinimumHeight(dpToPx(ctx, 40));
        searchIcon = icon(ctx, R.drawable.ic_search);
        barView.addView(searchIcon);
        input = new EditText(ctx);
        input.setBackground(null);
        input.setSingleLine(true);
        input.setHint(R.string.desk_search_hint);
        input.setTextSize(14);
        input.addTextChangedListener(this);
        barView.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        clearButton = icon(ctx, R.drawable.ic_search_box_clear);
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(this);
        barView.addView(clearButton);
        actionIcon = icon(ctx, R.drawable.ic_manage_search);
        actionIcon.setOnClickListener(this);
        barView.addView(actionIcon);

        resultsView = new LinearLayout(ctx);
        resultsView.setOrientation(LinearLayout.VERTICAL);
        headerText = new TextView(ctx);
        headerText.setText(R.string.desk_start_apps);
        headerText.setTextSize(14);
        headerText.setPadding(pad, pad, pad, pad / 2);
        resultsView.addView(headerText);
        FrameLayout body = new FrameLayout(ctx);
        resultsList = new AppListView(ctx, listener, false);
        body.addView(resultsList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new LinearLayout(ctx);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        emptyIcon = icon(ctx, R.drawable.ic_search);
        emptyView.addView(emptyIcon);
        emptyText = new TextView(ctx);
        emptyText.setText(R.string.desk_search_no_apps);
        emptyText.setPadding(0, pad, 0, pad);
        emptyView.addView(emptyText);
        emptyButton = new TextView(ctx);
        emptyButton.setText(R.string.desk_search_web);
        emptyButton.setPadding(pad * 2, pad, pad * 2, pad);
        emptyButtonBackground.setCornerRadius(dpToPx(ctx, 16));
        emptyButton.setBackground(emptyButtonBackground);
        emptyButton.setOnClickListener(this);
        emptyView.addView(emptyButton);
        body.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        resultsView.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private static ImageView icon(Context ctx, int res) {
        ImageView view = new ImageView(ctx);
        view.setImageResource(res);
        int size = dpToPx(ctx, 32);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        view.setPadding(size / 5, size / 5, size / 5, size / 5);
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (suppressTextEvents) return;
        setQuery(s.toString());
    }

    /** Puts the start panel on the search page with the query, or back on the page it came from when it is empty. */
    public final void setQuery(String query) {
        ConnectionStateMachine m = desk.state;
        if (m.state != 2) return;
        if (query.isEmpty()) {
            if (m.code != 6) return;
            m.code = m.subCode;
        } else if (m.code != 6) {
            m.subCode = m.code;
            m.code = 6;
        }
        m.text = query;
        desk.refreshState(true);
    }

    /** Focuses the field and brings up the keyboard for it. */
    public final void activate() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onClick(View v) {
        String query = String.valueOf(input.getText());
        if (v == clearButton) {
            input.setText("");
        } else if (v == actionIcon) {
            // Opens the best match, as the list's first row.
            if (!query.isEmpty() && !results.isEmpty()) {
                desk.openApp(v, results.get(0).packageName);
            }
        } else if (v == emptyButton) {
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    /** The field's rounded fill, outline and the accent underline under the text. */
    public static final class FieldBackground extends Drawable {
        public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF rect = new RectF();

        public FieldBackground() {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2);
        }

        @Override
        public void draw(Canvas canvas) {
            rect.set(getBounds());
            float r = rect.height() / 2;
            canvas.drawRoundRect(rect, r, r, fillPaint);
            rect.inset(1, 1);
            canvas.drawRoundRect(rect, r, r, strokePaint);
            canvas.drawRect(rect.left + r, rect.bottom - 2, rect.right - r, rect.bottom, accentPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            fillPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fillPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
