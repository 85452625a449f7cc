package unnamed;

/**
 * 带时间戳的堆节点，继承自 HeapNode。
 */
public final class TimedState extends HeapNode {

    /** 时间戳 */
    public long timestamp;
}
