// Kind 17 of MultiDispatcher, moved out of it (its constructor and its onResult(Object) branch): another version's icon-pack apply callback (IconPackLoader.apply(IconPack2, ...), a class this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiDispatcherKind17 {
    public MultiDispatcher(HostBinding source, IconPackLoader loader) {
        this.type = 17;
        this.target = loader;
    }

                // A null result is ignored. An empty name skips the resource cleanup but still
                // applies the pack.
                final IconPack2 iconPack = (IconPack2) o;
                if (iconPack != null) {
                    final String name = iconPack.name;
                    if (!TextUtils.isEmpty(name)) {
                        final IconPackResourceDao dao = (IconPackResourceDao) ServiceLocator2.get(IconPackResourceDao.class, true);
                        IconPackCleanup runnable = new IconPackCleanup(dao, name, 0);
                        BaseModel.runAsync(runnable);
                    }
                    ((IconPackLoader) target).apply(iconPack, null);
                }
}
