/*
 * Builder over a generated message that sets or clears its enabled flag, calling copyOnWrite
 * before each change.
 */
package unnamed;

public final class SettingsFlagWrapper extends MessageBuilder4 {

  public SettingsFlagWrapper(GeneratedMessage2 instance) {
    super(instance);
  }

  public final void setEnabled(boolean value) {
    copyOnWrite();
    FieldUpdater.setEnabled(
        (FieldUpdater) instance, value);
  }

  public final void clearEnabled() {
    copyOnWrite();
    FieldUpdater.clearEnabled((FieldUpdater) instance);
  }
}
