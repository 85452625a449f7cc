package dramerex;

import unnamed.FunctionBase;
import unnamed.JsonValue;
import unnamed.Transformer;

/**
 * One-argument function that returns the string form of a JsonValue; any other argument type
 * throws ClassCastException.
 */
public final class NodeTextExtractor extends FunctionBase implements Transformer {
    public static final NodeTextExtractor INSTANCE = new NodeTextExtractor();

    public NodeTextExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        JsonValue p0 = (JsonValue) obj;
        return p0.asString();
    }
}
