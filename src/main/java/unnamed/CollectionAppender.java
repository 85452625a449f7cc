/*
 * Appends one item to the list held by the object in field b, after calling b(). When that list's
 * a flag is false, the list is first replaced with the result of BackupUtils.growList.
 */
package unnamed;

import dramerex.er0;

public final class CollectionAppender extends dramerex.pp0 {
    public CollectionAppender(dramerex.rp0 sdkContext) {
        super(sdkContext);
    }

    public final void addItem(dramerex.dr0 item) {
        b();
        er0 message = (er0) this.b;
        ProtoList list = er0.p(message);
        // When a is true the current list is added to directly. When it is false, a replacement
        // from growList is stored with er0.s, and the add goes into that replacement.
        if (!((dramerex.j) list).a) {
            er0.s(message, BackupUtils.growList(list));
        }
        er0.p(message).add(item);
    }
}
