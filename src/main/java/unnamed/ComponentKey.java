package unnamed;

import android.content.ComponentName;

import java.util.Objects;

/**
 * Value key: two keys are equal only when the component and all four numeric fields match.
 */
public final class ComponentKey {

    public final ComponentName component;
    public final long startTime;
    public final int priority;
    public final long endTime;
    public final int state;

    public ComponentKey(ComponentName componentName, long startTime, int priority, long endTime, int state) {
        this.component = componentName;
        this.startTime = startTime;
        this.priority = priority;
        this.endTime = endTime;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ComponentKey) {
            ComponentKey componentKey = (ComponentKey) obj;
            // The component is compared last, so it is reached only after every numeric field
            // matches.
            return this.startTime == componentKey.startTime && this.priority == componentKey.priority && this.endTime == componentKey.endTime && this.state == componentKey.state && this.component.equals(componentKey.component);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal keys always share a hash
        // code.
        long start = this.startTime;
        Integer priorityValue = this.priority;
        long end = this.endTime;
        Integer stateValue = this.state;
        return Objects.hash(this.component, Long.valueOf(start), priorityValue, Long.valueOf(end), stateValue);
    }
}
