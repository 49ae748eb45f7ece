/*
 * Supplies the PHP lookups of ElementResolverBase: classes by name from the PHP class stub index
 * across all scope, and methods by name inside a class.
 */
package unnamed;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpClassIndex;

import java.util.Collection;

public final class PhpClassResolver extends ElementResolverBase {

    /**
     * Same index query as findCandidates.
     */
    private static PhpClass[] findClasses(Project project, String name) {
        GlobalSearchScope scope = GlobalSearchScope.allScope(project);
        // Lowercases the name before the lookup, so "MyClass" queries the key "myclass".
        Collection<PhpClass> result = StubIndex.getElements(PhpClassIndex.KEY, name.toLowerCase(), project, scope,
                PhpClass.class);
        return result.toArray(PhpClass[]::new);
    }

    private static Method[] findMethods(PhpClass cls, String name) {
        return new Method[]{cls.findMethodByName(name)};
    }

    @Override
    protected final PsiElement[] findMembers(PsiElement element, String name) {
        PhpClass cls = (PhpClass) element;
        // Always a one-element array holding whatever findMethodByName returns; element must be a
        // PhpClass or the cast throws.
        return new Method[]{cls.findMethodByName(name)};
    }

    @Override
    protected final PsiElement[] findCandidates(Project project, String name) {
        GlobalSearchScope scope = GlobalSearchScope.allScope(project);
        Collection<PhpClass> result = StubIndex.getElements(PhpClassIndex.KEY, name.toLowerCase(), project, scope,
                PhpClass.class);
        return result.toArray(PhpClass[]::new);
    }
}
