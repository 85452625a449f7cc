package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** The settings screen's state: settingsDirty is set when the home's options were opened, so the settings are read again. */
public final class SettingsPresenter {
    public static final AtomicBoolean settingsDirty = new AtomicBoolean(false);
}
