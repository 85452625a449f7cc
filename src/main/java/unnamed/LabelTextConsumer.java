/*
 * Casts each accepted value to String, so any other type throws ClassCastException, and posts it
 * with this consumer to the main thread. Kind 0 wraps it in TaskRunnable(23, …) and any other kind
 * in DeferredTask(24, …).
 */
package unnamed;

import com.lanravik.launcher.ui.widget.DnaLabel;

import java.util.function.Consumer;

public final class LabelTextConsumer implements Consumer {
   public final int kind;
   public final DnaLabel label;

   public LabelTextConsumer(DnaLabel label, int kind) {
      this.kind = kind;
      this.label = label;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 0: {
         String text = (String)value;
         ThreadUtils.runOnMain(new TaskRunnable(23, this, text));
         return;
      }
      default: {
         String text = (String)value;
         ThreadUtils.runOnMain(new DeferredTask(24, this, text));
      }
      }
   }
}
