// Kind 17 of TaskRunner3, moved out of it: a copy of androidx.fragment's special-effects transition end (SpecialEffectsController container endViewTransition, then the fragment told), reading DataSource.container, which the served fragment jar keeps private; nothing builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunner3Kind17 {
            case 17: {
                final DataSource source = (DataSource)this.target;
                final View view = (View)this.lineBuilder;
                final BaseConfigFragment fragment = (BaseConfigFragment)this.task;
                // The container ends the view transition before the fragment is told the
                // transition is over.
                source.container.endViewTransition(view);
                fragment.onTransitionEnd();
                return;
            }
}
