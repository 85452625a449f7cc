package unnamed;

/** The streams whose windows MacKeyParams kind 6 serves. */
public interface Windows {
    Window[] getWindows();
}
