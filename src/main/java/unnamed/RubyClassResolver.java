/*
 * Supplies the Ruby lookups of ElementResolverBase: elements with a qualified name from the class
 * and module name index across all scope, and methods by name. Member lookup searches only
 * elements that are RClass instances.
 */
package unnamed;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.RElementWithFQN;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;

public final class RubyClassResolver extends ElementResolverBase {

    private static RElementWithFQN[] findClasses(Project project, String name) {
        Collection<RElementWithFQN> result = RubyClassModuleNameIndex.find(project, name,
                GlobalSearchScope.allScope(project));
        return result.toArray(new RElementWithFQN[0]);
    }

    private static RMethod[] findMethods(RElementWithFQN cls, String name) {
        // Same rule as findMembers.
        return new RMethod[]{cls instanceof RClass rClass ? rClass.findMethodByName(name) : null};
    }

    @Override
    protected final PsiElement[] findMembers(PsiElement element, String name) {
        RElementWithFQN cls = (RElementWithFQN) element;
        // Always a one-element array; for any element that is not an RClass, its single entry is
        // null.
        return new RMethod[]{cls instanceof RClass rClass ? rClass.findMethodByName(name) : null};
    }

    @Override
    protected final PsiElement[] findCandidates(Project project, String name) {
        Collection<RElementWithFQN> result = RubyClassModuleNameIndex.find(project, name,
                GlobalSearchScope.allScope(project));
        return result.toArray(new RElementWithFQN[0]);
    }
}
