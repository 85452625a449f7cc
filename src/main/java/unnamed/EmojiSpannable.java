package unnamed;

import android.text.Spannable;

/**
 * The text that emoji spans are added to: a Spannable that passes every call to the wrapped
 * text, so a source that is already Spannable is changed in place.
 */
public final class EmojiSpannable implements Spannable {
    public final Spannable delegate;

    public EmojiSpannable(Spannable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setSpan(Object what, int start, int end, int flags) {
        this.delegate.setSpan(what, start, end, flags);
    }

    @Override
    public final void removeSpan(Object what) {
        this.delegate.removeSpan(what);
    }

    @Override
    public final <T> T[] getSpans(int start, int end, Class<T> type) {
        return this.delegate.getSpans(start, end, type);
    }

    @Override
    public final int getSpanStart(Object tag) {
        return this.delegate.getSpanStart(tag);
    }

    @Override
    public final int getSpanEnd(Object tag) {
        return this.delegate.getSpanEnd(tag);
    }

    @Override
    public final int getSpanFlags(Object tag) {
        return this.delegate.getSpanFlags(tag);
    }

    @Override
    public final int nextSpanTransition(int start, int limit, Class type) {
        return this.delegate.nextSpanTransition(start, limit, type);
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final char charAt(int index) {
        return this.delegate.charAt(index);
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return this.delegate.subSequence(start, end);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
