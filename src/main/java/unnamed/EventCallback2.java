package unnamed;

public interface EventCallback2
{
    default Object onEvent(final boolean enabled, final dramerex.pd0 continuation) {
        return Unit.INSTANCE;
    }
}
