/*
 * A BaseMessage that carries one string fixed at construction.
 */
package unnamed;

public final class MessageHolder2 extends BaseMessage {
    public final String message;

    public MessageHolder2(String str) {
        this.message = str;
    }
}
