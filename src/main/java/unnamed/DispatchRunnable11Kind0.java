// Kind 0 of DispatchRunnable11.run, moved out of it: a CLI label reload (AppLabelRepository.loadLabelTask with an ItemAction2(action, repository, force) consumer, a class this version lacks, then ActionRunnable7 0's "cli_updated" message). Kind 0 is built only in ConsumerAction3's default branch (opcode other than 0), and the only opcode-1 ConsumerAction3 is built in SwitchRunnable case 0, whose (CliController, ComponentKey4, 0) form nothing builds (`grep -rn "new SwitchRunnable(" src`: kinds 2, 1, 17 and Channel2's 1/5; `grep -rn "new ConsumerAction3(" src`: SwitchRunnable opcode 1, DispatchConsumer2 opcode 0), so it stays out of the build (left-out.txt).
package unnamed;


final class DispatchRunnable11Kind0 {
            case 0:
                AppQueryHelper helper = this.helper;
                LauncherAppItem item = this.item;
                boolean force = this.force;
                // Without a provider the item is not looked up; the component reload covers it.
                if (helper.component.config.provider == null) {
                    helper.component.reload();
                } else {
                    String packageName = item.pkg;
                    ActionRunnable7 action = new ActionRunnable7(helper, item, 0);
                    AppLabelRepository labelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                    labelRepository.loadLabelTask(packageName, new ItemAction2(action, labelRepository, force));
                }
                break;
}
