/*
 * A two-argument fold function whose behaviour is fixed by the type code given to the constructor,
 * with the accumulator first and the element second. Codes 0 and 1 compare two Firestore Values
 * through ArrayKt helpers and box the int result. Codes 2 to 6 fold context elements into a text
 * list, a merged context, a flag, a child context or a count. Codes 7, 8 and the default count,
 * find or install thread slot entries.
 */
package unnamed;

import com.google.firebase.firestore.pipeline.evaluation.ArrayKt;
import com.google.firestore.v1.Value;

public final class ContextReducer implements FoldOperation {
    /**
     * Selects the branch in invoke; any value other than 0 to 8 falls to the slot-table branch.
     */
    public final int type;

    public ContextReducer(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return Integer.valueOf(ArrayKt.z((Value) obj, (Value) obj2));
            case 1:
                return Integer.valueOf(ArrayKt.r((Value) obj, (Value) obj2));
            case 2:
                String str = (String) obj;
                KeyedItem contextElement = (KeyedItem) obj2;
                // The getClass calls act as null checks, throwing NullPointerException on a null
                // argument.
                str.getClass();
                contextElement.getClass();
                // Builds a comma-separated list: folding A then B from "" gives "A", then "A, B".
                if (str.length() == 0) {
                    return contextElement.toString();
                }
                return str + ", " + contextElement;
            case 3:
                ContextChain coroutineContext = (ContextChain) obj;
                KeyedItem contextElement2 = (KeyedItem) obj2;
                coroutineContext.getClass();
                contextElement2.getClass();
                // Any element with the same key is removed first, so the new element replaces it;
                // if nothing else remains, the element alone is the result.
                ContextChain minusKey = coroutineContext.minusKey(contextElement2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                if (minusKey == emptyContext) {
                    return (ContextChain) contextElement2;
                }
                // Keeps the interceptor as the outermost element
                ContinuationInterceptorKey continuationInterceptorKey = ContinuationInterceptorKey.INSTANCE;
                KeyedItem continuationInterceptor = minusKey.get(continuationInterceptorKey);
                if (continuationInterceptor == null) {
                    return new JoinedContext(contextElement2, minusKey);
                }
                ContextChain minusKey2 = minusKey.minusKey(continuationInterceptorKey);
                return minusKey2 == emptyContext ? new JoinedContext(continuationInterceptor, (ContextChain) contextElement2) : new JoinedContext(continuationInterceptor, new JoinedContext(contextElement2, minusKey2));
            case 4:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                KeyedItem contextElement3 = (KeyedItem) obj2;
                // Ors the flag across the fold, so it becomes true once any element is a
                // ChildContext.
                return Boolean.valueOf(booleanValue || (contextElement3 instanceof ChildContext));
            case 5:
                ContextChain coroutineContext2 = (ContextChain) obj;
                KeyedItem contextElement4 = (KeyedItem) obj2;
                // ChildContext elements contribute their copyForChild result; others are added
                // unchanged.
                return contextElement4 instanceof ChildContext ? coroutineContext2.plus(((ChildContext) contextElement4).copyForChild()) : coroutineContext2.plus((ContextChain) contextElement4);
            case 6:
                int i = ((Integer) obj).intValue();
                // Ignores the element; starting from 0 this counts the elements.
                return Integer.valueOf(i + 1);
            case 7:
                Object obj3 = (KeyedItem) obj2;
                // Starting from 0, the first SlotEntry replaces the accumulator with the entry
                // itself, and a later one sees a non-Integer, treats it as 1 and returns 2, then
                // 3. The result is 0 for none, the entry for exactly one, or the count.
                if (obj3 instanceof SlotEntry) {
                    Object valueOf = obj instanceof Integer ? (Integer) obj : null;
                    int i2 = valueOf != null ? ((Number) valueOf).intValue() : 1;
                    Object obj4 = obj3;
                    if (i2 != 0) {
                        obj4 = Integer.valueOf(i2 + 1);
                    }
                    return obj4;
                }
                return obj;
            case 8:
                SlotEntry threadElement = (SlotEntry) obj;
                KeyedItem contextElement5 = (KeyedItem) obj2;
                // Keeps the first SlotEntry found and ignores later ones.
                return threadElement != null ? threadElement : contextElement5 instanceof SlotEntry ? (SlotEntry) contextElement5 : null;
            default:
                SlotTable slotTable = (SlotTable) obj;
                KeyedItem contextElement6 = (KeyedItem) obj2;
                if (contextElement6 instanceof SlotEntry) {
                    // The entry's updated value and the entry itself share index top in the two
                    // arrays before top advances, so both arrays need room for every SlotEntry or
                    // an ArrayIndexOutOfBoundsException follows.
                    Object obj5 = ((SlotEntry) contextElement6).updateThreadContext(slotTable.owner);
                    Object[] objArr = slotTable.slots;
                    int i3 = slotTable.top;
                    objArr[i3] = obj5;
                    SlotEntry[] handlers = slotTable.handlers;
                    slotTable.top = i3 + 1;
                    handlers[i3] = (SlotEntry) contextElement6;
                }
                return slotTable;
        }
    }
}
