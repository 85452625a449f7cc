package unnamed;

import java.io.IOException;

/**
 * The read step of a Cronet request's response body (MultiTaskAction): one read of its channel.
 */
public interface ChannelReadTask {
    void runChecked() throws IOException;
}
