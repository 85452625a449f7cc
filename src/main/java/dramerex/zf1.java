package dramerex;

import java.util.LinkedHashMap;

/** A map of named values (ConcatHelpers.putAndWrap wraps the curated copy in it). */
public final class zf1 {
    public final LinkedHashMap map;

    public zf1(LinkedHashMap map) {
        this.map = map;
    }
}
