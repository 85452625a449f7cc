package unnamed;

public final class SettingsFlagWrapper extends MessageBuilder4 {

  public SettingsFlagWrapper(GeneratedMessage2 instance) {
    super(instance);
  }

  public final void setEnabled(boolean value) {
    ensureMutable();
    FieldUpdater.setEnabled(
        (FieldUpdater) instance, value);
  }

  public final void clearEnabled() {
    ensureMutable();
    FieldUpdater.clearEnabled((FieldUpdater) instance);
  }
}
