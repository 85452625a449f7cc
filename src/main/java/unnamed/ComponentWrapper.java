package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Processes the components of a registrar before they are registered, for example wrapping each
 * named component's factory so its creation is traced.
 */
public interface ComponentWrapper {
    List wrapComponents(ComponentRegistrar registrar);
}
