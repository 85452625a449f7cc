package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that types its text out one character at a time: typingSpeed ms per character, plus
 * punctuationPause ms after punctuation. startTyping begins again from the first character after
 * a short delay; the listener is told once the whole text is shown.
 */
public final class TypingTextView extends AppCompatTextView {
    /** Wait before the first character after startTyping, in ms. */
    public static final long START_DELAY_MS = 300L;

    public interface TypingListener {
        void onTypingComplete(CharSequence text);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public CharSequence typingText = "";
    public long typingSpeed = 40L;
    public long punctuationPause = 0L;
    public int typedCount;
    public TypingListener typingListener;

    /** Shows the next character and schedules the one after. */
    public final Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            CharSequence text = typingText;
            if (typedCount >= text.length()) {
                return;
            }
            typedCount++;
            setText(text.subSequence(0, typedCount));
            if (typedCount >= text.length()) {
                if (typingListener != null) {
                    typingListener.onTypingComplete(text);
                }
                return;
            }
            char last = text.charAt(typedCount - 1);
            long delay = typingSpeed + (isPause(last) ? punctuationPause : 0L);
            handler.postDelayed(this, delay);
        }
    };

    /** Starts typing from the beginning. */
    public final Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            typedCount = 0;
            setText("");
            handler.post(typingRunnable);
        }
    };

    public TypingTextView(Context context) {
        super(context);
    }

    public static boolean isPause(char c) {
        return c == '.' || c == ',' || c == '!' || c == '?' || c == ';' || c == ':' || c == '\n';
    }

    public void setTypingText(CharSequence text) {
        this.typingText = text == null ? "" : text;
    }

    public void setTypingSpeed(long ms) {
        this.typingSpeed = ms;
    }

    public void setPunctuationPause(long ms) {
        this.punctuationPause = ms;
    }

    public void setTypingListener(TypingListener listener) {
        this.typingListener = listener;
    }

    public void startTyping() {
        stopTyping();
        handler.postDelayed(delayedRunnable, START_DELAY_MS);
    }

    public void stopTyping() {
        handler.removeCallbacks(typingRunnable);
        handler.removeCallbacks(delayedRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        stopTyping();
        super.onDetachedFromWindow();
    }
}
