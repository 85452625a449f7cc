/*
 * Wraps another KeyListener and intercepts the backward and forward delete keys first. Each is
 * offered to MultiRoleHolder.handleBackspaceSpan, with false for backspace and true for forward
 * delete. When that handles the key, the meta state is adjusted as after a keypress and the key is
 * consumed without reaching the delegate; otherwise the delegate's onKeyDown decides. All other
 * callbacks forward unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerDelegate implements KeyListener {
   public final KeyListener delegate;

   public KeyListenerDelegate(KeyListener delegate) {
      this.delegate = delegate;
   }

   @Override
   public final int getInputType() {
      return this.delegate.getInputType();
   }

   @Override
   public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent event) {
      boolean handled;
      if (keyCode != KeyEvent.KEYCODE_DEL) {
         if (keyCode != KeyEvent.KEYCODE_FORWARD_DEL) {
            handled = false;
         } else {
            handled = MultiRoleHolder.handleBackspaceSpan(editable, event, true);
         }
      } else {
         handled = MultiRoleHolder.handleBackspaceSpan(editable, event, false);
      }

      boolean result;
      if (handled) {
         // Handled deletes reset non-sticky meta states, as the platform expects after a consumed
         // keypress.
         MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
         result = true;
      } else {
         result = handled;
      }

      if (!result && this.delegate.onKeyDown(view, editable, keyCode, event)) {
         result = true;
      }

      return result;
   }

   @Override
   public final void clearMetaKeyState(View view, Editable editable, int states) {
      this.delegate.clearMetaKeyState(view, editable, states);
   }

   @Override
   public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent event) {
      return this.delegate.onKeyUp(view, editable, keyCode, event);
   }

   @Override
   public final boolean onKeyOther(View view, Editable editable, KeyEvent event) {
      return this.delegate.onKeyOther(view, editable, event);
   }
}
