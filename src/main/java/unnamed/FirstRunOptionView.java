package unnamed;

import android.view.View;

/**
 * A first-run option control: its view, and selection of an option by key from code.
 */
public interface FirstRunOptionView {
    View getView();

    void selectOption(String optionValue);
}
