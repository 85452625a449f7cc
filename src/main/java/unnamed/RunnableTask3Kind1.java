// Kind 1 of RunnableTask3, moved out of it: CurrentThemePage's theme-sheet dismiss step (host.updateDragState); its only builder is CurrentThemePage, which nothing in this version constructs (another version's current-theme page), so it stays out of the build (left-out.txt).
package unnamed;

final class RunnableTask3Kind1 {
            case 1: {
                CurrentThemePage host = (CurrentThemePage) target;
                host.updateDragState();
                break;
            }

}
