// ConcatHelpers.putAndWrap, moved out of it: a step of a library's map builder (put the entry, return the library's obfuscated zf1 wrapper over the curated copy) on types that exist nowhere here (dramerex.zf1, MappedValue); `grep -rn putAndWrap src` finds no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class ConcatHelpersMapCopy {
    /**
     * The entry goes into sourceMap, but the returned wrapper is built from curatedCopy, which is
     * a separate argument.
     */
    public static dramerex.zf1 putAndWrap(LinkedHashMap sourceMap, String key, MappedValue value, LinkedHashMap curatedCopy) {
        sourceMap.put(key, value);
        return new dramerex.zf1(curatedCopy);
    }
}
