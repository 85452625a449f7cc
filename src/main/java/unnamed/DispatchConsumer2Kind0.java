// Kind 0 of DispatchConsumer2, moved out of it: another version's tagged icon-holder update (ContextChecks.scaleDrawable(Drawable, int), which this version lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DispatchConsumer2Kind0 {
            case 0: {
                IconHolder holder = (IconHolder) target;
                Object expected = extra;
                Drawable drawable = (Drawable) arg;
                // This is an identity comparison. The drawable is applied only if the holder still
                // carries the tag it had when the request was made, so a late result for a holder
                // whose tag has since changed is dropped.
                if (holder.tag == expected) {
                    holder.view.setImageDrawable(ContextChecks.scaleDrawable(drawable, -1));
                }
                return;
            }
}
