// Kind 24 of HoloGridController, moved out of it: a copy of androidx FragmentManager's lifecycle-callbacks dispatcher that reads members the served fragment jar keeps private (FragmentManager.mParent, getLifecycleCallbacksDispatcher); nothing builds this kind, so it stays out of the build (left-out.txt).
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

final class HoloGridControllerKind24 {

    /**
     * Copy-on-write list, so iteration is not disturbed by registrations during a dispatch.
     */
    public HoloGridController(FragmentManager c) {
        kind = 24;
        data = new CopyOnWriteArrayList<>();
        holder = c;
    }

    public void dispatchActivityCreated(boolean z) {
        // The parent fragment's manager is notified before this manager's own listeners.
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchActivityCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchConfigurationChanged(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchConfigurationChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchContextItemSelected(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchContextItemSelected(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchCreate(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchCreate(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchDestroy(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchDestroy(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchDestroyView(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchDestroyView(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchLowMemory(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchLowMemory(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchMultiWindowModeChanged(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchMultiWindowModeChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchPause(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchPause(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchPictureInPictureModeChanged(boolean z) {
        FragmentManager pVar = (FragmentManager) this.holder;
        pVar.t.getClass();
        Fragment parent = pVar.v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchPictureInPictureModeChanged(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchResume(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchResume(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchStart(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchStart(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchStop(boolean z) {
        FragmentManager pVar = (FragmentManager) this.holder;
        pVar.t.getClass();
        Fragment parent = pVar.v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchStop(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }

    public void dispatchViewCreated(boolean z) {
        Fragment parent = ((FragmentManager) this.holder).v;
        if (parent != null) {
            parent.getParentFragmentManager().l.dispatchViewCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.data).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            LogUtil.report();
        }
    }
}
