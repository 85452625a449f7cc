// A method of MultiTypeHolder2, moved out of it: a copy of Glide's ImageReader.decodeBitmap (the ParcelFileDescriptor, InputStream and ByteBuffer readers of Downsampler, with the API 34 HARDWARE workaround); it decodes through DisplayUtils.decodeBitmapSafely, which the tree lacks, nothing calls decodeBitmap and no MultiTypeHolder2 of kind 9 or 10 is built, and the served Glide decodes with its own readers, so it stays out of the build (left-out.txt).
final class MultiTypeHolder2ImageReaderCopy {
    /**
     * kind 10 reads the buffered stream, kind 9 reads the byte buffer, and every other kind (11
     * from its constructor) reads the file descriptor held in third.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (kind) {
            default: {
                // The descriptor is rewound so decoding starts at byte 0 after any header probing.
                FileDescriptor q = ((ParcelFileDescriptorRewinder) third).rewindAndGet().getFileDescriptor();
                // Only on API 34, and only for options asking for HARDWARE, a failed capability
                // check through IOException counts as false and falls back to a plain decode.
                if (Build.VERSION.SDK_INT == 34 && LauncherUtils2.canDecodeHardware(options)) {
                    boolean hasAdaptiveBitmap = false;
                    try {
                        hasAdaptiveBitmap = canDecode();
                        if (Log.isLoggable("GlideBitmapFactory", 2)) {}
                    } catch (IOException e) {
                        if (Log.isLoggable("GlideBitmapFactory", 2)) {}
                    }
                    if (hasAdaptiveBitmap) {
                        // Decode into a software bitmap first and hand back a copy of it,
                        // restoring the hardware config afterwards.
                        AppUtils5.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE);
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeFileDescriptor(q, null, options);
                            if (bitmap == null) {
                                return null;
                            }
                            return CategoryDialogUtils.copyBitmap(bitmap);
                        } finally {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            // The caller's options are always left on HARDWARE, even when decoding
                            // throws. The software bitmap is recycled whether or not the copy
                            // succeeds.
                            options.inPreferredConfig = Bitmap.Config.HARDWARE;
                        }
                    }
                }
                return BitmapFactory.decodeFileDescriptor(q, null, options);
            }
            case 10: {
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((MultiTypeHolder3) first).target;
                // The stream is reset to its mark because header probing may already have read
                // from it.
                stream.reset();
                return DisplayUtils.decodeBitmapSafely(stream, options, this);
            }
            case 9: {
                ByteBuffer buffer = MappedFiles.rewind((ByteBuffer) first);
                return DisplayUtils.decodeBitmapSafely(new ByteBufferInputStream(buffer), options, this);
            }
        }
    }
}
