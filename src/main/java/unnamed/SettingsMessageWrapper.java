package unnamed;

public final class SettingsMessageWrapper extends BaseItemPresenter {

  public SettingsMessageWrapper(ItemPresenterParams params) {
    super(params);
  }

  public final String getLabel() {
    return ((BatchData) instance).getLabel();
  }

  public final void setLabel(String label) {
    copyOnWrite();
    ((BatchData) instance).setLabel(label);
  }
}
