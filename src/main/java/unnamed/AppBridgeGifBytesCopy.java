// AppBridge.transform(ValueHolder, Options) (its Transformer3 role), moved out of it: a copy of Glide's GIF-drawable-to-bytes transcoder (reads AnimatedDrawable.state.loader / FrameLoader.cache.data, Glide's GifDrawable/GifFrameLoader internals; Glide is not served); nothing calls Transformer3.transform, so it stays out of the build (left-out.txt). AppBridge lost the Transformer3 interface only this method implemented; the first line of its class read:
// public final class AppBridge implements Callback2, ClockLayoutBinder, UriLoaderFactory, DataLoader, ElementKey, DialogFactory, MatchPredicate, CipherProvider, ComponentWrapper, InstallerInfoSource, FinishCallback, ProgressListener2, OpenHelperFactory, Transformer3 {
final class AppBridgeGifBytesCopy implements Transformer3 {
    @Override
    public ValueHolder transform(ValueHolder valueHolder, Options options) {
        byte[] bArr;
        ByteBuffer byteBufferAsReadOnlyBuffer = ((FrameLoader) ((AnimatedDrawable) valueHolder.get()).state.loader).cache.data.asReadOnlyBuffer();
        AtomicReference atomicReference = MappedFiles.bufferCache;
        GridTracker gridTrackerA = null;
        if (!byteBufferAsReadOnlyBuffer.isReadOnly() && byteBufferAsReadOnlyBuffer.hasArray()) {
            gridTrackerA = new GridTracker(byteBufferAsReadOnlyBuffer.array(), byteBufferAsReadOnlyBuffer.arrayOffset(), byteBufferAsReadOnlyBuffer.limit());
        }
        if (gridTrackerA == null || gridTrackerA.width != 0 || gridTrackerA.height != ((byte[]) gridTrackerA.store).length) {
            // Copying through a fresh view leaves the shared buffer's position and limit
            // untouched; the copy spans index 0 to limit.
            ByteBuffer byteBufferAsReadOnlyBuffer2 = byteBufferAsReadOnlyBuffer.asReadOnlyBuffer();
            byte[] bArr2 = new byte[byteBufferAsReadOnlyBuffer2.limit()];
            byteBufferAsReadOnlyBuffer2.position(0);
            byteBufferAsReadOnlyBuffer2.get(bArr2);
            bArr = bArr2;
        } else {
            bArr = byteBufferAsReadOnlyBuffer.array();
        }
        return new ResourceWrapper(bArr);
    }

}
