/*
 * Holds a NO_VALUE marker and helpers for ring-buffer slots and for choosing a buffered flow
 * source.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelUtils {
    public static final TokenRequest NO_VALUE = new TokenRequest("NO_VALUE", 8);

    public static void setArraySlot(Object[] array, long j, Object value) {
        // The mask is a valid index only when the array length is a power of two. For example,
        // with length 8, position 10 goes to slot 2.
        array[((int) j) & (array.length - 1)] = value;
    }

    public static FlowSource createBufferedFlow(TaskListener2 taskListener2, ContextChain contextChain, int i, BufferOverflow bufferOverflow) {
        // The source is returned unchanged only when capacity is 0 or -3 and overflow is SUSPEND.
        // Every other combination is wrapped in a FlowFuseOperator.
        return ((i != 0 && i != -3) || bufferOverflow != BufferOverflow.SUSPEND) ? new FlowFuseOperator(taskListener2, contextChain, i, bufferOverflow, 1) : taskListener2;
    }
}
