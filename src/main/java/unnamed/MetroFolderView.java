/*
 * Shows an open folder of tiles in a custom ViewGroup, with an editable name header, two backdrop
 * strips and one TileView per item, each placed in a slot taken from folderLayout. updateTiles
 * matches incoming items to existing tiles by id and records the old positions of reused tiles in
 * savedBounds, so that the next onLayout can slide them from there to their new slots.
 * startExpandAnimation stores a FolderTransition and drives animateFlight each frame, which moves
 * tiles, header and backdrops between the source tile and the folder. A press on the header,
 * released while still pending, switches into name editing. Detaching or hiding the window ends
 * the animation and posts any pending callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;

/** An expanded metro folder: an editable name field, two backdrop strips and
 * the folder's tiles, laid out in the slots of a {@link FolderLayout}.
 */
public final class MetroFolderView extends ViewGroup
{

	/**
	 * Delay per tile index, in animation time units. With the 280-unit flight span, tile i uses
	 * fraction (t - 30*i) / 280, so at t = 100 tile 2 is at (100 - 60) / 280 ≈ 0.14.
	 */
	private static final long FLIGHT_STAGGER = 30L;
	/**
	 * Linear timing for the expand animator; animateFlight applies its own easing to the raw time
	 * it receives.
	 */
	public static final LinearInterpolator INTERPOLATOR = new LinearInterpolator();
	public final ComponentContext folderHost;

	public final EditText nameField;
	public final View backdropSecond, backdropFirst;

	/**
	 * Tiles in display order: tile i is sized and laid out in slot i of folderLayout and sits at
	 * child position i after backdropSecond.
	 */
	public final ArrayList<TileView> tiles = new ArrayList();
	/**
	 * Maps tile id to {left, top, remaining translation time} for reused tiles. It is filled in
	 * updateTiles and each entry is removed the first time onLayout lays that tile out.
	 */
	public final HashMap savedBounds = new HashMap();
	public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public ValueParser theme;

	public String tileBackdrop = "solid";

	/**
	 * Rectangle {left, top, right, bottom} outlined by dispatchDraw while non-null.
	 */
	public int[] slotGhost;

	public int tileOpacity = 66;

	public boolean customColorAllowed = true;

	public boolean namesShown = true;

	/**
	 * Only copied into tiles made by createTile; existing tiles are not updated when this changes.
	 */
	public boolean buyOnlyAllowed;

	public boolean editing;

	public final FolderAction editAction;
	/**
	 * True from a header ACTION_DOWN until the release, a move past touchSlop, a cancel or
	 * cancelPendingLongPress.
	 */
	public boolean pressPending;
	public float downX;
	public float downY;

	public final FolderAction longPressAction = new FolderAction(this, 1);

	public final int touchSlop;

	/**
	 * Set only by startExpandAnimation, and only while its transition is still the pending one;
	 * cancelAnimation ends it.
	 */
	public ValueAnimator animator;
	public FolderLayout folderLayout;

	/**
	 * Geometry read by animateFlight; while it is null, animateFlight does nothing.
	 */
	public FolderTransition pendingTransition;

	/**
	 * Callback passed to startExpandAnimation. Detach and window hiding clear it and then post it,
	 * so it runs at most once from those paths.
	 */
	public Runnable pendingAction;

	/**
	 * Once set by enableExpandedIcons, it changes the arguments that loadTileIcon passes to the
	 * icon loader.
	 */
	public boolean expanding;

	/**
	 * Passed to every icon load's consumer; it is incremented on detach and in
	 * enableExpandedIcons.
	 */
	public int changeCount;

	/**
	 * Tile the folder opens from; its position plus base translation anchors the flight geometry.
	 */
	public TileView expandedTile;

	public MetroFolderView(Context context, ComponentContext folderHost,
						   ValueParser theme,
						   TextConsumer focusCallback,
						   CollapseHandler collapseAction)
	{
		super(context);
		
		this.folderHost = folderHost;

		this.theme = theme;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setBackground(null);
		// Children may draw outside their bounds, which tiles and backdrops need while their
		// flight transforms extend past their layout rectangles.
		setClipChildren(false);
		strokePaint.setStyle(Paint.Style.STROKE);

		// Both backdrops are added before the name field. Because updateTiles inserts tiles right
		// after backdropSecond, the name field ends up last and draws above the tiles.
		backdropFirst = new View(getContext());
		backdropFirst.setBackgroundColor(this.theme.getMidColor());
		backdropFirst.setImportantForAccessibility(
				View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		backdropSecond = new View(getContext());
		backdropSecond.setBackgroundColor(this.theme.getMidColor());
		backdropSecond.setImportantForAccessibility(
				View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		addView(backdropFirst);
		addView(backdropSecond);

		nameField = new EditText(context);
		editAction = new FolderAction(this, 2);
		nameField.setSingleLine(true);
		nameField.setBackground(null);
		nameField.setPadding(0, 0, 0, 0);
		nameField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		UiUtils.applyFontWeight(nameField, 400);
		nameField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		nameField.setTextColor(theme.getShadowColor());
		nameField.setHint(R.string.metro_folder_name_hint);
		nameField.setHintTextColor(theme.getMutedColor());
		// The field cannot take focus or show a cursor until startEditing enables them;
		// stopEditing clears focus again.
		nameField.setFocusable(false);
		nameField.setFocusableInTouchMode(false);
		nameField.setCursorVisible(false);
		nameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
		nameField.setOnLongClickListener(new FolderLongClickListener(null, this, null, 3));
		nameField.setOnClickListener(new ConditionalClickListener(26, this));
		nameField.setOnFocusChangeListener(new FocusChangeHandler(1, this, focusCallback));
		nameField.setOnEditorActionListener(new EditorActionListener(5, this));
		// Routes the accessibility collapse action on the name field to collapseAction.
		androidx.core.view.ViewCompat.replaceAccessibilityAction(nameField,
				androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_COLLAPSE,
				getContext().getString(R.string.metro_folder_collapse),
				new CallbackAdapter(21, collapseAction));
		addView(nameField);
	}

	/**
	 * Takes only the left and top from rect and uses the view's measured size, so it must run
	 * after the view has been measured.
	 */
	public static void layoutAt(View v, int[] rect)
	{

		v.layout(rect[0],
				 rect[1],
				 rect[0] + v.getMeasuredWidth(),
				 rect[1] + v.getMeasuredHeight());
	}

	/**
	 * Negative extents clamp to zero: rect {10, 20, 5, 50} measures 0 wide and 30 tall.
	 */
	public static void measureExactly(View v, int[] rect)
	{

		int width = Math.max(0, rect[2] - rect[0]);
		int height = Math.max(0, rect[3] - rect[1]);
		v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				  MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	/**
	 * Stores the style for tiles created later and pushes it to every current tile.
	 */
	public final void setTileStyle(int opacity, String backdrop)
	{

		tileBackdrop = backdrop;
		tileOpacity = opacity;

		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			TileView tv = tiles.get(i);
			tv.setTileBackdrop(backdrop);
			tv.setTileOpacity(opacity);
		}
	}

	public final void setCustomColorAllowed(boolean allowed)
	{

		customColorAllowed = allowed;

		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			tiles.get(i).setCustomColorAllowed(allowed);
		}
	}

	/** Moves tiles, name field and backdrops to the state at the given animation time. */
	public final void animateFlight(float size)
	{

		FolderTransition transition = pendingTransition;
		TileView expandedTile = this.expandedTile;

		if (transition == null)
		{
			return;
		}

		// A reversed transition runs time backwards from getEndTime(), so the same frames play in
		// the opposite order.
		final boolean reverse = transition.reversed;
		float[] origin = transition.origin;
		float[][] targetSlots = transition.targetBounds;

		if (expandedTile == null)
		{
			return;
		}

		// Flight rectangles start offset by the gap between this point and transition.origin, and
		// the offset shrinks to zero as the eased fraction reaches 1.
		float tx = expandedTile.getLeft() + expandedTile.baseTranslationX;
		float ty = expandedTile.getTop() + expandedTile.baseTranslationY;

		for (int i = 0, count = Math.min(tiles.size(), targetSlots.length); i < count; i++)
		{
			TileView tv = tiles.get(i);
			float currentSize = reverse
					? transition.getEndTime() - size : size;
			float stagger = currentSize - i * FLIGHT_STAGGER;
			float fraction = Math.max(0.0f, Math.min(1.0f, stagger / 280f));
			TileFlight flight;
			// A tile whose delayed fraction has reached 1 gets a null flight and draws at its
			// laid-out slot.
			if (fraction >= 1.0f)
			{
				flight = null;
			}
			else
			{
				float num = TileView.STANDARD_INTERPOLATOR.getInterpolation(fraction);
				float f2 = num;
				float[] target = new float[4];
				// Each edge of the target rectangle comes from MathUtils.lerp over targetSlots and
				// baseBounds at the eased fraction.
				for (int j = 0; j < 4; j++)
				{
					float baseBound = transition.baseBounds[i][j];
					float value = targetSlots[i][j];
					target[j] = MathUtils.lerp(value, baseBound, f2, baseBound);
				}

				float[] sourceRect = transition.sourceBounds[i];
				float[] destRect = transition.destBounds[i];
				// The center and side length move linearly from the source to the destination
				// rectangle; the width is used as the side of a square. Source width 100,
				// destination 200 and f2 0.5 give 150.
				float cx = (sourceRect[0] + sourceRect[2]) * 0.5f;
				float cx2 = (destRect[0] + destRect[2]) * 0.5f;
				cx = cx + (cx2 - cx) * f2;
				float cy = (sourceRect[1] + sourceRect[3]) * 0.5f;
				float cy2 = (destRect[1] + destRect[3]) * 0.5f;
				cy = cy + (cy2 - cy) * f2;
				float sx = sourceRect[2] - sourceRect[0];
				float sx2 = destRect[2] - destRect[0];
				float scale = sx + (sx2 - sx) * f2;
				// Alpha stays 0 until f2 reaches 0.6, then rises linearly to 1: f2 0.8 gives 0.5.
				// Tiles flagged hidden stay at 0.
				float alpha = transition.hidden[i] ? 0.0f : 
					Math.max(0.0f, Math.min(1.0f, (f2 - 0.6f) / 0.39999998f));
				float half = scale * 0.5f;
				float[] rect = {cx - half, cy - half, cx + half, cy + half};
				float dx = (tx - origin[0]) * (1.0f - f2);
				float dy = (ty - origin[1]) * (1.0f - f2);
				FolderTransition.offsetBounds(target, dx, dy);
				FolderTransition.offsetBounds(rect, dx, dy);
				// Converts folder-parent coordinates into the tile's own coordinates by
				// subtracting this view's and the tile's left and top.
				float ox = getLeft() + tv.getLeft();
				float oy = getTop() + tv.getTop();
				flight = new TileFlight(
						new RectF(target[0] - ox, target[1] - oy,
								target[2] - ox, target[3] - oy),
						new RectF(rect[0] - ox, rect[1] - oy,
								rect[2] - ox, rect[3] - oy),
						alpha);
			}
			tv.setFlight(flight);
		}

		// The header and backdrops use the undelayed fraction, so they finish at 280 units while
		// later tiles are still moving.
		float currentSize = reverse
				? transition.getEndTime() - size : size;
		float fraction = Math.max(0.0f, Math.min(1.0f, currentSize / 280f));
		float num = TileView.STANDARD_INTERPOLATOR.getInterpolation(fraction);
		float f2 = num;
		boolean square = expandedTile.tile.shape == DisplayMode.SQUARE;
		float shiftX = (transition.startPoint[0] - transition.endPoint[0]) * (1.0f - f2);
		float shiftY = (transition.startPoint[1] - transition.endPoint[1]) * (1.0f - f2);
		float scale = MathUtils.lerp(1.0f, transition.endScale, f2, transition.endScale);
		// Only a square source tile fades the name field in; for other shapes it stays opaque.
		float alpha = square ? f2 : 1.0f;
		float x = MathUtils.lerp(tx, origin[0], 1.0f - f2, shiftX);
		float y = MathUtils.lerp(ty, origin[1], 1.0f - f2, shiftY);

		EditText v = nameField;
		// Pivot at the top-left so that scaling keeps the field anchored at its translated origin.
		v.setPivotX(0.0f);
		v.setPivotY(0.0f);
		v.setTranslationX(x);
		v.setTranslationY(y);
		v.setScaleX(scale);
		v.setScaleY(scale);
		v.setAlpha(alpha);

		// Backdrops grow from their left edge and fade in together with the header.
		View[] bds = {backdropSecond, backdropFirst};
		for (int i = 0, n = bds.length; i < n; i++)
		{
			View v2 = bds[i];
			v2.setPivotX(0.0f);
			v2.setScaleX(f2);
			v2.setAlpha(f2);
		}

		expandedTile.setExpandedStripFade(f2);
	}

	public final void updateEditorColors()
	{

		// While editing, the field gets a solid block opposite to the theme (white on dark, black
		// on light) with contrasting text; otherwise its background is removed and the shadow
		// color is restored.
		if (editing)
		{
			nameField.setBackgroundColor(theme.isDark() ?
										 Color.WHITE :
										 Color.BLACK);
			nameField.setTextColor(theme.isDark()
								   ? Color.BLACK :
								   Color.WHITE);
			nameField.setHighlightColor(theme.position);
		}
		else
		{
			nameField.setBackground(null);
			nameField.setTextColor(theme.getShadowColor());
		}

		nameField.setHintTextColor(theme.getMutedColor());
	}

	@Override
	public final void dispatchDraw(Canvas canvas)
	{

		// Drawn before the children, so tiles cover the outline. The color keeps the shadow RGB
		// and sets alpha 0x66; the stroke is 2dp.
		int[] ghost = slotGhost;
		if (ghost != null)
		{
			// Outline of the slot a dragged tile would drop into
			int color = theme.getShadowColor() & 0xffffff | 0x66000000;
			strokePaint.setColor(color);
			strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2f);
			canvas.drawRect(ghost[0], ghost[1], ghost[2], ghost[3], strokePaint);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev)
	{

		// A disabled folder reports every event unhandled and passes none to its children.
		return isEnabled() && super.dispatchTouchEvent(ev);
	}

	@Override
	public final boolean drawChild(Canvas canvas, View child, long drawingTime)
	{

		// Children that WindowAlphaHelper reports as translucent are cast to TileView and drawn
		// into a separate layer. The layer's bounds are the tile rect mapped through the child's
		// matrix and shifted into this view's coordinates, and the overlay is drawn with that
		// layer id.
		if (!WindowAlphaHelper.isTranslucentWindow(child, tileBackdrop))
		{
			return super.drawChild(canvas, child, drawingTime);
		}

		TileView tv = (TileView) child;
		RectF local = tv.getTileRect();
		RectF bounds = new RectF(local);
		tv.getMatrix().mapRect(bounds);
		bounds.offset(tv.getLeft(), tv.getTop());
		int layer = canvas.saveLayer(bounds, null);
		boolean more = super.drawChild(canvas, child, drawingTime);
		WindowAlphaHelper.drawAlphaOverlay(canvas, tv, local, layer, theme.getTextColor());
		return more;
	}

	public final void setNamesShown(boolean shown)
	{

		namesShown = shown;

		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			tiles.get(i).setNamesShown(shown);
		}
	}

	public final void startEditing()
	{

		// Calling it again while editing has no effect.
		if (editing)
		{
			return;
		}

		editing = true;
		cancelPendingLongPress();
		// Hiding the second backdrop and re-laying out lets the field take the wider editing
		// bounds. The 8dp padding is 16px at density 2.
		backdropSecond.setVisibility(INVISIBLE);
		updateEditorColors();

		int padding = Math.round(getResources().getDisplayMetrics().density * 8f);
		nameField.setPadding(padding, 0, padding, 0);
		nameField.setFocusableInTouchMode(true);
		nameField.setCursorVisible(true);
		nameField.requestFocus();
		nameField.selectAll();
		// editAction runs after the focus change has been processed.
		nameField.post(editAction);
		requestLayout();
	}

	/**
	 * The tile's tag must be a LauncherItemEntity; createTile and updateTiles set it before
	 * calling this.
	 */
	public final void bindTile(TileView tv)
	{

		LauncherItemEntity wi = (LauncherItemEntity) tv.getTag();
		tv.bind(GlanceUtils.buildWidgetModel(wi), theme);
		tv.setContentDescription(wi.getLabel());
	}

	public final void cancelPendingLongPress()
	{

		pressPending = false;
		removeCallbacks(longPressAction);
	}

	/**
	 * Animates every tile's translation back to zero over 240 ms.
	 */
	public final void animateTiles(boolean animate)
	{

		final boolean reduceMotion =
				AnimatorUtils.isAnimationDisabled(getContext());

		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			TileView tv = tiles.get(i);
			tv.animateTranslation(
					0f, 0f, animate, reduceMotion, 240L);
		}
	}

	public final void stopEditing()
	{

		// Focus and the keyboard are cleared even when not editing; padding, colors, backdrop and
		// layout are restored only if editing was on.
		nameField.removeCallbacks(editAction);
		cancelPendingLongPress();
		final boolean wasEditing = editing;
		editing = false;

		if (nameField.hasFocus())
		{
			nameField.clearFocus();
			InputMethodManager imm = (InputMethodManager)
					getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
		}

		if (!wasEditing)
		{
			return;
		}

		nameField.setPadding(0, 0, 0, 0);
		updateEditorColors();
		backdropSecond.setVisibility(VISIBLE);
		requestLayout();
	}

	public final void cancelAnimation()
	{

		// end() rather than cancel() moves the animator straight to its final value.
		if (animator != null)
		{
			animator.end();
		}
	}

	/** Captures the geometry needed to morph the given tile, placed at (x, y), into this folder. */
	public final FolderTransition captureTransition(TileView tile, float x, float y)
	{

		// The label sits 8dp from the tile's left and 5dp above its bottom, less the 12sp font's
		// descent.
		Paint paint = new Paint();
		paint.setTypeface(LauncherBackupUtils.getFontTypeface(tile.getContext(), 400));
		paint.setTextSize(tile.scaledSp(12f));
		float[] labelOffset = {tile.dpToPx(8f), tile.getHeight() - tile.dpToPx(5f) - paint.descent()};
		float labelSize = tile.scaledSp(12f);
		// Ratio of the tile label size to the field's text size; 24px over 44px gives about 0.545.
		float labelScale = labelSize / nameField.getTextSize();
		// Raises the origin by the field's scaled baseline so that the shrunken field's baseline
		// lands on the tile label's baseline.
		float[] labelOrigin = {x + labelOffset[0], y + labelOffset[1] - nameField.getBaseline() * labelScale};
		float[] fieldOrigin = {getLeft() + nameField.getLeft(), getTop() + nameField.getTop()};
		float[] tileBounds = {x, y, x + tile.getWidth(), y + tile.getHeight()};
		DisplayMode mode = tile.tile.shape;
		float density = getResources().getDisplayMetrics().density;
		float left = getLeft();
		float top = getTop();
		// Needs folderLayout to be set, because its slots are read directly.
		FolderLayout layout = folderLayout;
		List slots = layout.slots;
		return new FolderTransition(tileBounds, mode, density, left, top, layout, slots,
				labelOrigin, fieldOrigin, labelScale);
	}

	public final void loadTileIcon(TileView tileView, LauncherItemEntity wi)
	{

		// The consumer captures the current changeCount, so every load is tied to the generation
		// it started in.
		LayoutActionConsumer tileIconLoader = new LayoutActionConsumer
				(this, changeCount, tileView, 5);
		if (expanding)
		{
			ContextChecks.loadIcon(folderHost, wi, 
					"", true, true, null, tileIconLoader);
			return;
		}
		ContextChecks.loadIcon(folderHost, wi, 
				"metro-folder", false, true, null, tileIconLoader);
	}

	@Override
	public final void onDetachedFromWindow()
	{

		// The callback is cleared before posting, so a later detach or hide cannot post it a
		// second time.
		Runnable pending = pendingAction;
		pendingAction = null;
		nameField.removeCallbacks(editAction);
		cancelPendingLongPress();
		cancelAnimation();
		if (pending != null)
		{
			post(pending);
		}
		// Bumping the counter separates loads started before detach from later ones.
		changeCount++;
		super.onDetachedFromWindow();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev)
	{

		// Only a down on the header while not editing is taken from the children; onTouchEvent
		// then receives the rest of that gesture.
		return ev.getActionMasked() == MotionEvent.ACTION_DOWN &&
			   !editing &&
			   hitTestFolder(ev.getX(), ev.getY());
	}

	@Override
	public final void onLayout(boolean changed,
							int l, int t, int r, int b)
	{

		if (folderLayout == null)
		{
			return;
		}

		// The second backdrop starts at the name field's right edge, so it follows the field's
		// width in both modes.
		int[] rect = editing ? folderLayout.getEditingBounds() : folderLayout.getDefaultBounds();
		nameField.layout(rect[0],
						 rect[1],
						 rect[0] + nameField.getMeasuredWidth(),
						 rect[1] + nameField.getMeasuredHeight());
		layoutAt(backdropSecond, folderLayout.getSecondBackdropBounds(nameField.getRight()));
		layoutAt(backdropFirst, folderLayout.getFirstBackdropBounds());

		// Only as many tiles as there are slots are laid out; any extra tile keeps its previous
		// position.
		for (int i = 0; i < Math.min(tiles.size(), folderLayout.slots.size()); i++)
		{
			TileView tv = tiles.get(i);
			layoutAt(tv, folderLayout.getSlotBounds(i));
			Long id = tv.getTileId();
			float[] saved = (float[]) savedBounds.remove(id);
			if (saved != null)
			{
				// A running translation is cancelled first so it cannot overwrite the new offset.
				if (tv.translateAnimator != null)
				{
					tv.translateAnimator.cancel();
					tv.translateAnimator = null;
				}

				// The tile jumps back visually to its old spot and then animates to its new slot.
				// An old left of 300 with a new left of 100 gives translationX 200, which animates
				// to 0 over the saved remaining time, or 240 ms if that is not positive.
				float dx = saved[0] - tv.getLeft();
				float dy = saved[1] - tv.getTop();
				tv.setTranslationX(dx);
				tv.setTranslationY(dy);
				if (dx != 0f || dy != 0f)
				{
					long duration = (long) saved[2];
					boolean reduceMotion = AnimatorUtils.isAnimationDisabled(getContext());
					if (duration <= 0L)
					{
						duration = 240L;
					}
					tv.animateTranslation(0f, 0f, true, reduceMotion, duration);
				}
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		// Uses the spec sizes whatever the measure mode is.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));

		if (folderLayout != null)
		{
			int[] defaultBounds = folderLayout.getDefaultBounds();
			if (editing)
			{
				measureExactly(nameField, folderLayout.getEditingBounds());
			}
			else
			{
				CharSequence text = nameField.length() > 0
									? nameField.getText()
									: nameField.getHint();
				if (text == null)
				{
					text = "";
				}

				// When collapsed, the field is as wide as its text, or its hint when empty, plus
				// compound padding, capped at the default bounds: 150px of text in 400px of bounds
				// gives 150.
				int textWidth = (int)
						Math.ceil(Layout.getDesiredWidth(text, nameField.getPaint()));
				int idealWidth = textWidth +
								 nameField.getCompoundPaddingLeft() +
								 nameField.getCompoundPaddingRight();
				int collapsedWidth = Math.min(
						defaultBounds[2] - defaultBounds[0], idealWidth);
				nameField.measure(
						MeasureSpec.makeMeasureSpec(
								Math.max(0, collapsedWidth), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(
								defaultBounds[3] - defaultBounds[1], MeasureSpec.EXACTLY));
			}

			// Starts at the default left plus the field width; onLayout uses the field's actual
			// right edge instead.
			measureExactly(backdropSecond,
					folderLayout.getSecondBackdropBounds(
							defaultBounds[0] + nameField.getMeasuredWidth()));
			measureExactly(backdropFirst, folderLayout.getFirstBackdropBounds());

			for (int i = 0; i < Math.min(tiles.size(), folderLayout.slots.size()); i++)
			{
				measureExactly((View) tiles.get(i), folderLayout.getSlotBounds(i));
			}
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{

		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				// A press on the header starts a delayed long press that begins editing
				if (!editing && hitTestFolder(event.getX(), event.getY()))
				{
					pressPending = true;
					downX = event.getX();
					downY = event.getY();
					// longPressAction runs after 460 ms unless cancelPendingLongPress removes it
					// first.
					postDelayed(longPressAction, 460L);
					return true;
				}

				break;

			case MotionEvent.ACTION_MOVE:
				if (pressPending)
				{
					// Moving farther than touchSlop from the down point drops the pending press,
					// so releasing will not start editing.
					if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop)
					{
						cancelPendingLongPress();
						return true;
					}
				}
				return true;

			case MotionEvent.ACTION_UP:
				// Releasing while the press is still pending starts editing, which happens on a
				// tap that stayed within touchSlop.
				final boolean startEdit = pressPending;
				cancelPendingLongPress();
				if (startEdit)
				{
					startEditing();
				}
				return true;

			case MotionEvent.ACTION_CANCEL:
				cancelPendingLongPress();
				return true;
		}

		// Reached only by a down outside the header, or while editing, and by other action types.
		return super.onTouchEvent(event);
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility)
	{

		super.onWindowVisibilityChanged(visibility);
		// Same cleanup as onDetachedFromWindow, except that changeCount is not incremented.
		if (visibility != View.VISIBLE)
		{
			Runnable pending = pendingAction;
			pendingAction = null;
			nameField.removeCallbacks(editAction);
			cancelPendingLongPress();
			cancelAnimation();
			if (pending != null)
			{
				post(pending);
			}
		}
	}

	/**
	 * Linear scan by id; returns null when no tile matches.
	 */
	public final TileView findTile(long id)
	{

		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			TileView tv = tiles.get(i);
			if (tv.getTileId() == id)
			{
				return tv;
			}
		}

		return null;
	}

	public final boolean hitTestFolder(float x, float y)
	{

		int[] rect;

		// With a layout, the header band runs from startX to the layout width and from 0 to 52dp
		// plus topOffset. Without one, the name field's rectangle is used. Right and bottom edges
		// are exclusive.
		if (folderLayout != null)
		{
			rect = new int[]{
					Math.round(folderLayout.startX), 0, folderLayout.getWidth(),
					folderLayout.dpToPx(52f) + folderLayout.topOffset
			};
		}
		else
		{
			rect = new int[]{
					nameField.getLeft(), nameField.getTop(),
					nameField.getRight(), nameField.getBottom()
			};
		}

		return x >= rect[0] && x < rect[2] && y >= rect[1] && y < rect[3];
	}

	/**
	 * New tiles copy every current style setting, since the setters only reach tiles already in
	 * the list.
	 */
	public final TileView createTile(LauncherItemEntity wi, BiConsumer tileActionConsumer)
	{

		TileView tv = new TileView(getContext());
		tv.setTag(wi);
		bindTile(tv);
		tv.setTileBackdrop(tileBackdrop);
		tv.setTileOpacity(tileOpacity);
		tv.setCustomColorAllowed(customColorAllowed);
		tv.setNamesShown(namesShown);
		tv.setBuyOnlyAllowed(buyOnlyAllowed);
		tv.setOnClickListener(
				new TileClickListener(2, tileActionConsumer, wi));

		return tv;
	}

	public final void startExpandAnimation(FolderTransition transition, TileView expandedTile, boolean animate,
									  Runnable callback)
	{

		cancelAnimation();
		// Tiles without an icon borrow the expanded tile's folder icon at the same index, so they
		// have something to show during the flight.
		for (int i = 0; i < tiles.size(); i++)
		{
			TileView tv = tiles.get(i);
			Drawable[] icons = expandedTile.folderIcons;
			Drawable icon = icons != null && 
							i >= 0 && 
							i < icons.length
			                ? icons[i] : null;

			if (tv.iconDrawable == null && icon != null)
			{

				tv.setIcon(icon);
			}
		}

		pendingTransition = transition;
		this.expandedTile = expandedTile;
		pendingAction = callback;

		// Draws the first frame at once, before the animator starts.
		float from = transition.startTime;
		float duration = transition.getEndTime() - from;
		animateFlight(from);
		AlphaAnimationUpdate expandAnimationUpdateListener = new AlphaAnimationUpdate(from, duration, 1, this);
		FolderAction endAction = new FolderAction(this, 0);
		ValueAnimator va = AnimatorUtils.animate(animate, 
				(long) duration, INTERPOLATOR, expandAnimationUpdateListener,
				endAction);
		// The animator is kept only if pendingTransition was not replaced while
		// AnimatorUtils.animate ran.
		if (pendingTransition == transition)
		{
			animator = va;
		}
	}

	public void setSlotGhost(int[] bounds)
	{

		slotGhost = bounds;
		invalidate();
	}

	/**
	 * Packs every tile except the dragged one into consecutive slots of the given layout. With
	 * tiles A, B, C and B dragged, A goes to slot 0 and C to slot 1.
	 */
	public final void repositionTiles(FolderLayout layout, long draggedId)
	{

		final boolean reduceMotion =
				AnimatorUtils.isAnimationDisabled(getContext());
		int index = 0;
		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			TileView tv = tiles.get(i);
			if (tv.getTileId() == draggedId)
			{
				continue;
			}

			int[] bounds = layout.getSlotBounds(index++);
			float dx = bounds[0] - tv.getLeft();
			float dy = bounds[1] - tv.getTop();
			tv.animateTranslation(
					dx, dy, true, reduceMotion, 240L);
		}
	}

	public final void updateTiles(String folderName, ArrayList wis,
						   TrackActionConsumer tileActionConsumer)
	{

		cancelAnimation();
		
		// The name is left alone while editing so the user's typing is not replaced.
		if (!editing)
		{
			nameField.setText(folderName == null ? "" : folderName);
		}

		// Existing tiles indexed by id; entries still left after matching belong to items that are
		// gone.
		HashMap byId = new HashMap();
		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			TileView tv = tiles.get(i);
			byId.put(tv.getTileId(), tv);
		}

		ArrayList next = new ArrayList(wis.size());
		for (int i = 0, n = wis.size(); i < n; i++)
		{
			LauncherItemEntity wi = (LauncherItemEntity) wis.get(i);
			TileView tv = (TileView) byId.remove(Long.valueOf(wi.id));
			if (tv == null)
			{
				tv = createTile(wi, tileActionConsumer);
			}
			else
			{
				// Remember where a reused tile was so onLayout can animate it to its new slot
				if (!savedBounds.containsKey(wi.id) && tv.isLaidOut())
				{
					savedBounds.put(wi.id,
							new float[]{
									tv.getLeft() + tv.baseTranslationX, 
									tv.getTop() + tv.baseTranslationY,
									tv.getTranslationRemaining()
							});
				}
				
				tv.setTag(wi);
				bindTile(tv);
				tv.setOnClickListener(
						new TileClickListener(3, tileActionConsumer, wi));
			}

			next.add(tv);
		}
		
		// Tiles with no matching item are removed along with their saved positions.
		for (Object removedValue : byId.values())
		{
			TileView removed = (TileView) removedValue;
			savedBounds.remove(Long.valueOf(removed.getTileId()));
			removeView(removed);
		}

		tiles.clear();
		tiles.addAll(next);

		// Puts each tile at child index childPosition + i. New tiles are added and get their icon
		// loaded; tiles already present are moved with detach and attach instead of being removed
		// and added again.
		int childPosition = indexOfChild(backdropSecond) + 1;
		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			TileView tv = tiles.get(i);
			int index = indexOfChild(tv);
			if (index == childPosition + i)
			{
				continue;
			}

			if (index < 0)
			{
				addView(tv, childPosition + i);
				loadTileIcon(tv, (LauncherItemEntity) tv.getTag());
			}
			else
			{
				detachViewFromParent(index);
				attachViewToParent(tv, childPosition + i,
						tv.getLayoutParams());
			}
		}

		requestLayout();
		invalidate();
	}

	/**
	 * Marks the folder as expanding, starts a new load generation and reloads every tile's icon
	 * under the new load settings.
	 */
	public final void enableExpandedIcons()
	{

		expanding = true;
		changeCount++;
		for (int i = 0, n = tiles.size(); i < n; i++)
		{
			TileView tv = tiles.get(i);
			loadTileIcon(tv, (LauncherItemEntity) tv.getTag());
		}
	}
}
