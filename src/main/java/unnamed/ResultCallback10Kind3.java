// Kind 3 of ResultCallback10, moved out of it: the (SkinManager, int, int, Map) constructor and its onResult case, the corroboration step of another version's subscription-billing result; only TaggedHolder2BillingResultCopy (left out) builds it, so it stays out of the build with that copy (left-out.txt).
package unnamed;

import java.util.Map;

final class ResultCallback10Kind3 {

    public ResultCallback10(SkinManager skinManager, int index, int flags, Map map) {
        this.kind = 3;
        this.owner = skinManager;
        this.index = index;
        this.data = map;
    }

        switch (kind) {
            case 3: {
                SkinManager manager = (SkinManager) this.owner;
                int index = this.index;
                Map map = (Map) this.data;
                if (manager.isPendingFor(index)) {
                    if (!success) {
                        manager.finishRequest(index, "terminal_pending_corroboration", false, true);
                    } else {
                        EntitlementState report = manager.applyVerification(map, null, null, manager.tokenFor(index));
                        String message = report.detail;
                        manager.finishRequest(index, message != null && !message.isEmpty() ? report.detail : StatusCodes.format(StatusCodes.parse(report.tier)), false, false);
                    }
                }
                return;
            }
        }
}
