package unnamed;

public abstract class MessageSchemas {
    public static final dramerex.xf1 stringMessageSchema =
            new dramerex.xf1(
                    dramerex.ff3.STRING, dramerex.ff3.MESSAGE, dramerex.yq0.o());
}
