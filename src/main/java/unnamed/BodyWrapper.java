package unnamed;

import java.util.regex.Pattern;

/**
 * Body over a byte source whose content type is held either as text or already parsed.
 */
public final class BodyWrapper extends HttpBody {
    public final long contentLength;
    public final Object value;
    public final ByteSource body;
    public final int kind;

    public BodyWrapper(Object value, long contentLength, ByteSource body, int kind) {
        super();
        this.kind = kind;
        this.value = value;
        this.contentLength = contentLength;
        this.body = body;
    }

    @Override
    public final long getContentLength() {
        switch (this.kind) {
            case 0:
                return this.contentLength;
            default:
                return this.contentLength;
        }
    }

    @Override
    public final MediaType getContentType() {
        switch (this.kind) {
            case 0:
                String value1 = (String)this.value;
                MediaType type = null;
                if (value1 != null) {
                    // Reading the field makes sure MediaType is initialized.
                    Pattern pattern = MediaType.TYPE_PATTERN;
                    try {
                        type = CommonUtils3.parseMediaType(value1);
                    } catch (IllegalArgumentException e) {
                    }
                }
                return type;
            default:
                return (MediaType) value;
        }
    }

    @Override
    public final ByteSource getBody() {
        switch (this.kind) {
            case 0:
                return (BufferedSource)this.body;
            default:
                // Kind 1 holds a Buffer2 body, which is read as it is.
                return this.body;
        }
    }
}
