/*
 * Draws and animates one launcher tile as a ViewGroup. onDraw paints a background (solid tint,
 * cropped photo, placeholder frame or folder-cell cut-outs), then an edit outline, then a body
 * chosen by the tile's kind; two IndicatorView children act as the edit-mode buttons, and an
 * optional hosted view fills the tile. bind attaches a MetroTile and its colours, applyContent and
 * setContent swap in TileContent, and setStateFlags, setDragging and setSelectedAnimated drive
 * edit-mode looks through separate ValueAnimator fields that each cancel their predecessor.
 * Content animators are created with the current contentVersion or flipGeneration, and every reset
 * path bumps those counters. Translation is kept as a base value plus an orbit offset, so the
 * edit-mode wobble adds to layout moves instead of replacing them.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;

import com.lanravik.launcher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TileView extends ViewGroup implements CardContentView {
    /**
     * Cubic ease for the people cell flip and the spotlight animation; applyContent builds an
     * identical curve inline for the whole-tile flip transition.
     */
    public static final PathInterpolator FOLDER_INTERPOLATOR =
            new PathInterpolator(0.45f, 0.05f, 0.25f, 1f);
    /**
     * Default ease for translation, selection, state and folder-label fade animations in this
     * view.
     */
    public static final PathInterpolator STANDARD_INTERPOLATOR =
            new PathInterpolator(0.22f, 0.61f, 0.36f, 1f);
    /**
     * Shared evaluator that onDraw uses to blend the old tile background into the folder tint
     * while the selection clip is between 0 and 1.
     */
    public static final ArgbEvaluator COLOR_EVALUATOR = new ArgbEvaluator();

    /**
     * True while the wobble callback chain is live; stepOrbit only reposts itself while this stays
     * true, and stopOrbit clears it.
     */
    public boolean orbiting;
    /**
     * Per-tile wobble parameters (periods, radii, tilt amplitude, phase); bind rebuilds them from
     * the tile id unless a folder snapshot is being drawn.
     */
    public CellPosition orbit;
    /**
     * Layout translation without the wobble; setTranslationX stores it here, and the view's real
     * translation is this plus orbitOffsetX.
     */
    public float baseTranslationX;
    /**
     * Loaded the first time a people tile of shape S has no grid to show, then reused on every
     * later draw.
     */
    public Drawable peopleGlyph;
    /**
     * Vertical counterpart of baseTranslationX; the real translation is this plus orbitOffsetY.
     */
    public float baseTranslationY;
    /**
     * Current wobble displacement in pixels, recomputed each frame by stepOrbit and set back to 0
     * by stopOrbit.
     */
    public float orbitOffsetX;
    public float orbitOffsetY;
    /**
     * People list the running cell flip belongs to; onDraw animates the flip only while the drawn
     * data still holds this same list instance.
     */
    public List flipPeople;
    /**
     * Progress of the single-cell flip from 0 to 1, turned into 0 to 180 degrees of camera
     * rotation in onDraw.
     */
    public float flipProgress;
    /**
     * Shared by setStateFlags, setSelectedAnimated and setDragging; each cancels the running one
     * before starting its own, so only the latest state change plays.
     */
    public ValueAnimator stateAnimator;
    /**
     * Runs the people cell flip; cancelPendingAnimations clears it together with spotlightAnimator
     * and bumps flipGeneration.
     */
    public ValueAnimator flipAnimator;
    /**
     * Plays the appear animation of the edit buttons; updateButtons cancels it on every call
     * before deciding again.
     */
    public ValueAnimator buttonAnimator;
    /**
     * Old people data whose spotlight is being hidden; while set, onDraw draws this spotlight
     * fading out instead of the one in the current data.
     */
    public PeopleData spotlightOut;
    public boolean dragging;
    /**
     * True when the new data gains a spotlight, so its visibility in onDraw rises with
     * spotlightProgress.
     */
    public boolean spotlightIn;
    /**
     * Progress of the spotlight in or out animation, 0 to 1; 0 again after
     * cancelPendingAnimations.
     */
    public float spotlightProgress;
    public ValueAnimator spotlightAnimator;
    /**
     * Target of the running translation; a repeated animateTranslation to the same point is
     * ignored, and resetAnimations jumps straight here when it cancels.
     */
    public float pendingX;
    /**
     * Incremented by cancelPendingAnimations; flip and spotlight animators are handed the value
     * current when they start.
     */
    public int flipGeneration;
    public float pendingY;
    /**
     * Press tilt and scale animation; cancelled by resetTransform and by each new animatePress.
     */
    public ValueAnimator pressAnimator;
    /**
     * Translation animation started by animateTranslation; its remaining time is reported by
     * getTranslationRemaining.
     */
    public ValueAnimator translateAnimator;
    /**
     * Latest content; drawing and the accessibility text read it, and getContentFor substitutes an
     * empty content when its kind does not match.
     */
    public TileContent content;
    /**
     * While removing, detaching or hiding the window ends this animator rather than cancelling it,
     * before removalEnd is posted.
     */
    public ValueAnimator removalAnimator;
    /**
     * Image drawn by PHOTO tiles; backgroundImage is the separate picture drawn behind other
     * kinds.
     */
    public Bitmap photo;
    /**
     * Set by prepareForMerge; blocks selection changes, transform resets, clicks and most
     * animation resets until bind clears it again.
     */
    public boolean removing;
    /**
     * Picture drawn behind the tile body; it counts only when imageAllowed is set and the bitmap
     * is not recycled.
     */
    public Bitmap backgroundImage;
    /**
     * Posted once when a removing tile is detached or its window is hidden; bind drops it when the
     * tile is reused.
     */
    public Runnable removalEnd;
    /**
     * Extra fade of the badge and name, multiplied with the selection fade in drawIcon and the
     * folder snapshot path.
     */
    public float badgeFade;
    /**
     * Gate for hasPhoto; with it off, backgroundImage is never drawn and the tile can count as
     * plain.
     */
    public boolean imageAllowed;
    /**
     * Folder tile currently previewing this tile as a drop; clearFolderPreview restores its hidden
     * cell and selection.
     */
    public TileView dropTarget;
    public ValueAnimator labelFadeAnimator;
    /**
     * Passed to TileTypes.resolve when a clock tile of shape S or M picks between showing the time
     * and the day.
     */
    public boolean buyOnlyAllowed;
    public boolean selected;
    /**
     * Progress from 0 to 1 of an APP tile morphing toward the folder look: it clips the background
     * to folder cells and moves the icon toward the first cell.
     */
    public float selectionProgress;
    /**
     * Counts against isPlainTile, so tintForState leaves the colour alone for the window and glass
     * backdrops.
     */
    public boolean backgroundOverride;
    /**
     * Animates selectionProgress and scaleBase together when selection changes; cancelled by
     * resetAnimations.
     */
    public ValueAnimator selectAnimator;
    /**
     * When no photo is usable, drawBackground paints a placeholder frame instead; it also rules
     * out isPlainTile.
     */
    public boolean backgroundPlaceholder;
    /**
     * Snapshot of the app tile that was mid-selection when it became a folder; while set, the
     * folder draws the old app's colour, icon, badge and label.
     */
    public TileSnapshot movingTile;
    /**
     * Child laid out and measured to fill the tile exactly; setHostedView keeps the two edit
     * buttons above it.
     */
    public View hostedView;
    /**
     * Selects the 0.55 drag scale over 1.17 in getScale and keeps dragProgress at 1 after
     * resetAnimations; setDragging(false) clears it.
     */
    public boolean dragShrunk;
    // Set on a tile dropped onto a folder while it merges: out of input and hit tests.
    public boolean dragLocked;
    /**
     * Fade of the tile body while dragging, 0 to 1; at 1 the background and the edit outline are
     * skipped entirely.
     */
    public float dragProgress;
    /**
     * Page of multi-page content such as the photo list; every caller-supplied value is clamped to
     * 0 or above before being stored.
     */
    public int pageIndex;
    /**
     * Runs the whole-tile content transition; while it exists, setContent also stores the incoming
     * content in pendingContent.
     */
    public ValueAnimator contentAnimator;
    public MetroTile tile;
    /**
     * Counter bumped by resetState and twice per animated applyContent; content animators are
     * handed the value current when they start.
     */
    public int contentVersion;
    /**
     * Colours from bind; position is the fallback fill and the folder tint, and the shadow colour
     * tints icons and the edit outline.
     */
    public ValueParser tileColor;
    /**
     * When true, onDraw flips the whole tile vertically about its centre; resetState and a kind
     * change clear it.
     */
    public boolean mirrored;
    /**
     * Tinted copy of iconSource that is actually drawn; rebuilt by setIcon and bind.
     */
    public Drawable iconDrawable;
    /**
     * True while a slide transition has moved translationY away from slideStartY; resetState moves
     * it back.
     */
    public boolean slideContent;
    /**
     * Untinted icon as supplied; bind re-tints it whenever the colours change, without the caller
     * calling setIcon again.
     */
    public Drawable iconSource;
    /**
     * Translation Y captured just before a content transition, restored by resetState when a slide
     * was running.
     */
    public float slideStartY;
    /**
     * Background colour of a themed icon's palette, 0 for any other icon; getTileColor uses it
     * only when its alpha byte is non-zero.
     */
    public int iconTint;
    /**
     * When true, content swaps apply at once, resetState leaves the alpha alone and presses are
     * ignored.
     */
    public boolean contentFrozen;
    /**
     * Touch-down position; a later move more than 8 dp from it marks the gesture as moved.
     */
    public float touchDownX;
    /**
     * Length in ms of the current content transition, 0 when the change is applied without
     * animation.
     */
    public long transitionDuration;
    public float touchDownY;
    /**
     * Called through runContentObserver after each content apply and each reset.
     */
    public Runnable frameObserver;
    /**
     * Set once the gesture travels past 8 dp; the matching ACTION_UP is then consumed without a
     * click.
     */
    public boolean touchMoved;
    /**
     * Content waiting for a running transition; resetState applies it immediately and then clears
     * it.
     */
    public TileContent pendingContent;
    /**
     * Per-cell icons of a folder preview; during the app-to-folder morph entry 0 follows
     * iconBounds instead of its own cell.
     */
    public Drawable[] folderIcons;
    /**
     * Either this or widgetHasConfigure lets a WIDGET tile show the resize button and pass
     * canResize.
     */
    public boolean widgetHasResize;
    /**
     * True while the folder is open; it hides the edit buttons, the edit outline and the folder
     * cell previews.
     */
    public boolean expanded;
    public boolean widgetHasConfigure;
    public int reservedIndex;
    /**
     * When set, the tile draws into the flight's bounds and icon area instead of its own size, and
     * presses are ignored.
     */
    public TileFlight flight;
    public int reservedCount;
    /**
     * Receiver of music bar taps; onTouchEvent reaches the dispatcher through it.
     */
    public MusicActionListener musicListener;
    /**
     * Action id of the music bar button under the finger at ACTION_DOWN; 0 means no button was
     * pressed or the press was cancelled.
     */
    public long musicPressId;
    /**
     * Set by setStateFlags only together with editMode; it scales the tile up, raises it and shows
     * the edit buttons.
     */
    public boolean editFocused;
    public boolean editMode;
    /**
     * Stored from setStateFlags or as the inverse of prepareForMerge's argument; handed to later
     * animators as their instant flag, and it blocks the wobble.
     */
    public boolean instantMode;
    /**
     * External switch for the wobble; updateOrbit starts it only while this is true.
     */
    public boolean editMotionActive;
    /**
     * Fill paint for the solid background, the folder fade layers and the drag-time flight
     * rectangle.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by every text helper here; each helper sets typeface, size, colour and alpha itself
     * before drawing, so nothing carries over between them.
     */
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Recomputed during each draw; also exposed through getBounds, getPaddingTop and
     * getValidPaddingHorizontal and used by getIcon2 for the bitmap size.
     */
    public final Rect iconBounds = new Rect();
    public final Rect textBounds = new Rect();
    /**
     * Area of the last drawn name label; emptied at the start of every onDraw and refilled by
     * drawLabel.
     */
    public final RectF nameRect = new RectF();
    /**
     * Area of the last drawn badge or notification text; emptied at the start of every onDraw.
     */
    public final RectF textRect = new RectF();
    /**
     * Mode of a themed icon, 2 for any other; on API 33 and above a value of 1 stops iconTint from
     * colouring the tile.
     */
    public int iconOrientation = 2;
    /**
     * Fade of the last-row strip of an expanded folder, kept within 0 to 1 by setExpandedStripFade
     * and reset to 1 on collapse.
     */
    public float expandedStrip = 1f;
    public boolean iconVisible = true;
    /**
     * Filled by updateClockText for CLOCK tiles; the three strings stay empty for other kinds.
     */
    public String clockTime = "";
    public String clockDay = "";
    public String clockWeekday = "";
    /**
     * Painter for the richer kinds; it also holds the music bar hit rectangles and action ids that
     * onTouchEvent reads.
     */
    public final MetroWidgetPainter renderer = new MetroWidgetPainter();
    public final Rect personBounds = new Rect();
    public final Rect bitmapSource = new Rect();
    public final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Cell being flipped, or -1 when no flip runs; cancelPendingAnimations resets it.
     */
    public int flipIndex = -1;
    /**
     * Person index shown in the flipping cell before the change, drawn during the first half of
     * the turn.
     */
    public int flipOldPerson = -1;
    /**
     * Reused by applyCameraRotation to build rotations about the horizontal axis.
     */
    public final Camera camera = new Camera();
    public final Matrix cameraMatrix = new Matrix();
    public final Rect spotlightRect = new Rect();
    /**
     * Focus x, y and zoom used to crop backgroundImage; any missing entry falls back to 0.5, 0.5
     * or 1.
     */
    public float[] backgroundFocus = {0.5f, 0.5f, 1f};
    public boolean namesShown = true;
    /**
     * Normalised backdrop mode; "window" and "glass" change how plain tiles are tinted in
     * tintForState and drawFadeLayer.
     */
    public String backdrop = "solid";
    /**
     * Alpha byte used for plain tiles under the glass backdrop, converted from a percentage by
     * MetroSettings.opacityToAlpha.
     */
    public int opacity = MetroSettings.opacityToAlpha(66);
    /**
     * Posted once per frame while orbiting; stopOrbit removes it.
     */
    public final TileViewAction orbitRunnable = new TileViewAction(this, 2);
    /**
     * Resting alpha the view returns to after presses and resets: 0.7 for unfocused, unselected
     * edit-mode tiles, otherwise 1.
     */
    public float baseAlpha = 1f;
    /** Set while the list exit animation swings this tile out; ViewTransformState.restore clears it. */
    public boolean exiting;
    /**
     * When false, a tile's custom colour is snapped to the nearest palette colour before use.
     */
    public boolean customColorAllowed = true;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Folder cell this tile would drop into, -1 when none; clearFolderPreview resets it.
     */
    public int dropIndex = -1;
    /**
     * Folder cell left empty while another tile previews a drop there, -1 for none; the preview
     * loops in onDraw skip it.
     */
    public int hiddenIndex = -1;
    /**
     * Alpha of the folder name; bind drops it to 0 when an app becomes a folder and animates it
     * back in.
     */
    public float labelAlpha = 1f;
    /**
     * 1 normally and 0 while selected; it scales the wobble radii and tilt, so a selected tile
     * stops moving.
     */
    public float scaleBase = 1f;
    /**
     * Upper edit button, labelled for unpinning and shown by updateButtons on focused edit tiles.
     */
    public final IndicatorView topButton;
    /**
     * Lower edit button for resizing; its description names the next size or, for widgets, a fixed
     * resize label.
     */
    public final IndicatorView bottomButton;

    /**
     * Adds the two edit buttons as children up front; a hosted view joins later through
     * setHostedView.
     */
    public TileView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default, so drawing is switched back on here.
        setWillNotDraw(false);
        // The edit buttons are laid out partly outside the tile's bounds, so children must not be
        // clipped.
        setClipChildren(false);
        setClickable(true);
        setFocusable(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        topButton = new IndicatorView(this, context, false);
        bottomButton = new IndicatorView(this, context, true);
        topButton.setContentDescription(context.getString(R.string.metro_a11y_unpin));
        addView(topButton);
        addView(bottomButton);
    }

    /** One frame of the edit-mode wobble: drifts the tile on an ellipse and tilts it. */
    public static void stepOrbit(TileView view) {
        if (view.orbiting && view.orbit != null) {
            double now = SystemClock.uptimeMillis();
            CellPosition orbit = view.orbit;
            // The drift angle makes one full turn per orbitPeriod ms plus phase; e.g. with period
            // 4000 and uptime 1000 the angle is π/2 plus phase, so at phase 0 the x offset is 0
            // and the y offset is the full radiusY.
            double angle = now / orbit.orbitPeriod * Math.PI * 2.0 + orbit.phase;
            view.orbitOffsetX = view.dpToPx(orbit.radiusX) * (float) Math.cos(angle) * view.scaleBase;
            view.orbitOffsetY = view.dpToPx(view.orbit.radiusY) * (float) Math.sin(angle) * view.scaleBase;
            // Raw setters keep baseTranslationX and baseTranslationY untouched; the public
            // overrides would store the sum as the new base.
            view.setRawTranslationX(view.baseTranslationX + view.orbitOffsetX);
            view.setRawTranslationY(view.baseTranslationY + view.orbitOffsetY);
            CellPosition current = view.orbit;
            // Tilt follows its own period and is scaled by scaleBase as well, so a selected tile
            // (scaleBase 0) neither drifts nor tilts.
            view.setRotation(current.tiltAmplitude * view.scaleBase
                    * (float) Math.sin(now / current.tiltPeriod * Math.PI + current.phase));
            // Reposts itself for the next frame; stopOrbit removes this pending post and clears
            // orbiting, which ends the chain.
            view.postOnAnimation(view.orbitRunnable);
        }
    }

    /**
     * Sets the typeface and size of the badge and places iconBounds so the icon plus badge are
     * centred horizontally; a wider badge pushes the icon left.
     */
    public final void layoutBadge(int size, String label, boolean small) {
        Typeface typeface = LauncherBackupUtils.getFontTypeface(getContext(), 300);
        textPaint.setTypeface(typeface);
        // Tiles of shape S use a fixed 11 sp badge; other shapes size the badge at 0.62 of the
        // icon size.
        textPaint.setTextSize(small ? scaledSp(11f) : size * 0.62f);
        float badgeWidth;
        // Only non-small tiles with a badge reserve its width plus a 6 dp gap; small tiles draw
        // the badge in a corner, so the icon stays centred.
        if (!small && !label.isEmpty()) {
            float measured = textPaint.measureText(label);
            badgeWidth = dpToPx(6f) + measured;
        } else {
            badgeWidth = 0f;
        }
        // Example at density 1: width 200, icon 68 and a 30 px badge give badgeWidth 36 and left =
        // round((200 - 68 - 36) / 2) = 48.
        int left = Math.round((getWidth() - size - badgeWidth) / 2f);
        // The icon's vertical centre sits at 50% of the height for small tiles and at 46%
        // otherwise.
        int top = Math.round(getHeight() * (small ? 0.5f : 0.46f) - size / 2f);
        iconBounds.set(left, top, left + size, size + top);
    }

    public final void layoutDefaultBounds() {
        // Icon used next to a notification list: 0.34 × 0.6 of the shorter side, inset 10% from
        // the top-left; e.g. a 200 px tile gets a 41 px icon at 20 px.
        int base = Math.min(getWidth(), getHeight());
        int size = Math.round(base * 0.34f * 0.6f);
        int padding = Math.round(base * 0.1f);
        iconBounds.set(padding, padding, padding + size, padding + size);
    }

    public final long getTranslationRemaining() {
        // Milliseconds left on the running translation, or 0 when none runs; clamped so an overrun
        // play time never yields a negative value.
        ValueAnimator animator = translateAnimator;
        return animator == null || !animator.isRunning()
                ? 0L
                : Math.max(0L, animator.getDuration() - animator.getCurrentPlayTime());
    }

    public final void animateTranslation(float targetX, float targetY, boolean animate,
                                         boolean instant, long duration) {
        // A repeat request for the target already being animated is ignored, so repeated layout
        // passes do not restart the curve.
        if (translateAnimator != null && animate && pendingX == targetX && pendingY == targetY) {
            return;
        }
        // Any other running move is cancelled first; the new animation starts from whatever
        // baseTranslation holds after that cancel.
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator = null;
        }
        float currentX = baseTranslationX;
        float currentY = baseTranslationY;
        // Compares against the base position, not the real translation, so the wobble offset never
        // counts as a pending move.
        if (currentX == targetX && currentY == targetY) {
            return;
        }
        // Non-animated moves go through the overriding setters, which keep the orbit offset
        // applied on top.
        if (!animate) {
            setTranslationX(targetX);
            setTranslationY(targetY);
            return;
        }
        // Recorded so a later identical call can be skipped and resetAnimations can jump to the
        // target.
        pendingX = targetX;
        pendingY = targetY;
        translateAnimator = AnimatorUtils.animate(instant, duration,
                STANDARD_INTERPOLATOR,
                new FloatAnimationUpdate(this, currentX, targetX, currentY, targetY, 2),
                new TileViewAction(this, 9));
    }

    public final String getNotificationText(TileContent content) {
        // Returns the permission prompt when notifications are not permitted, the joined
        // notification texts when any exist, a count string for a positive count, and null
        // otherwise.
        if (!content.permitted) {
            return getContext().getString(R.string.metro_notification_permission);
        }
        List notifications = content.notifications;
        int count = content.count;
        if (!notifications.isEmpty()) {
            return TextUtils.join(" ", notifications);
        }
        return count > 0 ? getContext().getString(R.string.metro_notification_count, count) : null;
    }

    public final void resetState() {
        // Bumped first, so animators created with the previous version no longer match
        // contentVersion.
        contentVersion++;
        cancelPendingAnimations();
        if (contentAnimator != null) {
            contentAnimator.cancel();
            contentAnimator = null;
        }
        // Pending content is committed before being cleared, so an interrupted transition still
        // lands on the newest content.
        if (pendingContent != null) {
            setContent(pendingContent);
        }
        pendingContent = null;
        mirrored = false;
        setRotationX(0f);
        // Only a started slide moved translationY away from slideStartY, so only then is it put
        // back.
        if (slideContent) {
            setTranslationY(slideStartY);
            slideContent = false;
        }
        // Frozen tiles keep whatever alpha the caller set.
        if (!contentFrozen) {
            setAlpha(baseAlpha);
        }
        runContentObserver();
    }

    public final void setFolderIcon(Drawable icon, int index) {
        // Grows the array to index + 1 when too short and copies the existing icons; e.g. length 2
        // and index 3 give a four-slot array whose slot 2 stays null.
        if (folderIcons == null || folderIcons.length <= index) {
            Drawable[] grown = new Drawable[index + 1];
            if (folderIcons != null) {
                System.arraycopy(folderIcons, 0, grown, 0, folderIcons.length);
            }
            folderIcons = grown;
        }
        folderIcons[index] = icon;
        invalidate();
    }

    public final void updateClockText() {
        // Only CLOCK tiles keep clock strings; other kinds return early and leave the previous
        // strings as they are.
        if (tile == null || tile.target != TileKind.CLOCK) {
            return;
        }
        // A positive timestamp in matching CLOCK content is shown instead of the current time.
        long millis = content != null && content.kind == TileKind.CLOCK && content.timestamp > 0L
                ? content.timestamp : System.currentTimeMillis();
        Date date = new Date(millis);
        Locale locale = Locale.getDefault();
        // The hour pattern follows the system 12/24-hour setting; the 12-hour pattern carries no
        // AM/PM marker.
        String minutePattern = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm";
        clockTime = new SimpleDateFormat(minutePattern, locale).format(date);
        clockDay = new SimpleDateFormat("d", locale).format(date);
        clockWeekday = new SimpleDateFormat("EEE", locale).format(date);
    }

    public final void clearFolderPreview() {
        // Does nothing when no preview target is set; otherwise the folder shows its hidden cell
        // again and is deselected using the folder's own instant flag.
        if (dropTarget != null) {
            dropTarget.hiddenIndex = -1;
            if (dropTarget.selected) {
                dropTarget.setSelectedAnimated(false, dropTarget.instantMode);
            }
            dropTarget.invalidate();
            dropTarget = null;
            dropIndex = -1;
        }
    }

    /** The dropped tile starts shrinking into a folder: it is being removed from here on. */
    public final void prepareForMerge(boolean animated) {
        removing = true;
        // The inverse is stored, so animators started on this tile afterwards get the instant flag
        // when the merge is not animated.
        instantMode = !animated;
        // The wobble is stopped so the tile merges from its base position rather than a displaced
        // one.
        stopOrbit();
    }

    public final boolean canResize() {
        // Only a focused, undragged WIDGET tile whose widget offers resizing or configuration
        // qualifies.
        return editFocused
                && !dragging
                && tile != null
                && tile.target == TileKind.WIDGET
                && (widgetHasResize || widgetHasConfigure);
    }

    public final void applyCameraRotation(Canvas canvas, Rect bounds, float degrees) {
        // Rotates the canvas about the horizontal axis through the centre of bounds; the camera
        // matrix pivots at the origin, so it is wrapped in a pre-translate to the origin and a
        // post-translate back.
        float pivotX = bounds.exactCenterX();
        float pivotY = bounds.exactCenterY();
        // save and restore leave the shared camera unrotated for the next call.
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(cameraMatrix);
        camera.restore();
        cameraMatrix.preTranslate(-pivotX, -pivotY);
        cameraMatrix.postTranslate(pivotX, pivotY);
        canvas.concat(cameraMatrix);
    }

    public final void setExpanded(boolean expanded, boolean instant) {
        // No-op when the state is unchanged; collapsing also resets the strip fade to 1 and
        // restores the normal description, while expanding sets the collapse description.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        if (expanded) {
            setContentDescription(getContext().getString(R.string.metro_folder_collapse));
        } else {
            expandedStrip = 1f;
            updateContentDescription();
        }
        updateButtons(instant);
        invalidate();
    }

    public final void setSelectedAnimated(boolean newSelected, boolean instant) {
        // Ignored while the tile is being removed or is already in the requested state.
        if (removing || selected == newSelected) {
            return;
        }
        selected = newSelected;
        // Selected tiles go fully opaque; a deselected tile in edit mode that is not focused dims
        // back to 0.7.
        float targetAlpha = !newSelected && editMode && !editFocused ? 0.7f : 1f;
        // baseAlpha is updated here only on select; on deselect the target alpha is handed to
        // SelectAnimationEnd instead.
        if (newSelected) {
            baseAlpha = targetAlpha;
        }
        if (stateAnimator != null) {
            stateAnimator.cancel();
        }
        float alpha = getAlpha();
        stateAnimator = AnimatorUtils.animate(instant, 160L, STANDARD_INTERPOLATOR,
                new AlphaAnimationUpdate(alpha, targetAlpha, 3, this),
                new SelectAnimationEnd(this, newSelected, targetAlpha));
        if (selectAnimator != null) {
            selectAnimator.cancel();
        }
        // Only APP tiles morph toward the folder look, so selectionProgress targets 1 only for a
        // selected app.
        float targetSelection = selected && tile != null && tile.target == TileKind.APP ? 1f : 0f;
        // scaleBase falls to 0 while selected, which flattens the wobble in stepOrbit.
        float targetScale = !newSelected ? 1f : 0f;
        selectAnimator = AnimatorUtils.animate(instant, 160L, STANDARD_INTERPOLATOR,
                new FloatAnimationUpdate(this, selectionProgress, targetSelection, scaleBase, targetScale, 0),
                new TileViewAction(this, 5));
    }

    public final void applyContent(int page, TileContent next, int transition, boolean instant) {
        // Frozen tiles swap content at once with no animation, but still clamp the page and notify
        // the observer.
        if (contentFrozen) {
            pageIndex = Math.max(0, page);
            setContent(next);
            runContentObserver();
            return;
        }
        // People tiles never run the whole-tile transition; they animate a single changed cell and
        // spotlight moves in place.
        if (tile != null && tile.target == TileKind.PEOPLE) {
            cancelPendingAnimations();
            TileContent current = content;
            // Locked content counts as having no people data, so it never animates.
            PeopleData oldPeople = current != null && !current.locked ? current.people : null;
            PeopleData newPeople = next != null && !next.locked ? next.people : null;
            contentVersion++;
            pageIndex = Math.max(0, page);
            SystemClock.uptimeMillis();
            // A per-cell animation needs animations enabled, a transition other than 3, both sides
            // in state 4, the very same people list instance and the same number of cells.
            boolean comparable = !instant && transition != 3
                    && !AnimatorUtils.isAnimationDisabled(getContext())
                    && oldPeople != null && newPeople != null
                    && oldPeople.state == 4 && newPeople.state == 4
                    && oldPeople.people == newPeople.people
                    && oldPeople.cells.length == newPeople.cells.length;
            // -1: no cell changed, -2: more than one cell changed
            int changedCell = -1;
            if (comparable) {
                int[] oldCells = oldPeople.cells;
                int[] newCells = newPeople.cells;
                // Example: old cells {1, 2, 3} and new {1, 5, 3} give changedCell 1; new {4, 5, 3}
                // gives -2 and stops the scan at the second difference.
                for (int cell = 0; cell < oldCells.length; cell++) {
                    if (oldCells[cell] != newCells[cell]) {
                        if (changedCell >= 0) {
                            changedCell = -2;
                            break;
                        }
                        changedCell = cell;
                    }
                }
            }
            // A spotlight move is animated unless several cells changed; with one or no changed
            // cell it still plays.
            boolean spotlightChanged = comparable && changedCell != -2
                    && oldPeople.spotlightCell != newPeople.spotlightCell;
            setContent(next);
            // Nothing to animate: the content is already applied, so only the observer runs.
            if (changedCell < 0 && !spotlightChanged) {
                transitionDuration = 0L;
                runContentObserver();
                return;
            }
            int generation = flipGeneration;
            // A cell flip lasts 960 ms and a spotlight-only change 480 ms; when both run, the
            // longer value is reported.
            transitionDuration = changedCell >= 0 ? 960L : 480L;
            if (changedCell >= 0) {
                // Flip state records the cell, the person previously there and the list; onDraw
                // checks that list's identity to keep drawing the flip.
                flipIndex = changedCell;
                flipOldPerson = oldPeople.cells[changedCell];
                flipPeople = newPeople.people;
                flipAnimator = AnimatorUtils.animate(false, 960L, FOLDER_INTERPOLATOR,
                        new ContentAnimationUpdate(this, generation, 0, (byte) 0),
                        new ContentAnimationEnd(this, generation, 0));
            }
            if (spotlightChanged) {
                int spotlightCell = newPeople.spotlightCell;
                // A spotlight present in the new data animates in; an absent one keeps the old
                // data in spotlightOut so it can be drawn going out.
                spotlightIn = spotlightCell >= 0;
                spotlightOut = spotlightCell < 0 ? oldPeople : null;
                spotlightAnimator = AnimatorUtils.animate(false, 480L, FOLDER_INTERPOLATOR,
                        new ContentAnimationUpdate(this, generation, changedCell),
                        new ContentAnimationEnd(this, generation, 1));
            }
            runContentObserver();
            return;
        }
        // All other kinds first settle any previous transition, then start a new one under a fresh
        // version.
        resetState();
        pageIndex = Math.max(0, page);
        pendingContent = next;
        // resetState has already bumped the counter once; this second bump gives the new
        // transition its own version.
        int version = contentVersion + 1;
        contentVersion = version;
        // Transition 1 selects the flip and 2 the slide; both are dropped for instant calls.
        boolean flip = transition == 1 && !instant;
        slideContent = transition == 2 && !instant;
        slideStartY = getTranslationY();
        boolean immediate;
        // Instant calls, disabled animations, WIDGET tiles and tiles of shape S all apply the
        // change without a visible transition.
        if (!instant && !AnimatorUtils.isAnimationDisabled(getContext())) {
            immediate = tile != null && (tile.target == TileKind.WIDGET || tile.shape == DisplayMode.S);
        } else {
            immediate = true;
        }
        // Example: an animated flip lasts 960 ms, other animated transitions take
        // TileEnums.transitionDuration(transition), and immediate ones 0.
        transitionDuration = immediate ? 0L : flip ? 960L : TileEnums.transitionDuration(transition);
        SystemClock.uptimeMillis();
        // For animated transitions other than 3 the new content is not set yet; it stays in
        // pendingContent, which resetState commits if the animation is interrupted.
        if (transition != 3 && !immediate) {
            contentAnimator = AnimatorUtils.animate(false, transitionDuration,
                    flip ? new PathInterpolator(0.45f, 0.05f, 0.25f, 1f) : null,
                    new ContentFlipUpdate(this, version, flip),
                    new ContentAnimationEnd(this, version, 3));
            return;
        }
        // Transition 3 and immediate cases set the content now; the follow-up animator receives
        // the immediate flag.
        setContent(next);
        contentAnimator = AnimatorUtils.animate(immediate, TileEnums.transitionDuration(transition), null,
                new ContentAnimationUpdate(this, version, 2, (byte) 0),
                new ContentAnimationEnd(this, version, 2));
    }

    /** Moves the icon bounds towards the first folder cell while a tile is being selected. */
    public final void setOrbitScale(int baseSize, float fraction) {
        // Moves the centre and the size linearly by fraction; e.g. a 60 px icon centred at 50 with
        // a target cell spanning 20 to 100 and fraction 0.5 gives centre 55 and size 70.
        float[] cellBounds = createGeometry().getInscribedBounds(0);

        float centerX = iconBounds.exactCenterX();
        float targetCenterX = (cellBounds[0] + cellBounds[2]) / 2f;
        float animatedCenterX = (targetCenterX - iconBounds.exactCenterX()) * fraction + centerX;

        float centerY = iconBounds.exactCenterY();
        float targetCenterY = (cellBounds[1] + cellBounds[3]) / 2f;
        float animatedCenterY = (targetCenterY - iconBounds.exactCenterY()) * fraction + centerY;

        float size = baseSize;
        float half = ((cellBounds[2] - cellBounds[0] - size) * fraction + size) / 2f;

        iconBounds.set(Math.round(animatedCenterX - half), Math.round(animatedCenterY - half),
                Math.round(animatedCenterX + half), Math.round(animatedCenterY + half));
    }

    public final float scaledSp(float sp) {
        // Uses the scaled density, so badge and label sizes follow the user's font-size setting.
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    public final void resetAnimations() {
        // While removing, only the removal animator is ended and every other property is left to
        // it.
        if (removing) {
            if (removalAnimator != null) {
                removalAnimator.end();
            }
            return;
        }
        stopOrbit();
        if (stateAnimator != null) {
            stateAnimator.cancel();
            stateAnimator = null;
        }
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator = null;
            // A cancelled move jumps to its target instead of stopping halfway.
            setTranslationX(pendingX);
            setTranslationY(pendingY);
        }
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
            buttonAnimator = null;
        }
        if (selectAnimator != null) {
            selectAnimator.cancel();
            selectAnimator = null;
        }
        // Values normally driven by the cancelled animators are recomputed from the flags, so the
        // drawing matches a finished animation.
        selectionProgress = selected && tile != null && tile.target == TileKind.APP ? 1f : 0f;
        scaleBase = selected ? 0f : 1f;
        dragProgress = dragShrunk ? 1f : 0f;
        invalidate();
        for (View view : new View[] {topButton, bottomButton}) {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
        }
        setAlpha(baseAlpha);
        // Scale comes from getScale, which depends on dragging, dragShrunk and editFocused.
        setScaleX(getScale());
        setScaleY(getScale());
    }

    public final void resetTransform() {
        // Skipped while removing so the removal animation keeps control of the transform;
        // otherwise press tilt is cleared and scale and alpha return to their resting values.
        if (removing) {
            return;
        }
        if (pressAnimator != null) {
            pressAnimator.cancel();
            pressAnimator = null;
        }
        setRotationX(0f);
        setRotationY(0f);
        setScaleX(getScale());
        setScaleY(getScale());
        setAlpha(baseAlpha);
    }

    public final void stopOrbit() {
        // The callback is removed first so no further frame runs; offsets are zeroed before the
        // base is written back.
        removeCallbacks(orbitRunnable);
        orbiting = false;
        orbitOffsetY = 0f;
        orbitOffsetX = 0f;
        // The superclass setters write the base position without changing baseTranslationX or
        // baseTranslationY.
        super.setTranslationX(baseTranslationX);
        super.setTranslationY(baseTranslationY);
        setRotation(0f);
    }

    public final int getTileColor() {
        // Picks the fill in priority order: custom colour (snapped to the palette when custom
        // colours are off), then for APP and NOTIFICATION tiles a themed icon's background colour,
        // then tileColor, then a fixed dark default.
        if (tile != null) {
            // MetroTile.badgeCount holds the tile's custom colour ("custom_color").
            Integer value = tile.badgeCount;
            if (value != null) {
                int color = value;
                if (customColorAllowed) {
                    return color;
                }
                return ColorResolver2.nearestPaletteColor(color);
            }
        }
        if (tile != null) {
            TileKind kind = tile.target;
            if ((kind == TileKind.APP || kind == TileKind.NOTIFICATION)
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || iconOrientation != 1)) {
                // The unsigned shift isolates the alpha byte, so a fully transparent tint,
                // including the default 0, is skipped.
                if (iconTint >>> 24 != 0) {
                    return iconTint;
                }
            }
        }
        if (tileColor == null) {
            return ValueParser.fromText(-14966302, "dark").position;
        }
        return tileColor.position;
    }

    public final long getTileId() {
        // 0 when no tile is bound.
        return tile != null ? tile.id : 0L;
    }

    public final void updateContentDescription() {
        // Builds the accessibility text as name, kind and size, then appends a state line taken
        // from the content when one applies.
        if (tile == null) {
            return;
        }
        if (expanded) {
            setContentDescription(getContext().getString(R.string.metro_folder_collapse));
            return;
        }
        String name;
        // packageName serves as the display name; an empty one falls back to the default folder
        // name or the unnamed label.
        if (TextUtils.isEmpty(tile.packageName)) {
            name = getContext().getString(tile.target == TileKind.FOLDER
                    ? R.string.metro_folder_default_name : R.string.metro_tile_unnamed);
        } else {
            name = tile.packageName;
        }
        int kindRes;
        switch (tile.target) {
            case FOLDER:
                kindRes = R.string.metro_kind_folder;
                break;
            case WIDGET:
                kindRes = R.string.metro_kind_widget;
                break;
            case CLOCK:
                kindRes = R.string.metro_kind_clock;
                break;
            case NOTIFICATION:
                kindRes = R.string.metro_kind_notification;
                break;
            case PHOTO:
                kindRes = R.string.metro_kind_photo;
                break;
            case MUSIC:
                kindRes = R.string.metro_kind_music;
                break;
            case WEATHER:
                kindRes = R.string.metro_kind_weather;
                break;
            case AGENDA:
                kindRes = R.string.metro_kind_agenda;
                break;
            case BATTERY:
                kindRes = R.string.metro_kind_battery;
                break;
            case COUNTDOWN:
                kindRes = R.string.metro_kind_countdown;
                break;
            case PEOPLE:
                kindRes = R.string.metro_kind_people;
                break;
            default:
                kindRes = R.string.metro_kind_app;
                break;
        }
        String kind = getContext().getString(kindRes);
        // Every DisplayMode constant is mapped, with M and SQUARE sharing the medium label.
        String size = getContext().getString(switch (tile.shape) {
            case S -> R.string.metro_size_small;
            case M, SQUARE -> R.string.metro_size_medium;
            case W -> R.string.metro_size_wide;
            case L -> R.string.metro_size_large;
        });

        String contentDescription;
        // When a people tile's name equals its kind word, the kind is left out so it is not read
        // twice.
        if (tile.target == TileKind.PEOPLE && name.equals(kind)) {
            contentDescription = getContext().getString(R.string.metro_tile_state_suffix, name, size);
        } else {
            contentDescription = getContext().getString(R.string.metro_tile_content_description,
                    name, kind, size);
        }

        String eventText = null;
        TileKind tileKind = tile.target;
        // Clock tiles always describe the time and weekday strings, whatever their content.
        if (tileKind == TileKind.CLOCK) {
            eventText = clockTime + " " + clockWeekday;
        } else if (content != null) {
            TileContent current = content;
            String title = current.label;
            int count = current.count;
            boolean locked = current.locked;
            TileKind contentKind = current.kind;
            if (tileKind == TileKind.APP) {
                // In edit mode an app with notification content reads only its count, not the
                // message texts.
                if (contentKind == TileKind.NOTIFICATION && !editMode) {
                    eventText = getNotificationText(current);
                } else if (current.permitted && count > 0) {
                    eventText = getContext().getString(R.string.metro_notification_count, count);
                }
            } else if (contentKind == tileKind) {
                switch (tileKind) {
                    case NOTIFICATION:
                        eventText = getNotificationText(current);
                        break;
                    case PHOTO:
                        if (current.photoMissing) {
                            eventText = getContext().getString(R.string.metro_photo_missing);
                        }
                        break;
                    case MUSIC:
                        if (current.isPlaying) {
                            String artist = current.subtitle;
                            String track = current.title;
                            // A null artist or track becomes an empty string, so one missing part
                            // leaves a stray space rather than the word null.
                            eventText = TextUtils.join(" ", new CharSequence[] {
                                    artist == null ? "" : artist, track != null ? track : ""});
                        } else {
                            eventText = getContext().getString(R.string.metro_music_idle);
                        }
                        break;
                    case WEATHER: {
                        int status = current.weatherStatus;
                        WeatherCondition condition = current.weatherCondition;
                        // Status 0 adds nothing; statuses 3, 4, 5 and 10 with a condition read
                        // temperature and detail; other statuses map through MathUtils.ordinalOf
                        // to fixed messages, with the pick-city prompt as fallback.
                        if (status == 0) {
                            break;
                        }
                        if ((status == 3 || status == 4 || status == 5 || status == 10) && condition != null) {
                            String detail = current.weatherDetail;
                            eventText = getContext().getString(R.string.metro_tile_state_suffix,
                                    LauncherUtils4.formatDegrees(condition.temperature),
                                    detail != null ? detail : "");
                            break;
                        }
                        int statusIndex = MathUtils.ordinalOf(status);
                        if (statusIndex == 1) {
                            eventText = getContext().getString(R.string.metro_weather_loading);
                        } else if (statusIndex == 5) {
                            eventText = getContext().getString(R.string.metro_weather_error);
                        } else if (statusIndex == 6) {
                            eventText = getContext().getString(R.string.metro_weather_not_configured);
                        } else if (statusIndex == 7) {
                            eventText = getContext().getString(R.string.metro_weather_quota);
                        } else if (statusIndex == 8) {
                            eventText = getContext().getString(R.string.metro_weather_locked);
                        } else {
                            eventText = getContext().getString(R.string.metro_weather_pick_city);
                        }
                        break;
                    }
                    case AGENDA: {
                        AgendaState state = current.agendaState;
                        List events = current.agendaEvents;
                        if (state == null) {
                            break;
                        }
                        // Switches on the state's ordinal; only ordinal 4 reads an event, the
                        // first one's title, and only when the list is not empty.
                        switch (state.ordinal()) {
                            case 0:
                                eventText = getContext().getString(R.string.metro_agenda_no_permission);
                                break;
                            case 1:
                                eventText = getContext().getString(R.string.metro_agenda_no_provider);
                                break;
                            case 2:
                                eventText = getContext().getString(R.string.metro_agenda_failed);
                                break;
                            case 3:
                                eventText = getContext().getString(R.string.metro_agenda_empty);
                                break;
                            case 4:
                                if (!events.isEmpty()) {
                                    eventText = ((AgendaEvent) events.get(0)).title;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case BATTERY: {
                        boolean charging = current.charging;
                        int level = current.battery;
                        // Locked wins over the level; a negative level means no reading, so
                        // nothing is added.
                        if (locked) {
                            eventText = getContext().getString(R.string.metro_battery_locked);
                            break;
                        }
                        if (level < 0) {
                            break;
                        }
                        eventText = getContext().getString(R.string.metro_battery_percent_a11y, level);
                        if (!charging && !current.batterySaver) {
                            break;
                        }
                        // Charging is reported in preference to battery saver when both are set.
                        eventText = getContext().getString(R.string.metro_tile_state_suffix, eventText,
                                getContext().getString(charging
                                        ? R.string.metro_battery_charging : R.string.metro_battery_saver));
                        break;
                    }
                    case COUNTDOWN: {
                        if (locked) {
                            eventText = getContext().getString(R.string.metro_countdown_locked);
                            break;
                        }
                        if (current.targetDate == null) {
                            eventText = getContext().getString(R.string.metro_countdown_set_date);
                            break;
                        }
                        int daysUntil = current.daysUntil;
                        if (TextUtils.isEmpty(title)) {
                            title = getContext().getString(R.string.metro_kind_countdown);
                        }
                        // Example: daysUntil 3 reads the until-days string with 3, -3 the
                        // since-days string with 3, and 1 or -1 use the singular strings.
                        if (daysUntil == 0) {
                            eventText = getContext().getString(R.string.metro_tile_state_suffix,
                                    getContext().getString(R.string.metro_countdown_today), title);
                            break;
                        }
                        if (daysUntil != 1 && daysUntil != -1) {
                            if (daysUntil > 0) {
                                eventText = getContext().getString(R.string.metro_countdown_until_a11y,
                                        daysUntil, title);
                                break;
                            }
                            eventText = getContext().getString(R.string.metro_countdown_since_a11y,
                                    -daysUntil, title);
                            break;
                        }
                        eventText = getContext().getString(daysUntil == 1
                                ? R.string.metro_countdown_until_one_a11y
                                : R.string.metro_countdown_since_one_a11y, title);
                        break;
                    }
                    case PEOPLE: {
                        if (locked) {
                            eventText = getContext().getString(R.string.metro_people_locked);
                            break;
                        }
                        PeopleData people = current.people;
                        if (people == null) {
                            break;
                        }
                        int peopleState = people.state;
                        List persons = people.people;
                        int personIndex = people.currentPerson;
                        int stateIndex = MathUtils.ordinalOf(peopleState);
                        // Ordinals 1 and 2 explain why the grid is empty; ordinal 3 names the
                        // current person when that index is in range.
                        if (stateIndex == 1 || stateIndex == 2) {
                            eventText = getContext().getString(peopleState == 2
                                    ? R.string.metro_people_no_permission
                                    : people.chosen ? R.string.metro_people_empty_chosen
                                    : R.string.metro_people_empty_starred);
                        } else if (stateIndex == 3) {
                            if (personIndex >= 0 && personIndex < persons.size()) {
                                eventText = getContext().getString(R.string.metro_people_a11y_person,
                                        ((LetterIcon) persons.get(personIndex)).label);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // The state line is appended only when it is non-empty.
        setContentDescription(!TextUtils.isEmpty(eventText)
                ? getContext().getString(R.string.metro_tile_state_suffix, contentDescription, eventText)
                : contentDescription);
    }

    public final void updateButtons(boolean instant) {
        // Unpin shows on a focused edit tile that is not dragged, expanded or being removed;
        // resize additionally needs a bound tile and, for widgets, resize or configuration
        // support.
        boolean showUnpin = editMode && editFocused && !dragging && !expanded && !removing;
        boolean showResize = showUnpin
                && tile != null
                && (tile.target != TileKind.WIDGET || widgetHasResize || widgetHasConfigure);
        // Taken before visibility changes, so the appear animation plays only when the unpin
        // button was previously hidden.
        boolean appearing = showUnpin && topButton.getVisibility() != VISIBLE;

        topButton.setVisibility(showUnpin ? VISIBLE : GONE);
        bottomButton.setVisibility(showResize ? VISIBLE : GONE);

        if (tile != null) {
            String contentDescription;
            if (tile.target == TileKind.WIDGET) {
                contentDescription = getContext().getString(R.string.metro_widget_resize);
            } else {
                // Non-widget tiles name the size returned by UiUtils.mapSizeClass; widgets get a
                // fixed resize label.
                String size = getContext().getString(switch (UiUtils.mapSizeClass(tile.shape)) {
                    case S -> R.string.metro_size_small;
                    case M, SQUARE -> R.string.metro_size_medium;
                    case W -> R.string.metro_size_wide;
                    case L -> R.string.metro_size_large;
                });
                contentDescription = getContext().getString(R.string.metro_a11y_resize, size);
            }
            bottomButton.setContentDescription(contentDescription);
        }

        topButton.invalidate();
        bottomButton.invalidate();

        if (buttonAnimator != null) {
            buttonAnimator.cancel();
            buttonAnimator = null;
        }

        if (appearing) {
            buttonAnimator = AnimatorUtils.animate(instant, 160L, null,
                    new AnimatedValueUpdater(this, 1),
                    new TileViewAction(this, 1));
            return;
        }
        // Without an appearance both buttons snap to full scale and alpha, so a cancelled appear
        // animation leaves nothing half-shown.
        for (View button : new View[] {topButton, bottomButton}) {
            button.setScaleX(1f);
            button.setScaleY(1f);
            button.setAlpha(1f);
        }
    }

    public final void updateOrbit() {
        // The wobble runs only for unfocused, undragged edit-mode tiles that are not being removed
        // or in instant mode, with edit motion on, attached and in a visible window.
        boolean active = editMode
                && !editFocused
                && !dragging
                && !removing
                && !instantMode
                && editMotionActive
                && isAttachedToWindow()
                && getWindowVisibility() == VISIBLE;
        // Starting posts the first frame only once; a tile already orbiting keeps its existing
        // chain.
        if (active && !orbiting) {
            orbiting = true;
            postOnAnimation(orbitRunnable);
            return;
        }
        // Any failed condition stops the wobble and snaps the tile back to its base position.
        if (!active) {
            stopOrbit();
        }
    }

    public final boolean isPlainTile() {
        // A plain tile is a solid fill: no custom colour, not PHOTO or WIDGET, and no override,
        // usable photo or placeholder; only plain tiles get backdrop-specific tints.
        return tile != null
                && tile.badgeCount == null
                && tile.target != TileKind.PHOTO
                && tile.target != TileKind.WIDGET
                && !backgroundOverride
                && !hasPhoto()
                && !backgroundPlaceholder;
    }

    public final void animatePress(float x, float y, boolean down) {
        // Frozen or flying tiles ignore presses; in edit mode a press only resets the transform.
        if (contentFrozen || flight != null) {
            return;
        }
        if (editMode) {
            resetTransform();
            return;
        }
        if (pressAnimator != null) {
            pressAnimator.cancel();
            pressAnimator = null;
        }
        boolean reduced = AnimatorUtils.isAnimationDisabled(getContext());
        // With animations disabled, a press is shown by dimming to 0.85; the tilt animator then
        // gets the instant flag.
        setAlpha(reduced && down ? 0.85f : baseAlpha);
        // Both sizes are at least 1 so the divisions below stay finite before layout.
        float width = Math.max(1, getWidth());
        float height = Math.max(1, getHeight());
        float maxTilt;
        if (tile != null) {
            DisplayMode size = tile.shape;
            // Maximum tilt is 12° for shape S, 9° for M and for unbound tiles, and 5° for any
            // other shape.
            if (size != DisplayMode.M) {
                maxTilt = size == DisplayMode.S ? 12f : 5f;
            } else {
                maxTilt = 9f;
            }
        } else {
            maxTilt = 9f;
        }
        // The touch position maps to -1..1 from the centre; e.g. a touch at the top edge gives
        // tiltX = +maxTilt, and one at the left edge gives tiltY = -maxTilt.
        float tiltX = down ? Math.max(-1f, Math.min(1f, 1f - y / height * 2f)) * maxTilt : 0f;
        float tiltY = down ? Math.max(-1f, Math.min(1f, x / width * 2f - 1f)) * maxTilt : 0f;
        float scale = down ? 0.965f : 1f;
        float rotationX = getRotationX();
        float rotationY = getRotationY();
        float scaleX = getScaleX();
        // Pressing in takes 90 ms and releasing 220 ms.
        pressAnimator = AnimatorUtils.animate(reduced, down ? 90L : 220L,
                new PathInterpolator(0.2f, 0.6f, 0.3f, 1f),
                new ViewAnimationUpdater(this, rotationX, tiltX, rotationY, tiltY, scaleX, scale, 0),
                new TileViewAction(this, 3));
    }

    public final void setStateFlags(boolean edit, boolean focused, boolean instant) {
        float targetAlpha = 1f;
        // While removing, only the flags and baseAlpha are stored, with no animation or redraw.
        if (removing) {
            editMode = edit;
            instantMode = instant;
            editFocused = edit && focused;
            baseAlpha = edit && !editFocused ? 0.7f : targetAlpha;
            return;
        }
        float scaleX = getScaleX();
        boolean changed = editMode != edit;
        editMode = edit;
        // The description changes only when edit mode toggles, because it reads notification
        // content differently in edit mode.
        if (changed) {
            updateContentDescription();
        }
        // Entering edit mode settles any content transition first.
        if (edit) {
            resetState();
        }
        instantMode = instant;
        editFocused = edit && focused;
        resetTransform();
        if (stateAnimator != null) {
            stateAnimator.cancel();
        }
        // Unfocused, unselected edit tiles dim to 0.7; all others go to 1.
        if (edit && !editFocused && !selected) {
            targetAlpha = 0.7f;
        }
        baseAlpha = targetAlpha;
        // Focused tiles rise by 4 dp; the same animator also moves scale from its current value to
        // getScale.
        float elevation = editFocused ? dpToPx(4f) : 0f;
        float alpha = getAlpha();
        float translationZ = getTranslationZ();
        float scale = getScale();
        stateAnimator = AnimatorUtils.animate(instant, 220L, STANDARD_INTERPOLATOR,
                new ViewAnimationUpdater(this, alpha, targetAlpha, translationZ, elevation, scaleX, scale, 1),
                new TileViewAction(this, 4));
        // The wobble and the buttons are re-evaluated last, since both depend on the flags set
        // above.
        updateOrbit();
        updateButtons(instant);
        invalidate();
    }

    public final RectF getTileRect() {
        // Without a flight the whole view; with one, a new RectF copied from the flight's bounds.
        if (flight == null) {
            return new RectF(0f, 0f, getWidth(), getHeight());
        }
        return new RectF(flight.bounds);
    }

    public final int tintForState(int tint, boolean plainTile) {
        // Plain tiles under the window backdrop get a fixed translucent black; under glass they
        // keep the tint's RGB with opacity as alpha, e.g. opacity 0xA8 and tint 0xFF3366CC give
        // 0xA83366CC; all other cases keep the tint.
        if (plainTile && "window".equals(backdrop)) {
            return 0x24000000;
        }
        if (plainTile && "glass".equals(backdrop)) {
            return opacity << 24 | (tint & 0xFFFFFF);
        }
        return tint;
    }

    public final boolean hasPhoto() {
        // A recycled bitmap counts as absent, so it is never drawn.
        return imageAllowed && backgroundImage != null && !backgroundImage.isRecycled();
    }

    public final void bind(MetroTile newTile, ValueParser colors) {
        // Attaches a new model and its colours: a removing tile is first returned to a normal,
        // clickable state; a kind change clears per-kind state; an app turning into a folder
        // mid-selection keeps a snapshot of its old look.
        MetroTile old = tile;
        boolean kindChanged = old != null && old.target != newTile.target;
        boolean becameFolder = kindChanged && old.target == TileKind.APP && newTile.target == TileKind.FOLDER;
        // True when the old model was locked and the new one is not; the page index then restarts
        // at 0.
        boolean leftPaging = old != null && old.locked && !newTile.locked;
        if (removing) {
            removalEnd = null;
            if (removalAnimator != null) {
                removalAnimator.cancel();
                removalAnimator = null;
            }
            removing = false;
            dragProgress = 0f;
            badgeFade = 0f;
            clearFolderPreview();
            setEnabled(true);
            setClickable(true);
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            setAlpha(baseAlpha);
            setScaleX(getScale());
            setScaleY(getScale());
            setTranslationX(0f);
            setTranslationY(0f);
        }
        TileSnapshot snapshot;
        // A snapshot is taken only while the selection morph is still running and below 1; colour,
        // plain flag and permitted count come from the old model before tile is replaced.
        if (becameFolder && selectAnimator != null && selectAnimator.isRunning() && selectionProgress < 1f) {
            TileContent current;
            snapshot = new TileSnapshot(tile, tintForState(getTileColor(), isPlainTile()), isPlainTile(),
                    (current = content) != null && current.permitted ? current.count : 0);
        } else {
            snapshot = null;
        }
        if (kindChanged) {
            TileKind newKind = newTile.target;
            boolean animating = contentAnimator != null;
            float alpha = getAlpha();
            // resetState restores baseAlpha; when no content animation was running, the previous
            // alpha is put back so an in-progress state fade is not disturbed.
            resetState();
            if (!animating) {
                setAlpha(alpha);
            }
            pageIndex = 0;
            mirrored = false;
            slideStartY = 0f;
            // tile still holds the old model here; it is replaced only further down.
            TileKind oldKind = tile.target;
            // The icon survives only between APP and NOTIFICATION, which both draw the app icon.
            boolean keepIcon = (oldKind == TileKind.APP || oldKind == TileKind.NOTIFICATION)
                    && (newKind == TileKind.APP || newKind == TileKind.NOTIFICATION);
            // A new folder starts with the old tinted icon as its first cell.
            Drawable[] icons = newKind == TileKind.FOLDER ? new Drawable[] {iconDrawable} : null;
            if (!keepIcon) {
                setIcon(null);
            }
            folderIcons = icons;
            setContent(null);
            setHostedView(null);
            photo = null;
            backgroundImage = null;
            backgroundOverride = false;
            musicListener = null;
            musicPressId = 0L;
            widgetHasResize = false;
            widgetHasConfigure = false;
            updateButtons(true);
            invalidate();
        } else if (leftPaging) {
            if (contentAnimator != null) {
                resetState();
            }
            pageIndex = 0;
        }
        tile = newTile;
        tileColor = colors;
        // On a kind change movingTile becomes the snapshot or null; without a kind change it keeps
        // its previous value.
        if (kindChanged) {
            movingTile = snapshot;
        }
        // The folder label drops to 0 and fades back in, but the fade only starts when no snapshot
        // is drawing the old app's look.
        if (becameFolder) {
            if (labelFadeAnimator != null) {
                labelFadeAnimator.cancel();
            }
            labelAlpha = 0f;
            if (movingTile == null) {
                boolean reduced = AnimatorUtils.isAnimationDisabled(getContext());
                labelFadeAnimator = AnimatorUtils.animate(reduced, 160L, STANDARD_INTERPOLATOR,
                        new AnimatedValueUpdater(this, 0), new TileViewAction(this, 7));
            }
        }
        if (movingTile == null) {
            orbit = new CellPosition(newTile.id);
        }
        // The icon is re-tinted with the shadow colour of the new colours.
        iconDrawable = IconUtils.tint(iconSource, colors.getShadowColor());
        updateClockText();
        updateContentDescription();
        updateButtons(true);
        invalidate();
    }

    @Override
    public Rect getBounds() {
        // Returns a copy, so callers cannot move the live icon bounds.
        return new Rect(iconBounds);
    }

    @Override
    public int getPaddingTop() {
        // Reports the icon's top edge in place of real padding.
        return iconBounds.top;
    }

    @Override
    public float getValidPaddingHorizontal() {
        // Reports the icon's left edge in place of real horizontal padding.
        return iconBounds.left;
    }

    public final void cancelPendingAnimations() {
        // Clears all flip and spotlight state before calling cancel(), so any callback fired by
        // cancelling sees the cleared fields and the new generation; a redraw is requested only
        // when something was running.
        flipGeneration++;
        ValueAnimator flip = flipAnimator;
        ValueAnimator spotlight = spotlightAnimator;
        flipAnimator = null;
        flipIndex = -1;
        flipOldPerson = -1;
        flipPeople = null;
        flipProgress = 0f;
        spotlightAnimator = null;
        spotlightIn = false;
        spotlightOut = null;
        spotlightProgress = 0f;
        if (flip != null) {
            flip.cancel();
        }
        if (spotlight != null) {
            spotlight.cancel();
        }
        if (flip == null && spotlight == null) {
            return;
        }
        invalidate();
    }

    public final void runContentObserver() {
        if (frameObserver != null) {
            frameObserver.run();
        }
    }

    @Override
    public final Bitmap getIcon2() {
        // Renders the tinted icon at the current iconBounds size into a new bitmap; returns null
        // when there is no icon or the bounds are empty, as after a hidden photo tile's draw.
        if (iconDrawable != null && !iconBounds.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(iconBounds.width(), iconBounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable drawable = iconDrawable.mutate();
            drawable.setBounds(0, 0, iconBounds.width(), iconBounds.height());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    public final TileContent getContentFor(TileKind kind) {
        // Mismatched or missing content is replaced with TileContent.empty for the requested kind,
        // so draw code reads fields without null checks on content.
        if (content != null && content.kind == kind) {
            return content;
        }
        return TileContent.empty(kind);
    }

    public final String formatCountdown(int daysUntil, String label) {
        // Day 0 returns the label unchanged; 1 and -1 use the singular strings, other values the
        // plural ones, with only the label passed as argument.
        if (daysUntil == 0) {
            return label;
        }
        int resId;
        if (daysUntil > 0) {
            resId = daysUntil == 1 ? R.string.metro_countdown_until_one
                    : R.string.metro_countdown_until;
        } else {
            resId = daysUntil == -1 ? R.string.metro_countdown_since_one
                    : R.string.metro_countdown_since;
        }
        return getContext().getString(resId, label);
    }

    public final float dpToPx(float dp) {
        // Converts dp to pixels with the display density.
        return dp * getResources().getDisplayMetrics().density;
    }

    public final void drawIcon(Canvas canvas) {
        // During a flight, icon and label are placed from the flight's rectangles and no badge is
        // drawn.
        if (flight != null) {
            RectF rect = flight.iconArea;
            iconBounds.set(Math.round(rect.left), Math.round(rect.top),
                    Math.round(rect.right), Math.round(rect.bottom));
            if (iconDrawable != null && iconVisible) {
                iconDrawable.setBounds(iconBounds);
                iconDrawable.draw(canvas);
            }
            if (tile.shape != DisplayMode.S && namesShown && !TextUtils.isEmpty(tile.packageName)) {
                float alpha = flight.labelAlpha;
                if (!(alpha <= 0f)) {
                    RectF area = flight.bounds;
                    drawLabel(canvas, tile.packageName, alpha, area.left, area.bottom, area.width());
                }
            }
            return;
        }

        int width = getWidth();
        int height = getHeight();
        boolean small = tile.shape == DisplayMode.S;
        // The icon is 0.5 of the shorter side for shape S and 0.34 otherwise; e.g. a 200 × 100
        // tile gets a 34 px icon.
        int icon = Math.round(Math.min(width, height) * (small ? 0.5f : 0.34f));
        int badgeCount = (content == null || !content.permitted) ? 0 : content.count;
        // Counts above 99 show as 99+; zero, negative or unpermitted counts give an empty badge.
        String badge = badgeCount > 0 ? badgeCount > 99 ? "99+" : String.valueOf(badgeCount) : "";

        layoutBadge(icon, badge, small);
        // Only APP tiles move their icon toward the first folder cell.
        float selection = tile.target == TileKind.APP ? selectionProgress : 0f;
        if (selection > 0f) {
            setOrbitScale(icon, selection);
        }

        // A hidden tile with a photo shows the image instead of the icon; iconBounds is then
        // emptied, so getBounds and getIcon2 report no icon.
        boolean covered = isImageShown();
        if (iconDrawable != null && iconVisible && !covered) {
            iconDrawable.setBounds(iconBounds);
            iconDrawable.draw(canvas);
        }

        // Badge and name fade with badgeFade and with the selection morph; e.g. badgeFade 0.5 and
        // selection 0.5 give alpha 0.25.
        float alpha = (1f - badgeFade) * (1f - selection);
        drawBadgeText(canvas, small, badge, alpha);
        if (covered) {
            iconBounds.setEmpty();
        } else if (!small && namesShown && !TextUtils.isEmpty(tile.packageName)) {
            drawNames(canvas, tile.packageName, alpha);
        }
    }

    public final void drawBadgeText(Canvas canvas, boolean small, String badge, float alpha) {
        // Draws white badge text, either inset 5 dp into the bottom-right corner for small tiles
        // or 6 dp right of the icon centred on 46% of the height; textRect records the drawn area.
        if (badge.isEmpty()) {
            return;
        }
        float badgeWidth = textPaint.measureText(badge);
        textPaint.setColor(-1);
        textPaint.setAlpha(Math.round(alpha * 255f));
        float x;
        float y;
        if (small) {
            x = getWidth() - dpToPx(5f) - badgeWidth;
            y = getHeight() - dpToPx(5f) - textPaint.descent();
        } else {
            x = iconBounds.right + dpToPx(6f);
            float midpoint = getHeight() * 0.46f;
            // Subtracting the midpoint of ascent and descent puts the text's middle on the line
            // instead of its baseline.
            float verticalCenter = (textPaint.ascent() + textPaint.descent()) / 2f;
            y = midpoint - verticalCenter;
        }
        textRect.set(x, textPaint.ascent() + y, badgeWidth + x, textPaint.descent() + y);
        canvas.drawText(badge, x, y, textPaint);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The wobble can start only once attached, so it is re-evaluated here.
        updateOrbit();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Settles content and animations before leaving the window; a removing tile has its
        // removal animator ended and its end callback posted once, since the field is cleared
        // before posting.
        resetState();
        if (!removing) {
            resetAnimations();
        } else {
            Runnable callback = removalEnd;
            removalEnd = null;
            if (removalAnimator != null) {
                removalAnimator.end();
            }
            if (callback != null) {
                post(callback);
            }
        }
        resetTransform();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SystemClock.uptimeMillis();
        // Text rectangles are emptied every frame and refilled only by text that actually gets
        // drawn.
        nameRect.setEmpty();
        textRect.setEmpty();
        if (tile == null) {
            return;
        }

        canvas.save();
        // The single save above covers everything drawn below, so the vertical mirror applies to
        // the whole tile.
        if (mirrored) {
            canvas.scale(1f, -1f, getWidth() / 2f, getHeight() / 2f);
        }

        // WIDGET tiles get no background from this view.
        if (tile.target != TileKind.WIDGET) {
            int background = tintForState(getTileColor(), isPlainTile());
            // A fully faded drag skips the background.
            if (!(dragProgress >= 1f)) {
                if (flight != null) {
                    fillPaint.setColor(background);
                    canvas.drawRect(flight.bounds, fillPaint);
                } else {
                    int save = canvas.save();
                    TileSnapshot snapshot = movingTile;
                    // APP tiles and folders carrying a snapshot can morph; settled folders clip at
                    // 1, morphing tiles at selectionProgress, and other kinds not at all.
                    boolean morphing = snapshot != null || tile.target == TileKind.APP;
                    if (snapshot != null) {
                        background = snapshot.color;
                    }
                    float clip;
                    if (snapshot == null && tile.target == TileKind.FOLDER) {
                        clip = 1f;
                    } else if (morphing) {
                        clip = selectionProgress;
                    } else {
                        clip = 0f;
                    }
                    // The clip path is the union of the folder cells plus, when collapsed, the
                    // last-row strip; the area outside it is drawn faded first, then later drawing
                    // is confined to the path.
                    if (clip > 0f) {
                        boolean plain = snapshot != null ? snapshot.darkText : isPlainTile();
                        TileGeometry geometry = createGeometry();
                        Path clipPath = new Path();
                        for (int i = 0; i < geometry.getItemCount(expanded); i++) {
                            float[] bounds = geometry.getCellBounds(i);
                            clipPath.addRect(bounds[0], bounds[1],
                                    bounds[2], bounds[3], Path.Direction.CW);
                        }
                        float[] lastRow = expanded ? null : geometry.getLastRowBounds();
                        if (lastRow != null) {
                            clipPath.addRect(lastRow[0], lastRow[1],
                                    lastRow[2], lastRow[3], Path.Direction.CW);
                        }
                        // An expanded folder whose last-row strip is still fading draws that strip
                        // at expandedStrip, then excludes it from the outer fade.
                        float[] strip = expanded && expandedStrip < 1f
                                ? geometry.getLastRowBounds() : null;
                        boolean windowBackdrop = "window".equals(backdrop) && plain;
                        // The outside region is painted only when the morph is partial, the window
                        // backdrop needs its overlay or the strip is fading; otherwise nothing is
                        // drawn outside the cells.
                        if (clip < 1f || windowBackdrop || strip != null) {
                            int saveOutside = canvas.save();
                            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
                            if (strip != null) {
                                int saveStrip = canvas.save();
                                canvas.clipRect(strip[0], strip[1], strip[2], strip[3]);
                                drawFadeLayer(canvas, expandedStrip, background, windowBackdrop);
                                canvas.restoreToCount(saveStrip);
                                canvas.clipRect(strip[0], strip[1], strip[2], strip[3],
                                        Region.Op.DIFFERENCE);
                            }
                            drawFadeLayer(canvas, clip, background, windowBackdrop);
                            canvas.restoreToCount(saveOutside);
                        }
                        canvas.clipPath(clipPath);
                    }
                    // The drag fade puts the background in a layer at (1 - dragProgress) alpha,
                    // closed by the restoreToCount below.
                    if (dragProgress > 0f) {
                        canvas.saveLayerAlpha(0f, 0f, getWidth(), getHeight(),
                                Math.round((1f - dragProgress) * 255f));
                    }
                    boolean blend = morphing && clip > 0f;
                    int tint;
                    // Inside the cells the fill blends from the old background to the plain folder
                    // tint by clip; e.g. clip 0.5 gives the midpoint colour, and clip 1 the pure
                    // tint.
                    if (blend) {
                        tint = tintForState(tileColor == null
                                ? ValueParser.fromText(-14966302, "dark").position
                                : tileColor.position, true);
                        if (!(clip >= 1f)) {
                            tint = (Integer) COLOR_EVALUATOR.evaluate(clip, background, tint);
                        }
                    } else {
                        tint = background;
                    }
                    // The background photo fades out as the cells take over: its alpha is 1 - clip
                    // while blending.
                    drawBackground(blend ? 1f - clip : 1f, tint, canvas);
                    canvas.restoreToCount(save);
                }
            }
        }

        // The edit outline is a 2 dp stroke inset by half its width so it stays inside the view,
        // fading out with the drag.
        if (!expanded && flight == null && (editFocused || dragging) && !(dragProgress >= 1f)) {
            strokePaint.setColor(tileColor == null ? -1 : tileColor.getShadowColor());
            if (dragProgress > 0f) {
                // The fade scales the colour's own alpha, so a translucent shadow colour stays
                // proportionally translucent.
                float alpha = strokePaint.getAlpha();
                strokePaint.setAlpha(Math.round((1f - dragProgress) * alpha));
            }
            float strokeWidth = dpToPx(2f);
            strokePaint.setStrokeWidth(strokeWidth);
            float inset = strokeWidth / 2f;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset,
                    strokePaint);
        }

        TileKind kind = tile.target;
        TileContent current = content;
        // An app showing notification content outside edit mode draws like a notification tile: a
        // corner icon, then a large count or the message list.
        if (kind == TileKind.APP && !editMode
                && current != null && current.kind == TileKind.NOTIFICATION) {
            layoutDefaultBounds();
            boolean covered = isImageShown();
            if (covered) {
                iconBounds.setEmpty();
            } else if (iconDrawable != null && iconVisible) {
                iconDrawable.setBounds(iconBounds);
                iconDrawable.draw(canvas);
            }
            boolean noNotifications = current.notifications.isEmpty();
            if (noNotifications) {
                Context context = getContext();
                int count = current.count;
                MetroWidgetPainter painter = renderer;
                Paint paint = painter.timePaint;
                painter.applyFont(context);
                RectF bounds = painter.bounds;
                bounds.setEmpty();
                if (count > 0) {
                    int width = canvas.getWidth();
                    int height = canvas.getHeight();
                    // The count is 0.54 of the shorter canvas side, centred in both directions;
                    // counts above 99 show as 99+.
                    paint.setTextSize(Math.min(width, height) * 0.54f);
                    String text = count > 99 ? "99+" : String.valueOf(count);
                    float textWidth = paint.measureText(text);
                    float textLeft = (width - textWidth) / 2f;
                    float baseline = height / 2f
                            - (paint.ascent() + paint.descent()) / 2f;
                    bounds.set(textLeft, paint.ascent() + baseline,
                            textWidth + textLeft, paint.descent() + baseline);
                    canvas.drawText(text, textLeft, baseline, paint);
                }
            } else {
                renderer.paintNotifications(canvas, getContext(), tile.shape, current);
            }
            // textRect takes the painter's bounds, which stay empty when no count or list was
            // drawn.
            textRect.set(new RectF(renderer.bounds));
            if (noNotifications && !covered && namesShown
                    && tile.shape != DisplayMode.S && !TextUtils.isEmpty(tile.packageName)) {
                drawNames(canvas, tile.packageName, 1f);
            }
        } else if (mirrored && kind == TileKind.NOTIFICATION) {
            // A mirrored NOTIFICATION tile draws only its list, without icon or badge.
            renderer.paintNotifications(canvas, getContext(), tile.shape,
                    getContentFor(TileKind.NOTIFICATION));
        } else {
            // Labelled so the agenda loop can leave the whole switch after the first event.
            tileSwitch:
            switch (kind) {
            case FOLDER: {
                TileSnapshot snapshot = movingTile;
                // With a snapshot the folder still draws as the old app: its icon morphing into
                // cell 0, the other cells filling in, and its badge and label fading out.
                if (snapshot != null) {
                    MetroTile source = snapshot.tile;
                    String sourceLabel = source.label;
                    boolean small = source.shape == DisplayMode.S;
                    int icon = Math.round(Math.min(getWidth(), getHeight())
                            * (small ? 0.5f : 0.34f));
                    int badgeCount = movingTile.badgeCount;
                    String badgeText;
                    if (badgeCount > 0) {
                        badgeText = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
                    } else {
                        badgeText = "";
                    }
                    layoutBadge(icon, badgeText, small);
                    float selection = selectionProgress;
                    if (selection > 0f) {
                        setOrbitScale(icon, selection);
                    }
                    if (folderIcons != null) {
                        TileGeometry geometry = createGeometry();
                        for (int i = 0; i < Math.min(geometry.getItemCount(expanded),
                                folderIcons.length); i++) {
                            // Cell 0 honours iconVisible as the app icon did, and hiddenIndex
                            // leaves a gap for a drop preview.
                            if (folderIcons[i] != null && i != hiddenIndex
                                    && (i != 0 || iconVisible)) {
                                if (i == 0) {
                                    folderIcons[0].setBounds(iconBounds);
                                } else {
                                    float[] cell = geometry.getInscribedBounds(i);
                                    folderIcons[i].setBounds(Math.round(cell[0]), Math.round(cell[1]),
                                            Math.round(cell[2]), Math.round(cell[3]));
                                }
                                folderIcons[i].draw(canvas);
                            }
                        }
                    }
                    float badgeAlpha = (1f - badgeFade) * (1f - selectionProgress);
                    drawBadgeText(canvas, small, badgeText, badgeAlpha);
                    if (!small && namesShown && !TextUtils.isEmpty(sourceLabel)) {
                        drawNames(canvas, sourceLabel, badgeAlpha);
                    }
                    break;
                }
                // For a settled folder iconBounds spans from the first to the last visible cell.
                TileGeometry geometry = createGeometry();
                int itemCount = geometry.getItemCount(expanded);
                float[] firstCell = geometry.getCellBounds(0);
                float[] lastCell = geometry.getCellBounds(itemCount - 1);
                iconBounds.set(Math.round(firstCell[0]), Math.round(firstCell[1]),
                        Math.round(lastCell[2]), Math.round(lastCell[3]));
                // Expanded folders draw no cell previews.
                if (expanded) {
                    break;
                }
                // A hidden folder with a photo shows the image and reports empty icon bounds.
                if (isImageShown()) {
                    iconBounds.setEmpty();
                    break;
                }
                if (folderIcons != null) {
                    for (int i = 0; i < Math.min(itemCount, folderIcons.length); i++) {
                        if (folderIcons[i] != null && i != hiddenIndex) {
                            float[] cell = geometry.getInscribedBounds(i);
                            folderIcons[i].setBounds(Math.round(cell[0]), Math.round(cell[1]),
                                    Math.round(cell[2]), Math.round(cell[3]));
                            folderIcons[i].draw(canvas);
                        }
                    }
                }
                // The name uses labelAlpha, which bind animates after an app becomes a folder.
                if (tile.shape != DisplayMode.S && namesShown
                        && !TextUtils.isEmpty(tile.packageName)) {
                    drawNames(canvas, tile.packageName, labelAlpha);
                }
                break;
            }
            case WIDGET:
                break;
            case CLOCK: {
                int width = getWidth();
                int height = getHeight();
                textPaint.setColor(-1);
                DisplayMode size = tile.shape;
                // Shapes other than S and M show the time over the day and weekday; S and M show
                // one large figure, the time or the day as TileTypes.resolve decides, with the
                // weekday as label except on S.
                if (size != DisplayMode.S && size != DisplayMode.M) {
                    drawTwoLines(canvas, clockTime, clockDay + " \u00b7 " + clockWeekday, "");
                } else {
                    boolean small = size == DisplayMode.S;
                    boolean showTime = "time".equals(TileTypes.resolve(tile.activityName, buyOnlyAllowed));
                    int available = Math.round(Math.min(width, height)
                            * (small ? 0.5f : 0.34f));
                    String text = showTime ? clockTime : clockDay;
                    float midpoint = height * (small ? 0.5f : 0.46f);
                    drawCenteredText(width / 2f, midpoint,
                            width - dpToPx(8f) * 2f, available, canvas, text);
                    if (!small) {
                        drawNames(canvas, clockWeekday, 1f);
                    }
                }
                // iconBounds spans the whole tile for getBounds callers, since no icon is drawn.
                iconBounds.set(0, 0, width, height);
                break;
            }
            case NOTIFICATION: {
                TileContent contentSnapshot = getContentFor(TileKind.NOTIFICATION);
                // The list path runs when there are messages or when permission is missing;
                // otherwise the tile draws like an app with its badge and name.
                boolean showList = contentSnapshot.notifications.size() > 0
                        || !contentSnapshot.permitted;
                if (!showList) {
                    drawIcon(canvas);
                } else if (iconDrawable != null && iconVisible) {
                    layoutDefaultBounds();
                    iconDrawable.setBounds(iconBounds);
                    iconDrawable.draw(canvas);
                }
                if (showList) {
                    Context context = getContext();
                    DisplayMode size = tile.shape;
                    MetroWidgetPainter painter = renderer;
                    painter.paintNotifications(canvas, context, size, contentSnapshot);
                    textRect.set(new RectF(painter.bounds));
                }
                break;
            }
            case PHOTO: {
                Context context = getContext();
                DisplayMode size = tile.shape;
                TileContent contentSnapshot = getContentFor(TileKind.PHOTO);
                Bitmap bitmap = photo;
                String caption = tile.shape == DisplayMode.S ? null : tile.packageName;
                String photos = tile.activityName;
                int page = pageIndex;
                // Focus defaults to the centre at zoom 1 and is read from the photo entry for the
                // current page; an out-of-range page uses entry 0.
                float[] focus = new float[] {0.5f, 0.5f, 1f};
                JSONArray array = PhotoWallpaperProvider.parsePhotos(photos);
                if (array != null && array.length() != 0) {
                    JSONObject object = array.optJSONObject(page < 0 || page >= array.length() ? 0 : page);
                    JSONArray focusArray = object == null ? null : object.optJSONArray("focus");
                    if (focusArray != null && focusArray.length() >= 3) {
                        focus = new float[] {
                                (float) focusArray.optDouble(0, 0.5),
                                (float) focusArray.optDouble(1, 0.5),
                                (float) focusArray.optDouble(2, 1.0)};
                    }
                }
                MetroWidgetPainter painter = renderer;
                Paint paint = painter.fillPaint;
                RectF destination = painter.destRect;
                Rect source = painter.sourceRect;
                TextPaint captionPaint = painter.textPaint;
                painter.applyFont(context);
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                float unit = MetroWidgetPainter.padding(width, height);
                if (bitmap != null && !bitmap.isRecycled()) {
                    int columns = size.columns;
                    int rows = size.rows;
                    // The crop follows the shape's column-to-row ratio, e.g. a 4 × 2 shape crops
                    // at 2:1 around the focus point.
                    CropArea cropArea = WallpaperStateUtils.computeCropRect(bitmap.getWidth(), bitmap.getHeight(),
                            columns > 0 && rows > 0 ? (float) columns / rows : 1f,
                            focus.length > 0 ? focus[0] : 0.5f,
                            focus.length > 1 ? focus[1] : 0.5f,
                            focus.length > 2 ? focus[2] : 1f);
                    source.set(cropArea.left, cropArea.top, cropArea.right, cropArea.bottom);
                    float right = width;
                    float bottom = height;
                    destination.set(0f, 0f, right, bottom);
                    canvas.drawBitmap(bitmap, source, destination, null);
                    if (size != DisplayMode.S && !TextUtils.isEmpty(caption)) {
                        // The caption sits on a translucent black band one text line tall plus 1.4
                        // units of padding, ellipsized to the width minus two units.
                        captionPaint.setTextSize(MetroWidgetPainter.spToPx(context, 13f));
                        float bandHeight = 1.4f * unit
                                + (captionPaint.descent() - captionPaint.ascent());
                        paint.setColor(0x66000000);
                        canvas.drawRect(0f, bottom - bandHeight, right, bottom, paint);
                        captionPaint.setColor(-1);
                        CharSequence title = TextUtils.ellipsize(caption, captionPaint,
                                Math.max(right - unit * 2f, 1f), TextUtils.TruncateAt.END);
                        canvas.drawText(title, 0, title.length(), unit,
                                bottom - unit - captionPaint.descent(), captionPaint);
                    }
                    break;
                }
                // Without a usable bitmap, the empty prompt shows when nothing is missing and no
                // path is set, otherwise the missing-photo message.
                painter.paintCentered(canvas, context,
                        context.getString(!contentSnapshot.photoMissing && contentSnapshot.photoPath == null
                                ? R.string.metro_photo_empty : R.string.metro_photo_missing),
                        width, height, unit);
                break;
            }
            case MUSIC: {
                Context context = getContext();
                DisplayMode size = tile.shape;
                TileContent contentSnapshot = getContentFor(TileKind.MUSIC);
                Drawable art = getContentFor(TileKind.MUSIC).icon;
                this.renderer.paintMusic(canvas, context, size, contentSnapshot, art);
                break;
            }
            case WEATHER:
                renderer.paintWeather(canvas, getContext(), tile.shape,
                        getContentFor(TileKind.WEATHER));
                break;
            case AGENDA: {
                Context context = getContext();
                DisplayMode size = tile.shape;
                TileContent contentSnapshot = getContentFor(TileKind.AGENDA);
                MetroWidgetPainter painter = this.renderer;
                Paint paint = painter.fillPaint;
                TextPaint agendaPaint = painter.textPaint;
                painter.applyFont(context);
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                boolean fallback = contentSnapshot.agendaFallback;
                int overflow = contentSnapshot.agendaOverflow;
                // Agenda tiles of shape W in fallback mode show the clock instead of events.
                if (fallback && size == DisplayMode.W) {
                    painter.paintClock(canvas, context, width, height);
                    break;
                }
                float unit = MetroWidgetPainter.padding(width, height);
                AgendaState state = contentSnapshot.agendaState;
                if (state != null && state == AgendaState.EVENTS) {
                    List events = contentSnapshot.agendaEvents;
                    // Shape S only signals that events exist: the date plus a white dot in the
                    // top-right corner.
                    if (size == DisplayMode.S) {
                        painter.paintDate(canvas, width, height, unit);
                        paint.setColor(-1);
                        canvas.drawCircle(width - unit, unit,
                                Math.min(width, height) * 0.07f, paint);
                        break;
                    }
                    agendaPaint.setTextSize(MetroWidgetPainter.spToPx(context, 13f));
                    float lineHeight = agendaPaint.descent() - agendaPaint.ascent();
                    float rowHeight = MetroWidgetPainter.spToPx(context, 4f) + lineHeight;
                    float y = unit - agendaPaint.ascent();
                    float textWidth = width - unit * 2f;
                    // Each event draws a 12 sp time line and a 13 sp title one row lower; shape W
                    // adds the location one row below the title.
                    for (AgendaEvent event : (List<AgendaEvent>) events) {
                        agendaPaint.setColor(0xCCFFFFFF);
                        agendaPaint.setTextSize(MetroWidgetPainter.spToPx(context, 12f));
                        String time;
                        if (event.allDay) {
                            time = context.getString(R.string.metro_agenda_all_day);
                        } else {
                            String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
                            time = new SimpleDateFormat(pattern, Locale.getDefault())
                                    .format(new Date(event.begin));
                        }
                        canvas.drawText(time, unit, y, agendaPaint);
                        agendaPaint.setColor(-1);
                        agendaPaint.setTextSize(MetroWidgetPainter.spToPx(context, 13f));
                        CharSequence title = TextUtils.ellipsize(event.title, agendaPaint,
                                Math.max(textWidth, 1f), TextUtils.TruncateAt.END);
                        float titleBaseline = y + rowHeight;
                        canvas.drawText(title, 0, title.length(), unit, titleBaseline, agendaPaint);
                        float nextBaseline = titleBaseline + rowHeight;
                        if (size == DisplayMode.W && !TextUtils.isEmpty(event.location)) {
                            agendaPaint.setColor(0xCCFFFFFF);
                            agendaPaint.setTextSize(MetroWidgetPainter.spToPx(context, 12f));
                            CharSequence location = TextUtils.ellipsize(event.location,
                                    agendaPaint, Math.max(textWidth, 1f), TextUtils.TruncateAt.END);
                            canvas.drawText(location, 0, location.length(), unit,
                                    nextBaseline, agendaPaint);
                        }
                        // only the large tile lists more than one event
                        if (size != DisplayMode.L) {
                            break tileSwitch;
                        }
                        // The next event starts one 4 sp gap below the line after the title,
                        // whether or not a location was drawn.
                        y = MetroWidgetPainter.spToPx(context, 4f) + nextBaseline;
                    }
                    // The overflow count sits at the bottom edge; it is reached on L tiles or when
                    // the event list is empty.
                    if (overflow > 0) {
                        agendaPaint.setColor(0xCCFFFFFF);
                        agendaPaint.setTextSize(MetroWidgetPainter.spToPx(context, 12f));
                        canvas.drawText(context.getString(R.string.metro_agenda_overflow, overflow),
                                unit, height - unit - agendaPaint.descent(), agendaPaint);
                    }
                    break;
                }
                // A null state counts as EMPTY; ordinals 0 to 2 map to the permission, provider
                // and failure messages, any other to the empty message.
                int ordinal = (state == null ? AgendaState.EMPTY : state).ordinal();
                int stateRes = ordinal != 0
                        ? ordinal != 1
                        ? ordinal != 2 ? R.string.metro_agenda_empty
                        : R.string.metro_agenda_failed
                        : R.string.metro_agenda_no_provider
                        : R.string.metro_agenda_no_permission;
                // Shape S shows the date and W the clock whatever the state; only other shapes
                // show the message.
                if (size == DisplayMode.S) {
                    painter.paintDate(canvas, width, height, unit);
                    break;
                }
                if (size == DisplayMode.W) {
                    painter.paintClock(canvas, context, width, height);
                    break;
                }
                painter.paintCentered(canvas, context,
                        context.getString(stateRes), width, height, unit);
                break;
            }
            case BATTERY: {
                TileContent contentSnapshot = getContentFor(TileKind.BATTERY);
                int level = contentSnapshot.battery;
                boolean locked = contentSnapshot.locked;
                // Locked shows a fixed text, a negative level an en dash, otherwise the
                // percentage; the caption prefers charging over saver.
                String primary = locked ? "PRO"
                        : level < 0 ? "\u2013" : level + "%";
                String status = getContext().getString(locked
                        ? R.string.metro_kind_battery
                        : contentSnapshot.charging ? R.string.metro_battery_charging
                        : contentSnapshot.batterySaver ? R.string.metro_battery_saver
                        : R.string.metro_kind_battery);
                drawStatus(canvas, primary, status, "");
                break;
            }
            case COUNTDOWN: {
                TileContent contentSnapshot = getContentFor(TileKind.COUNTDOWN);
                String label = contentSnapshot.label;
                if (contentSnapshot.locked) {
                    drawStatus(canvas, "PRO", getContext().getString(R.string.metro_kind_countdown), "");
                    break;
                }
                String target = contentSnapshot.targetDate;
                if (target == null) {
                    drawStatus(canvas, "\u2013", getContext().getString(R.string.metro_countdown_set_date), "");
                    break;
                }
                int daysUntil = contentSnapshot.daysUntil;
                // The large value is the absolute day count, or the today word at 0, with the
                // until or since phrase as caption.
                String title = TextUtils.isEmpty(label) ? getContext().getString(R.string.metro_kind_countdown) : label;
                String days = daysUntil == 0
                        ? getContext().getString(R.string.metro_countdown_today)
                        : String.valueOf(Math.abs(daysUntil));
                boolean wide = tile.shape == DisplayMode.W
                        || tile.shape == DisplayMode.L;
                String extraTitle;
                // Shapes W and L fit the full phrase; others ellipsize the title so it fits,
                // together with the phrase's own text, between 8 dp margins.
                if (wide) {
                    extraTitle = formatCountdown(daysUntil, title);
                } else {
                    textPaint.setTypeface(LauncherBackupUtils.getFontTypeface(getContext(), 400));
                    textPaint.setTextSize(scaledSp(12f));
                    extraTitle = formatCountdown(daysUntil,
                            TextUtils.ellipsize(title, textPaint,
                                    Math.max(getWidth() - dpToPx(8f) * 2f
                                            - textPaint.measureText(formatCountdown(daysUntil, "")), 1f),
                                    TextUtils.TruncateAt.END).toString());
                }
                String subtitle = "";
                if (wide) {
                    // W and L append the target date with an abbreviated month; if parsing fails,
                    // only the separator remains.
                    StringBuilder builder = new StringBuilder(" \u00b7 ");
                    Context context = getContext();
                    Calendar calendar = CountdownProvider.parseDate(target, TimeZone.getDefault());
                    if (calendar != null) {
                        subtitle = DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
                    }
                    subtitle = builder.append(subtitle).toString();
                }
                drawStatus(canvas, days, extraTitle, subtitle);
                break;
            }
            case PEOPLE: {
                TileContent contentSnapshot = getContentFor(TileKind.PEOPLE);
                if (contentSnapshot.locked) {
                    drawStatus(canvas, "PRO", getContext().getString(R.string.metro_kind_people), "");
                    break;
                }
                PeopleData data = contentSnapshot.people;
                boolean small = tile.shape == DisplayMode.S;
                // Missing data counts as state 1; ordinals 1 and 2 are the empty or no-permission
                // cases, 3 the grid of people.
                int stateIndex = MathUtils.ordinalOf(data == null ? 1 : data.state);
                if (stateIndex != 1 && stateIndex != 2) {
                    if (stateIndex == 3) {
                        int columns = GridUtils.columns(tile.shape);
                        int rows = GridUtils.rows(tile.shape);
                        // Initials are 0.46 of a grid cell's shorter side.
                        float initialSize = Math.min((float) getWidth() / columns,
                                (float) getHeight() / rows) * 0.46f;
                        int color = getTileColor();
                        boolean flipping = flipIndex >= 0 && flipPeople == data.people;
                        int[] cells = data.cells;
                        int cellCount = Math.min(cells.length, columns * rows);
                        for (int cell = 0; cell < cellCount; cell++) {
                            int column = cell % columns;
                            int row = cell / columns;
                            // Integer math splits the tile evenly; e.g. width 300 with 4 columns
                            // gives cell column 1 spanning 75 to 150.
                            int left = getWidth() * column / columns;
                            int top = getHeight() * row / rows;
                            int right = getWidth() * (column + 1) / columns;
                            int bottom = getHeight() * (row + 1) / rows;
                            Rect bounds = personBounds;
                            bounds.set(left, top, right, bottom);
                            // The flipping cell turns from 0 to 180° with flipProgress, drawing
                            // flipOldPerson during the first half.
                            if (flipping && cell == flipIndex) {
                                int person = cells[cell];
                                float progress = flipProgress;
                                // past the half turn the new person is shown, mirrored back upright
                                boolean secondHalf = progress >= 0.5f;
                                int save = canvas.save();
                                applyCameraRotation(canvas, bounds, progress * 180f);
                                if (secondHalf) {
                                    canvas.scale(1f, -1f, bounds.exactCenterX(), bounds.exactCenterY());
                                }
                                drawPerson(canvas, bounds, data, secondHalf ? person : flipOldPerson,
                                        initialSize, color);
                                canvas.restoreToCount(save);
                            } else {
                                drawPerson(canvas, personBounds, data, cells[cell], initialSize, color);
                            }
                        }
                        PeopleData spotlight;
                        // Spotlights appear only on people tiles other than S; an outgoing old
                        // spotlight takes priority over the current one.
                        if (tile != null && tile.target == TileKind.PEOPLE && tile.shape != DisplayMode.S) {
                            spotlight = spotlightOut;
                            if (spotlight == null) {
                                if (data.state == 4 && data.spotlightCell >= 0) {
                                    spotlight = data;
                                } else {
                                    spotlight = null;
                                }
                            }
                        } else {
                            spotlight = null;
                        }
                        if (spotlight != null) {
                            List persons = spotlight.people;
                            int personIndex = spotlight.spotlightPerson;
                            if (personIndex >= 0 && personIndex < persons.size()) {
                                float visibility;
                                // Going out, visibility falls from 1 to 0; coming in, it rises
                                // from 0 to 1; a settled spotlight is fully visible.
                                if (spotlightOut != null) {
                                    visibility = 1f - spotlightProgress;
                                } else if (spotlightIn) {
                                    visibility = spotlightProgress;
                                } else {
                                    visibility = 1f;
                                }
                                if (!(visibility <= 0f)) {
                                    int spotlightCell = spotlight.spotlightCell;
                                    int spotColumns = GridUtils.columns(tile.shape);
                                    int spotRows = GridUtils.rows(tile.shape);
                                    int column = spotlightCell % spotColumns;
                                    int row = spotlightCell / spotColumns;
                                    Rect rect = spotlightRect;
                                    // The spotlight covers a 2 × 2 block of cells starting at
                                    // spotlightCell.
                                    rect.set(getWidth() * column / spotColumns,
                                            getHeight() * row / spotRows,
                                            getWidth() * (column + 2) / spotColumns,
                                            getHeight() * (row + 2) / spotRows);
                                    int save = canvas.save();
                                    // Partial visibility turns the block up to -90° about its
                                    // centre and fades it; e.g. visibility 0.5 gives -45° and
                                    // layer alpha 128.
                                    if (visibility < 1f) {
                                        applyCameraRotation(canvas, rect, (1f - visibility) * -90f);
                                        canvas.saveLayerAlpha(rect.left, rect.top, rect.right, rect.bottom,
                                                Math.round(visibility * 255f));
                                    }
                                    drawPerson(canvas, rect, spotlight, spotlight.spotlightPerson,
                                            Math.min(rect.width(), rect.height()) * 0.54f, color);
                                    Context context = getContext();
                                    String name = ((LetterIcon) persons.get(personIndex)).label;
                                    renderer.applyFont(context);
                                    float unit = MetroWidgetPainter.padding(rect.width(), rect.height());
                                    TextPaint namePaint = renderer.textPaint;
                                    namePaint.setTextSize(MetroWidgetPainter.spToPx(context, 12f));
                                    float bandHeight = 1.4f * unit
                                            + (namePaint.descent() - namePaint.ascent());
                                    Paint band = renderer.fillPaint;
                                    band.setColor(0x66000000);
                                    float bandLeft = rect.left;
                                    float bandBottom = rect.bottom;
                                    canvas.drawRect(bandLeft, bandBottom - bandHeight, rect.right, bandBottom, band);
                                    namePaint.setColor(-1);
                                    CharSequence text = TextUtils.ellipsize(name, namePaint,
                                            Math.max(rect.width() - unit * 2f, 1f), TextUtils.TruncateAt.END);
                                    canvas.drawText(text, 0, text.length(), rect.left + unit,
                                            rect.bottom - unit - namePaint.descent(), namePaint);
                                    canvas.restoreToCount(save);
                                }
                            }
                        }
                    }
                } else if (small) {
                    if (peopleGlyph == null) {
                        peopleGlyph = getContext().getDrawable(R.drawable.metro_people_glyph);
                    }
                    if (peopleGlyph != null) {
                        int size = Math.round(Math.min(getWidth(), getHeight()) * 0.5f);
                        int left = (getWidth() - size) / 2;
                        int top = (getHeight() - size) / 2;
                        peopleGlyph.setBounds(left, top, left + size, size + top);
                        peopleGlyph.draw(canvas);
                    }
                } else {
                    Context context = getContext();
                    String message = getContext().getString(data.state == 2
                            ? R.string.metro_people_no_permission
                            : data.chosen ? R.string.metro_people_empty_chosen
                            : R.string.metro_people_empty_starred);
                    int width = getWidth();
                    int height = getHeight();
                    renderer.applyFont(context);
                    TextPaint messagePaint = renderer.textPaint;
                    messagePaint.setColor(-1);
                    messagePaint.setTextSize(MetroWidgetPainter.spToPx(context, 12f));
                    float unit = MetroWidgetPainter.padding(width, height);
                    Layout layout = StaticLayout.Builder.obtain(message, 0, message.length(), messagePaint,
                            Math.max(1, Math.round(width - unit * 2f))).setMaxLines(3)
                            .setEllipsize(TextUtils.TruncateAt.END).setIncludePad(false).build();
                    int save = canvas.save();
                    canvas.translate(unit, (height - layout.getHeight()) / 2f);
                    layout.draw(canvas);
                    canvas.restoreToCount(save);
                }
                if (!small && namesShown && !TextUtils.isEmpty(tile.packageName)) {
                    // The name label gets a soft shadow, cleared right after so later text drawn
                    // with textPaint has none.
                    textPaint.setShadowLayer((dpToPx(3f) - 0.5f) / 0.57735f, 0f, 0f, 0x73000000);
                    drawNames(canvas, tile.packageName, 1f);
                    textPaint.clearShadowLayer();
                }
                iconBounds.set(0, 0, getWidth(), getHeight());
                break;
            }
            default:
                drawIcon(canvas);
                break;
            }
        }
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int shift = 0;
        if (hostedView != null) {
            // The hosted view fills the tile; the two edit buttons are placed over the right edge,
            // hanging past the top and bottom.
            hostedView.layout(0, 0, right - left, bottom - top);
        }
        IndicatorView button = topButton;
        int size = button.getMeasuredWidth();
        int half = size / 2;
        int tileHeight = bottom - top;
        // Overhang is half a button, or more when the tile is shorter than two buttons so they
        // never overlap; e.g. size 44 and height 60 give max(22, 14) = 22, height 40 gives 24.
        int overhang = Math.max(half, (size * 2 - tileHeight + 1) / 2);
        int tileWidth = right - left;
        // This left edge puts the button's centre exactly on the tile's right edge.
        int baseLeft = tileWidth - size + half;
        float buttonCenter = size / 2f + baseLeft;

        // horizontal offset of this tile inside the tile layout
        float offsetX = 0f;
        ViewParent parent = getParent();
        while (parent instanceof View) {
            View view = (View) parent;
            if (parent instanceof MetroTileLayout) {
                break;
            }
            offsetX += (float) view.getLeft();
            parent = view.getParent();
        }

        // keeps the button inside the layout once the 0.9 edit-mode scale is applied
        if (parent instanceof MetroTileLayout) {
            MetroTileLayout host = (MetroTileLayout) parent;
            float layoutCenter = host.getWidth() / 2f;
            // The tile centre is mapped through the 0.9 scale about the host centre, the button's
            // unscaled offset from the tile centre and 18 dp are added, and any excess past the
            // host width becomes the leftward shift.
            shift = Math.max(0, (int) Math.ceil(dpToPx(36f) / 2f
                    + (((left + right) / 2f + offsetX - layoutCenter) * 0.9f + layoutCenter + buttonCenter)
                    - tileWidth / 2f - host.getWidth()));
        }

        int buttonLeft = baseLeft - shift;
        int buttonRight = buttonLeft + size;
        button.layout(buttonLeft, -overhang, buttonRight, size - overhang);
        bottomButton.layout(buttonLeft, tileHeight - size + overhang,
                buttonRight, tileHeight + overhang);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The tile takes the parent's spec; both buttons are measured at exactly 44 dp square and
        // the hosted view at the tile's measured size.
        super.onMeasure(widthSpec, heightSpec);
        int buttonSize = Math.round(dpToPx(44f));
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
        topButton.measure(widthMeasureSpec, heightMeasureSpec);
        int bottomWidthSpec = MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
        int bottomHeightSpec = MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
        bottomButton.measure(bottomWidthSpec, bottomHeightSpec);
        if (hostedView != null) {
            hostedView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pivot at the centre, so press tilt and edit scale act about the middle.
        setPivotX(w / 2f);
        setPivotY(h / 2f);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Moving more than 8 dp from the touch-down point cancels the long press, the pressed
        // state, any music press and the press tilt.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();
            touchMoved = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && !touchMoved
                && Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY)
                > dpToPx(8f)) {
            touchMoved = true;
            musicPressId = 0L;
            cancelLongPress();
            setPressed(false);
            animatePress(0f, 0f, false);
        }
        // The ACTION_UP of a moved gesture is consumed, so no click fires.
        if (touchMoved && event.getActionMasked() == MotionEvent.ACTION_UP) {
            return true;
        }

        // Music tiles hit-test the painter's bar buttons; an action fires only when DOWN and UP
        // land on the same non-zero action, and the normal click is then skipped.
        if (tile != null && tile.target == TileKind.MUSIC) {
            float x = event.getX();
            float y = event.getY();
            long action = 0L;
            for (int i = 0; i < renderer.barCount; i++) {
                if (renderer.barRects[i].contains(x, y)) {
                    action = renderer.barIcons[i];
                    break;
                }
            }
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                musicPressId = action;
                break;
            case MotionEvent.ACTION_CANCEL:
                musicPressId = 0L;
                break;
            case MotionEvent.ACTION_UP:
                long pressed = musicPressId;
                musicPressId = 0L;
                if (pressed != 0L && pressed == action) {
                    animatePress(0f, 0f, false);
                    setPressed(false);
                    if (musicListener != null) {
                        // The action goes to the host's appWidgetHelper through the bridge
                        // listener; with no helper it is dropped.
                        BatteryMediaSource dispatcher =
                                ((MusicActionBridge) musicListener).host.appWidgetHelper;
                        if (dispatcher != null) {
                            dispatcher.dispatchMediaAction(pressed);
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
            }
        }

        // Press tilt starts on DOWN and is released on UP or CANCEL before the default handling
        // runs.
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            animatePress(event.getX(), event.getY(), true);
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            animatePress(0f, 0f, false);
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding settles state the same way detaching does, including ending a removal and posting
        // its callback; becoming visible may restart the wobble.
        if (visibility != VISIBLE) {
            resetState();
            resetTransform();
            if (!removing) {
                resetAnimations();
                return;
            }
            Runnable callback = removalEnd;
            removalEnd = null;
            if (removalAnimator != null) {
                removalAnimator.end();
            }
            if (callback != null) {
                post(callback);
            }
            return;
        }
        updateOrbit();
    }

    public final void drawBackground(float imageAlpha, int tint, Canvas canvas) {
        // Fills the tint, then over it at imageAlpha either the cropped background photo with a
        // dark bottom gradient, or a placeholder frame with a triangle mark.
        Paint paint = fillPaint;
        paint.setColor(tint);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
        // Stops after the fill when fully faded or when there is neither a usable photo nor a
        // placeholder.
        if (imageAlpha <= 0f || (!hasPhoto() && !backgroundPlaceholder)) {
            return;
        }

        // A layer is opened only for partial alpha; -1 marks that nothing needs restoring.
        int save = imageAlpha < 1f
                ? canvas.saveLayerAlpha(0f, 0f, getWidth(), getHeight(), Math.round(255f * imageAlpha))
                : -1;
        MetroWidgetPainter painter = renderer;
        if (hasPhoto()) {
            DisplayMode size = tile.shape;
            Bitmap bitmap = backgroundImage;
            float[] focus = backgroundFocus;
            RectF destination = painter.destRect;
            Rect source = painter.sourceRect;
            Paint shade = painter.fillPaint;
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            int columns = size.columns;
            int rows = size.rows;
            CropArea cropArea = WallpaperStateUtils.computeCropRect(bitmap.getWidth(), bitmap.getHeight(),
                    columns > 0 && rows > 0 ? (float) columns / rows : 1f,
                    focus.length > 0 ? focus[0] : 0.5f,
                    focus.length > 1 ? focus[1] : 0.5f,
                    focus.length > 2 ? focus[2] : 1f);
            source.set(cropArea.left, cropArea.top, cropArea.right, cropArea.bottom);
            float right = width;
            float bottom = height;
            destination.set(0f, 0f, right, bottom);
            canvas.drawBitmap(bitmap, source, destination, null);
            // The gradient runs from transparent at 45% of the height to dark at the bottom edge;
            // the shader is removed afterwards because the painter's paint is shared.
            float gradientTop = bottom * 0.45f;
            shade.setShader(new LinearGradient(0f, gradientTop, 0f, bottom, 0, 0xB3000000,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0f, gradientTop, right, bottom, shade);
            shade.setShader(null);
        } else {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            Paint placeholder = painter.fillPaint;
            placeholder.setColor(0x33FFFFFF);
            float right = width;
            float bottom = height;
            canvas.drawRect(0f, 0f, right, bottom, placeholder);
            placeholder.setColor(0x66FFFFFF);
            // The inner square is inset by 22% of the shorter side, and the triangle's peak sits
            // 10% of that side above the centre.
            float inset = 0.22f * Math.min(width, height);
            float insetRight = right - inset;
            float insetBottom = bottom - inset;
            canvas.drawRect(inset, inset, insetRight, insetBottom, placeholder);
            placeholder.setColor(0x99000000);
            float peak = Math.min(width, height) * 0.1f;
            Path path = painter.path;
            path.reset();
            path.moveTo(inset, insetBottom);
            path.lineTo(right * 0.5f, bottom * 0.5f - peak);
            path.lineTo(insetRight, insetBottom);
            path.close();
            canvas.drawPath(path, placeholder);
        }
        if (save >= 0) {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final boolean performClick() {
        // Removing tiles swallow clicks.
        if (removing) {
            return false;
        }
        return super.performClick();
    }

    public final void drawCenteredText(float centerX, float centerY, float maxWidth,
                                       int available, Canvas canvas, String text) {
        // Fits text into a box `available` high and maxWidth wide, then centres its glyph bounds
        // on the given point; empty text or no space draws nothing.
        if (text.isEmpty() || available <= 0) {
            return;
        }
        Typeface typeface = LauncherBackupUtils.getFontTypeface(getContext(), 300);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(available);
        // a dash has no height, so digits are measured instead
        String measureText = "\u2013".equals(text) ? "0" : text;
        textPaint.getTextBounds(measureText, 0, measureText.length(), textBounds);
        // Text with zero-size glyph bounds is skipped, since it cannot be scaled.
        if (textBounds.height() <= 0 || textBounds.width() <= 0) {
            return;
        }
        // Size is scaled so the measured glyph height equals available, capped by width; e.g.
        // available 60 with a 45 px glyph gives 80, but text 150 px wide with maxWidth 120 gives
        // 48, so 48 wins.
        float heightScale = (float) (available * available) / textBounds.height();
        float widthScale = Math.max(1f, maxWidth) * available / textBounds.width();
        textPaint.setTextSize(Math.min(heightScale, widthScale));
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Centring uses the glyph bounds rather than font metrics, so the visible figures sit in
        // the middle.
        float x = centerX - textBounds.exactCenterX();
        float y = centerY - textBounds.exactCenterY();
        canvas.drawText(text, x, y, textPaint);
    }

    public final void drawNames(Canvas canvas, CharSequence text, float alpha) {
        // Draws the label along the bottom edge across the full tile width.
        drawLabel(canvas, text, alpha, 0f, getHeight(), getWidth());
    }

    public final void drawLabel(Canvas canvas, CharSequence sourceText, float alpha,
                                float left, float bottom, float width) {
        Typeface typeface = LauncherBackupUtils.getFontTypeface(getContext(), 400);
        textPaint.setTypeface(typeface);
        textPaint.setColor(-1);
        textPaint.setAlpha(Math.round(alpha * 255f));
        textPaint.setTextSize(scaledSp(12f));
        float pad = dpToPx(8f);
        float x = left + pad;
        CharSequence text = TextUtils.ellipsize(sourceText, textPaint, Math.max(width - pad * 2f, 1f),
                TextUtils.TruncateAt.END);
        float y = bottom - dpToPx(5f) - textPaint.descent();
        nameRect.set(x, textPaint.ascent() + y,
                textPaint.measureText(text.toString()) + x,
                textPaint.descent() + y);
        canvas.drawText(text, 0, text.length(), x, y, textPaint);
    }

    public void setBackgroundOverridePresent(boolean present) {
        // Always redraws, even when the value is unchanged.
        backgroundOverride = present;
        invalidate();
    }

    public void setBuyOnlyAllowed(boolean allowed) {
        // Redraws only on an actual change.
        if (buyOnlyAllowed == allowed) {
            return;
        }
        buyOnlyAllowed = allowed;
        invalidate();
    }

    public void setContent(TileContent next) {
        // For people tiles, a running flip or spotlight is dropped when the usable people list
        // instance changes, since its cells would no longer match.
        TileContent previous = content;
        content = next;
        if (tile != null && tile.target == TileKind.PEOPLE) {
            List newPeople = null;
            PeopleData oldData;
            List oldPeople;
            if (previous != null && !previous.locked && (oldData = previous.people) != null
                    && oldData.state == 4) {
                oldPeople = oldData.people;
            } else {
                oldPeople = null;
            }
            if (next != null && !next.locked) {
                PeopleData newData = next.people;
                if (newData != null && newData.state == 4) {
                    newPeople = newData.people;
                }
            }
            if (oldPeople != newPeople) {
                cancelPendingAnimations();
            }
        }
        // During a transition the same content is also kept as pending, so resetState commits it.
        if (contentAnimator != null) {
            pendingContent = next;
        }
        // Non-music content clears the bar count, so old music buttons stop matching touches.
        if (next == null || next.kind != TileKind.MUSIC) {
            renderer.barCount = 0;
        }
        // Clock text, description and drawing are refreshed after every swap.
        updateClockText();
        updateContentDescription();
        invalidate();
    }

    public void setContentFrameObserver(Runnable observer) {
        this.frameObserver = observer;
    }

    public void setCustomColorAllowed(boolean allowed) {
        if (customColorAllowed == allowed) {
            return;
        }
        customColorAllowed = allowed;
        invalidate();
    }

    public void setDragging(boolean value) {
        dragging = value;
        float elevation = 0f;
        // fadeBack marks a drag that faded without shrinking; it is handed to the scale animation
        // together with the old dragProgress.
        boolean fadeBack = !value && !dragShrunk && dragProgress > 0f;
        if (!value) {
            dragShrunk = false;
        }
        // Starting a drag settles content and jumps to the drag scale at once; ending it animates
        // the scale back over 220 ms.
        if (value) {
            resetState();
        }
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator = null;
        }
        if (stateAnimator != null) {
            stateAnimator.cancel();
            stateAnimator = null;
        }
        float scaleX = getScaleX();
        float scale = getScale();
        float previousDragProgress = dragProgress;
        if (value) {
            setScaleX(scale);
            setScaleY(scale);
        } else {
            stateAnimator = AnimatorUtils.animate(instantMode, 220L, STANDARD_INTERPOLATOR,
                    new DragScaleUpdate(this, scaleX, scale, fadeBack, previousDragProgress),
                    new DragAnimationEnd(5, this, fadeBack));
        }
        // Both depend on dragging, so they are re-evaluated after the flag changes.
        updateOrbit();
        updateButtons(instantMode);
        // Elevation is 8 dp while dragged, 4 dp for a focused edit tile, otherwise 0.
        if (value) {
            elevation = dpToPx(8f);
        } else if (editFocused) {
            elevation = dpToPx(4f);
        }
        setTranslationZ(elevation);
        invalidate();
    }

    public void setEditMotionActive(boolean active) {
        editMotionActive = active;
        updateOrbit();
    }

    public void setExpandedStripFade(float fade) {
        // Clamped to 0..1; an unchanged value skips the redraw.
        float clamped = Math.max(0f, Math.min(1f, fade));
        if (clamped == expandedStrip) {
            return;
        }
        expandedStrip = clamped;
        invalidate();
    }

    public void setFlight(TileFlight value) {
        flight = value;
        invalidate();
    }

    public void setFolderIcons(Drawable[] icons) {
        folderIcons = icons;
        invalidate();
    }

    public void setHostedView(View view) {
        // The view is taken out of any other parent before being added; the buttons are brought
        // back above it.
        View previous = hostedView;
        if (previous == view) {
            return;
        }
        if (previous != null) {
            removeView(previous);
        }
        hostedView = view;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            addView(view);
            topButton.bringToFront();
            bottomButton.bringToFront();
        }
        invalidate();
    }

    public void setIcon(Drawable icon) {
        iconSource = icon;
        // Themed icons supply their mode and palette background colour; others reset to mode 2 and
        // tint 0, so getTileColor ignores the icon.
        boolean themed = icon instanceof ThemedIconDrawable;
        iconOrientation = themed ? ((ThemedIconDrawable) icon).getIconMode() : 2;
        int tint = 0;
        if (themed) {
            IconPalette palette = ((ThemedIconDrawable) icon).palette;
            if (palette != null) {
                tint = palette.backgroundColor;
            }
        }
        iconTint = tint;
        // Tinted with the shadow colour, or -1 when no colours are bound yet.
        iconDrawable = IconUtils.tint(icon, tileColor == null ? -1 : tileColor.getShadowColor());
        invalidate();
    }

    @Override
    public void setIconVisibility(boolean visible) {
        iconVisible = visible;
        invalidate();
    }

    public void setImageAllowed(boolean allowed) {
        if (imageAllowed == allowed) {
            return;
        }
        imageAllowed = allowed;
        invalidate();
    }

    public void setNamesShown(boolean shown) {
        if (namesShown == shown) {
            return;
        }
        namesShown = shown;
        invalidate();
    }

    public void setOnMusicAction(MusicActionListener listener) {
        musicListener = listener;
    }

    public void setPhoto(Bitmap bitmap) {
        photo = bitmap;
        invalidate();
    }

    public void setRemovalEnd(Runnable runnable) {
        removalEnd = runnable;
    }

    public void setTileBackdrop(String mode) {
        // The mode is normalised before storing, so tintForState compares against known values
        // only.
        backdrop = MetroSettings.normalizeBackdrop(mode);
        invalidate();
    }

    public void setTileOpacity(int percent) {
        // Redraws only when the resulting alpha byte differs from the current one.
        int alpha = MetroSettings.opacityToAlpha(percent);
        if (alpha == opacity) {
            return;
        }
        opacity = alpha;
        invalidate();
    }

    @Override
    public void setTranslationX(float value) {
        // Stores the base position and adds the current orbit offset, so layout moves and the
        // wobble add up.
        baseTranslationX = value;
        super.setTranslationX(value + orbitOffsetX);
    }

    @Override
    public void setTranslationY(float value) {
        // Vertical counterpart of setTranslationX, adding orbitOffsetY.
        baseTranslationY = value;
        super.setTranslationY(value + orbitOffsetY);
    }

    public final void drawPerson(Canvas canvas, Rect bounds, PeopleData data,
                                 int index, float fontSize, int baseColor) {
        // An out-of-range index draws nothing; an avatar is centre-cropped to fill bounds,
        // otherwise a shaded block with the person's initial is drawn.
        if (index < 0 || index >= data.people.size()) {
            return;
        }
        LetterIcon recipient = (LetterIcon) data.people.get(index);
        Bitmap avatar = recipient.icon;
        String initial = recipient.initial;
        if (avatar != null && !avatar.isRecycled()) {
            int sourceWidth = avatar.getWidth();
            int sourceHeight = avatar.getHeight();
            float destinationWidth = bounds.width();
            float destinationHeight = bounds.height();
            // Cover scaling: e.g. a 100 × 100 avatar in 200 × 100 bounds scales by 2 and crops the
            // source to 100 × 50, 25 px from the top.
            float scale = Math.max(destinationWidth / sourceWidth,
                    destinationHeight / sourceHeight);
            int sourceWidthCrop = Math.min(sourceWidth, Math.round(destinationWidth / scale));
            int sourceHeightCrop = Math.min(sourceHeight, Math.round(destinationHeight / scale));
            int left = (sourceWidth - sourceWidthCrop) / 2;
            int top = (sourceHeight - sourceHeightCrop) / 2;
            bitmapSource.set(left, top, sourceWidthCrop + left, sourceHeightCrop + top);
            canvas.drawBitmap(avatar, bitmapSource, bounds, bitmapPaint);
            return;
        }
        // placeholder shade alternates per person: darker, lighter or plain tile colour
        int cycle = Math.floorMod(index, 3);
        // Cycle 0 blends each channel toward 0 by 28, cycle 1 toward 0 by 12, cycle 2 toward 255
        // by 12; the alpha byte is kept.
        int amount = cycle == 0 ? 28 : 12;
        int target = cycle == 2 ? 255 : 0;
        int red = GridUtils.blendChannel(baseColor >> 16 & 0xFF, target, amount);
        int green = GridUtils.blendChannel(0xFF & baseColor >> 8, target, amount);
        int color = GridUtils.blendChannel(baseColor & 0xFF, target, amount)
                | (baseColor & ~0xFFFFFF | red << 16 | green << 8);
        placeholderPaint.setColor(color);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, placeholderPaint);
        Typeface typeface = LauncherBackupUtils.getFontTypeface(getContext(), 300);
        textPaint.setTypeface(typeface);
        textPaint.setColor(-1);
        textPaint.setTextSize(fontSize);
        // The initial is centred by its glyph bounds within the cell.
        textPaint.getTextBounds(initial, 0, initial.length(), textBounds);
        canvas.drawText(initial, bounds.exactCenterX() - textBounds.exactCenterX(),
                bounds.exactCenterY() - textBounds.exactCenterY(), textPaint);
    }

    public final void drawTwoLines(Canvas canvas, String firstText, String secondText,
                                   String thirdText) {
        // Draws a large first line at 30% of the height above a 14 sp second line, 6 dp apart, the
        // pair centred vertically and indented 16 dp; thirdText is appended unshortened after the
        // ellipsized second text.
        int height = getHeight();
        Typeface timeTypeface = LauncherBackupUtils.getFontTypeface(getContext(), 300);
        float timeSize = 0.3f * height;
        textPaint.setTypeface(timeTypeface);
        textPaint.setTextSize(timeSize);
        // This baseline centres the font's line box within the timeSize band.
        float firstBaseline = (timeSize - (textPaint.descent() - textPaint.ascent())) / 2f
                - textPaint.ascent();
        textPaint.setTypeface(LauncherBackupUtils.getFontTypeface(getContext(), 400));
        textPaint.setTextSize(scaledSp(14f));
        float secondaryHeight = textPaint.descent() - textPaint.ascent();
        float gap = dpToPx(6f);
        float top = (height - timeSize - gap - secondaryHeight) / 2f;
        float indent = dpToPx(16f);
        String detail = TextUtils.ellipsize(secondText, textPaint,
                Math.max(getWidth() - 2f * indent - textPaint.measureText(thirdText), 1f),
                TextUtils.TruncateAt.END) + thirdText;
        canvas.drawText((CharSequence) detail, 0, detail.length(), indent,
                top + timeSize + gap - textPaint.ascent(), textPaint);
        // The large typeface and size are set again last, since the second line changed textPaint.
        textPaint.setTypeface(timeTypeface);
        textPaint.setTextSize(timeSize);
        canvas.drawText(firstText, indent, top + firstBaseline, textPaint);
    }

    public final void drawStatus(Canvas canvas, String value, String primary, String suffix) {
        int width = getWidth();
        int height = getHeight();
        textPaint.setColor(-1);
        DisplayMode size = tile.shape;
        // Shapes other than S and M use two lines; S and M draw the value large and centred, with
        // primary as bottom label except on S.
        if (size != DisplayMode.S && size != DisplayMode.M) {
            drawTwoLines(canvas, value, primary == null ? "" : primary, suffix);
        } else {
            boolean small = size == DisplayMode.S;
            int available = Math.round(Math.min(width, height) * (small ? 0.5f : 0.34f));
            float midpoint = height * (!small ? 0.46f : 0.5f);
            drawCenteredText(width / 2f, midpoint, width - dpToPx(8f) * 2f,
                    available, canvas, value);
            if (!small && primary != null) {
                drawNames(canvas, primary, 1f);
            }
        }
        // iconBounds spans the whole tile for getBounds callers, since no icon is drawn.
        iconBounds.set(0, 0, width, height);
    }

    public final float getScale() {
        // Resting scale: 0.55 when shrunk during a drag, 1.17 while dragged, about 1/0.9 when
        // edit-focused, otherwise 1.
        if (dragging) {
            if (dragShrunk) {
                return 0.55f;
            }
            return 1.17f;
        }
        if (editFocused) {
            return 1.1111112f;
        }
        return 1f;
    }

    public final void drawFadeLayer(Canvas canvas, float fraction, int color, boolean windowBackdrop) {
        // Draws the region outside the cells during the folder morph: the full background at 1 -
        // fraction alpha, plus under the window backdrop the colours' text colour at fraction
        // alpha; e.g. fraction 0.25 gives 191 and 64.
        if (fraction < 1f) {
            int save = canvas.saveLayerAlpha(0f, 0f, getWidth(), getHeight(),
                    Math.round((1f - fraction) * 255f));
            drawBackground(1f, color, canvas);
            canvas.restoreToCount(save);
        }
        if (windowBackdrop) {
            int overlay = tileColor.getTextColor();
            fillPaint.setColor(overlay);
            fillPaint.setAlpha(Math.round(fraction * 255f));
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), fillPaint);
        }
    }

    public final TileGeometry createGeometry() {
        // A new geometry is built on every call from the shape, current size and density; a tile
        // must be bound.
        return new TileGeometry(tile.shape, getWidth(), getHeight(),
                getResources().getDisplayMetrics().density);
    }

    public final boolean isImageShown() {
        // True for hidden tiles with a usable photo; such tiles show the image instead of their
        // icon or folder cells.
        return tile != null && tile.hidden && hasPhoto();
    }

    private void setRawTranslationX(float value) {
        // Bypasses the override so baseTranslationX stays unchanged.
        super.setTranslationX(value);
    }

    private void setRawTranslationY(float value) {
        // Bypasses the override so baseTranslationY stays unchanged.
        super.setTranslationY(value);
    }
}
