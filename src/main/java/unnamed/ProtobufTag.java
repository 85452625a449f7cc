package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/** A protobuf field tag as an annotation value, for a FieldDescriptor's properties. */
public final class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Protobuf && ((Protobuf) o).tag() == tag;
    }

    @Override
    public int hashCode() {
        // As the annotation contract defines it: 127 * "tag".hashCode() ^ value.
        return (127 * "tag".hashCode()) ^ tag;
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + ")";
    }
}
