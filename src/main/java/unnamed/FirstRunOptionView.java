package unnamed;

import android.view.View;

/**
 * A first-run option control: its view, and selection of an option by key from code. As the
 * picker of a note row it is told the bound value (NoteBinder's onSelected) and selects it.
 */
public interface FirstRunOptionView extends SelectionListener {
    View getView();

    void selectOption(String optionValue);

    @Override
    default void onSelected(String id) {
        selectOption(id);
    }
}
