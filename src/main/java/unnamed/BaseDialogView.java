package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * A dialog drawn inside a window's view tree: a scrim over the whole parent and a card with a
 * title, a message, a custom area, a list area and up to three buttons. The card is placed at
 * verticalPositionRatio of the free height; it grows in from hiddenScale on show and shrinks
 * back out on dismiss.
 */
public abstract class BaseDialogView extends ShapeBaseView implements View.OnClickListener {
    public View scrimView;
    public LinearLayout contentView;
    public final PointF shownPosition = new PointF();
    public final PointF hiddenPosition = new PointF();
    public ValueAnimator dimAnimator;
    public boolean showing;
    public boolean dismissing;
    public boolean animating;
    public float hiddenScale = 0.9f;
    public int dimColorRes = R.color.black_40;
    // Card width as a fraction of the parent's; any value of 0 or less means the default width.
    public float widthFraction = -1;
    public float verticalPositionRatio = 0.5f;
    public boolean imeAvoidEnabled;
    public boolean initialFullDisplay;
    public final ArrayList<View> imeAvoidViews = new ArrayList<>();

    public BaseDialogView(Context context) {
        super(context);
        bindViews();
        setupButtons();
    }

    public abstract void bindViews();

    public abstract void setupButtons();

    public abstract void dismiss();

    @Override
    public void initViews() {
        Context context = getContext();
        scrimView = new View(context);
        scrimView.setBackgroundColor(0);
        scrimView.setOnClickListener(this);
        addView(scrimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = dp(20f);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(pad, pad, pad, dp(12f));
        contentView.setClickable(true);
        GradientDrawable card = new GradientDrawable();
        card.setColor(context.getColor(R.color.setting_group_bg));
        card.setCornerRadius(dp(20f));
        contentView.setBackground(card);
        contentView.setElevation(dp(8f));

        TextView title = new TextView(context);
        title.setId(R.id.title);
        title.setTextSize(18f);
        contentView.addView(title);
        TextView message = new TextView(context);
        message.setId(R.id.message);
        message.setTextSize(15f);
        message.setPadding(0, dp(10f), 0, 0);
        contentView.addView(message);
        FrameLayout custom = new FrameLayout(context);
        custom.setId(R.id.custom_container);
        contentView.addView(custom, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayoutCompat list = new LinearLayoutCompat(context);
        list.setId(R.id.list_item_container);
        list.setOrientation(LinearLayoutCompat.VERTICAL);
        contentView.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setId(R.id.button_layout);
        buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        buttons.setPadding(0, dp(12f), 0, 0);
        buttons.addView(createButton(context, R.id.neutral_button));
        View spacer = new View(context);
        buttons.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        buttons.addView(createButton(context, R.id.negative_button));
        buttons.addView(createButton(context, R.id.positive_button));
        contentView.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView.setVisibility(View.INVISIBLE);
    }

    public int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public TextView createButton(Context context, int id) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setTextSize(15f);
        int pad = dp(12f);
        button.setPadding(pad, pad, pad, pad);
        // Two buttons fit side by side on the narrowest card (272dp less its 40dp padding); a
        // longer label wraps instead of pushing the row's first button off the card's left edge.
        button.setMaxWidth(dp(116f));
        button.setVisibility(View.GONE);
        return button;
    }

    /** Puts the card back at its hidden start before it is added and shown. */
    public void prepareShow() {
        setVisibility(View.VISIBLE);
        setEnabled(true);
        dismissing = false;
        showing = false;
        contentView.animate().cancel();
        contentView.setAlpha(0f);
        contentView.setScaleX(hiddenScale);
        contentView.setScaleY(hiddenScale);
        scrimView.setBackgroundColor(0);
    }

    /** Grows the card in and darkens the scrim; runs once the dialog is attached. */
    public void startShowAnimation() {
        if (dismissing || getParent() == null) {
            return;
        }
        if (getWidth() == 0) {
            // Not laid out yet: the card's place needs the dialog's size, so the show waits for it.
            AnimUtils.runOnLayout(this, false, this::startShowAnimation);
            return;
        }
        showing = true;
        animating = true;
        updatePosition();
        contentView.setVisibility(View.VISIBLE);
        contentView.setY(hiddenPosition.y);
        contentView.animate()
                .y(shownPosition.y)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(350L)
                .setInterpolator(InterpolatorFactory.getInterpolator(2.5f))
                .withEndAction(() -> animating = false)
                .start();
        AnimationHelper.animateColor(scrimView, getContext().getColor(R.color.transparent),
                getContext().getColor(dimColorRes), 350, null).start();
    }

    /** Called when the hide animation has ended: the dialog leaves its parent. */
    public void finishHide() {
        animating = false;
        dismissing = false;
        showing = false;
        contentView.setVisibility(View.INVISIBLE);
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    /** Places the card for the current size: centred across, verticalPositionRatio down. */
    public void updatePosition() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int margin = dp(24f);
        int cardWidth = widthFraction > 0 ? Math.round(w * widthFraction)
                : Math.min(w - margin * 2, dp(360f));
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        if (lp.width != cardWidth) {
            lp.width = cardWidth;
            contentView.setLayoutParams(lp);
        }
        int heightSpec = initialFullDisplay
                ? MeasureSpec.makeMeasureSpec(h - margin * 2, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(h - margin * 2, MeasureSpec.AT_MOST);
        contentView.measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY), heightSpec);
        int cardHeight = contentView.getMeasuredHeight();
        int imeLift = imeAvoidEnabled ? imeOverlap(h - cardHeight) : 0;
        shownPosition.set((w - cardWidth) / 2f, Math.max(margin, (h - cardHeight) * verticalPositionRatio - imeLift));
        hiddenPosition.set(shownPosition.x, shownPosition.y + cardHeight * (1f - hiddenScale));
        contentView.setX(shownPosition.x);
        if (showing && !animating) {
            contentView.setY(shownPosition.y);
        }
    }

    /** How far the keyboard would cover the card, from the window insets; 0 without a keyboard. */
    public int imeOverlap(int freeHeight) {
        android.view.WindowInsets insets = getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        int ime = insets.getInsets(android.view.WindowInsets.Type.ime()).bottom;
        return Math.max(0, Math.min(ime, freeHeight));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::updatePosition);
    }

    public void setImeAvoidEnabled(boolean enabled) {
        this.imeAvoidEnabled = enabled;
        if (getParent() != null) {
            updatePosition();
        }
    }

    public void setInitialFullDisplay(boolean initialFullDisplay) {
        this.initialFullDisplay = initialFullDisplay;
    }

    /** A tap on the scrim outside the card dismisses the dialog. */
    @Override
    public void onClick(View view) {
        if (view == scrimView && showing) {
            dismiss();
        }
    }
}
