/*
 * Immutable snapshot of first-run progress: the current step, a mode, string options, a role
 * request outcome and count, and several flags. Each with-method returns a new draft that copies
 * every field except the ones it changes. equals, hashCode and toString all cover the same ten
 * fields.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class FirstRunDraft {
    public final int step;
    public final int mode;
    public final Map<String, String> options;
    public final String roleOutcome;
    public final int roleRequests;
    public final boolean offerShown;
    public final boolean offerFromYours;
    public final boolean adDone;
    public final boolean restored;
    /**
     * Only kept while the step stays the same; withStep zeroes it on any real step change.
     */
    public final int entered;

    public FirstRunDraft(int step, int mode, Map<String, String> options, String roleOutcome, int roleRequests, boolean offerShown, boolean offerFromYours, boolean adDone, boolean restored, int entered) {
        this.step = step;
        this.mode = mode;
        // Copies the given map and wraps it read-only, so later changes to the caller's map don't
        // reach the draft and insertion order is kept; a null map throws NullPointerException.
        this.options = Collections.unmodifiableMap(new LinkedHashMap<>(options));
        this.roleOutcome = roleOutcome;
        this.roleRequests = roleRequests;
        this.offerShown = offerShown;
        this.offerFromYours = offerFromYours;
        this.adDone = adDone;
        this.restored = restored;
        this.entered = entered;
    }

    /**
     * Starting point: step 1, mode 0, no options, empty role outcome, zero requests, all flags
     * false, nothing entered.
     */
    public static FirstRunDraft initial() {
        return new FirstRunDraft(1, 0, Collections.emptyMap(), "", 0, false, false, false, false, 0);
    }

    /**
     * Moving to the current step keeps entered; any other step resets it. For example, step 3 with
     * entered 3 gives entered 3 for withStep(3) but 0 for withStep(4).
     */
    public final FirstRunDraft withStep(int s) {
        return new FirstRunDraft(s, mode, options, roleOutcome, roleRequests, offerShown, offerFromYours, adDone, restored,
                s == step ? entered : 0);
    }

    public final FirstRunDraft withMode(int m) {
        return new FirstRunDraft(step, m, options, roleOutcome, roleRequests, offerShown, offerFromYours, adDone, restored, entered);
    }

    public final FirstRunDraft withOption(String key, String value) {
        LinkedHashMap<String, String> o = new LinkedHashMap<>(options);
        // A null value deletes the key, so the options map never stores null values.
        if (value == null) o.remove(key);
        else o.put(key, value);
        return new FirstRunDraft(step, mode, o, roleOutcome, roleRequests, offerShown, offerFromYours, adDone, restored, entered);
    }

    public final FirstRunDraft withRole(int requests, String outcome) {
        return new FirstRunDraft(step, mode, options, outcome, requests, offerShown, offerFromYours, adDone, restored, entered);
    }

    public final FirstRunDraft withOfferFromYours(boolean fromYours) {
        // Recording where the offer came from also forces offerShown to true.
        return new FirstRunDraft(step, mode, options, roleOutcome, roleRequests, true, fromYours, adDone, restored, entered);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FirstRunDraft)) return false;
        FirstRunDraft that = (FirstRunDraft) o;
        return step == that.step && mode == that.mode && options.equals(that.options)
                && roleOutcome.equals(that.roleOutcome) && roleRequests == that.roleRequests
                && offerShown == that.offerShown && offerFromYours == that.offerFromYours
                && adDone == that.adDone && restored == that.restored && entered == that.entered;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares, so equal drafts get equal hash codes.
        return Objects.hash(StepCodes.boxed(step), mode, options, roleOutcome, roleRequests,
                offerShown, offerFromYours, adDone, restored, StepCodes.boxed(entered));
    }

    @Override
    public final String toString() {
        return "FirstRunDraft{step=" + ServiceLocator2.stepName(step) + ", mode=" + mode
                + ", options=" + options + ", roleOutcome=" + roleOutcome
                + ", roleRequests=" + roleRequests + ", offerShown=" + offerShown
                + ", offerFromYours=" + offerFromYours + ", adDone=" + adDone
                + ", restored=" + restored + ", entered=" + (entered == 0 ? "" : ServiceLocator2.stepName(entered))
                + '}';
    }
}
