package unnamed;

/** Receives a text the user entered, such as a folder's new name. */
public interface TextConsumer {
    void accept(String text);
}
