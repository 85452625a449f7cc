package unnamed;

import java.util.ArrayList;

/**
 * The rows of a settings page and the options that go with them.
 */
public final class SettingsPageState {
    public final ArrayList items = new ArrayList();
    public final ArrayList options = new ArrayList();
}
