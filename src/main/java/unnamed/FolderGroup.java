package unnamed;

import java.util.ArrayList;

/** A group of drawer folders picked together (SwitchClickListener 5 merges them): its members. */
public final class FolderGroup {
    public final ArrayList<GroupMember> members = new ArrayList<>();
}
