/*
 * Presenter that reads and writes the label of its message, which it casts to BatchData; setLabel
 * calls ensureMutable before writing.
 */
package unnamed;

public final class SettingsMessageWrapper extends BaseItemPresenter {

  public SettingsMessageWrapper(ItemPresenterParams params) {
    super(params);
  }

  public final String getLabel() {
    return ((BatchData) message).getLabel();
  }

  public final void setLabel(String label) {
    ensureMutable();
    ((BatchData) message).setLabel(label);
  }
}
