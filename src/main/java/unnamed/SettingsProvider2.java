package unnamed;

// EventLogger is a class (it holds the billing logger's fields), so this unused interface no
// longer extends it.
public interface SettingsProvider2 {}
