package pattern;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.List;

/**
 * A pattern lock view listener under readable names: started -> onPrepare, grew by a cell ->
 * onPatternProgress, finished -> onPatternComplete, cleared -> clearMessage.
 */
public interface PatternListener extends PatternLockViewListener {
    void onPrepare();

    void onPatternProgress(List pattern);

    void onPatternComplete(List pattern);

    void clearMessage();

    @Override
    default void P() {
        onPrepare();
    }

    @Override
    default void x(List list) {
        onPatternProgress(list);
    }

    @Override
    default void s(List list) {
        onPatternComplete(list);
    }

    @Override
    default void Q() {
        clearMessage();
    }
}
