package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * A sheet of options: picking one closes the sheet and hands the option to its listener.
 */
public final class OptionsSheet {
    public final ArrayList options = new ArrayList();
    public final Consumer listener;
    public CommonDialog dialog;
    public SheetOption selected;

    public OptionsSheet(Consumer listener) {
        this.listener = listener;
    }

    public static void onOptionSelected(OptionsSheet sheet, SheetOption option) {
        sheet.selected = option;
        CommonDialog shown = sheet.dialog;
        sheet.dialog = null;
        if (shown != null) {
            shown.dismiss();
        }
        if (sheet.listener != null) {
            sheet.listener.accept(option);
        }
    }
}
