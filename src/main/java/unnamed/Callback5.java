/*
 * Receives either a new DockGridLayout of spans or a cancel signal.
 */
package unnamed;

public interface Callback5 {
    void onResult(DockGridLayout newSpans);

    void onCancel2();
}
