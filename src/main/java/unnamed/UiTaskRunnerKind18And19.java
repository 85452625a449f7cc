// Kinds 18 and 19 of UiTaskRunner.run, moved out of it: another version's classic page host steps (relayout after a grid change, clear pending page shapes then run the change); their only builder is ClassicPageHost (`new UiTaskRunner(18, this, payload)` / `(19, this, change)`), which nothing in this version builds (its classic home is ClassicHomeView), so they stay out of the build (left-out.txt).
package unnamed;


final class UiTaskRunnerKind18And19 {
            case 18:
                ClassicPageHost classicPageHost = (ClassicPageHost) this.target;
                classicPageHost.layoutChildren(classicPageHost.getWidth(), classicPageHost.getHeight(), classicPageHost.pageSpacing);
                ViewSpan viewSpan = ((SpanHolder) this.argument).span;
                ((PageContainer) classicPageHost.dockLayoutHelper.container).applyLayout(viewSpan, null);
                break;
            case 19:
                PageContainer pageContainer2 = ((ClassicPageHost) this.target).pageManager;
                if (pageContainer2 == null) {
                    pageContainer2 = null;
                }
                if (pageContainer2 != null) {
                    pageContainer2.clearPendingShapes();
                }
                ((TaskRunnable2) this.argument).run();
                break;
}
