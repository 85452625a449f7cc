package dramerex;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's targeting rule (LauncherCompatUtils.evaluateRule): one test on a JSON
 * value - a regex, a boolean, a number comparison or a nested rule over an array's elements
 * (optionally at a path inside each element). The ads SDK is not rebuilt; nothing here receives
 * rules from a server.
 */
public final class fg1 {
    private final String regex;
    private final Boolean bool;
    private final Double number;
    private final int comparison;
    private final boolean inclusive;
    private final fg1 elementRule;
    private final List<String> path;

    /** Comparison kinds for number rules. */
    public static final int EQUAL = 0;
    public static final int GREATER = 1;
    public static final int LESS = 2;
    public static final int BITWISE_AND = 3;

    public fg1(String regex, Boolean bool, Double number, int comparison, boolean inclusive,
            fg1 elementRule, List<String> path) {
        this.regex = regex;
        this.bool = bool;
        this.number = number;
        this.comparison = comparison;
        this.inclusive = inclusive;
        this.elementRule = elementRule;
        this.path = path == null ? Collections.<String>emptyList() : path;
    }

    /** Has a regex test. */
    public boolean B() {
        return regex != null;
    }

    public String u() {
        return regex;
    }

    /** Has a boolean test. */
    public boolean x() {
        return bool != null;
    }

    public boolean p() {
        return bool != null && bool;
    }

    /** Has a number test. */
    public boolean A() {
        return number != null;
    }

    /** The comparison includes equality (>= or <=). */
    public boolean r() {
        return inclusive;
    }

    public double s() {
        return number == null ? 0.0 : number;
    }

    public boolean y() {
        return comparison == GREATER;
    }

    public boolean z() {
        return comparison == LESS;
    }

    public boolean w() {
        return comparison == BITWISE_AND;
    }

    /** Has a rule for an array's elements. */
    public boolean v() {
        return elementRule != null;
    }

    public fg1 o() {
        return elementRule;
    }

    /** The path inside each element the rule applies at; empty for the element itself. */
    public List<String> t() {
        return path;
    }
}
