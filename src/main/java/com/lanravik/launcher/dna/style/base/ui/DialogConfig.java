package com.lanravik.launcher.dna.style.base.ui;

import dialogtext.TextConfig;

/**
 * What a CommonBottomDialog shows: its title and message, the texts of up to three buttons and what
 * each button does. A text left null hides its view. Built with {@link DialogConfigBuilder}.
 */
public class DialogConfig {
    public TextConfig title;
    public TextConfig message;
    public TextConfig positive;
    public TextConfig negative;
    public TextConfig neutral;
    public DialogClickListener positiveListener;
    public DialogClickListener negativeListener;
    public DialogClickListener neutralListener;

    /** A button's action. Listeners override onClick, or onConfirm for the confirming button. */
    public interface DialogClickListener {
        default void onClick() {
            onConfirm();
        }

        default void onConfirm() {
        }
    }

    public static class DialogConfigBuilder {
        private final DialogConfig config = new DialogConfig();

        private static TextConfig text(int textRes) {
            TextConfig text = new TextConfig();
            text.textRes = textRes;
            return text;
        }

        private static TextConfig text(CharSequence value) {
            TextConfig text = new TextConfig();
            text.text = value;
            return text;
        }

        public DialogConfigBuilder setTitle(int textRes) {
            config.title = text(textRes);
            return this;
        }

        public DialogConfigBuilder setTitle(CharSequence title) {
            config.title = text(title);
            return this;
        }

        public DialogConfigBuilder setMessage(int textRes) {
            config.message = text(textRes);
            return this;
        }

        public DialogConfigBuilder setMessage(CharSequence message) {
            config.message = text(message);
            return this;
        }

        public DialogConfigBuilder setPositiveText(int textRes) {
            config.positive = text(textRes);
            return this;
        }

        public DialogConfigBuilder setNegativeText(int textRes) {
            config.negative = text(textRes);
            return this;
        }

        public DialogConfigBuilder setNeutralText(int textRes) {
            config.neutral = text(textRes);
            return this;
        }

        public DialogConfigBuilder setPositiveListener(DialogClickListener listener) {
            config.positiveListener = listener;
            return this;
        }

        public DialogConfigBuilder setNegativeListener(DialogClickListener listener) {
            config.negativeListener = listener;
            return this;
        }

        public DialogConfigBuilder setNeutralListener(DialogClickListener listener) {
            config.neutralListener = listener;
            return this;
        }

        public DialogConfig build() {
            return config;
        }
    }
}
