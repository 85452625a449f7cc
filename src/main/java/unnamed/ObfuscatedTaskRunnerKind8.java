// Kind 8 of ObfuscatedTaskRunner, moved out of it: another version's search-index fill (reads AppSearchController and Service, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
package unnamed;

final class ObfuscatedTaskRunnerKind8 {
            case 8: {
                StateHolder stateHolder = (StateHolder) this.target;
                HashMap hashMap = (HashMap) stateHolder.primary;
                ContactPhotoLoader contactPhotoLoader = (ContactPhotoLoader) stateHolder.tertiary;
                List list = (List) stateHolder.secondary;
                // Only keys that are present in the map with a non-empty item list are added. The
                // empty query and the publish run even when nothing was added.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (hashMap.containsKey(str)) {
                        ResultHolder2 resultHolder2 = (ResultHolder2) hashMap.get(str);
                        if (resultHolder2 != null) {
                            ArrayList arrayList = resultHolder2.items;
                            if (!arrayList.isEmpty()) {
                                ((AppSearchController) ((Service) contactPhotoLoader.target).resultHolder).index.addEntries(str, arrayList);
                            }
                        }
                    }
                }
                ((AppSearchController) ((Service) contactPhotoLoader.target).resultHolder).index.searchEngine.query("");
                ((AppSearchController) ((Service) contactPhotoLoader.target).resultHolder).publisher.publish();
                return;
            }
}
