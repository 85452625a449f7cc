package unnamed;

import java.io.IOException;

/** A step of a network read that may fail with an IOException (MultiTaskAction reads one chunk). */
public interface ChannelReadTask {
    void runChecked() throws IOException;
}
