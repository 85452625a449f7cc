/*
 * Handles models given as byte arrays, data-image URIs or files, with the mode a choosing the
 * branch in both methods. The helper object b is cast to the type that mode needs and passed to
 * the fetcher that b(...) builds alongside an ao3 wrapping the model.
 */
package unnamed;

import java.io.File;

public final class LocalModelLoader implements rh3 {
    // 0: byte arrays, 1: data URIs, any other value: files
    public final int a;
    public final Object b;

    public LocalModelLoader(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final boolean a(Object model) {
        switch (this.a) {
            case 0:
                byte[] bytes = (byte[]) model;
                return true;
            case 1:
                // Only models whose string form starts with "data:image" are accepted; the other
                // modes accept any model that casts.
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }

    @Override
    public final qh3 b(Object model, int width, int height, hr3 options) {
        int a = this.a;
        Object b = this.b;
        switch (a) {
            case 0:
                byte[] bytes = (byte[]) model;
                // The same byte array goes into both the ao3 and the fetcher.
                return new qh3(new ao3(bytes), new yb3(1, bytes, (x20) b));
            case 1:
                return new qh3(new ao3(model), new yb3(model.toString(), (qd1) b));
            default:
                File file = (File) model;
                return new qh3(new ao3(file), new un1(file, (vn1) b, 0));
        }
    }
}
