// Kind 3 of MacDigest, moved out of it: its (HomeLoadListener, int, HomeMetadataRepository, HomeLoadRequest) constructor and dispatch's case 3: another version's home metadata load fan-out (ResultCallback5 over ItemInfo2 kind 29, ItemFactory.create(int, long): forms this version lacks); `grep -rn "new MacDigest(" src` builds the (Context), String and 5-argument forms (kinds 0, 7, 2, 5, 8) only, so it stays out of the build (left-out.txt).
package unnamed;

final class MacDigestKind3 {
    public MacDigest(HomeLoadListener macHolder, int tagSize, HomeMetadataRepository callback, HomeLoadRequest payload) {
        this.kind = 3;
        this.macHolder = macHolder;
        this.tagSize = tagSize;
        this.callback = callback;
        this.payload = payload;
    }

    public void dispatch(final Object o) {
        switch (this.kind) {
            case 3: {
                final LauncherItemEntity homeMetadata = (LauncherItemEntity) o;
                ((HomeLoadListener) this.macHolder).onLoaded(homeMetadata);
                final int tagSize2 = this.tagSize;
                final ResultCallback5 resultCallback5 = new ResultCallback5(tagSize2, new ItemInfo2(29, this, homeMetadata));
                for (int i = 0; i < tagSize2; ++i) {
                    ((HomeMetadataRepository) this.callback).load(ItemFactory.create(i, homeMetadata.id), new ResourceHolder(this, homeMetadata, resultCallback5, 20));
                }
                return;
            }
        }
    }
}
