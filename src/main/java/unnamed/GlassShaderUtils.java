/*
 * Builds an AGSL RuntimeShader that draws a rounded-rect glass panel over a content shader, plus
 * one-line helpers that write its uniforms and bind its two input shaders by name. A caller
 * creates the shader with createGlassShader, then binds uContent either through createShaderEffect
 * (the content of the node the effect is applied to) or through setContentShader (a bitmap). It
 * also binds uContentBlur and sets uniforms before drawing. The helpers share no state beyond the
 * shader object passed in, and the uniform names they use must match the declarations in the
 * shader source exactly. Two helpers have nothing to do with the shader: one builds package-info
 * flags and one registers a back callback.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.BitmapShader;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.window.OnBackInvokedDispatcher;

public abstract class GlassShaderUtils {
    /**
     * Sets the scale for extra refraction during motion. The shader multiplies the refraction
     * displacement by 1 + |clamp(uMotion, -1, 1)| × this value. For example, uMotion 0.5 with a
     * boost of 0.4 gives 1.2, so the displacement is 20% larger. While uMotion is 0 this value has
     * no effect.
     */
    public static void setMotionRefractionBoost(RuntimeShader shader, float value) {
        shader.setFloatUniform("uMotionRefractionBoost", value);
    }

    /**
     * With uMotion at 0, motionBoost is exactly 1, so the refraction offset falls back to the
     * static bend × uRefractionAmount whatever the boost uniform holds.
     */
    public static void resetMotion(RuntimeShader shader) {
        shader.setFloatUniform("uMotion", 0f);
    }

    /**
     * Zeroing alpha with the colour makes the dim mix weight clamp(0, 0, 0.85) = 0, so the dim
     * colour drops out and the refracted colour passes through unchanged.
     */
    public static void resetDim(RuntimeShader shader) {
        shader.setFloatUniform("uDim", 0f, 0f, 0f, 0f);
    }

    /**
     * With a value of 1, clampSample pins every uContent and uContentBlur sample to the box
     * [uOrigin, uOrigin + uSize]. This means uOrigin and uSize must be in the same coordinate
     * space as the content being sampled. Otherwise the panel smears its edge pixels across the
     * wrong region.
     */
    public static void enableEdgeClamp(RuntimeShader shader) {
        shader.setFloatUniform("uEdgeClamp", 1f);
    }

    /**
     * Wraps GET_META_DATA in the long-based PackageInfoFlags holder, which the flags-object
     * overloads of PackageManager take instead of a plain int.
     */
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(
                PackageManager.GET_META_DATA
        );
    }

    /**
     * RenderEffect.createRuntimeShaderEffect feeds the rendered content of the node carrying the
     * effect into the shader input named here. That name must be "uContent" to match the shader's
     * declaration. uContentBlur is not bound by this call and still has to be set separately.
     */
    public static RenderEffect createShaderEffect(RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "uContent");
    }

    /**
     * Compiles the glass shader. For each pixel, d is the signed distance to a rounded rect at
     * uOrigin, with half-sizes floored at 1 and the corner radius capped at the shorter half. The
     * rim position is t = clamp(1 + d / band, 0, 1) with band = max(uRefractionSize, 1), and bend
     * = 1 − sqrt(1 − t²). For example, t = 0.5 gives a bend of about 0.134 while the rim (t = 1)
     * gives 1, so displacement stays small inside and peaks at the edge. The normal comes from
     * central differences with eps = clamp(0.3 × uRefractionSize, 2, 36).
     */
    public static RuntimeShader createGlassShader() {
        // Colour steps run in this order: sample uContent at coord plus the lens and refraction
        // offsets; use a seven-tap spread along the normal once shiftPx reaches half a pixel; mix
        // toward uContentBlur by uBlurMix; apply saturation about Rec. 709 luma; apply tint,
        // capped at weight 0.70; apply dim, capped at 0.85; add the glint and base-line rim;
        // subtract a bottom shade below uv.y 0.64. The tap weights sum to 1 per channel (red 3/3.5
        // + 1/7, green 1/7 + 3/3.5, blue 3 × 1/3), so flat content keeps its brightness. The
        // output is clamped and opaque.
        return new RuntimeShader(
                "uniform shader uContent;\n"
                        + "uniform shader uContentBlur;\n"
                        + "uniform float uBlurMix;\n"
                        + "uniform float2 uOrigin;\n"
                        + "uniform float2 uSize;\n"
                        + "uniform float uEdgeClamp;\n"
                        + "uniform float uCornerRadius;\n"
                        + "uniform float uRefractionSize;\n"
                        + "uniform float uRefractionAmount;\n"
                        + "uniform float uLensStrength;\n"
                        + "uniform float uDispersion;\n"
                        + "uniform float uRefractionDepth;\n"
                        + "uniform float uSaturation;\n"
                        + "uniform float4 uTint;\n"
                        + "uniform float uTintAuto;\n"
                        + "uniform float uHighlightStrength;\n"
                        + "uniform float uHighlightFocus;\n"
                        + "uniform float uMotion;\n"
                        + "uniform float uMotionRefractionBoost;\n"
                        + "uniform float2 uLightDir;\n"
                        + "uniform float uGlintWidthPx;\n"
                        + "uniform float uCounterGlint;\n"
                        + "uniform float4 uDim;\n"
                        + "\n"
                        + "float sdRoundedRect(float2 p, float2 halfSize, float radius) {\n"
                        + "    float2 q = abs(p) - halfSize + radius;\n"
                        + "    return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - radius;\n"
                        + "}\n"
                        + "\n"
                        + "// I18a edge extension for the LIVE-content path: that surface only\n"
                        + "// composes its own view rect, so any sample beyond the rect returns\n"
                        + "// transparent black (dark band, worst at the top). When uEdgeClamp==1\n"
                        + "// the final sample coordinate is pinned to [uOrigin, uOrigin+uSize]\n"
                        + "// (edge-pixel extension). uEdgeClamp==0 (all static paths, which do\n"
                        + "// legitimately sample the full wallpaper beyond the surface) is a\n"
                        + "// byte-equivalent no-op: mix(c, _, 0) returns c exactly.\n"
                        + "float2 clampSample(float2 c) {\n"
                        + "    return mix(c, clamp(c, uOrigin, uOrigin + uSize), uEdgeClamp);\n"
                        + "}\n"
                        + "\n"
                        + "half4 main(float2 coord) {\n"
                        + "    float2 halfSize = max(uSize * 0.5, float2(1.0));\n"
                        + "    float2 p = coord - uOrigin - halfSize;\n"
                        + "    float radius = min(uCornerRadius, min(halfSize.x, halfSize.y));\n"
                        + "    float d = sdRoundedRect(p, halfSize, radius);\n"
                        + "    float band = max(uRefractionSize, 1.0);\n"
                        + "    // I12a circle-profile edge bend (Varden circleMap): the bend\n"
                        + "    // concentrates hard at the rim (its derivative -> inf at the\n"
                        + "    // edge) — the spherical-lens curvature that reads as iOS glass.\n"
                        + "    // The smoothstep `edge` is kept ONLY as the bottomShade weight,\n"
                        + "    // so the interior shade weighting is untouched.\n"
                        + "    float t = clamp(1.0 + d / band, 0.0, 1.0);\n"
                        + "    float bend = 1.0 - sqrt(1.0 - t * t);\n"
                        + "    float edge = smoothstep(0.0, 1.0, t);\n"
                        + "    // Wide-epsilon gradient: the exact SDF normal snaps 90 deg on\n"
                        + "    // the corner diagonals (visible refraction creases) and stays\n"
                        + "    // constant along straight edges (glints fade instead of\n"
                        + "    // sliding). A wide sampling base rounds the normal field so\n"
                        + "    // corners refract smoothly and glints travel along the rim.\n"
                        + "    float eps = clamp(uRefractionSize * 0.30, 2.0, 36.0);\n"
                        + "    float dx = sdRoundedRect(p + float2(eps, 0.0), halfSize, radius)\n"
                        + "            - sdRoundedRect(p - float2(eps, 0.0), halfSize, radius);\n"
                        + "    float dy = sdRoundedRect(p + float2(0.0, eps), halfSize, radius)\n"
                        + "            - sdRoundedRect(p - float2(0.0, eps), halfSize, radius);\n"
                        + "    float2 grad = float2(dx, dy);\n"
                        + "    float gradLen = max(length(grad), 0.001);\n"
                        + "    float2 normal = grad / gradLen;\n"
                        + "    float2 uv = clamp((coord - uOrigin) / max(uSize, float2(1.0)), 0.0, 1.0);\n"
                        + "    float2 centered = uv - 0.5;\n"
                        + "    float radial = length(centered) * 2.0;\n"
                        + "    float centerLens = 1.0 - smoothstep(0.10, 0.96, radial);\n"
                        + "    float rimCompression = smoothstep(0.68, 1.18, radial);\n"
                        + "    float2 lensOffset = -centered * uSize * (uLensStrength * centerLens)\n"
                        + "            + centered * uSize * (uLensStrength * 0.38 * rimCompression);\n"
                        + "    float motion = clamp(uMotion, -1.0, 1.0);\n"
                        + "    float motionBoost = 1.0 + abs(motion) * uMotionRefractionBoost;\n"
                        + "    // I12b: uRefractionDepth blends the refraction DISPLACEMENT\n"
                        + "    // direction toward the radial axis (Varden depthEffect,\n"
                        + "    // generalized). Glints keep the plain wide-eps `normal` (I5.4\n"
                        + "    // slide behavior). Default 0 => refractDir == normal, no drift.\n"
                        + "    float2 refractDir = normalize(normal\n"
                        + "            + uRefractionDepth * (p / max(length(p), 1.0)));\n"
                        + "    float2 offset = -refractDir * (bend * uRefractionAmount * motionBoost);\n"
                        + "    // Dispersion spread stays along the wide-eps normal (our axis).\n"
                        + "    float2 shift = normal * (bend * uRefractionAmount * uDispersion);\n"
                        + "    float2 sampleCoord = coord + lensOffset;\n"
                        + "    float3 color;\n"
                        + "    // I12c: 7-tap spectral dispersion (Varden red->purple weights,\n"
                        + "    // alpha adapted away — our output is opaque). Interior fast path:\n"
                        + "    // where the fringe is sub-pixel the 7 taps collapse to a single\n"
                        + "    // unity-gain sample (interior cost 3->1); the 7-tap price stays\n"
                        + "    // confined to the rim band.\n"
                        + "    float shiftPx = bend * uRefractionAmount * uDispersion;\n"
                        + "    if (shiftPx < 0.5) {\n"
                        + "        color = float4(uContent.eval(clampSample(sampleCoord + offset))).rgb;\n"
                        + "    } else {\n"
                        + "        color = float3(0.0);\n"
                        + "        float4 tap;\n"
                        + "        tap = float4(uContent.eval(clampSample(sampleCoord + offset + shift)));\n"
                        + "        color.r += tap.r / 3.5;\n"
                        + "        tap = float4(uContent.eval(clampSample(sampleCoord + offset + shift * (2.0 / 3.0))));\n"
                        + "        color.r += tap.r / 3.5;\n"
                        + "        color.g += tap.g / 7.0;\n"
                        + "        tap = float4(uContent.eval(clampSample(sampleCoord + offset + shift * (1.0 / 3.0))));\n"
                        + "        color.r += tap.r / 3.5;\n"
                        + "        color.g += tap.g / 3.5;\n"
                        + "        tap = float4(uContent.eval(clampSample(sampleCoord + offset)));\n"
                        + "        color.g += tap.g / 3.5;\n"
                        + "        tap = float4(uContent.eval(clampSample(sampleCoord + offset - shift * (1.0 / 3.0))));\n"
                        + "        color.g += tap.g / 3.5;\n"
                        + "        color.b += tap.b / 3.0;\n"
                        + "        tap = float4(uContent.eval(clampSample(sampleCoord + offset - shift * (2.0 / 3.0))));\n"
                        + "        color.b += tap.b / 3.0;\n"
                        + "        tap = float4(uContent.eval(clampSample(sampleCoord + offset - shift)));\n"
                        + "        color.r += tap.r / 7.0;\n"
                        + "        color.b += tap.b / 3.0;\n"
                        + "    }\n"
                        + "    // Frosted depth: iOS regular liquid glass refracts a BLURRED\n"
                        + "    // backdrop; mix keeps clarity above the frosted tier.\n"
                        + "    float3 blurred = float4(uContentBlur.eval(clampSample(sampleCoord + offset))).rgb;\n"
                        + "    color = mix(color, blurred, clamp(uBlurMix, 0.0, 1.0));\n"
                        + "    float luma = dot(color, float3(0.2126, 0.7152, 0.0722));\n"
                        + "    color = float3(luma) + (color - float3(luma)) * uSaturation;\n"
                        + "    color = mix(color, uTint.rgb, clamp(uTint.a * uTintAuto, 0.0, 0.70));\n"
                        + "    // Parent-frosted dim: children of a full-screen frosted\n"
                        + "    // container share the container's dim so they compose onto the\n"
                        + "    // same tonal backdrop instead of reading as a bright window.\n"
                        + "    // Home surfaces pass uDim.a = 0 (no-op).\n"
                        + "    color = mix(color, uDim.rgb, clamp(uDim.a, 0.0, 0.85));\n"
                        + "    float facing = clamp(dot(normal, uLightDir), 0.0, 1.0);\n"
                        + "    float counterFacing = clamp(dot(normal, -uLightDir), 0.0, 1.0);\n"
                        + "    // Two fine glint arcs centered on opposite corner bisectors,\n"
                        + "    // tapering thinner toward their ends (width follows facing),\n"
                        + "    // plus a very thin full-contour base line for edge legibility.\n"
                        + "    float wGlint = max(uGlintWidthPx * (0.30 + 0.70 * facing), 0.5);\n"
                        + "    float wCounter = max(uGlintWidthPx * (0.30 + 0.70 * counterFacing), 0.5);\n"
                        + "    float glintTerm = (1.0 - smoothstep(0.0, wGlint, -d))\n"
                        + "            * pow(facing, uHighlightFocus)\n"
                        + "            + uCounterGlint * (1.0 - smoothstep(0.0, wCounter, -d))\n"
                        + "            * pow(counterFacing, uHighlightFocus);\n"
                        + "    float baseLine = 1.0 - smoothstep(0.0, max(uGlintWidthPx * 0.45, 0.5), -d);\n"
                        + "    float3 rim = float3(1.05, 1.05, 1.10)\n"
                        + "            * ((glintTerm + baseLine * 0.16) * uHighlightStrength);\n"
                        + "    float bottomShade = smoothstep(0.64, 1.0, uv.y)\n"
                        + "            * (0.025 + 0.06 * edge);\n"
                        + "    color = clamp(color + rim - float3(bottomShade), 0.0, 1.0);\n"
                        + "    return half4(half3(color), 1.0);\n"
                        + "}\n"
        );
    }

    public static void noOp() {
    }

    /**
     * The tint weight is clamp(uTint.a × uTintAuto, 0, 0.70). Setting this to 1 makes the weight
     * follow the tint alpha up to the cap; for example, alpha 0.9 still yields 0.70. At 0 the tint
     * is switched off.
     */
    public static void enableTintAuto(RuntimeShader shader) {
        shader.setFloatUniform("uTintAuto", 1f);
    }

    /**
     * The shader clamps this value to [0, 1]. For example, 0.4 keeps 60% of the sharp, possibly
     * dispersed sample and takes 40% from uContentBlur at the undispersed coordinate. At 1 any
     * colour fringe from dispersion is replaced entirely by the blurred sample.
     */
    public static void setBlurMix(RuntimeShader shader, float value) {
        shader.setFloatUniform("uBlurMix", value);
    }

    /**
     * Binds a bitmap as the sharp content input, replacing whatever uContent held before. Samples
     * are taken at shader coordinates pushed outward by lensing and refraction. Unless uEdgeClamp
     * is 1, those samples can land on bitmap pixels outside the glass rect.
     */
    public static void setContentShader(RuntimeShader shader, BitmapShader bitmapShader) {
        shader.setInputShader("uContent", bitmapShader);
    }

    /**
     * Registers at PRIORITY_DEFAULT. The dispatcher holds the callback until it is unregistered,
     * so a caller must unregister it to stop receiving back events.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackInvokedCallbackImpl callback) {
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
        );
    }

    /**
     * At 0 the mix returns the sharp sample unchanged. The shader still evaluates uContentBlur at
     * each pixel, so a blur input must be bound even when it contributes nothing.
     */
    public static void resetBlurMix(RuntimeShader shader) {
        shader.setFloatUniform("uBlurMix", 0f);
    }

    /**
     * Scales the whole additive rim: the glint arcs plus 0.16 × the thin base line, tinted (1.05,
     * 1.05, 1.10). A value of 0 removes the rim entirely. Large values saturate toward white
     * because the final colour is clamped to 1.
     */
    public static void setHighlightStrength(RuntimeShader shader, float value) {
        shader.setFloatUniform("uHighlightStrength", value);
    }

    /**
     * Writes the same "uContentBlur" input as setBlurredContentShader, so whichever of the two
     * runs last decides the blurred source.
     */
    public static void setContentBlurShader(RuntimeShader shader, BitmapShader blurShader) {
        shader.setInputShader("uContentBlur", blurShader);
    }

    /**
     * At 0 the clamp mix returns the coordinate exactly, so samples may read content beyond the
     * glass rect.
     */
    public static void disableEdgeClamp(RuntimeShader shader) {
        shader.setFloatUniform("uEdgeClamp", 0f);
    }

    /**
     * Used as the exponent on how much the normal faces the light (or the opposite direction) in
     * the glint term. Larger values narrow each arc: at facing 0.5, a focus of 1 gives 0.5 while a
     * focus of 4 gives 0.0625.
     */
    public static void setHighlightFocus(RuntimeShader shader, float value) {
        shader.setFloatUniform("uHighlightFocus", value);
    }

    public static void setBlurredContentShader(RuntimeShader shader, BitmapShader bitmapShader) {
        shader.setInputShader("uContentBlur", bitmapShader);
    }

    /**
     * With the origin at (0, 0) the glass rect starts at the top-left of the coordinate space, and
     * the edge-clamp box becomes [0, uSize].
     */
    public static void resetOrigin(RuntimeShader shader) {
        shader.setFloatUniform("uOrigin", 0f, 0f);
    }
}
