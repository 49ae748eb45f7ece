/*
 * An application service that, when it is constructed, copies every strategy registered at the
 * ELEMENT_RESOLVERS extension point into a static set. getExtensions returns an immutable copy of
 * that set in no set order. Before the service is constructed, that copy is empty.
 */
package unnamed;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.extensions.ExtensionPoint;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Service(Service.Level.APP)
public final class TokenExtensionRegistry {
    private static final Set<ElementResolvingStrategy> EXTENSIONS = new HashSet<>();

    public TokenExtensionRegistry() {
        final ExtensionPoint<ElementResolvingStrategy> ext = ApplicationManager.getApplication().getExtensionArea().getExtensionPoint(ElementResolvingStrategy.ELEMENT_RESOLVERS);
        for (ElementResolvingStrategy strategy : ext.getExtensionList()) {
            registerExtension(strategy);
        }
    }

    private static void registerExtension(ElementResolvingStrategy contributor) {
        // A set, so a strategy equal to one already held is added only once.
        EXTENSIONS.add(contributor);
    }

    public static List<ElementResolvingStrategy> getExtensions() {
        return List.copyOf(EXTENSIONS);
    }
}
