/*
 * Decodes a versioned blob made of length-prefixed metadata followed by deflate-compressed flag
 * content. parse checks the version, reads and discards one unsigned value, and parses the
 * metadata inside a pushed limit. It then inflates the content, streaming from the input inside a
 * second limit when fromLazyInstance is set, or reading the whole compressed array first
 * otherwise. DEFAULT pairs empty content with empty metadata.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class FlagsBlob
{
    public static final FlagsBlob DEFAULT = new FlagsBlob(FlagsContent.EMPTY, FlagsMetadata.empty());
    public final FlagsContent content;
    public final FlagsMetadata metadata;

    public static FlagsBlob parse(CodedInputStream input, boolean fromLazyInstance) throws IOException
    {
        int blobVersion = input.readUInt32();
        // Versions 0 and 1 are accepted; for example, version 2 throws DecodeException.
        if (blobVersion > 1)
        {
            throw new DecodeException("Unsupported version: " + blobVersion + ". Current version is: " + 1);
        } else {
            // The second varint is read only to move past it; its value is not used.
            input.readUInt32();
            // The limit stops FlagsMetadata at the end of its length-prefixed bytes, so it cannot
            // read into the content; popLimit then restores the outer limit.
            int metadataLimit = input.pushLimit(input.readRawVarint32());
            LazyInstance lazyInstance = LazyInstance.instance;
            FlagsMetadata metadata = FlagsMetadata.parseFrom(input, LazyInstance.EMPTY);
            input.popLimit(metadataLimit);
            FlagsContent content;
            try (InflaterState inflaterState = new InflaterState()) {
                Inflater inflater = inflaterState.inflater;
                if (fromLazyInstance) {
                    int contentLimit = input.pushLimit(input.readRawVarint32());
                    int inflaterBufferSize = 4096;
                    // The inflater's input buffer is the smaller of the bytes left before the
                    // limit and 4096, and a negative count falls back to 4096. For example, 300
                    // bytes left gives a 300-byte buffer.
                    int remainingBytes = input.getBytesUntilLimit();
                    if (remainingBytes < 0) {
                        remainingBytes = inflaterBufferSize;
                    } else {
                        remainingBytes = Math.min(remainingBytes, inflaterBufferSize);
                    }

                    try {
                        ByteStreamAdapter inflaterInputStream = new ByteStreamAdapter(inflaterState, input);
                        content = FlagsContent.read(CodedInputStream.newInstance(new InflaterInputStream(inflaterInputStream, inflater, remainingBytes), inflaterBufferSize));
                    } finally {
                        inflater.reset();
                    }

                    // Every compressed byte inside the content limit must be consumed; any bytes
                    // left over make the blob invalid.
                    if (input.getBytesUntilLimit() != 0) {
                        throw new DecodeException("Unexpected bytes remaining after FlagsBlob parsing.");
                    } else {
                        input.popLimit(contentLimit);
                    }
                } else {
                    // The whole compressed payload is read as one length-prefixed byte array and
                    // handed to the inflater at once.
                    inflater.setInput(input.readByteArray());

                    try {
                        ByteStreamAdapter streamAdapter = new ByteStreamAdapter(inflaterState, 2);
                        content = FlagsContent.read(CodedInputStream.newInstance(streamAdapter, 4096));
                    } finally {
                        inflater.reset();
                    }
                }
            }

            return new FlagsBlob(content, metadata);
        }
    }

    public FlagsBlob(FlagsContent content, FlagsMetadata metadata) {
        // Null content throws NullPointerException, but metadata is stored without a check.
        this.content = java.util.Objects.requireNonNull(content);
        this.metadata = metadata;
    }
}
