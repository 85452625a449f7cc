package unnamed;

public interface StreamWriter
{
    void setListener(StreamListener listener);
    
    void setBufferSize(int size);
    
    StreamWriter setAutoFlush(boolean enabled);
    
    /**
     * Flush the pending content.
     */
    void flush();
    
    /**
     * Closes this writer.
     */
    void close();
    
    /**
     * Indicate whether this writer is closed.
     * @return <code>true</code> when closed.
     */
    boolean isClosed();
    
    StreamWriter setFormat(StreamFormat format);
}
