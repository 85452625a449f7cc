package unnamed;

public interface TouchCallback {
    default void onPress(float f, float f2) {}

    void onDrag(float f, float f2);

    default void onCancel() {}
}
