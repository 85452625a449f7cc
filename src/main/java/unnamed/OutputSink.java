/*
 * Output contract: enable, configure, set level, flush and release, with a listener.
 */
package unnamed;

public interface OutputSink {
    void setEnabled(boolean z);

    void setListener(OutputListener outputListener);

    boolean isReady();

    void flush();

    void setConfig(OutputConfig outputConfig);

    void setLevel(int i);

    void release();
}
