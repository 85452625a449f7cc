// Kind 2 of MacKeyParams, moved out of it (its constructor and its onResult case): another version's folder fill step (DefaultConfig.register, which this version lacks, with ItemFactory.create(int, long) and Task/MultiRoleHolder forms); nothing in this version builds kind 2 (`grep -rn "MacKeyParams(" src`: only unnamed.PageContainer's kind-1 form), so it stays out of the build (left-out.txt).
package unnamed;

final class MacKeyParamsKind2 {
    public MacKeyParams(FolderMeta folderMeta, int i, DefaultConfig defaultConfig, PagedList pagedList) {
        this.kind = 2;
        this.holder = folderMeta;
        this.size = i;
        this.extra = defaultConfig;
        this.value = pagedList;
    }

            case 2:
                ItemInfo mUpdateTarget = (ItemInfo) obj;
                ((FolderMeta) this.holder).addItem(mUpdateTarget);
                Controller2 builder = new Controller2(this.size, new Task(22, this, mUpdateTarget));
                for (int i = 0; i < size; i++) {
                    ((DefaultConfig) extra).register(ItemFactory.create(i, mUpdateTarget.id),
                            new MultiRoleHolder(this, mUpdateTarget, builder, 15));
                }
                return;
}
