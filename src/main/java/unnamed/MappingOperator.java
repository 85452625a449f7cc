/*
 * A UnaryOperator whose behaviour is chosen by kind, with the stored object cast to a different
 * type in each branch. For kind 0, the input list and stored string go to insertUnique. For kind
 * 1, the input text goes through the stored screen's withProSuffix. Every other kind looks up
 * values for the input key in the stored guard's JSON source.
 */
package unnamed;

import java.util.List;
import java.util.function.UnaryOperator;

public final class MappingOperator implements UnaryOperator{

    public final int kind;

    public final Object placementCalculator;

    public MappingOperator(final int kind, final Object placementCalculator){
        this.kind = kind;
        this.placementCalculator = placementCalculator;
    }

    @Override
    public final Object apply(Object obj){
        final int kind = this.kind;
        final Object target = placementCalculator;
        switch(kind){
            case 0:
                final String entry = (String)target;
                final List settingsItems = (List)obj;
                // The current size is passed as the position, so the entry is offered at the
                // list's end; for example, a list of 3 gets index 3.
                int size = settingsItems.size();
                return LauncherBackupUtils.insertUnique(size, entry, settingsItems);
            case 1:
                final MetroScreen group = (MetroScreen)target;
                final CharSequence charSequence = (CharSequence)obj;
                CharSequence text = group.withProSuffix(charSequence);
                return text;
        }
        final TaskGuard taskGuard = (TaskGuard)target;
        final String key = (String)obj;
        // Forces a NullPointerException on a null key before the lookup.
        key.getClass();
        final List sharedList = dramerex.h1.B0;
        return ClampUtils.valuesFor((JsonObjectWrapper)taskGuard.source, key);
    }
}
