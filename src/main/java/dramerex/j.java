package dramerex;

import java.util.AbstractList;

/** Base of a message's repeated-field lists: a tells whether the list may still change. */
public abstract class j extends AbstractList {
    public boolean a = true;
}
