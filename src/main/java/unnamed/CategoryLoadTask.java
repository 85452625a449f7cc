package unnamed;

import java.util.ArrayList;

public final class CategoryLoadTask implements Runnable {
    public final int kind;
    public final CategoryHost host;
    public final ResultCallback5 callback;

    public CategoryLoadTask(CategoryHost categoryHost, ResultCallback5 resultCallback5, int i) {
        this.kind = i;
        this.host = categoryHost;
        this.callback = resultCallback5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CategoryHost categoryHost = this.host;
                ResultCallback5 resultCallback5 = this.callback;
                DataSource source = categoryHost.source;
                ArrayList categories = ((CategoryStore) source).getAll();
                ArrayList changes = CategoryHost.collectChanges(categories);
                if (!changes.isEmpty()) {
                    ((CategoryStore) source).update(changes);
                    categories = ((CategoryStore) source).getAll();
                }
                resultCallback5.onResults(categories);
                return;
            default:
                CategoryHost categoryHost2 = this.host;
                ResultCallback5 resultCallback52 = this.callback;
                resultCallback52.onResults(((CategoryStore) categoryHost2.source).getAll());
                return;
        }
    }
}
