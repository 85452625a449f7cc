/*
 * Appends an item to the p list of the er0 held in b after calling b(); if that list's a flag is
 * false, the list is first replaced with tq.a's result.
 */
package unnamed;

public final class AdCollectorAdapter extends dramerex.pp0 {
    public AdCollectorAdapter(dramerex.rp0 innerDelegate) {
        super(innerDelegate);
    }

    public final void addItem(dramerex.dr0 item) {
        b();
        dramerex.er0 message = (dramerex.er0) b;
        so6 items = dramerex.er0.p(message);
        if (!((dramerex.j) items).a) {
            dramerex.er0.s(message, tq.a(items));
        }
        dramerex.er0.p(message).add(item);
    }
}
