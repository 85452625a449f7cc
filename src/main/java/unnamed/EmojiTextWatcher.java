/*
 * Watches an EditText and runs emoji processing on newly typed text. Processing happens only when
 * the shared EmojiHelper exists. When the helper reports a state other than loaded, it registers
 * an initialization callback instead. processAndRestoreSelection reprocesses the whole text of an
 * attached EditText, then puts back the selection saved before processing.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
   public final EditText editText_;
   /**
    * Created lazily in onTextChanged and then reused, so each registration passes the same
    * callback object.
    */
   public EmojiInitCallback initializer_;
   /**
    * Starts true; while false, onTextChanged does nothing.
    */
   public boolean enabled_;

   public EmojiTextWatcher(EditText editText) {
      this.editText_ = editText;
      this.enabled_ = true;
   }

   public void afterTextChanged(Editable s) {
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
      EditText editText = this.editText_;
      // Skips work in layout-editor mode, when disabled, when no EmojiHelper instance exists, for
      // pure deletions (before greater than count), and for text that is not Spannable.
      if (!editText.isInEditMode() && this.enabled_ && EmojiHelper.instance != null && before <= count && s instanceof Spannable) {
         int loadState = EmojiHelper.get().getLoadState();
         // Load state 1 processes only the changed range, from start to start + count; states 0
         // and 3 fall through to register the init callback; any other state returns.
         if (loadState != 0) {
            if (loadState == 1) {
               Spannable spannable = (Spannable) s;
               EmojiHelper.get().process(spannable, start, count + start);
               return;
            }
            if (loadState != 3) {
               return;
            }
         }
         EmojiHelper emojiHelper = EmojiHelper.get();
         if (this.initializer_ == null) {
            this.initializer_ = new EmojiInitCallback(editText);
         }
         emojiHelper.registerInitCallback(this.initializer_);
      }
   }

   /**
    * Works only for indicator style 1 on an EditText attached to a window; otherwise it returns
    * without change.
    */
   public static void processAndRestoreSelection(EditText editText, int emojiSpanIndicatorStyle) {
      if (editText == null) {
         return;
      }
      if (emojiSpanIndicatorStyle == 1 && editText.isAttachedToWindow()) {
         Editable spannable = editText.getEditableText();
         int selectionStart = Selection.getSelectionStart(spannable);
         int selectionEnd = Selection.getSelectionEnd(spannable);
         EmojiHelper emojiHelper = EmojiHelper.get();
         // A null Editable gives an empty range of 0 to 0.
         int n = 0; if(spannable != null){ n = spannable.length(); };
         emojiHelper.process(spannable, 0, n );
         // Restores both selection ends when both are valid (0 or more); otherwise it restores
         // whichever single end is valid as a cursor.
         if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(spannable, selectionStart, selectionEnd);
         } else if (selectionStart >= 0) {
            Selection.setSelection(spannable, selectionStart);
         } else if (selectionEnd >= 0) {
            Selection.setSelection(spannable, selectionEnd);
         }

      }
   }
}
