/*
 * Re-runs emoji processing over a TextView's text when run fires, but only if a given EmojiFilter
 * is still one of the view's input filters and the view is attached. Both are held weakly, so the
 * pending callback does not keep them reachable, and it does nothing once either is collected. If
 * processing returns a different text object, that object replaces the view's text and the
 * selection is carried over.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterReapplier extends InitListener {
    public final WeakReference filterRef;
    public final WeakReference viewRef;

    public FilterReapplier(TextView view, EmojiFilter filter) {
        this.viewRef = new WeakReference(view);
        this.filterRef = new WeakReference(filter);
    }

    @Override
    public final void run() {
        TextView view = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        if (filter != null && view != null) {
            InputFilter[] filters = view.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; ++i) {
                    InputFilter it = filters[i];
                    // The check is by identity: this exact filter instance must still be
                    // installed. If it was removed, the loop ends with no effect.
                    if (it != filter) {
                        continue;
                    }

                    if (!view.isAttachedToWindow()) {
                        return;
                    }

                    CharSequence text = view.getText();
                    EmojiProcessor processor = EmojiProcessor.getInstance();
                    int length;
                    // A null text is processed over an empty range.
                    if (text == null) {
                        length = 0;
                    } else {
                        length = text.length();
                    }

                    CharSequence processed = processor.process(text, 0, length);
                    // Getting the same instance back means nothing was replaced, so setText and
                    // the selection restore are skipped.
                    if (processed == text) {
                        return;
                    }

                    // Each end is -1 when processed carries no selection. Both ends are read
                    // before setText.
                    int start = Selection.getSelectionStart(processed);
                    int end = Selection.getSelectionEnd(processed);
                    view.setText(processed);
                    if (processed instanceof Spannable) {
                        Spannable spannable = (Spannable) processed;
                        if (start >= 0 && end >= 0) {
                            Selection.setSelection(spannable, start, end);
                            return;
                        }

                        // If only one end exists, a collapsed cursor is placed at it.
                        if (start >= 0) {
                            Selection.setSelection(spannable, start);
                            return;
                        }

                        if (end >= 0) {
                            Selection.setSelection(spannable, end);
                            return;
                        }
                    }
                    return;
                }
            }
        }

    }
}
