// Kind 6 of fc7, moved out of it: another version's icon-table load (Holder.dao, AppIconDao.loadAll and a one-argument ResultListener2.onResult, none of which this version has); its only builders are WorkerTaskKinds and ObfuscatedTaskRunnerKinds6And7, both left out (`grep -rn "fc7(.*, *6)" src`, .java/.kt; no variable kinds), so it stays out of the build (left-out.txt).
package unnamed;

final class fc7Kind6 {
            case 6:
                ArrayList icons = ((AppIconDao) ((Holder) this.target).dao).loadAll();
                ((ResultListener2) this.payload).onResult(icons);
                return;
}
