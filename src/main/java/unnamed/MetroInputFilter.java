/*
 * Runs typed or pasted text through emoji processing once the emoji support is loaded. In a layout
 * preview, or for load states other than 0, 1 or 3, the text passes through unchanged. States 0
 * and 3 register one reusable load callback so the view can be refreshed later. State 1 returns
 * the processed text.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class MetroInputFilter implements InputFilter {
   public final TextView textView;
   public EmojiLoadCallback watcher;

   public MetroInputFilter(TextView textView) {
      this.textView = textView;
   }

   @Override
   public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      TextView textView = this.textView;
      if (textView.isInEditMode()) {
         return source;
      } else {
         int loadState = EmojiSupport.getInstance().getLoadState();
         if (loadState != 0) {
            if (loadState != 1) {
               if (loadState != 3) {
                  return source;
               }
            } else {
               boolean unchanged;
               // The text passes through as is when source is null, or when the view's whole
               // current text is being set into an empty field from position 0.
               if ((dend != 0 || dstart != 0 || dest.length() != 0 || source != textView.getText()) && source != null) {
                  unchanged = false;
               } else {
                  unchanged = true;
               }

               if (unchanged) {
                  return source;
               } else {
                  CharSequence text;
                  // Only the inserted range start..end is processed, copied out unless it already
                  // spans the whole source.
                  if (start == 0 && end == source.length()) {
                     text = source;
                  } else {
                     text = source.subSequence(start, end);
                  }

                  return EmojiSupport.getInstance().process(text, 0, text.length());
               }
            }
         }

         EmojiSupport support = EmojiSupport.getInstance();
         // A single callback is created and reused, so repeated filtering does not create new
         // watchers.
         if (this.watcher == null) {
            this.watcher = new EmojiLoadCallback(textView, this);
         }

         support.registerCallback(this.watcher);
         return source;
      }
   }
}
