/*
 * Custom view that paints a phone-style keypad from a KeyboardLayoutResult. It draws a
 * screen-coloured background, a rounded body with optional noise grain and a panel behind the
 * keys. Each key of kind 1 becomes stacked layers with a label, and ShadowDrawer draws a d-pad on
 * top. markDirty compares the keyboard, colours, theme, selected key and enabled-key mask with
 * what the last onDraw recorded, and invalidates only on a difference. Noise dots and d-pad paths
 * are cached and rebuilt only when their inputs change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class KeyboardView extends View {
    public final KeyboardContext host;

    /**
     * first holds the panel bounds, second the List of KeyInfo, and third and fourth the two
     * rectangles behind the d-pad geometry. While null, onDraw paints nothing at all.
     */
    public KeyboardLayoutResult keyboard;
    /**
     * Name of the key drawn pressed. It is matched against KeyInfo.name, ShadowDrawer.DIRECTIONS
     * and "center"; null presses nothing.
     */
    public String selectedKey;
    public ColorScheme2 colors;
    public NavStyle theme;
    /**
     * Applied after translateX and translateY, so everything past the background fill is drawn in
     * this scaled, shifted space.
     */
    public float scale;

    /**
     * Subtracted from every layout coordinate to bring the layout's bounds into the drawing space.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Body size in the unscaled drawing space. It also sets the noise area and, through it, the
     * dot count.
     */
    public int keyboardWidth;
    public int keyboardHeight;
    public float translateX;
    public float translateY;

    public final Paint fillPaint;
    public final RectF bounds;
    public final KeyPainter keyPainter;
    public final RectF pathBounds;
    public final KeyLabelRenderer labelRenderer;
    public final ShadowDrawer shadowRenderer;

    /**
     * Rebuilt only when keyboardWidth, keyboardHeight or noiseAlpha differ from lastWidth,
     * lastHeight and lastNoiseAlpha.
     */
    public final Path noisePath = new Path();
    public int lastWidth;
    public int lastHeight;
    /**
     * -1 cannot equal a noiseAlpha that passed the above-zero check, so the first draw with grain
     * always builds the path.
     */
    public float lastNoiseAlpha = -1f;

    /**
     * Mask from the last onDraw. The starting -1 has all 64 bits set, so it differs from any mask
     * of a layout with fewer than 64 keys.
     */
    public long lastStateHash = -1;
    public String lastSelectedKey;
    public ColorScheme2 lastColors;
    public KeyboardLayoutResult lastKeyboard;
    public NavStyle drawnTheme;

    public KeyboardView(Context context, KeyboardContext host) {
        super(context);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
        this.keyPainter = new KeyPainter();
        this.pathBounds = new RectF();
        this.labelRenderer = new KeyLabelRenderer(3);
        this.shadowRenderer = new ShadowDrawer();
        this.colors = DefaultThemes.defaultTheme.scheme;
        this.theme = NavStyle.DEFAULT;
        this.scale = 1f;
        this.host = host;
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // A hardware layer keeps the rendered result between invalidations, which markDirty keeps
        // rare.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    // Bit i is set when the i-th key of the layout is enabled.
    public final long computeStateMask() {
        KeyboardLayoutResult keyboard = this.keyboard;
        if (keyboard == null) return 0;
        long mask = 0;
        int index = 0;
        // Example: keys [a, b, c] with a and c enabled give 0b101 = 5. Java takes the shift count
        // modulo 64, so a 65th key shares bit 0 with the first.
        Iterator iterator = ((List) keyboard.second).iterator();
        while (iterator.hasNext()) {
            if (host.settings.isKeyEnabled(((KeyInfo) iterator.next()).name)) mask |= 1L << index;
            ++index;
        }
        return mask;
    }

    public final void markDirty() {
        // keyboard and colors are compared by reference, so a new but equal object still
        // invalidates. selectedKey uses Objects.equals, so null against null counts as unchanged.
        // computeStateMask runs only when everything before it matches.
        if (this.keyboard != this.lastKeyboard || this.colors != this.lastColors || this.theme != this.drawnTheme || !Objects.equals(this.selectedKey, this.lastSelectedKey) || computeStateMask() != this.lastStateHash) invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        KeyboardLayoutResult keyboard = this.keyboard;
        if (keyboard != null) {
            // Every input that markDirty compares is recorded before drawing, so a markDirty right
            // after this frame finds no change.
            this.lastStateHash = computeStateMask();
            this.lastSelectedKey = this.selectedKey;
            this.lastColors = this.colors;
            // The painter and label renderer keep their own colour reference, so both are
            // refreshed each frame.
            this.keyPainter.setScheme(this.colors);
            this.labelRenderer.colors = this.colors;
            this.lastKeyboard = this.keyboard;
            this.drawnTheme = this.theme;
            float density = getResources().getDisplayMetrics().density;
            Paint paint = this.fillPaint;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.colors.screenColor);
            // The whole view is filled with screenColor in unscaled coordinates, before translate
            // and scale.
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), paint);
            // restoreToCount at the end returns to this count and undoes translate, scale and any
            // clip at once.
            int saveCount = canvas.save();
            canvas.translate(this.translateX, this.translateY);
            canvas.scale(this.scale, this.scale);
            RectF rectF = this.bounds;
            // Body inset 3 dp on each side. Example at density 2 with 400x600: rect 6,6 to
            // 394,594, corner radius 36.
            rectF.set(3.0f * density, 3.0f * density, ((float) this.keyboardWidth) - 3.0f * density, ((float) this.keyboardHeight) - 3.0f * density);
            paint.setColor(this.colors.keyboardBody);
            canvas.drawRoundRect(rectF, 18.0f * density, 18.0f * density, paint);
            // Grain is drawn only for a noiseAlpha above zero.
            if (!(this.colors.noiseAlpha <= 0.0f)) {
                if (this.keyboardWidth != this.lastWidth || this.keyboardHeight != this.lastHeight || this.colors.noiseAlpha != this.lastNoiseAlpha) {
                    this.noisePath.reset();
                    this.lastWidth = this.keyboardWidth;
                    this.lastHeight = this.keyboardHeight;
                    this.lastNoiseAlpha = this.colors.noiseAlpha;
                    float dotSize = Math.max(1.0f, 0.6f * density);
                    // Example: 400x600 at density 2 gives 240000 / (2 * 900 + 1) = 133, raised to
                    // the floor of 200. The count always lies in 200..1600, and the +1 keeps the
                    // divisor nonzero when (int) density is 0.
                    int dotCount = Math.min(1600, Math.max(200, (this.keyboardWidth * this.keyboardHeight) / (((int) density * 30 * 30) + 1)));
                    // Fixed-seed LCG so the grain pattern is the same on every rebuild.
                    long seed = 25214903917L;
                    for (int index = 0; index < dotCount; index++) {
                        // Multiplication wraps in 64 bits. The top 31 bits (>>> 33) are
                        // non-negative, and taking them modulo the size gives 0 to size - 1, while
                        // Math.max(1, ...) prevents a zero modulus.
                        seed = seed * 6364136223846793005L + 1442695040888963407L;
                        int px = (int) ((seed >>> 33) % ((long) Math.max(1, this.keyboardWidth)));
                        seed = seed * 6364136223846793005L + 1442695040888963407L;
                        int py = (int) ((seed >>> 33) % ((long) Math.max(1, this.keyboardHeight)));
                        this.noisePath.addRect(px, py, ((float) px) + dotSize, ((float) py) + dotSize, Path.Direction.CW);
                    }
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(this.colors.screenColor);
                // Alpha is set after setColor, since setColor replaces it. Example: noiseAlpha
                // 0.25 gives round(63.75) = 64.
                paint.setAlpha(Math.round(255.0f * this.colors.noiseAlpha));
                canvas.drawPath(this.noisePath, paint);
                // Restored to opaque so later fills with this paint are not faded.
                paint.setAlpha(255);
            }
            KeyBounds keyBounds = (KeyBounds) keyboard.first;
            float paddingFromBorder = density * 5.0f;
            // Panel behind the keys: the layout bounds shifted by the offsets, grown 5 dp per
            // side, with 6 dp corners.
            rectF.set((keyBounds.left - this.offsetX) - paddingFromBorder, (keyBounds.top - this.offsetY) - paddingFromBorder, (keyBounds.right - this.offsetX) + paddingFromBorder, (keyBounds.bottom - this.offsetY) + paddingFromBorder);
            paint.setColor(this.colors.keyFill);
            canvas.drawRoundRect(rectF, 6.0f * density, 6.0f * density, paint);
            Iterator iterator = ((List) keyboard.second).iterator();
            while (iterator.hasNext()) {
                KeyInfo keyInfo = (KeyInfo) iterator.next();
                // Only kind 1 entries are drawn here, though every entry takes a bit in the state
                // mask.
                if (keyInfo.kind == 1) {
                    boolean pressed = keyInfo.name.equals(this.selectedKey);
                    boolean enabled = this.host.settings.isKeyEnabled(keyInfo.name);
                    KeyBounds keyBounds2 = keyInfo.bounds;
                    float left = keyBounds2.left - this.offsetX;
                    float top = keyBounds2.top - this.offsetY;
                    float right = keyBounds2.right - this.offsetX;
                    float bottom = keyBounds2.bottom - this.offsetY;

                    KeyPainter painter = this.keyPainter;
                    Paint p = painter.paint;
                    Matrix matrix = painter.shaderMatrix;
                    float[] base = painter.bodyBounds;
                    float[] moduleScale = painter.baseBounds;
                    // computeInnerRect fills a 4-float array in left, top, right, bottom order, as
                    // the arithmetic below reads it. The same call seeds shadowBounds, topBounds
                    // and bodyBounds, and each is then adjusted differently.
                    WallpaperColorUtils.computeInnerRect(left, top, right, bottom, density, moduleScale);
                    ColorScheme2 scheme = painter.scheme;
                    String keyName = keyInfo.name;
                    float baseHeight = moduleScale[3] - moduleScale[1];
                    // offsetBase depends on the key name, the base height and the scheme, and it
                    // is passed to every drawLayer call for this key.
                    float offsetBase = WallpaperColorUtils.scaleTouchSlop(keyName, baseHeight, scheme);
                    float[] shadowRect = painter.shadowBounds;
                    WallpaperColorUtils.computeInnerRect(left, top, right, bottom, density, shadowRect);
                    // The shadow rect grows by up to 1 dp on each side, capped by the gap between
                    // the inner rect and the key's left and top edges.
                    float verticalExtend = Math.min(density * 1, shadowRect[0] - left);
                    float horizontalExtend = Math.min(density * 1, shadowRect[1] - top);

                    shadowRect[0] -= verticalExtend;
                    shadowRect[1] -= horizontalExtend;
                    shadowRect[2] += verticalExtend;
                    shadowRect[3] += horizontalExtend;
                    // The border layer gets offsetBase plus the gap between baseBounds' left edge
                    // and the grown shadow rect.
                    float depth = moduleScale[0] - painter.shadowBounds[0];
                    painter.drawLayer(canvas, painter.shadowBounds, depth + offsetBase, painter.scheme.borderColor);
                    // Unpressed keys get two extra layers: shadowColor on a rect moved down up to
                    // 2 dp, then bottomColor on baseBounds. Pressed keys skip both.
                    if (!pressed) {
                        float[] topRect = painter.topBounds;
                        WallpaperColorUtils.computeInnerRect(left, top, right, bottom, density, topRect);
                        // Example: density 2 and a 3 px gap above the inner rect give dy = min(4,
                        // 3) = 3, moving both top and bottom down by 3.
                        float dy = Math.min(density * 2, topRect[1] - top);
                        topRect[1] += dy;
                        topRect[3] += dy;
                        painter.drawLayer(canvas, painter.topBounds, offsetBase, painter.scheme.shadowColor);
                        painter.drawLayer(canvas, moduleScale, offsetBase, painter.scheme.bottomColor);
                    }
                    base = painter.bodyBounds;
                    WallpaperColorUtils.computeInnerRect(left, top, right, bottom, density, base);
                    float adjustedBodyHeight;
                    // Unpressed: the top moves down 1 dp, clamped to the bottom so the height
                    // never goes negative. Pressed: the whole body moves down by up to 1 dp,
                    // limited by the space left to the key's bottom.
                    if (!pressed) {
                        adjustedBodyHeight = base[3];
                        float verticalOffset = density * 1;
                        base[1] = Math.min(adjustedBodyHeight, base[1] + verticalOffset);
                    } else {
                        float pressDownMargin = density * 1;
                        adjustedBodyHeight = base[3];
                        // Example: density 2, bottom 100 and base[3] 99.5 give min(2, 0.5) = 0.5;
                        // a body already at or past bottom moves 0.
                        float extraHeight = Math.min(pressDownMargin, Math.max(0.0f, bottom - adjustedBodyHeight));
                        base[1] += extraHeight;
                        base[3] += extraHeight;
                    }
                    if (pressed) {
                        painter.drawLayer(canvas, base, offsetBase, painter.scheme.activeColor);
                    } else {
                        Shader shader;
                        // call and end keys get their own gradients, and all other keys share
                        // normalShader.
                        if ("call".equals(keyName)) {
                            shader = painter.callShader;
                        } else if ("end".equals(keyName)) {
                            shader = painter.endShader;
                        } else {
                            shader = painter.normalShader;
                        }
                        // The local matrix scales y by the body height and moves it to the body
                        // top, so the gradient follows this key. max(1, ...) keeps the scale above
                        // zero.
                        float gradientHeight = Math.max(1.0f, base[3] - base[1]);
                        matrix.setScale(1.0f, gradientHeight);
                        matrix.postTranslate(0.0f, base[1]);
                        shader.setLocalMatrix(matrix);
                        p.setShader(shader);
                        painter.drawLayer(canvas, base, offsetBase, -16777216);
                        // Clearing the shader right after this layer keeps it from carrying over
                        // to later uses of p.
                        p.setShader(null);
                    }
                    float paddingInsideKey = base[0];
                    float insideKeyTopPadding = base[1];
                    float insideKeyRightPadding = base[2];
                    float insideKeyBottomPadding = base[3];
                    RectF pathRect = this.pathBounds;
                    // Labels are placed in the final body rect, so a pressed key's label moves
                    // down with its body.
                    pathRect.set(paddingInsideKey, insideKeyTopPadding, insideKeyRightPadding, insideKeyBottomPadding);
                    KeyLabelRenderer request = this.labelRenderer;
                    ColorScheme2 labelColors = (ColorScheme2) request.colors;
                    // Disabled keys use dimText, which for call and end also replaces their icon
                    // colours.
                    int textColor = enabled ? labelColors.keyText : labelColors.dimText;
                    // Label size follows the shorter side of the body.
                    float maxSpan = Math.min(pathRect.width(), pathRect.height());
                    switch (keyName) {
                        // Direction and center keys get their layers but no label here.
                        case "up":
                        case "down":
                        case "left":
                        case "right":
                        case "center":
                            break;
                        case "end":
                            request.drawPhoneIcon(canvas, pathRect, maxSpan, enabled ? ((ColorScheme2) request.colors).endColor : textColor, true);
                            break;
                        case "call":
                            request.drawPhoneIcon(canvas, pathRect, maxSpan, enabled ? ((ColorScheme2) request.colors).callColor : textColor, false);
                            break;
                        case "star":
                            request.drawText(canvas, pathRect, maxSpan, "\u2217", "", textColor);
                            break;
                        case "hash":
                            request.drawText(canvas, pathRect, maxSpan, "#", "", textColor);
                            break;
                        case "soft_left":
                        case "soft_right":
                            Paint labelPaint = (Paint) request.paint;
                            labelPaint.setStyle(Paint.Style.FILL);
                            labelPaint.setColor(textColor);
                            // Soft keys show a centered pill 0.52 x 0.14 of maxSpan. Its radius
                            // equals half its height, so the ends are fully round.
                            float dw4 = maxSpan * 0.26f;
                            float dh4 = maxSpan * 0.07f;
                            RectF labelRect = (RectF) request.rect;
                            labelRect.set(pathRect.centerX() - dw4, pathRect.centerY() - dh4, pathRect.centerX() + dw4, pathRect.centerY() + dh4);
                            canvas.drawRoundRect(labelRect, dh4, dh4, labelPaint);
                            break;
                        default:
                            // Other names are drawn as themselves, and a leading digit also
                            // selects LABELS[digit]. Example: "7" passes LABELS[7], while "x"
                            // gives 72, which is out of range, so it passes "".
                            int digit = keyName.charAt(0) - '0';
                            request.drawText(canvas, pathRect, maxSpan, keyName, digit >= 0 && digit < 10 ? KeyLabelRenderer.LABELS[digit] : "", textColor);
                            break;
                    }
                }
            }
            KeyBounds keyBounds3 = keyboard.third;
            KeyBounds keyBounds4 = keyboard.fourth;
            int offsetX = this.offsetX;
            int offsetY = this.offsetY;
            NavStyle nav = this.theme;
            String activeKey = this.selectedKey;
            // The whole d-pad's enabled look follows the center key alone.
            boolean dpadEnabled = this.host.settings.isKeyEnabled("center");

            ShadowDrawer shadowDrawer = this.shadowRenderer;
            Matrix gradientInverse = shadowDrawer.tmpMatrix;
            Path cornerHighlightPath = shadowDrawer.cornerPath;
            Paint paint2 = shadowDrawer.paint;
            Matrix radialMatrix = shadowDrawer.shaderMatrix;
            Path centerRingPath = shadowDrawer.edgePath;
            Path sideHighlightPath = shadowDrawer.highlightPath;
            Matrix radialInverse = shadowDrawer.matrix;
            Path centerDialPath = shadowDrawer.maskPath;
            Path arrowPath = shadowDrawer.rightPath;
            Path cornerShadowPath = shadowDrawer.bottomPath;
            Path sideShadowPath = shadowDrawer.topPath;
            float[] paddedKeyRect = shadowDrawer.rawBounds;
            Path centerShadowRing = shadowDrawer.ambientPath;
            Path[] innerShadowArrows = shadowDrawer.arrowPaths;
            Path[] outerShadowArrows = shadowDrawer.shadowPaths;
            Path[] sideArrows = shadowDrawer.tailPaths;
            Path arrowHole = shadowDrawer.leftPath;
            Path outerShadowRing = shadowDrawer.ringPath;
            Path sideInnerHighlightRect = shadowDrawer.fillPath;
            Path cornerRingPath = shadowDrawer.outlinePath;

            // These eight shifted coordinates, with nav and density, form the complete cache key
            // for the d-pad geometry.
            int left = keyBounds3.left - offsetX;
            int top = keyBounds3.top - offsetY;
            int right = keyBounds3.right - offsetX;
            int bottom = keyBounds3.bottom - offsetY;
            int keyLeft = keyBounds4.left - offsetX;
            int keyTop = keyBounds4.top - offsetY;
            int keyRight = keyBounds4.right - offsetX;
            int keyBottom = keyBounds4.bottom - offsetY;

            // Rebuild the d-pad geometry only when its inputs changed.
            if (nav != shadowDrawer.shape || density != shadowDrawer.strokeWidth || left != shadowDrawer.fillColor || top != shadowDrawer.insetColor || right != shadowDrawer.shadowColor || bottom != shadowDrawer.highlightColor || keyLeft != shadowDrawer.rectLeft || keyTop != shadowDrawer.rectTop || keyRight != shadowDrawer.rectRight || keyBottom != shadowDrawer.rectBottom) {
                // fillColor, insetColor, shadowColor and highlightColor store left, top, right and
                // bottom of the third rect. strokeWidth stores density, and the rect fields store
                // the fourth rect.
                shadowDrawer.shape = nav;
                shadowDrawer.strokeWidth = density;
                shadowDrawer.fillColor = left;
                shadowDrawer.insetColor = top;
                shadowDrawer.shadowColor = right;
                shadowDrawer.highlightColor = bottom;
                shadowDrawer.rectLeft = keyLeft;
                shadowDrawer.rectTop = keyTop;
                shadowDrawer.rectRight = keyRight;
                shadowDrawer.rectBottom = keyBottom;
                // rawBounds is the same array as paddedKeyRect, and every addShape call below
                // reads it.
                WallpaperColorUtils.computeSquareBounds(left, top, right, (float) bottom, keyLeft, keyTop, keyRight, keyBottom, density, paddedKeyRect);
                float width = paddedKeyRect[2] - paddedKeyRect[0];
                // Example: a width of 100 gives a corner radius of about 27.1.
                float radius = Math.max(0.0f, 0.27118644f * width);
                shadowDrawer.addShape(outerShadowRing, nav, shadowDrawer.rawBounds, 0.0f, radius);
                float cornerInset = 2.0f * density;
                // arrowPath is the same shape inset 2 dp, with its radius grown by the same 2 dp.
                shadowDrawer.addShape(arrowPath, nav, shadowDrawer.rawBounds, cornerInset, radius + cornerInset);
                centerShadowRing.set(outerShadowRing);
                // The copy drops by up to 3 dp, never upward and never past the third rect's
                // bottom.
                centerShadowRing.offset(0.0f, Math.max(0.0f, Math.min(3.0f * density, bottom - paddedKeyRect[3])));
                shadowDrawer.subtractShadow(sideInnerHighlightRect, outerShadowRing, density * 1);
                // OUTER_SHADOW_OFFSETS is read at the same indices, in dp and negated, so it needs
                // at least as many entries as outerShadowArrows.
                for (int index = 0; index < outerShadowArrows.length; index++) {
                    shadowDrawer.subtractShadow(outerShadowArrows[index], outerShadowRing, -ShadowDrawer.OUTER_SHADOW_OFFSETS[index] * density);
                }
                // Maps unit space onto the square: scale by width, then move to its top-left. It
                // becomes the radial shader's local matrix below.
                radialInverse.setScale(width, width);
                radialInverse.postTranslate(paddedKeyRect[0], paddedKeyRect[1]);
                float centerLeft = (keyLeft + keyRight) / 2.0f;
                float centerTop = (keyTop + keyBottom) / 2.0f;
                // The four regions must stay in the same order as ShadowDrawer.DIRECTIONS,
                // because index i is used below to clip the highlight for the pressed arrow named
                // at index i.
                ShadowDrawer.buildArrow(innerShadowArrows[0], centerLeft, centerTop, -width, -width, width, -width);
                ShadowDrawer.buildArrow(innerShadowArrows[1], centerLeft, centerTop, -width, width, width, width);
                ShadowDrawer.buildArrow(innerShadowArrows[2], centerLeft, centerTop, -width, -width, -width, width);
                ShadowDrawer.buildArrow(innerShadowArrows[3], centerLeft, centerTop, width, -width, width, width);
                // The false pass fills the paths drawn while center is not pressed; the true pass
                // fills those drawn while it is.
                shadowDrawer.buildShadowPaths(sideShadowPath, cornerShadowPath, cornerHighlightPath, gradientInverse, false, density, nav);
                shadowDrawer.buildShadowPaths(centerDialPath, sideHighlightPath, centerRingPath, radialMatrix, true, density, nav);
                // arrowHole is the unpressed highlight moved down 1 dp, and it is drawn just
                // before that highlight.
                arrowHole.set(cornerHighlightPath);
                arrowHole.offset(0.0f, density * 1);
                shadowDrawer.subtractShadow(cornerRingPath, sideShadowPath, density * 1);
                for (int index2 = 0; index2 < sideArrows.length; index2++) {
                    shadowDrawer.subtractShadow(sideArrows[index2], centerDialPath, ShadowDrawer.INNER_SHADOW_OFFSETS[index2] * density);
                }
            }
            // Layers are drawn back to front in this order, so moving a call changes which layer
            // covers which.
            shadowDrawer.drawShadow(canvas, centerShadowRing, 1275068416);
            shadowDrawer.drawShadow(canvas, arrowPath, shadowDrawer.colors.highlight);
            // Set every frame from radialInverse, which itself changes only on a rebuild.
            shadowDrawer.shadowShader.setLocalMatrix(radialInverse);
            RadialGradient shader4 = shadowDrawer.shadowShader;
            paint2.setColor(-16777216);
            paint2.setShader(shader4);
            canvas.drawPath(outerShadowRing, paint2);
            shadowDrawer.drawShadow(canvas, sideInnerHighlightRect, 956301311);
            // OUTER_SHADOW_COLORS is indexed in step with outerShadowArrows and needs at least as many
            // entries.
            for (int i6 = 0; i6 < outerShadowArrows.length; i6++) {
                shadowDrawer.drawShadow(canvas, outerShadowArrows[i6], ShadowDrawer.OUTER_SHADOW_COLORS[i6]);
            }
            // A pressed direction clips the ring to its wedge in innerShadowArrows, and restoring
            // drops the clip before the next layers.
            for (int i7 = 0; i7 < ShadowDrawer.DIRECTIONS.length; i7++) {
                if (ShadowDrawer.DIRECTIONS[i7].equals(activeKey)) {
                    int save3 = canvas.save();
                    canvas.clipPath(innerShadowArrows[i7]);
                    shadowDrawer.drawShadow(canvas, outerShadowRing, 452984831);
                    canvas.restoreToCount(save3);
                }
            }
            // A pressed center draws one set of paths, using INNER_SHADOW_COLORS indexed like
            // sideArrows. Otherwise a different set is drawn, with alpha depending on dpadEnabled.
            if ("center".equals(activeKey)) {
                ColorScheme2 shadowColors = shadowDrawer.colors;
                shadowDrawer.drawShadow(canvas, centerRingPath, dpadEnabled ? shadowColors.accentText : shadowColors.dimText);
                shadowDrawer.drawShadow(canvas, sideHighlightPath, shadowDrawer.colors.accent);
                shadowDrawer.fillShader.setLocalMatrix(radialMatrix);
                LinearGradient shader3 = shadowDrawer.fillShader;
                paint2.setColor(-16777216);
                paint2.setShader(shader3);
                canvas.drawPath(centerDialPath, paint2);
                for (int i9 = 0; i9 < sideArrows.length; i9++) {
                    shadowDrawer.drawShadow(canvas, sideArrows[i9], ShadowDrawer.INNER_SHADOW_COLORS[i9]);
                }
            } else {
                // The drop shadow under the highlight appears only while the d-pad is enabled.
                if (dpadEnabled) shadowDrawer.drawShadow(canvas, arrowHole, 855638016);
                ColorScheme2 shadowColors = shadowDrawer.colors;
                shadowDrawer.drawShadow(canvas, cornerHighlightPath, dpadEnabled ? shadowColors.accentAlt : shadowColors.dimText);
                shadowDrawer.drawShadow(canvas, cornerShadowPath, shadowDrawer.colors.accent);

                shadowDrawer.outlineShader.setLocalMatrix(gradientInverse);
                LinearGradient shader2 = shadowDrawer.outlineShader;
                paint2.setColor(-16777216);
                paint2.setShader(shader2);
                canvas.drawPath(sideShadowPath, paint2);
                shadowDrawer.drawShadow(canvas, cornerRingPath, dpadEnabled ? 1207959551 : 452984831);
            }
            // Undoes translate and scale, leaving the canvas as onDraw received it.
            canvas.restoreToCount(saveCount);
            return;
        }
    }
}
