/*
 * Draws a round outlined action button: a circle of 20 dp radius, stroked in the shadow color of
 * the theme's indicator, with a settings icon, a plus sign or a check mark inside, chosen by the
 * action string given at construction. Every size is scaled by display density, and the view is
 * kept out of accessibility.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanravik.launcher.R;

public final class ActionCircleView extends View {
    public final Paint paint;
    public final Drawable icon;
    public final String action;
    public final TabScrollerView theme;

    public ActionCircleView(TabScrollerView tabScrollerView, Context context, String action) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.theme = tabScrollerView;
        this.action = action;
        // Only "settings" loads an icon; mutate() gives this view its own drawable state, so the
        // tint set in onDraw does not carry over to other users of the same resource.
        this.icon = action.equals("settings") ? NumberUtils.getDrawable(context, R.drawable.ic_setting_icon).mutate() : null;
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float density = this.getResources().getDisplayMetrics().density;
        TabScrollerView theme = this.theme;
        this.paint.setColor(((ValueParser) theme.indicator).getShadowColor());
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(density * 1.5f);
        float centerX = (float) this.getWidth() / 2.0f;
        float centerY = (float) this.getHeight() / 2.0f;
        canvas.drawCircle(centerX, centerY, density * 20.0f, this.paint);
        Drawable drawable = this.icon;
        if (drawable != null) {
            drawable.setTint(((ValueParser) theme.indicator).getShadowColor());
            // The icon's bounds form a 22 dp square centered in the view; at density 2.0 in a 100
            // px wide view, half is 22, so the horizontal bounds run from 28 to 72.
            float half = 11.0f * density;
            drawable.setBounds(Math.round(centerX - half), Math.round(centerY - half), Math.round(centerX + half), Math.round(centerY + half));
            drawable.draw(canvas);
            return;
        }
        // Any action that has no icon and is not "add" falls through to the check mark below.
        if (this.action.equals("add")) {
            float half = 9.0f * density;
            canvas.drawLine(centerX - half, centerY, centerX + half, centerY, this.paint);
            canvas.drawLine(centerX, centerY - half, centerX, centerY + half, this.paint);
            return;
        }
        // check mark
        canvas.drawLine(centerX - 10.0f * density, centerY, centerX - 3.0f * density, centerY + 7.0f * density, this.paint);
        // The long stroke starts at the shared vertex, 7 dp below center, and rises to 11 dp right
        // of and 8 dp above center.
        canvas.drawLine(centerX - 3.0f * density, centerY + 7.0f * density, centerX + 11.0f * density, centerY - 8.0f * density, this.paint);
    }
}
