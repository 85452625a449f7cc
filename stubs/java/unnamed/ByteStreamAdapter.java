package unnamed;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;

/**
 * Stand-in for the Phenotype flags blob's (not served) streams: with a coded input, its compressed
 * bytes up to the input's limit; with kind 2, what the state's inflater (its input already set)
 * inflates.
 */
public final class ByteStreamAdapter extends InputStream {
    public final InflaterState state;
    public final CodedInputStream input;
    public final int kind;

    public ByteStreamAdapter(InflaterState state, CodedInputStream input) {
        this.state = state;
        this.input = input;
        this.kind = 1;
    }

    public ByteStreamAdapter(InflaterState state, int kind) {
        this.state = state;
        this.input = null;
        this.kind = kind;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (this.kind == 2) {
            try {
                int n = this.state.inflater.inflate(buffer, offset, length);
                return n == 0 && (this.state.inflater.finished() || this.state.inflater.needsInput()) ? -1 : n;
            } catch (DataFormatException e) {
                throw new IOException(e);
            }
        }
        int n = Math.min(length, this.input.getBytesUntilLimit());
        if (n <= 0) {
            return -1;
        }
        System.arraycopy(this.input.readRawBytes(n), 0, buffer, offset, n);
        return n;
    }
}
