package unnamed;

import javax.inject.Provider;

/**
 * A binding of the ad consent graph's app module: kind 0 the application, kind 1 the wall clock.
 */
public final class ModuleProvider implements Provider {
    public final AppModule module;
    public final int kind;

    public ModuleProvider(AppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 0 ? module.application : new ColorTheme2(24);
    }
}
