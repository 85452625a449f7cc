package unnamed;

public final class DualMapHolder extends StateHolder {
    public final WeakHolder secondMap = new WeakHolder();
    public final WeakHolder firstMap = new WeakHolder();
}
