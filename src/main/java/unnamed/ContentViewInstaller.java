/*
 * Installs a new LinearLayout as the activity's content view, then lets subclasses fill it through
 * buildContent, which runs only after the root is attached.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

public abstract class ContentViewInstaller implements ActivityInitializer {
   @Override
   public final void initialize(ComponentActivity activity) {
      activity.getClass();
      LinearLayout root = new LinearLayout(activity);
      activity.setContentView(root);
      this.buildContent(activity, root);
   }

   public abstract void buildContent(ComponentActivity activity, LinearLayout root);
}
