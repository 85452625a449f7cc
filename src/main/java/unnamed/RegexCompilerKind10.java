// Kind 10 of RegexCompiler (its onResults case), moved out of it: another version's alphabet-index cache fill (reads CacheStore.entries and AlphabetEntity.key/value, which this version lacks); its only builder, `new RegexCompiler(10, converter)`, stands in SwitchDelegateKind18.java, itself out of the build, so nothing in this version builds kind 10 and it stays out of the build (left-out.txt).
package unnamed;

final class RegexCompilerKind10 {
    public void onResults(List handles) {
        switch (type) {
            case 10: {
                CacheStore cache = (CacheStore) payload;
                synchronized (cache) {
                    cache.entries.clear();
                    for (Object obj : handles) {
                        AlphabetEntity entity = (AlphabetEntity) obj;
                        ((CacheStore) payload).entries.put(entity.key, entity.value);
                    }
                }
                return;
            }
        }
    }
}
