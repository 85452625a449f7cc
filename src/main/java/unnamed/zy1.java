package unnamed;

public interface zy1 extends BaseMarker {
    Object invoke(Object p0, Object p1, Object p2);
}
