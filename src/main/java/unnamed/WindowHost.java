/*
 * Describes a host that is also a component context, exposing window-level operations: content
 * view, orientation, result-launcher registration, adding and removing global views, and access to
 * the window and window manager.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public interface WindowHost extends HostComponent, ComponentContext {
   Context getApplicationContext();

   void setContentView(View view);

   void setRequestedOrientation(int orientation);

   ResultLauncher registerForActivityResult(ActivityContract contract, CompletionListener callback);

   void addGlobalView(View view);

   void removeGlobalView(View view);

   Window getWindow();

   WindowManager getWindowManager();
}
