/*
 * Contract for a card that builds its view from a Context, attaches, pauses, refreshes and binds a
 * GradientRenderer.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface CardViewProvider {

    View createView(Context host);

    void attach(Context host);

    void pause();

    void refresh();

    void bind(GradientRenderer renderer);
}
