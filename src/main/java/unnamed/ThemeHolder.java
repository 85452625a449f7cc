package unnamed;

import java.util.ArrayList;

/** The theme items a preview shows; once cancelled, later results are ignored. */
public class ThemeHolder {
    public final ArrayList items = new ArrayList();
    public boolean cancelled;
}
