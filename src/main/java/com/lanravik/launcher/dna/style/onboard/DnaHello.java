/*
 * Typewriter text view: it inflates a layout that holds a TextView and reveals its text one
 * character at a time on a main-thread Handler. It adds extra pauses after punctuation and shows a
 * blinking cursor while typing runs. setTypingText resets the buffer and index, and startTyping
 * posts the typing and blink runnables. The typing runnable reposts itself until index reaches the
 * text length, then shows the final text, stops blinking and notifies the TypingListener.
 * Attributes can set the text, delays, cursor string, blinking and autoStart, which makes postInit
 * begin typing.
 */
package com.lanravik.launcher.dna.style.onboard;


import com.lanravik.launcher.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

public class DnaHello extends BaseFrameLayout {

    private TextView textView;
    private CharSequence text = "";

    /**
     * typedText holds text from 0 up to index, and index is the next character to append.
     */
    private final StringBuilder typedText = new StringBuilder();
    private int index = 0;

    private long typingDelay = 28L;
    private long punctuationPause = 140L;
    private boolean autoStart = false;
    private boolean blinkCursor = true;
    private String cursor = "│";
    private boolean cursorOn = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            // When finished, shows only the typed text with no cursor, stops blinking and reports
            // completion once; nothing is reposted.
            if (index >= text.length()) {
                textView.setText(typedText.toString());
                stopBlink();
                if (listener != null) {
                    listener.onTypingComplete();
                }
                return;
            }

            typedText.append(text.charAt(index++));
            renderText();

            // Pause a little longer after punctuation
            long delay = typingDelay;
            // With the default 28 and 140 ms, the wait after ',' or ';' is 28 + 70 = 98 ms. After
            // '.', '!', '?', '…' or their full-width forms it is 28 + 140 = 168 ms, and after any
            // other character 28 ms.
            char last = typedText.charAt(typedText.length() - 1);
            if (last == ',' || last == ';') {
                delay += punctuationPause / 2;
            }
            if (last == '.' || last == '!' || last == '?' || last == '…' || last == '。' || last == '！' || last == '？') {
                delay += punctuationPause;
            }

            handler.postDelayed(this, delay);
        }
    };

    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            // The blink loop ends by itself once typing finishes, as well as when stopBlink
            // removes it.
            if (!blinkCursor || index >= text.length()) {
                return;
            }

            cursorOn = !cursorOn;
            renderText();
            handler.postDelayed(this, 450);
        }
    };

    private TypingListener listener;

    public DnaHello(@NonNull Context context) {
        super(context);
    }

    private void renderText() {
        // The cursor is appended only while characters remain and the blink phase is on.
        if (blinkCursor && index < text.length() && cursorOn) {
            textView.setText(typedText.toString() + cursor);
        } else {
            textView.setText(typedText.toString());
        }
    }

    private void startBlink() {
        if (!blinkCursor) {
            return;
        }

        cursorOn = true;
        handler.removeCallbacks(blinkRunnable);
        handler.postDelayed(blinkRunnable, 450);
    }

    private void stopBlink() {
        handler.removeCallbacks(blinkRunnable);
    }

    public void setPunctuationPause(long ms) {
        // Negative values become 0.
        punctuationPause = Math.max(0L, ms);
    }

    public void setTypingListener(TypingListener listener) {
        this.listener = listener;
    }

    public void startTyping() {
        // Removing pending callbacks first keeps repeated calls from running two typing loops at
        // once.
        stopTyping();
        startBlink();
        handler.postDelayed(typingRunnable, typingDelay);
    }

    public void stopTyping() {
        handler.removeCallbacks(typingRunnable);
        stopBlink();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping first keeps the Handler from posting further updates after the view leaves the
        // window.
        stopTyping();
        super.onDetachedFromWindow();
    }

    public void setTypingSpeed(long ms) {
        // Keeps at least 1 ms between characters.
        typingDelay = Math.max(1L, ms);
    }

    public void setTypingText(CharSequence text) {
        // Stops the running loop so it can't keep appending from the old index into the new text.
        stopTyping();
        this.text = text;
        typedText.setLength(0);
        index = 0;
        renderText();
    }

    public interface TypingListener {

        void onTypingComplete();
    }

    @Override
    public void postInit() {
        if (autoStart) {
            startTyping();
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initViews() {
        Context context = getContext();

        LayoutInflater.from(context).inflate(2131558498, this);
        textView = findViewById(2131363090);
        textView.setLineSpacing(0f, 1.1f);
        textView.setElegantTextHeight(true);
        textView.setTextColor(Color.BLACK);
    }

    @Override
    public void readAttributes(@Nullable AttributeSet attrs) {
        super.readAttributes(attrs);
        if (attrs == null) {
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DnaHello);
        CharSequence textToType = a.getText(3);
        if (!TextUtils.isEmpty(textToType)) {
            setTypingText(textToType);
        }
        // Missing delay attributes keep the current values.
        typingDelay = a.getInt(5, (int) this.typingDelay);
        punctuationPause = a.getInt(4, (int) this.punctuationPause);
        autoStart = a.getBoolean(0, false);
        blinkCursor = a.getBoolean(2, true);

        String cursor = a.getString(1);
        if (!TextUtils.isEmpty(cursor)) {
            this.cursor = cursor;
        }

        // Returns the TypedArray to the system; it must not be read after this.
        a.recycle();
    }
}
