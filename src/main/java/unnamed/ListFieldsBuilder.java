/*
 * Builder over a dramerex.w8 message that appends to five repeated fields: one numeric list and
 * four value lists. Each method calls b() first and reads its field. When that list's a flag is
 * false, the method stores a copy with more capacity in the message. It then reads the field
 * again, so items go into the list the message now holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class ListFieldsBuilder extends dramerex.pp0 {
    public ListFieldsBuilder(dramerex.rp0 build) {
        super(build);
    }

    public final void addAllNumbers(ArrayList arrayList) {
        b();
        dramerex.w8 listMessage = (dramerex.w8) this.b;
        IntValueList numbers = dramerex.w8.q(listMessage);
        // An immutable list is replaced by a copy with twice its size before adding.
        if (!((dramerex.j) numbers).a) {
            dramerex.g51 intList = (dramerex.g51) numbers;
            // Example: with c at 4, the copy gets capacity 8.
            dramerex.w8.w(listMessage, intList.copyWithCapacity(intList.c * 2));
        }
        // Each item adds its getNumber() value. The field is read again for each item rather than
        // reusing numbers, because numbers may be the list that was replaced.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            dramerex.kr0 numberItem = (dramerex.kr0) it.next();
            ((dramerex.g51) dramerex.w8.q(listMessage)).b(numberItem.getNumber());
        }
    }

    public final void addAllFirst(Set set) {
        b();
        dramerex.w8 listMessage = (dramerex.w8) this.b;
        ValueList values = dramerex.w8.o(listMessage);
        if (!((dramerex.j) values).a) {
            // AppUiHelper.doubleCapacity builds the replacement, and the other two set methods
            // repeat the same steps on their own fields.
            dramerex.w8.u(listMessage, AppUiHelper.doubleCapacity(values));
        }
        // The field is read again because the value read above may have been replaced.
        CollectionUtils.addAll(set, dramerex.w8.o(listMessage));
    }

    public final void addAllSecond(Set set) {
        b();
        dramerex.w8 listMessage = (dramerex.w8) this.b;
        ValueList values = dramerex.w8.p(listMessage);
        if (!((dramerex.j) values).a) {
            dramerex.w8.v(listMessage, AppUiHelper.doubleCapacity(values));
        }
        CollectionUtils.addAll(set, dramerex.w8.p(listMessage));
    }

    public final void addAllThird(Set set) {
        b();
        dramerex.w8 listMessage = (dramerex.w8) this.b;
        ValueList values = dramerex.w8.r(listMessage);
        if (!((dramerex.j) values).a) {
            dramerex.w8.x(listMessage, AppUiHelper.doubleCapacity(values));
        }
        CollectionUtils.addAll(set, dramerex.w8.r(listMessage));
    }

    public final void addAllFourth(Set set) {
        b();
        dramerex.w8 listMessage = (dramerex.w8) this.b;
        ValueList values = dramerex.w8.s(listMessage);
        if (!((dramerex.j) values).a) {
            dramerex.w8.y(listMessage, AppUiHelper.doubleCapacity(values));
        }
        CollectionUtils.addAll(set, dramerex.w8.s(listMessage));
    }
}
