// Kind 15 of TaskRunnable.run, moved out of it: another version's icon-theme preview step (a ResultGroup over a ThemeHolder, then IconEditHelper.renderPreview with a ColorExtractor, which this version lacks). Its only builder is ResourceHolder.onResult(ArrayList) (`new TaskRunnable(i2, this, arrayList)`, i2 = 15, passing a ResourceHolder, not a ResultGroup), and nothing calls that method: ResultListener5 is used only by StateHolder5 kind 6, whose one builder (CollapsingHeaderBridge.register) hands it a TaggedHolder4 (`grep -rn ResultListener5 src`); so it stays out of the build (left-out.txt). run() keeps its `default: break;`.
final class TaskRunnableKind15 {
    public void run() {
        switch (kind) {
            case 15: {
                ArrayList results = (ArrayList) payload;
                ResultGroup group = (ResultGroup) target;
                ThemeHolder themeHolder = (ThemeHolder) group.owner;
                // Results are ignored after cancellation or when empty, so the current items stay
                // in place.
                if (!themeHolder.cancelled && !results.isEmpty()) {
                    themeHolder.items.clear();
                    themeHolder.items.addAll(results);
                    IconEditHelper.renderPreview((Context) group.context, themeHolder, (ColorExtractor) group.callback);
                    break;
                }
                break;
            }
        }
    }
}
