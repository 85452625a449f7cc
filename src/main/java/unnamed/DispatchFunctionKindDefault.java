// DispatchFunction.invoke's default (every selector from 29 up), moved out of it: a copy of a Room-generated WorkManager DAO lambda (reads the int id column into an IntList, abstract here, and wraps it with Callback3.wrap, which the tree's Callback3, a futures atomic helper, lacks); `grep -rn "new DispatchFunction(" src` builds kinds 18 and 28 (and 3-argument forms with 2 and 4 that the class doesn't have), none past 28, so it stays out of the build (left-out.txt). The owner keeps `default: return null;` for selectors nothing builds.
package unnamed;

final class DispatchFunctionKindDefault {
    public final Object invoke(Object callback) {
            switch(kind){
                // Every selector from 29 upward lands here.
                default:
                    DbStatement workDatabase = (DbStatement)callback;
                    workDatabase.getClass();
                    IntList key = new IntList();

                    while (workDatabase.step()) {
                        long workSpecDao = workDatabase.getLong(0);
                        // The long column is narrowed to int; values outside int range wrap, e.g.
                        // 2147483648 becomes -2147483648.
                        key.add((int)workSpecDao);
                    }

                    return Callback3.wrap(key);
            }
    }
}
