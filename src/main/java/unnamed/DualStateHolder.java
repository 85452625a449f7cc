/*
 * Model holding two independent observable values, named left and right.
 */
package unnamed;

public final class DualStateHolder extends BaseModel {
    public final ObservableValue leftState = new ObservableValue();
    public final ObservableValue rightState = new ObservableValue();
}
