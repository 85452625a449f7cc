package unnamed;

/** A setup step that can be started again; the int is the attempt it starts on (DeferredTask4 19). */
public interface RestartableStep {
    void launch(int attempt);
}
