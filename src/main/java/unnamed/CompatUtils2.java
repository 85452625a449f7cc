/*
 * Static wrappers over newer Android APIs. They set named float uniforms on a RuntimeShader, build
 * an AdaptiveIconDrawable from three layers, read a UserHandle extra from an Intent, and register
 * back-invocation callbacks. Each wrapper is a single platform call, so callers must keep to the
 * API level those classes need. setFloatUniform throws IllegalArgumentException when the shader
 * declares no float uniform of that name and size.
 */
package unnamed;

import android.content.Intent;
import android.graphics.RuntimeShader;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatUtils2 {

    public static void setDispersion(RuntimeShader shader, float amount) {
        shader.setFloatUniform("uDispersion", amount);
    }

    public static void setRefractionDepth(RuntimeShader shader, float value) {
        shader.setFloatUniform("uRefractionDepth", value);
    }

    public static void setSaturation(RuntimeShader shader, float amount) {
        shader.setFloatUniform("uSaturation", amount);
    }

    public static void setMotion(RuntimeShader shader, float value) {
        shader.setFloatUniform("uMotion", value);
    }

    /**
     * The platform takes the layers in the order background, foreground, monochrome.
     */
    public static AdaptiveIconDrawable createAdaptiveIcon(
            BitmapDrawable bitmapDrawable1,
            BitmapDrawable bitmapDrawable2,
            BitmapDrawable bitmapDrawable3) {
        return new AdaptiveIconDrawable(bitmapDrawable1, bitmapDrawable2, bitmapDrawable3);
    }

    public static AdaptiveIconDrawable createColorAdaptiveIcon(
            ColorDrawable colorDrawable1, Drawable drawable2, Drawable drawable3) {
        return new AdaptiveIconDrawable(colorDrawable1, drawable2, drawable3);
    }

    /**
     * An unchecked cast: an object that is not a callback throws ClassCastException.
     */
    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getUserExtra(Intent intent) {
        // The typed lookup returns null when the extra is missing or is not a UserHandle.
        return intent.getParcelableExtra("android.intent.extra.USER", UserHandle.class);
    }

    public static void setGlintWidth(RuntimeShader shader, float width) {
        shader.setFloatUniform("uGlintWidthPx", width);
    }

    /**
     * Sets a two-component uniform, so the shader's variable must hold two floats.
     */
    public static void setLightDirection(RuntimeShader shader, float x, float y) {
        shader.setFloatUniform("uLightDir", x, y);
    }

    public static void setFloat4Uniform(RuntimeShader shader, float x, float y, float w, float z) {
        shader.setFloatUniform("", x, y, w, z);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // The priority passed is above the default of 0, so this callback is invoked before
        // callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static void setCounterGlint(RuntimeShader shader, float value) {
        shader.setFloatUniform("uCounterGlint", value);
    }

    public static void setOrigin(RuntimeShader shader, float x, float y) {
        shader.setFloatUniform("uOrigin", x, y);
    }

    /**
     * Sets a four-component tint uniform in the order r, g, b, a.
     */
    public static void setTint(RuntimeShader shader, float r, float g, float b, float a) {
        shader.setFloatUniform("uTint", r, g, b, a);
    }

    public static void setTintAuto(RuntimeShader shader, float value) {
        shader.setFloatUniform("uTintAuto", value);
    }

    public static void setCornerRadius(RuntimeShader shader, float radius) {
        shader.setFloatUniform("uCornerRadius", radius);
    }

    public static void setSize(RuntimeShader shader, float x, float y) {
        shader.setFloatUniform("uSize", x, y);
    }

    public static void setRefractionSize(RuntimeShader shader, float x) {
        shader.setFloatUniform("uRefractionSize", x);
    }

    public static void setRefractionAmount(RuntimeShader shader, float x) {
        shader.setFloatUniform("uRefractionAmount", x);
    }

    public static void setLensStrength(RuntimeShader shader, float x) {
        shader.setFloatUniform("uLensStrength", x);
    }
}
