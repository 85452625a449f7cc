// Kind 7 of ManagerImpl (its onEvent branch) and the onEvent default body, moved out of it: another version's item-added refresh (ItemHolder.content.refresh(); this version's ItemHolder has no content); nothing in this version builds kind 7, and no built kind that reaches the default (all built kinds: 0,2,3,8,9,11,21,22,23,26,28) has an ItemHolder target, so they stay out of the build (left-out.txt); the default now just returns.
final class ManagerImplKind7 {
            case 7:
                LauncherItemEntity addedItem = (LauncherItemEntity) obj;
                ((ItemHolder) ((MultiHolder2) target).value).content.refresh();
                return;
                LauncherItemEntity loadedItem = (LauncherItemEntity) obj;
                ((ItemHolder) target).content.refresh();
}
