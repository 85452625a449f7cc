package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Receives what the category home page (ViewController2) asked for, tagged with the request's
 * token. Kind 0 is a load of the categories: the answer to the current load (token equal to
 * loadToken) is sorted and handed on. Kind 1 is the check whether the entry card may show: it
 * shows while there are label rows, if the answer is to the latest check (entryRequestId).
 * Answers that come after release are dropped.
 */
public final class TokenCallback implements ResultsCallback, ListCallback {
    public final ViewController2 controller;
    public final int token;
    public final int kind;

    public TokenCallback(ViewController2 controller, int token, int kind) {
        this.controller = controller;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void onResult(List list) {
        applyResults(list);
    }

    @Override
    public void onResults(List list) {
        applyResults(list);
    }

    public void applyResults(List list) {
        ViewController2 c = this.controller;
        if (c.released) {
            return;
        }
        if (this.kind == 0) {
            if (this.token != c.loadToken) {
                return;
            }
            List categories = list == null ? Collections.EMPTY_LIST : list;
            ViewController2.postSortedItems(c, this.token, categories, ViewController2.extractIds(c, categories));
            return;
        }
        boolean show = list != null && !list.isEmpty();
        UiThread.post(() -> {
            if (this.token == c.entryRequestId && !c.released) {
                c.setEntryVisible(show);
            }
        });
    }
}
