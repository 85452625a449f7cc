package unnamed;

public interface ValueFunction extends BaseMarker {
    Object invoke(Object obj);
}
