package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;
import org.json.JSONArray;

/**
 * Row callback of a picker list. Kind 26: a people-picker row's switch was flipped; the contact's
 * key is added to or removed from the chosen set, which is saved and shown again.
 */
public final class PickerCallback implements Consumer<ContactRow> {
    public final int kind;
    public final Object target;

    public PickerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(ContactRow row) {
        switch (this.kind) {
            case 26:
            default:
                PeoplePickerPresenter presenter = (PeoplePickerPresenter) this.target;
                String key = row.contact.lookupKey;
                // The row shows the old state, so a chosen row is being switched off.
                boolean changed = row.chosen ? presenter.chosen.remove(key) : presenter.chosen.add(key);
                if (changed) {
                    String json = new JSONArray(new ArrayList(presenter.chosen)).toString();
                    ThreadUtils.executeSerial(new SaveExcludedTask(json, 0));
                    presenter.updateCountText();
                    presenter.applyFilter();
                }
                break;
        }
    }
}
