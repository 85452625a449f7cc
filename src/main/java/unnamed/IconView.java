/*
 * Draws one of several small custom graphics, chosen by mode, which is fixed by the constructor
 * that creates the view. onDraw, onMeasure, onTouchEvent and dispatchHoverEvent each switch on
 * mode: 0 is a clickable cross, 1 a fixed-height preview of two tile shapes, 2 a stroked circle
 * holding an arrow, and 3 a view that forwards hover events to a keyboard's helper. The data field
 * holds the Paint used for drawing, except in mode 3, where it holds the keyboard view.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

public final class IconView extends View {
    /**
     * A Paint in every mode except 3, where it is the RetroKeyboardView; each draw and hover
     * branch casts it to match its mode.
     */
    public final Object data;
    public final int mode;

    public IconView(DnaLauncher context) {
        super(context);
        this.mode = 0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.data = paint;
        this.setClickable(true);
        this.setFocusable(true);
    }

    public IconView(RetroKeyboardView keyboardView, Context context) {
        super(context);
        this.mode = 3;
        this.data = keyboardView;
    }

    public final void onDraw(Canvas canvas) {
        switch (this.mode) {
            case 0: {
                super.onDraw(canvas);
                Paint crossPaint = (Paint) data;
                crossPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.panel_title_color));
                crossPaint.setStrokeWidth(DisplayUtils.dpToPx(2));
                crossPaint.setStrokeCap(Paint.Cap.ROUND);
                // The inset comes from the width and is used on both axes. For example, a 100 px
                // wide view draws its lines from (34, 34) to (66, height - 34) and from (66, 34)
                // to (34, height - 34).
                float inset = getWidth() * 0.34F;
                canvas.drawLine(inset, inset, getWidth() - inset, getHeight() - inset, crossPaint);
                canvas.drawLine(getWidth() - inset, inset, inset, getHeight() - inset, crossPaint);
                break;
            }
            case 2:
                int paddingLeft = this.getPaddingLeft();
                // The centre of the padded content area: (width + left padding - right padding) /
                // 2. For example, width 100 with padding 10 and 20 gives x = 45.
                float width = ((float) ((getWidth() + paddingLeft) - this.getPaddingRight())) / 2.0F;
                int paddingTop = this.getPaddingTop();
                float height = ((float) ((getHeight() + paddingTop) - this.getPaddingBottom())) / 2.0F;
                float min = Math.min(((float) getWidth()) - ((float) getPaddingLeft()) - ((float) getPaddingRight()), ((float) getHeight()) - ((float) getPaddingTop()) - ((float) getPaddingBottom())) / 2.0F;
                Paint paint = (Paint) data;
                // Subtracting the stroke width keeps the stroked circle inside the content area.
                float radius = min - paint.getStrokeWidth();
                canvas.drawCircle(width, height, radius, paint);
                float arm = radius * 0.4F;
                // A layout direction of 1 (right-to-left) flips the arrow tip to the left side.
                float direction = getLayoutDirection() == 1 ? -1.0F : 1.0F;
                canvas.drawLine(width - arm, height, width + arm, height, paint);
                float tipX = (arm * direction) + width;
                canvas.drawLine(width, height - arm, tipX, height, paint);
                canvas.drawLine(width, height + arm, tipX, height, paint);
                break;
            case 1:
                int width2 = this.getWidth();
                int height2 = this.getHeight();
                Paint paint2 = (Paint) data;
                paint2.setColor(-14737633);
                float widthF = (float) width2;
                float heightF = (float) height2;
                canvas.drawRect(0.0F, 0.0F, widthF, heightF, paint2);

                float density;
                {
                    Resources resources = this.getResources();
                    density = resources.getDisplayMetrics().density;
                }
                float margin = density * 16.0F;
                float doubleMargin = margin * 2.0F;
                // The size makes two squares fit with a margin on each side and one between them,
                // and fit the height with a margin above and below. For example, with density 2
                // the margin is 32, and on a 1080 × 284 view size = min(284 - 64, (1080 - 96) / 2)
                // = min(220, 492) = 220.
                float size = Math.min((float) height2 - doubleMargin, ((float) width2 - 3.0F * margin) / 2.0F);
                float top = (heightF - size) / 2.0F;
                paint2.setColor(-14966302);
                canvas.drawRect(margin, top, margin + size, top + size * 0.46F, paint2);
                paint2.setColor(-16735488);
                canvas.drawRect(margin, top + size * 0.54F, margin + size, top + size, paint2);
                paint2.setColor(-1711276033);
                canvas.drawRect(margin + size * 0.12F, top + size * 0.7F, margin + size * 0.68F, top + size * 0.76F, paint2);
                canvas.drawRect(margin + size * 0.12F, top + size * 0.82F, margin + size * 0.5F, top + size * 0.88F, paint2);
                // The second shape starts one margin to the right of the first square.
                float secondLeft = margin * 2.0F + size;
                paint2.setColor(-1711276033);
                canvas.drawRect(secondLeft + size * 0.14F, top, secondLeft + size, top + size * 0.86F, paint2);
                paint2.setColor(-16735488);
                canvas.drawRect(secondLeft + size * 0.07F, top + size * 0.07F, secondLeft + size * 0.93F, top + size * 0.93F, paint2);
                paint2.setColor(-14966302);
                canvas.drawRect(secondLeft, top + size * 0.14F, secondLeft + size * 0.86F, top + size, paint2);
                paint2.setColor(-1711276033);
                canvas.drawRect(secondLeft + size * 0.1F, top + size * 0.24F, secondLeft + size * 0.76F, top + size * 0.7F, paint2);
                float dotsY = top + size * 0.89F;
                // Three dots sit 0.12 of the size apart; only the first uses the colour -1, the
                // others share the dimmer colour.
                for (int i = 0; i < 3; i++) {
                    paint2.setColor(i == 0 ? -1 : -1711276033);
                    canvas.drawCircle(secondLeft + size * (0.31F + (float) i * 0.12F), dotsY, size * 0.035F, paint2);
                }
                break;
            default:
                super.onDraw(canvas);
        }
    }

    public final void onMeasure(int widthSpec, int heightSpec) {
        switch (this.mode) {
            case 1:
                // Mode 1 takes the full offered width and a fixed height of 142 dp, for example
                // 284 px at density 2, whatever height the parent offers.
                this.setMeasuredDimension(MeasureSpec.getSize(widthSpec), Math.round(142.0F * this.getResources().getDisplayMetrics().density));
                break;
            default:
                super.onMeasure(widthSpec, heightSpec);
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        switch (this.mode) {
            case 3:
                // Mode 3 never consumes touches, so they reach the views behind it.
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final boolean dispatchHoverEvent(MotionEvent motionEvent) {
        switch (this.mode) {
            case 3:
                VirtualViewHelper helper;
                helper = ((RetroKeyboardView) data).helperBridge;
                // Hover events go to the keyboard's helper; without a helper they are reported as
                // not handled.
                return helper != null && helper.dispatchHoverEvent(motionEvent);
            default:
                return super.dispatchHoverEvent(motionEvent);
        }
    }

    /**
     * Mode 2 gets a stroke paint 1.5 dp wide; every other type, including 1, gets a plain
     * anti-aliased paint.
     */
    public IconView(Context context, int type) {
        super(context);
        this.mode = type;
        switch (type) {
            case 2:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                data = paint;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.5F * context.getResources().getDisplayMetrics().density);
                return;
            default:
                data = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
