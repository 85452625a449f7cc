// ReceiveChannel.receiveWith, moved out of it: kotlinx.coroutines' receive-with-continuation entry (the library's obfuscated n93 continuation type, which no served jar or tree class provides); its only implementer is ChannelWrapperJob, the kotlinx produce{} copy that nothing builds (ChannelFlow.produceChannel, not reached), so it stays out of the build (left-out.txt).
package unnamed;

interface ReceiveChannelKotlinxCopy {
    Object receiveWith(dramerex.n93 callback);
}
