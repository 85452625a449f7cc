/*
 * Adapts a data object to a fetcher, chosen by mode: 0 wraps a ByteBuffer, 1 wraps any object in a
 * ValueHolder3, and other modes wrap a ParcelFileDescriptor. getType reports the matching input
 * class.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class DataFetcherFactory
implements Converter {
    public final int mode;

    public DataFetcherFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final DataFetcher2 convert(Object object) {
        switch (this.mode) {
            case 0: {
                return new ByteBufferFetcher((ByteBuffer) object, 0);
            }
            case 1: {
                return new ValueHolder3(object);
            }
            default: {
                return new com.bumptech.glide.load.data.a((ParcelFileDescriptor) object);
            }
        }
    }

    @Override
    public final Class getType() {
        switch (this.mode) {
            case 0: {
                return ByteBuffer.class;
            }
            case 1: {
                // Mode 1's convert accepts any object, so no single class fits here.
                throw new UnsupportedOperationException("Not implemented");
            }
            default: {
                return ParcelFileDescriptor.class;
            }
        }
    }
}
