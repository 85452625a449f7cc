/*
 * Binds a drawable to an image row only when it differs from the value the holder already
 * references. It sets the main image, on API 31 and up also puts a blurred copy in the backdrop
 * view, and reports a color to the binding's color callback. A null drawable clears the views and
 * reports white. The value is passed to super.set only after the views and callback are updated.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.util.Objects;

public final class DrawableViewHolder extends RecyclerViewHolder {
    public ImageRequest request;

    @Override
    public final void set(Object object) {
        Reference ref = this.ref;
        // A cleared or absent reference counts as null, so setting null on an empty holder does
        // nothing.
        if (!Objects.equals(ref == null ? null : ref.get(), object)) {
            ImageRequest imageRequest = this.request;
            Drawable drawable = (Drawable) object;
            Binding binding = imageRequest.binding;
            ViewHolder viewHolder = (ViewHolder) binding.viewHolder;
            if (drawable == null) {
                ((ImageView) viewHolder.imageView).setImageDrawable(null);
                // The backdrop is only touched where blur is available, so on older versions it
                // keeps whatever it showed.
                if (Build.VERSION.SDK_INT >= 31) {
                    ((ImageView) viewHolder.backdropView).setImageDrawable(null);
                }
                ((ColorCallback)binding.colorCallback).onColor(Color.WHITE);
            } else {
                ImageView backdrop = (ImageView) viewHolder.backdropView;
                ((ImageView) viewHolder.imageView).setImageDrawable(drawable);
                // RenderEffect and setRenderEffect exist only from API 31, so older devices get no
                // blurred backdrop.
                if (Build.VERSION.SDK_INT >= 31) {
                    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                    RenderEffect renderEffect = ViewEffectUtils.defaultBlurEffect();
                    backdrop.setRenderEffect(renderEffect);
                    backdrop.setImageDrawable(drawable);
                }
                Bitmap bitmap = DrawableUtils.toBitmap(drawable, 0, 0);
                // Instead of white, the dominant color sampled from the drawable's bitmap goes to
                // the callback.
                int color = new Dispatcher(20).dominantColor(bitmap, 20);
                ((ColorCallback)binding.colorCallback).onColor(color);
            }
            super.set(object);
        }
    }
}
