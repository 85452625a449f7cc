// Kind 11 of TaskRunnable18, moved out of it: another version's lazy context holder fill (new ContextHolder(appContext) on what is an interface here, stored into LazyCacheProvider.value; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnable18Kind11 {
            case 11: {
                LazyCacheProvider provider = (LazyCacheProvider) this.target;
                provider.value = new ContextHolder(((CliController) this.argument).appContext);
                return;
            }
}
