/*
 * Pager callback bound to one PagerHost that forwards page selection and scroll-state changes to
 * the host's static notify methods.
 */
package unnamed;

public class ProxyCallback extends RegexCompiler {
   public final PagerHost target;

   public ProxyCallback(PagerHost target) {
      super(16, target);
      this.target = target;
   }

   @Override
   public final void onPageSelected(int position) {
      PagerHost.notifyPage(this.target, position);
   }

   @Override
   public final void onScrollStateChanged(int state) {
      PagerHost.notifyScroll(this.target, state);
   }
}
