// Kinds 18 and 19 of TaskRunnable4, moved out of it: another version's panel dismiss/refresh (PanelActions, which this version lacks); 18 is posted only by ActionHandler kind 10 (ActionHandler.onFinished), and no `new ActionHandler(10` nor `new TaskRunnable4(19` exists, so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind18 {
            case 18:
                PanelActions.dismiss((PanelActions) ((ActionHandler) this.payload).target);
                return;
            case 19:
                ((PanelActions) payload).panel.refresh();
                break;
}
