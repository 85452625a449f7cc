/*
 * A card view for one launcher mode. It inflates a layout with a thumbnail, an in-use label, a
 * check icon and a name, then draws a rounded ring around the thumbnail after its children are
 * drawn. Changes to selection or to the inUse flag call updateViews, which sets visibilities, the
 * name colour and the content description, then invalidates so dispatchDraw repaints the ring.
 * refresh reloads theme colours and backgrounds from the Context; until refresh runs, accentColor
 * stays 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class ModeCard extends FrameLayout implements Refreshable {
    
    /**
     * Width of the ring stroke in pixels, 2 dp; for example, 4 px at density 2.
     */
    public final float borderWidth;
    public final float cornerRadius;
    public final ImageView checkIcon;
    public int accentColor;
    public boolean inUse;
    public final TextView inUseLabel;
    public int ringColor;
    public final Paint ringPaint;
    public final RectF ringRect;
    /**
     * Set to 4 dp. When the card is selected, the part wider than borderWidth is drawn as the
     * glow.
     */
    public final float selectedBorderWidth;
    public int style;
    public final ImageView thumbImage;
    public final View thumbView;

    public final TextView nameLabel;
    public int textColor;

    public ModeCard(Context context) {
        super(context);
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringRect = new RectF();
        LayoutInflater.from(context).inflate(R.layout.launcher_mode_card, this, true);
        this.thumbView = findViewById(R.id.mode_card_thumb);
        this.thumbImage = (ImageView) findViewById(R.id.mode_card_image);
        this.inUseLabel = (TextView) findViewById(R.id.mode_card_in_use);
        this.checkIcon = (ImageView) findViewById(R.id.mode_card_check);
        this.nameLabel = (TextView) findViewById(R.id.mode_card_name);
        Resources res = getResources();
        float density = res.getDisplayMetrics().density;
        this.borderWidth = 2.0f * density;
        this.selectedBorderWidth = 4.0f * density;
        this.cornerRadius = res.getDimension(R.dimen.settings_mode_thumb_radius);
        this.ringColor = context.getColor(R.color.settings_mode_thumb_ring);
        // The label's starting colour serves as the unselected name colour until refresh replaces
        // it with panel_subtitle_color.
        this.textColor = this.nameLabel.getCurrentTextColor();
        Paint ringPaint = this.ringPaint;
        ringPaint.setStyle(Paint.Style.STROKE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.thumbView.getLayoutParams();
        // Leaves room below the thumbnail for the name row and its gap, so the thumbnail does not
        // cover the name.
        layoutParams.bottomMargin = res.getDimensionPixelSize(R.dimen.settings_mode_card_name_height) + res.getDimensionPixelSize(R.dimen.settings_mode_card_name_gap);
        // Clips the thumbnail's content to the view's outline, which comes from its background.
        this.thumbView.setClipToOutline(true);
        setClickable(true);
        
    }

    public final void updateViews() {
        boolean selected = isSelected();
        // 8 and 0 are View.GONE and View.VISIBLE, so the in-use label shows only while inUse is
        // true.
        int i = 8;
        this.checkIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        TextView textView = this.inUseLabel;
        if (this.inUse) {
            i = 0;
        }
        textView.setVisibility(i);
        int textColor2 = selected ? this.accentColor : this.textColor;
        TextView textView2 = this.nameLabel;
        textView2.setTextColor(textColor2);
        CharSequence name = textView2.getText();
        // When the mode is in use, the spoken description is the name followed by ", " and the
        // in-use string; otherwise it is the name alone.
        setContentDescription(this.inUse ? name + ", " + getResources().getString(R.string.settings_mode_in_use) : name);
        invalidate();
    }

    public final void drawRing(Canvas canvas, float left, float top, float right, float bottom, float outset, float strokeWidth, int color) {
        RectF rect = this.ringRect;
        rect.set(left - outset, top - outset, right + outset, bottom + outset);
        Paint paint = this.ringPaint;
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        // The radius grows by the same outset as the rectangle, so the ring follows the
        // thumbnail's rounded corners. The shared rect and paint avoid allocating during draw.
        float r = this.cornerRadius + outset;
        canvas.drawRoundRect(rect, r, r, paint);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float left = (float) this.thumbView.getLeft();
        float top = (float) this.thumbView.getTop();
        float right = (float) this.thumbView.getRight();
        float bottom = (float) this.thumbView.getBottom();
        // Skips drawing until layout gives the thumbnail a positive width and height.
        if (right <= left || bottom <= top) {
            return;
        }
        if (isSelected()) {
            // Translucent outer glow, then the solid accent ring on top.
            float glowWidth = this.selectedBorderWidth - this.borderWidth;
            // At density 2, border is 4 px and selected width is 8 px. The glow is 4 px wide and
            // centred 6 px outside the edge, so it covers 4 to 8 px out, just beyond the solid
            // ring. Alpha 51 of 255 is 20% opacity.
            drawRing(canvas, left, top, right, bottom, this.borderWidth + (glowWidth / 2.0f), glowWidth, ColorUtils.withAlpha(this.accentColor, 51));
            float f = this.borderWidth;
            // A stroke of width w centred at outset w/2 lies entirely outside the thumbnail edge,
            // from 0 to w.
            drawRing(canvas, left, top, right, bottom, f / 2.0f, f, this.accentColor);
            return;
        }
        float f2 = this.borderWidth;
        drawRing(canvas, left, top, right, bottom, f2 / 2.0f, f2, this.ringColor);
    }

    public int getStyle() {
        return this.style;
    }

    @Override
    public final void refresh() {
        Context context = getContext();
        this.ringColor = context.getColor(R.color.settings_mode_thumb_ring);
        this.textColor = context.getColor(R.color.panel_subtitle_color);
        this.thumbView.setBackground(context.getDrawable(R.drawable.bg_settings_mode_thumb));
        this.inUseLabel.setBackgroundColor(context.getColor(R.color.settings_mode_in_use_bg));
        this.inUseLabel.setTextColor(context.getColor(R.color.settings_mode_in_use_fg));
        this.accentColor = ColorUtils3.getAccentColor(context);
        this.checkIcon.setBackground(MathUtils.createGradientDrawable(1, this.accentColor));
        updateViews();
    }

    public void setInUse(boolean z) {
        // Skips the update when the flag does not change.
        if (this.inUse != z) {
            this.inUse = z;
            updateViews();
        }
    }

    @Override
    public void setSelected(boolean z) {
        // The comparison has to happen before super.setSelected, because afterwards isSelected
        // already returns the new value.
        boolean z2 = z != isSelected();
        super.setSelected(z);
        if (z2) {
            updateViews();
        }
    }

    public void setThumbnail(Bitmap bitmap) {
        this.thumbImage.setImageBitmap(bitmap);
    }
}
