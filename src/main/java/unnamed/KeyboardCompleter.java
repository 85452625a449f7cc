package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The command line's completion chips: update computes the suggestions for the input and cursor
 * (SuggestionEngine) on the controller's executor and hands the list to the chip sink on the main
 * thread. With applyFirst (a double space typed after a word) the first suggestion is applied to
 * the input instead. A result that a later update, reset or clear has overtaken is dropped.
 */
public final class KeyboardCompleter {
    /** No chips: the state before the first update and after a reset. */
    public static final List DEFAULT_STATE = Collections.emptyList();

    public final Consumer sink;
    public final SuggestionEngine engine = new SuggestionEngine();
    public CliController controller;
    public int generation;
    public int lastCursor = -1;
    public String lastText;

    public KeyboardCompleter(Consumer sink) {
        this.sink = sink;
    }

    public final void update(int cursor, String text, boolean applyFirst, boolean force) {
        final CliController controller = this.controller;
        if (controller == null) {
            reset();
            return;
        }
        // The same input and cursor give the same chips, unless a refresh is forced.
        if (!applyFirst && !force && cursor == lastCursor && TextUtils.equals(text, lastText)) {
            return;
        }
        lastCursor = cursor;
        lastText = text;
        final int requested = ++generation;
        final String input = text == null ? "" : text;
        controller.executor.execute(() -> {
            ArrayList suggestions;
            try {
                suggestions = engine.suggest(cursor, controller, input);
            } catch (RuntimeException e) {
                suggestions = new ArrayList();
            }
            final ArrayList result = suggestions;
            ThreadUtils.runOnMain(() -> deliver(requested, controller, input, cursor, applyFirst, result));
        });
    }

    private void deliver(int requested, CliController controller, String input, int cursor,
                         boolean applyFirst, ArrayList suggestions) {
        if (requested != generation || controller != this.controller) {
            return;
        }
        if (applyFirst && !suggestions.isEmpty()) {
            SuggestionEngine.applySuggestion((ContentKey) suggestions.get(0), input, cursor, controller);
            return;
        }
        sink.accept(suggestions);
    }

    /** Drops pending results and empties the chips. */
    public final void reset() {
        generation++;
        lastCursor = -1;
        lastText = null;
        sink.accept(DEFAULT_STATE);
    }

    public final void clear() {
        reset();
    }
}
