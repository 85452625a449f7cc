// DynamicHolder.getSpannable() and applySpan(CharSequence, int, int, SpanFlags), moved out of it with the `Callback3` implements entry (line then: `public final class DynamicHolder extends Callback6 implements DeleteCallback, StateCallbacks, ProgressListener2, com.google.android.gms.tasks.SuccessContinuation, ResponseCallback, Callback3, AdLoadCallback, LoadCallback, Terminable, Callback7, okhttp3.Callback, Callback8,`): a copy of androidx emoji2's span-adding emoji callback (EmojiProcessor's add-span callback: a SpannableBuilder made lazily, one span per emoji unless the flags say exclude) whose FlagSpan (the emoji span) this version lacks; no built kind holds its fields (`grep -rn "new DynamicHolder(" src`: no builder stores a BillingNavigator as secondary; kind 18's constructor takes one but keeps only the PanelListeners), so it stays out of the build (left-out.txt).
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;

final class DynamicHolderEmojiSpanCopy {
    @Override
    public Object getSpannable() {
        return (SpannableHolder)this.primary;
    }

    @Override
    public boolean applySpan(CharSequence object, int n, int n2, SpanFlags spanFlags) {
        // Span flags with bit 4 set are accepted without adding a span.
        if ((spanFlags.flags & 4) > 0) {
            return true;
        }
        if (((SpannableHolder)this.primary) == null) {
            // The holder is created lazily on the first span; text that is already Spannable is
            // wrapped, anything else is copied into a SpannableString.
            this.primary = new SpannableHolder(object instanceof Spannable ? (Spannable)object : new SpannableString(object));
        }
        ((BillingNavigator)this.secondary).getClass();
        FlagSpan span = new FlagSpan(spanFlags);
        ((SpannableHolder)this.primary).setSpan(span, n, n2, 33);
        return true;
    }
}
