// Kind 9 of DispatchRunnable10, moved out of it: another version's widget-pin drop check (tells a DelegatingCallback whether any dropped item is still attached, through onResult(boolean), which moved out of DelegatingCallback with that version's pin flow); `grep -rn "new DispatchRunnable10(" src --include=*.java --include=*.kt` builds kinds 1, 2, 3, 7, 8, 11, 14, 17, 18, 20, 22, 25, 26, 27, 28 only, so it stays out of the build (left-out.txt).
final class DispatchRunnable10Kind9 {
    public final void run() {
            case 9:
                ArrayList arrayList = (ArrayList) this.first;
                DelegatingCallback delegatingCallback = (DelegatingCallback) this.second;
                // true if any of the items is still attached to a parent view
                boolean z = false;
                // Null entries are skipped, and the scan stops at the first attached item. An
                // empty list reports false.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Deletable deletable = (Deletable) it.next();
                    if (deletable != null && deletable.getView().getParent() != null) {
                        z = true;
                        break;
                    }
                }
                delegatingCallback.onResult(z);
                return;
    }
}
