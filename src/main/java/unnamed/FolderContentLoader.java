/*
 * Runs a home-screen options callback on the background runner when invoked. It also reads a
 * folder's children, in sorted order, from the workspace model it looks up through the shared
 * context.
 */
package unnamed;

import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;

public final class FolderContentLoader implements DialogAction {
    public final ComponentContext context;

    public FolderContentLoader(ComponentContext ctx)
    {
        context = ctx;
    }

    @Override
    public void invoke()
    {
        HomeScreenOptionsCallbacks cb = new HomeScreenOptionsCallbacks(context);
        LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, cb));
    }

    public ArrayList getFolderContents(long folderId)
    {
        final WorkspaceManager model = LauncherUtils2.getWorkspaceModel
                (context, "FolderContentSnapshotLoader.model", true);
        // Returns null rather than an empty list when no workspace model is found, so callers must
        // check for null before iterating the result.
        if (model == null)
        {
            return null;
        }
        else return model.getChildrenSorted(folderId);
    }
}
