/*
 * A flow that can make a new flow for a given context, buffer size and overflow policy.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public interface StreamFactory extends SourceFlow {
    SourceFlow create(ContextChain context, int bufferSize, BufferOverflow overflowStrategy);
}
