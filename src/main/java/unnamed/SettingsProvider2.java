package unnamed;

public interface SettingsProvider2
    extends EventLogger {}
