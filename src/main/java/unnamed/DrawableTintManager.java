/*
 * Lazily creates one shared instance that routes drawable lookups to the shared DrawableManager,
 * and installs a ContainerHolder as that manager's delegate when the instance is first built.
 * applyTint tints a drawable from a TintState: it builds a PorterDuff color filter from the tint
 * list's color for the given state and the tint mode, or clears the filter when neither is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableTintManager {
   public static DrawableTintManager instance;
   public DrawableManager resourceManager;
   public static final PorterDuff.Mode defaultTintMode = PorterDuff.Mode.SRC_IN;

   public final synchronized Drawable getDrawable(Context context, int resId) {
      return this.resourceManager.getDrawable(context, resId);
   }

   public static synchronized DrawableTintManager getInstance() {
      if (instance == null) {
         createInstance();
      }

      return instance;
   }

   /**
    * The null check is repeated because this public method can also be called directly; the class
    * lock keeps creation to one instance.
    */
   public static synchronized void createInstance() {
      if (instance == null) {
         instance = new DrawableTintManager();
         instance.resourceManager = DrawableManager.getInstance();
         DrawableManager resourceManager = instance.resourceManager;
         // The delegate is set while holding the manager's own lock, so other code synchronized on
         // the manager sees a consistent value.
         ContainerHolder hooks = new ContainerHolder(1);
         synchronized(resourceManager) {
            resourceManager.delegate = hooks;
         }
      }

   }

   public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
      return DrawableManager.getPorterDuffColorFilter(color, mode);
   }

   public static void applyTint(Drawable drawable, TintState tintInfo, int[] state) {
      PorterDuff.Mode tintMode = DrawableManager.DEFAULT_TINT_MODE;
      int[] originalState = drawable.getState();
      // Only a drawable whose mutate() returns itself is tinted; otherwise it is left as it is.
      if (drawable.mutate() == drawable) {
         if (drawable instanceof LayerDrawable && drawable.isStateful()) {
            // Setting an empty state and then the original one forces a state change, so a
            // stateful LayerDrawable re-evaluates its layers.
            drawable.setState(new int[0]);
            drawable.setState(originalState);
         }

         if (!tintInfo.hasTintList && !tintInfo.hasTintMode) {
            drawable.clearColorFilter();
         } else {
            ColorStateList tintList;
            if (tintInfo.hasTintList) {
               tintList = tintInfo.tintList;
            } else {
               tintList = null;
            }

            if (tintInfo.hasTintMode) {
               tintMode = tintInfo.tintMode;
            } else {
               tintMode = DrawableManager.DEFAULT_TINT_MODE;
            }

            PorterDuffColorFilter filter;
            // With no tint list the filter is null, which clears any filter. A state that matches
            // nothing in the list gives color 0.
            if (tintList != null && tintMode != null) {
               filter = DrawableManager.getPorterDuffColorFilter(tintList.getColorForState(state, 0), tintMode);
            } else {
               filter = null;
            }

            drawable.setColorFilter(filter);
         }
      }

   }
}
