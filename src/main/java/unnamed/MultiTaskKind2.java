// Kind 2 of MultiTask, moved out of it: a copy of kotlinx.serialization's JsonNamesMap builder (buildDeserializationNamesMap: @JsonNames aliases to element index, t93 on a duplicate), written on the library's obfuscated classes (a85 descriptor, d93 Json, w93 JsonNames, x93, xo3, xw1, t93); kotlinx-serialization is not served. No `new MultiTask(` builds a kind: the only construction, MultiTypeHolder:593 `new MultiTask(repository, list, selected, callback, 6)`, is another role's five-argument form, and the (kind, first, second) constructor has no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskKind2 {
    public final Object invoke() {
        switch (this.kind) {
            case 2: {
                a85 treeNode = (a85) this.first;
                d93 indexingStrategy = (d93) this.second;
                // Maps each alias to the index of the element that declares it, in element order.
                LinkedHashMap result = new LinkedHashMap<>();
                indexingStrategy.a.getClass();
                x93.a(indexingStrategy, treeNode);
                int elementsCount = treeNode.f();
                int i = 0;
                while (i < elementsCount) {
                    Object annotation = null;
                    Iterable<?> annotations = (Iterable<?>) treeNode.i(i);
                    Iterable<?> candidates = annotations;
                    Collection matching = new ArrayList();
                    for (Object element : candidates) {
                        if (element instanceof w93) {
                            matching.add(element);
                        }
                    }
                    List list = (List) matching;
                    // Aliases are taken only when an element carries exactly one w93 entry. With
                    // none or several, the element adds nothing.
                    if (list.size() == 1) {
                        annotation = list.get(0);
                    }
                    w93 jsonNames = (w93) annotation;
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String alias : names) {
                                String domain = java.util.Objects.equals(treeNode.e(), TypefaceCache.boldCache) ? "enum value" : "property";
                                // A repeated alias throws t93 naming both elements, whether it
                                // repeats within one element or across two.
                                if (result.containsKey(alias)) {
                                    throw new t93("The suggested name '" + alias + "' for " + domain + ' ' + treeNode.g(i) + " is already one of the names for " + domain + ' ' + treeNode.g(((Number) xo3.X(result, alias)).intValue()) + " in " + treeNode);
                                }
                                result.put(alias, Integer.valueOf(i));
                            }
                        }
                    }
                    i++;
                }
                // With no aliases at all, xw1.a is returned instead of the empty map.
                return !result.isEmpty() ? result : xw1.a;
            }
        }
    }
}
