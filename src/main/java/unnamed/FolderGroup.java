package unnamed;

import java.util.ArrayList;

/** Apps picked together to be put into one drawer folder. */
public final class FolderGroup {
    public final ArrayList<GroupMember> members = new ArrayList<>();
}
