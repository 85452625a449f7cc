package unnamed;

public enum zy3 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
