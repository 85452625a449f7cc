/*
 * Builds a tile with an icon and a title and summary, in one of two layouts chosen by compact.
 * Compact gives a vertical, centred tile: a 40dp icon above a centred title, with no summary.
 * Otherwise the tile is a horizontal row: a 30dp icon in a 34dp frame, a bold title and a summary
 * of up to two lines that fills the remaining width. The views are public final fields, so the
 * caller sets the text and image after construction. The key is kept for the caller to tell tiles
 * apart.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconTextTile extends LinearLayout {
    public final String key;

    public final TextView titleView;
    public final TextView summaryView;
    public final ImageView iconView;

    public IconTextTile(Context context, String key, boolean compact) {
        super(context);
        this.key = key;
        setOrientation(compact
                ?
                LinearLayout.VERTICAL :
                LinearLayout.HORIZONTAL
        );
        setGravity(compact ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        // The minimum height is 72dp in compact mode and 58dp as a row. Both modes use 4dp
        // horizontal and 5dp vertical padding.
        setMinimumHeight(UiUtils.dpToPx(context, compact ? 72 : 58));
        setPadding(
                UiUtils.dpToPx(context, 4),
                UiUtils.dpToPx(context, 5),
                UiUtils.dpToPx(context, 4),
                UiUtils.dpToPx(context, 5)
        );
        setBackground(UiUtils.createStateDrawable(6, 0, context));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is left out of accessibility, so the title and summary text describe the tile.
        iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        FrameLayout iconFrame = new FrameLayout(context);
        // The FrameLayout centres the icon. In row mode a 30dp icon sits in a 34dp frame, which
        // leaves 2dp on each side. In compact mode the icon and the frame are both 40dp.
        iconFrame.addView(
                iconView, new FrameLayout.LayoutParams(
                UiUtils.dpToPx(context, compact
                                ? 40
                                :
                                30
                        ),
                UiUtils.dpToPx(
                        context, compact
                                ?
                                40
                                : 30
                ),
                Gravity.CENTER
        )
        );
        addView(
                iconFrame, new LayoutParams(
                UiUtils.dpToPx(
                        context, compact ?
                                40
                                :
                                34
                ),
                UiUtils.dpToPx(context, compact ? 40 : 34)
        )
        );

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        final float titleSize = compact ? 12f : 11f;
        titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                titleSize
        );
        int titleFontWeight = compact
                ? 500
                : 700;
        UiUtils.applyFontWeight(titleView, titleFontWeight);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (compact) {
            titleView.setGravity(Gravity.CENTER);
        }
        textColumn.addView(titleView);

        summaryView = new TextView(context);
        UiUtils.applyFontWeight(summaryView, 400);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        summaryView.setMaxLines(2);
        summaryView.setEllipsize(TextUtils.TruncateAt.END);
        summaryView.setLineSpacing(0f, 1.25f);
        // In compact mode the summary is GONE, so any text set on summaryView takes no space and
        // is never shown.
        summaryView.setVisibility(compact ? View.GONE : View.VISIBLE);
        textColumn.addView(summaryView);

        // In row mode, width 0 with weight 1 gives the text column whatever width the icon frame
        // and its 7dp margin leave. In compact mode the tile is vertical, so the column spans the
        // full width and needs no weight.
        LayoutParams textParams = new LayoutParams(
                compact
                        ?
                        LayoutParams.MATCH_PARENT : 0,
                LayoutParams.WRAP_CONTENT,
                compact ? 0f : 1f
        );
        if (compact) {
            textParams.topMargin = UiUtils.dpToPx(context, 6);
        } else {
            textParams.leftMargin = UiUtils.dpToPx(context, 7);
        }
        addView(textColumn, textParams);
    }
}
