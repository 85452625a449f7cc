package unnamed;

import java.util.function.Function;

public interface ValueMapper2 extends Function {
}
