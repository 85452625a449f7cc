/*
 * Builds the first-run welcome screen from a layout, wires its get-started and restore buttons and
 * a linked terms line, and plays an intro set entirely from an elapsed time in milliseconds.
 * applyFrame derives each animated view's alpha, translation and scale from that one timestamp.
 * After recording the laid-out centres the intro animates from and rebuilding the shadow's glow
 * and floor gradients, onLayout redraws the last frame. onMeasure gives the demo phone only the
 * height its siblings leave. From 4400 ms markShown runs once and may schedule an entitlement
 * check; together with the playing flag, it decides whether get-started or the restore spinner
 * shows.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.firstrun.FirstRunDemoPhone;
import com.lanravik.launcher.one.firstrun.FirstRunMarkView;
import com.lanravik.launcher.one.firstrun.FirstRunPhoneFrame;
import com.lanravik.launcher.one.firstrun.FirstRunWordmarkView;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;

public final class FirstRunHelloView extends FrameLayout {
    public final View getStartedButton;
    public final View restoreSpinner;
    public final View restoreButton;
    public final View brandMark;
    public final View brandMarkBg;
    public final FirstRunMarkView brandDots;
    public final FirstRunWordmarkView brandName;
    public final View tagline;
    public final View tagline1;
    public final View tagline2;
    public final FirstRunDemoPhone phone;
    public final View captionTitle;
    public final View captionSubtitle;
    public final View footer;
    public final RippleView glow;
    public final ShadowView shadow;
    /**
     * Timeline animator; release cancels it and clears the field.
     */
    public SegmentedAnimator animator;
    public final float density;
    public final boolean animated;
    /**
     * Bottom controls in a fixed order: get-started slot, restore button, terms. applyFrame
     * staggers them by index, and reset relies on slots[2] being the terms view.
     */
    public final View[] slots;
    public float progress;
    /**
     * Starts true, so get-started is visible until setPlaying(false).
     */
    public boolean playing = true;
    /**
     * Latches true on the first markShown and is not cleared anywhere in this class.
     */
    public boolean shown;
    public int frameCount;
    /**
     * Phone frame rectangle in the shadow view's coordinates, compared across layouts so the
     * gradients are rebuilt only on change.
     */
    public final RectF phoneBounds = new RectF();
    /**
     * Laid-out centre of the brand mark relative to this view, filled by onLayout; applyFrame
     * measures the mark's fly-in from here.
     */
    public final float[] brandMarkPoint = new float[2];
    public final float[] wordmarkPoint = new float[2];
    public boolean hasPlayed;
    /**
     * Stays -1 until applyFrame first runs; onLayout replays the stored time.
     */
    public long lastFrameTime = -1L;
    /**
     * While true, dispatchTouchEvent swallows every touch and onLayout skips replaying the frame.
     */
    public boolean touchBlocked;
    /** A reset posted for later (DeferredActionRunnable's default kind) and its time, -1 when none. */
    public Runnable pendingAction;
    public long pendingTime = -1L;
    public final float[] scratchA = new float[2];
    public final float[] scratchB = new float[2];

    public final FirstRunView callbacks;

    public static final CubicBezierInterpolator BRAND_FADE_IN = new CubicBezierInterpolator(0.3f, 0f, 0f, 1f);
    /**
     * The second control value of 1.4 overshoots, so dot scale rises past 1 before settling;
     * applyFrame caps only the dot alpha at 1.
     */
    public static final CubicBezierInterpolator BRAND_DOT_IN = new CubicBezierInterpolator(0.2f, 1.4f, 0.4f, 1f);
    public static final CubicBezierInterpolator CLIP_EASE = new CubicBezierInterpolator(0.2f, 0f, 0f, 1f);
    public static final CubicBezierInterpolator TAGLINE_IN = new CubicBezierInterpolator(0.16f, 1f, 0.3f, 1f);
    public static final CubicBezierInterpolator PHONE_IN = new CubicBezierInterpolator(0.2f, 0f, 0f, 1f);
    public static final CubicBezierInterpolator SLOT_EASE = new CubicBezierInterpolator(0.5f, 0f, 1f, 1f);
    public static final CubicBezierInterpolator CAPTION_EASE = new CubicBezierInterpolator(0.4f, 0f, 1f, 1f);
    public static final CubicBezierInterpolator RESTORE_EASE = new CubicBezierInterpolator(0.3f, 0f, 0.2f, 1f);
    public static final CubicBezierInterpolator MARK_EASE = new CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f);
    public static final CubicBezierInterpolator LETTER_EASE = new CubicBezierInterpolator(0.3f, 0f, 0.1f, 1f);
    public static final CubicBezierInterpolator SETTLE_EASE = new CubicBezierInterpolator(0.6f, 0f, 0.4f, 1f);

    /**
     * restorable sets the restore button's first enabled state, and animated decides whether the
     * preview scene plays and whether setPlaying may cross-fade. frames is cloned, so later writes
     * to the caller's array do not reach the phone.
     */
    public FirstRunHelloView(ThemeContext context, FirstRunView callbacks, boolean restorable, boolean animated, int[] frames, PreviewLook look) {
        super(context);
        this.callbacks = callbacks;
        this.animated = animated;
        density = context.getResources().getDisplayMetrics().density;
        setBackground(new GlowDrawable(context));
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.first_run_hello, this, true);
        getStartedButton = findViewById(R.id.first_run_get_started);
        getStartedButton.setOnClickListener(new OnboardingClickListener(callbacks, 0));
        restoreSpinner = findViewById(R.id.first_run_hello_spinner);
        restoreButton = findViewById(R.id.first_run_restore);
        restoreButton.setOnClickListener(new OnboardingClickListener(callbacks, 1));
        setRestoreEnabled(restorable);
        TextView terms = findViewById(R.id.first_run_terms);
        String tos = context.getString(R.string.first_run_terms_of_service);
        String privacy = context.getString(R.string.first_run_privacy_policy);
        String line = context.getString(R.string.first_run_terms_line, tos, privacy);
        SpannableString span = new SpannableString(line);
        String tosUrl = context.getString(R.string.first_run_terms_url);
        // A link is attached only where the localised name appears in the formatted line; if a
        // translation rewords it, indexOf returns -1 and that part stays plain text.
        int tosIndex = line.indexOf(tos);
        if (tosIndex >= 0) {
            span.setSpan(new UrlSpan(1, callbacks, tosUrl), tosIndex, tosIndex + tos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String privacyUrl = context.getString(R.string.first_run_privacy_url);
        int privacyIndex = line.indexOf(privacy);
        if (privacyIndex >= 0) {
            span.setSpan(new UrlSpan(1, callbacks, privacyUrl), privacyIndex, privacyIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        terms.setText(span);
        // LinkMovementMethod lets taps inside the text reach the link spans.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        brandMark = findViewById(R.id.first_run_brand_mark);
        brandMarkBg = findViewById(R.id.first_run_brand_mark_bg);
        brandDots = findViewById(R.id.first_run_brand_mark_dots);
        brandName = findViewById(R.id.first_run_brand_name);
        tagline = findViewById(R.id.first_run_hello_tagline);
        tagline1 = findViewById(R.id.first_run_hello_tagline_1);
        tagline2 = findViewById(R.id.first_run_hello_tagline_2);
        phone = findViewById(R.id.first_run_hello_phone);
        captionTitle = findViewById(R.id.first_run_hello_caption_title);
        captionSubtitle = findViewById(R.id.first_run_hello_caption_subtitle);
        footer = findViewById(R.id.first_run_hello_footer);
        slots = new View[]{findViewById(R.id.first_run_get_started_slot), restoreButton, terms};
        glow = new RippleView(context, 14f);
        addView(glow);
        shadow = new ShadowView(context);
        // Index 0 puts the shadow beneath every inflated child, including the phone it serves as
        // aura for, while the glow added last draws on top.
        addView(shadow, 0);
        phone.setAura(shadow);
        phone.previewFrames = frames.clone();
        FirstRunPreviewHost preview = phone.previewHost;
        if (preview != null) {
            preview.setScenePlaying(animated);
            phone.previewHost.setLook(look);
        }
        // Rewind the demo phone to its first frame.
        int[] previewFrames = phone.previewFrames;
        // Rewinds only when there are frames and the phone is not already on frame 0; the first
        // frame is then shown in the preview host if one exists.
        if (previewFrames.length != 0 && phone.lastFrame != 0) {
            phone.lastFrame = 0;
            int firstFrame = previewFrames[0];
            FirstRunPreviewHost frameHost = phone.previewHost;
            if (frameHost != null) {
                frameHost.setMode(firstFrame);
            }
            Handler handler = MainThread.mainHandler;
        }
        phone.setAngle(-18f);
    }

    /**
     * The origin is the child's laid-out centre, so at t = 0 the translation puts that centre on
     * the target, and at t = 1 the translation is zero. Example: origin x 100, target x 540 and t
     * 0.25 give translationX 440 × 0.75 = 330. Scale is lerped between scaleTarget and 1 by the
     * same t.
     */
    public static void applyMotion(View child, float[] origin, float targetX, float targetY, float scaleTarget, float t) {
        float inverse = 1f - t;
        child.setTranslationX((targetX - origin[0]) * inverse);
        child.setTranslationY((targetY - origin[1]) * inverse);
        float scale = CubicBezierInterpolator.lerp(scaleTarget, 1f, t);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    /**
     * The pivot is the bottom-left corner. At t = 0 the view sits 1.12 of its height lower and
     * tilted 5 degrees, and both reach zero at t = 1; for a 50 px line at t = 0.5 that is 28 px
     * down and 2.5 degrees.
     */
    public static void applyRotationIn(View view, float t) {
        view.setPivotX(0f);
        view.setPivotY(view.getHeight());
        view.setTranslationY(view.getHeight() * 1.12f * (1f - t));
        view.setRotation(5f * (1f - t));
    }

    /**
     * Puts every animated view into its resting end state and hides the tagline, so the intro's
     * final look appears without running it.
     */
    public final void reset() {
        FirstRunMarkView dots = brandDots;
        dots.resetState();
        brandMarkBg.setAlpha(1f);
        brandMarkBg.setScaleX(1f);
        brandMarkBg.setScaleY(1f);
        View[] children = new View[]{brandMark, brandName, phone, captionTitle, captionSubtitle};
        for (int i = 0; i < 5; i++) {
            View child = children[i];
            child.setTranslationX(0f);
            child.setTranslationY(0f);
            child.setScaleX(1f);
            child.setScaleY(1f);
            child.setAlpha(1f);
        }
        syncBrandAlpha(1f);
        brandName.setLetterTime(-1L);
        tagline.setVisibility(View.GONE);
        for (View view : slots) {
            view.setTranslationY(0f);
        }
        slots[0].setAlpha(1f);
        // Restore's alpha goes back through setRestoreEnabled, so a disabled button stays dimmed
        // at 0.38 instead of jumping to 1.
        setRestoreEnabled(restoreButton.isEnabled());
        slots[2].setAlpha(1f);
    }

    public final void applyFrame(long elapsed) {
        lastFrameTime = elapsed;
        float density = this.density;
        float markT = CubicBezierInterpolator.elapsedProgress(elapsed, 2300L, 600L);
        float brandAlpha = BRAND_FADE_IN.interpolate(markT);
        int i = 0;
        // The loop body sets dots 0 to 7, each 70 ms after the previous one; when i reaches 8 the
        // rest of the frame runs once and the method returns.
        while (true) {
            FirstRunMarkView dots = brandDots;
            if (i >= 8) {
                float clipT = CubicBezierInterpolator.elapsedProgress(elapsed, 550L, 700L);
                float clipT2 = CLIP_EASE.interpolate(clipT);
                // Clip height and strand alpha share one eased value, clamped into 0..1.
                dots.clipHeight = CubicBezierInterpolator.clamp01(clipT2);
                dots.strandAlpha = CubicBezierInterpolator.clamp01(clipT2);
                dots.invalidate();
                dots.setColorMix(CubicBezierInterpolator.elapsedProgress(elapsed, 2300L, 600L));
                brandMarkBg.setAlpha(brandAlpha);
                float bgScale = CubicBezierInterpolator.lerp(0.7f, 1f, brandAlpha);
                brandMarkBg.setScaleX(bgScale);
                brandMarkBg.setScaleY(bgScale);
                float textAlpha = BRAND_FADE_IN.interpolate(CubicBezierInterpolator.elapsedProgress(elapsed, 2420L, 660L));
                brandName.setLetterTime(elapsed);
                // Motion targets are fractions of this view's size (the mark centre at 36.5 % of
                // the height, the wordmark at 51.2 %), so motion waits until the view has a size.
                if (getWidth() > 0 && getHeight() > 0) {
                    applyMotion(brandMark, brandMarkPoint, getWidth() / 2f, getHeight() * 0.365f, 5.2f, brandAlpha);
                    applyMotion(brandName, wordmarkPoint, getWidth() / 2f, getHeight() * 0.512f, 1.7f, textAlpha);
                }
                // The tagline shows only from 2500 to 4650 ms, and its fade-out constants 4200 +
                // 450 end at that same 4650 cutoff; outside the window its alpha is 0.
                if (elapsed >= 2500L && elapsed < 4650L) {
                    float fadeT = CubicBezierInterpolator.elapsedProgress(elapsed, 4200L, 450L);
                    tagline.setAlpha(1f - fadeT);
                    tagline.setTranslationY(-16f * density * fadeT);
                    float fadeScale = 1f + 0.04f * fadeT;
                    tagline.setScaleX(fadeScale);
                    tagline.setScaleY(fadeScale);
                    applyRotationIn(tagline1, TAGLINE_IN.interpolate(CubicBezierInterpolator.elapsedProgress(elapsed, 2550L, 750L)));
                    applyRotationIn(tagline2, TAGLINE_IN.interpolate(CubicBezierInterpolator.elapsedProgress(elapsed, 2700L, 750L)));
                } else {
                    tagline.setAlpha(0f);
                }
                float phoneT = CubicBezierInterpolator.elapsedProgress(elapsed, 4200L, 900L);
                float phoneEase = PHONE_IN.interpolate(phoneT);
                phone.setAlpha(phoneEase);
                phone.setTranslationY(26f * density * (1f - phoneEase));
                float phoneScale = 0.9f + 0.1f * phoneEase;
                phone.setScaleX(phoneScale);
                phone.setScaleY(phoneScale);
                // Runs after the phone's transform is set, so the shadow copies this frame's
                // values rather than the previous frame's.
                syncBrandAlpha(1f);
                // The demo starts on the first frame at or past 4200 ms; the demoAnimator null
                // check keeps later frames from starting it again.
                if (elapsed >= 4200L && phone.demoAnimator == null) {
                    phone.startDemo(true);
                }
                float captionT = CubicBezierInterpolator.elapsedProgress(elapsed, 4500L, 500L);
                float captionEase = CubicBezierInterpolator.EASE.interpolate(captionT);
                for (View caption : new View[]{captionTitle, captionSubtitle}) {
                    caption.setAlpha(captionEase);
                    caption.setTranslationY(12f * density * (1f - captionEase));
                }
                // markShown guards itself, so calling it on every frame from 4400 ms on acts only
                // once.
                if (elapsed >= 4400L) {
                    markShown();
                }
                for (int j = 0; j < slots.length; j++) {
                    // Each slot's window starts 120 ms after the previous one: 4400, 4520 and
                    // 4640.
                    float slotEase = PHONE_IN.interpolate(CubicBezierInterpolator.elapsedProgress(elapsed, 4400L + j * 120L, 600L));
                    View slot = slots[j];
                    View restore = restoreButton;
                    // A disabled restore button keeps its 0.38 dimming under the fade-in: at a
                    // slotEase of 0.5 its alpha is 0.19.
                    slot.setAlpha((slot == restore && !restore.isEnabled() ? 0.38f : 1f) * slotEase);
                    slots[j].setTranslationY(48f * density * (1f - slotEase));
                }
                return;
            }
            float dotT = CubicBezierInterpolator.elapsedProgress(elapsed, i * 70L + 50L, 500L);
            float dotEase = BRAND_DOT_IN.interpolate(dotT);
            // Scale may overshoot past 1 on the bouncy curve and is only kept non-negative, while
            // alpha is held within 0..1.
            dots.dotScale[i] = Math.max(0f, dotEase);
            dots.dotAlpha[i] = CubicBezierInterpolator.clamp01(dotEase);
            dots.invalidate();
            i++;
        }
    }

    /**
     * The body runs only once. It acts only when an entitlement listener exists and the callbacks
     * are not destroyed. It reads the tracker's deadline, which is -1 once the tracker is
     * resolved, and posts one EntitlementTask if none is pending.
     */
    public final void markShown() {
        if (shown) return;
        shown = true;
        FirstRunView callbacks = this.callbacks;
        if (EntitlementState.INSTANCE.listener != null && !callbacks.mDestroyed) {
            EntitlementState state = EntitlementState.INSTANCE;
            long now = SystemClock.elapsedRealtime();
            StateTracker clock = state.stateTracker;
            long deadline;
            if (clock.isResolved()) {
                deadline = -1L;
            } else {
                // The deadline is armed once, 3 s after the first call.
                if (clock.deadline == -1L) {
                    clock.deadline = 3000L + now;
                }
                deadline = clock.deadline;
            }
            if (deadline != -1L && state.pendingCheck == null) {
                EntitlementTask task = state.pendingCheck = new EntitlementTask(state, 1);
                // The delay is the time left, floored at 0: for a deadline of 10000, a check at
                // 8200 waits 1800 and a check at 11200 waits 0.
                state.handler.postDelayed(task, Math.max(0L, deadline - now));
            }
        }
        // Refreshes the buttons without a fade, so the spinner can appear now that shown is set.
        updateButtons(false);
    }

    /**
     * Sums getLeft and getTop up the parent chain, so translation, scale and scroll are ignored
     * and the result is the laid-out centre. Example: a 40 × 20 view at left 10 inside a child at
     * left 100 gives x = 20 + 10 + 100 = 130. If this view is not an ancestor, the walk runs to
     * the root.
     */
    public final void mapToRoot(View view, float[] outPoint) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        View current = view;
        while (current != null && current != this) {
            x += current.getLeft();
            y += current.getTop();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        outPoint[0] = x;
        outPoint[1] = y;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return !touchBlocked && super.dispatchTouchEvent(event);
    }

    /**
     * Stops the timeline, the demo phone and both button fades; clearing animator makes a second
     * call skip the cancel.
     */
    public final void release() {
        SegmentedAnimator anim = animator;
        if (anim != null) {
            anim.cancel();
            animator = null;
        }
        phone.stopAnimator();
        getStartedButton.animate().cancel();
        restoreSpinner.animate().cancel();
    }

    /**
     * Both fades are cancelled first, so each call replaces a running one. When not playing,
     * get-started turns invisible but keeps its space, and the spinner appears only once shown is
     * true. When playing with fade set and the spinner visible, the two cross-fade over 200 ms and
     * the spinner's end goes to a DeferredActionRunnable. Otherwise the spinner hides at once with
     * its alpha reset to 1.
     */
    public final void updateButtons(boolean fade) {
        getStartedButton.animate().cancel();
        restoreSpinner.animate().cancel();
        if (!playing) {
            getStartedButton.setVisibility(View.INVISIBLE);
            getStartedButton.setAlpha(1f);
            restoreSpinner.setAlpha(1f);
            restoreSpinner.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        } else {
            getStartedButton.setVisibility(View.VISIBLE);
            if (fade && restoreSpinner.getVisibility() == View.VISIBLE) {
                getStartedButton.setAlpha(0f);
                getStartedButton.animate().alpha(1f).setDuration(200L);
                restoreSpinner.animate().alpha(0f).setDuration(200L).withEndAction(new DeferredActionRunnable(this, 0));
            } else {
                getStartedButton.setAlpha(1f);
                restoreSpinner.setVisibility(View.INVISIBLE);
                restoreSpinner.setAlpha(1f);
            }
        }
    }

    /**
     * The 0.38 dimming here is the value that applyFrame and reset keep for a disabled restore
     * button.
     */
    public final void setRestoreEnabled(boolean enabled) {
        restoreButton.setEnabled(enabled);
        restoreButton.setAlpha(enabled ? 1f : 0.38f);
    }

    public final void setPlaying(boolean status, boolean fade) {
        // A fade happens only on a change from not playing to playing, and only when fade is
        // requested and the view was built animated: false then true cross-fades, true then true
        // does not.
        boolean statusChanged = status && !playing;
        playing = status;
        updateButtons(statusChanged && fade && animated);
    }

    /**
     * Copies the phone's alpha, multiplied by alpha, and its translation and scale onto the shadow
     * view, so the shadow follows the phone.
     */
    public final void syncBrandAlpha(float alpha) {
        float order = phone.getAlpha() * alpha;
        shadow.setAlpha(order);
        shadow.setTranslationX(phone.getTranslationX());
        shadow.setTranslationY(phone.getTranslationY());
        shadow.setScaleX(phone.getScaleX());
        shadow.setScaleY(phone.getScaleY());
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Taken after super.onLayout so the centres match the new positions.
        mapToRoot(brandMark, brandMarkPoint);
        mapToRoot(brandName, wordmarkPoint);
        float[] location = new float[2];
        mapToRoot(phone, location);
        phoneBounds.set(phone.bounds);
        // A negative inset grows the rectangle by the stroke width, scaled to the frame's width.
        float inset = -FirstRunPhoneFrame.scaleStrokeWidth(phoneBounds.width());
        phoneBounds.inset(inset, inset);
        // Subtracting half the phone's size from its centre gives its top-left in this view's
        // coordinates; subtracting the shadow's left and top moves the rectangle into the shadow's
        // coordinates.
        phoneBounds.offset((location[0] - phone.getWidth() / 2f) - shadow.getLeft(), (location[1] - phone.getHeight() / 2f) - shadow.getTop());
        int shadowColor = shadow.shadowColor;
        RectF floorBounds = shadow.floorBounds;
        RectF glowBounds = shadow.glowBounds;
        RectF frameBounds = shadow.frameBounds;
        // Gradients are rebuilt only when the frame rectangle changed; an empty rectangle keeps
        // the previous shaders.
        if (!phoneBounds.equals(frameBounds)) {
            frameBounds.set(phoneBounds);
            shadow.invalidate();
            if (!frameBounds.isEmpty()) {
                // Elliptical glow around the phone frame.
                float centerX = frameBounds.centerX();
                float width = frameBounds.width();
                // For a frame 300 wide and 600 tall, the glow radii are 311.1 horizontally and
                // 312.6 vertically.
                float glowRadiusX = width * 1.037f;
                float glowRadiusY = frameBounds.height() * 0.521f;
                glowBounds.set(centerX - glowRadiusX, frameBounds.centerY() - glowRadiusY, centerX + glowRadiusX, frameBounds.centerY() + glowRadiusY);
                Paint glowPaint = shadow.glowPaint;
                int glowColor;
                // A circular gradient from glowColor to the same RGB with zero alpha; the matrix
                // squashes it vertically to the glow rectangle's height-to-width ratio around its
                // centre.
                Shader glowShader = new RadialGradient(centerX, frameBounds.centerY(), glowRadiusX, glowColor = shadow.glowColor, glowColor & 0xffffff,
                        Shader.TileMode.CLAMP);
                Matrix glowMatrix = new Matrix();
                glowMatrix.setScale(1f, glowBounds.height() / glowBounds.width(), glowBounds.centerX(), glowBounds.centerY());
                glowShader.setLocalMatrix(glowMatrix);
                glowPaint.setShader(glowShader);
                // Flattened floor shadow just below the frame.
                float floorY = 0.063f * width + frameBounds.bottom;
                // For a 300 px wide frame, the floor centre is 18.9 px below the frame, with radii
                // of 143.4 and 39.6.
                float floorRadiusX = width * 0.478f;
                float floorRadiusY = width * 0.132f;
                floorBounds.set(centerX - floorRadiusX, floorY - floorRadiusY, centerX + floorRadiusX, floorRadiusY + floorY);
                int[] colors = new int[3];
                for (int i = 0; i < 3; i++) {
                    // Each stop keeps the shadow colour's RGB, with an alpha equal to the colour's
                    // own alpha scaled by that stop's factor.
                    colors[i] = Math.round(Color.alpha(shadowColor) * ShadowView.stopAlphas[i]) << 24 | shadowColor & 0xffffff;
                }
                Paint floorPaint = shadow.floorPaint;
                Shader floorShader = new RadialGradient(centerX, floorY, floorRadiusX, colors, ShadowView.stopPositions, Shader.TileMode.CLAMP);
                Matrix floorMatrix = new Matrix();
                floorMatrix.setScale(1f, floorBounds.height() / floorBounds.width(), floorBounds.centerX(), floorBounds.centerY());
                floorShader.setLocalMatrix(floorMatrix);
                floorPaint.setShader(floorShader);
            }
        }
        // The pivot is the phone's centre in shadow coordinates, so the scale copied in
        // syncBrandAlpha acts about the phone's centre.
        shadow.setPivotX(location[0] - shadow.getLeft());
        shadow.setPivotY(location[1] - shadow.getTop());
        // Replays the last frame because its motion origins and targets depend on the positions
        // just recorded.
        if (lastFrameTime >= 0L && !touchBlocked) {
            applyFrame(lastFrameTime);
        }
    }

    /**
     * Measures twice: first with the phone at height 0 to size its siblings, then with the phone
     * capped to the height they leave.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = phone.getLayoutParams();
        params.height = 0;
        // forceLayout on each level up to this view makes the next measure pass redo those levels
        // instead of reusing cached sizes.
        for (View view = phone; view != this; view = (View) view.getParent()) {
            view.forceLayout();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup parent = (ViewGroup) phone.getParent();
        int height = parent.getPaddingTop() + parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Space views and GONE children are not counted; every other sibling must carry
            // MarginLayoutParams or the cast throws.
            if (child != phone && !(child instanceof Space) && child.getVisibility() != View.GONE) {
                ViewGroup.MarginLayoutParams margin = ViewGroup.MarginLayoutParams.class.cast(child.getLayoutParams());
                height += child.getMeasuredHeight() + margin.topMargin + margin.bottomMargin;
            }
        }
        phone.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The phone gets its natural height, cut to what is left: 2000 available, 1500 taken and a
        // natural 700 give 500, and siblings taking more than is available give 0.
        params.height = Math.max(0, Math.min(phone.getMeasuredHeight(), View.MeasureSpec.getSize(heightMeasureSpec) - height));
        for (View view = phone; view != this; view = (View) view.getParent()) {
            view.forceLayout();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
