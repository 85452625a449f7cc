/*
 * A BaseModel that owns one ObservableValue, created with each instance.
 */
package unnamed;

public final class ObservableHolder extends BaseModel {

  public final ObservableValue store = new ObservableValue();
}
