/*
 * Supplies the Python lookups of ElementResolverBase: classes from PyClassNameIndex across all
 * scope, and methods found by name in a class. Unlike the PHP resolver, the name is passed on
 * unchanged, and member lookup can return any number of functions.
 */
package unnamed;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.jetbrains.python.psi.PyClass;
import com.jetbrains.python.psi.PyFunction;
import com.jetbrains.python.psi.stubs.PyClassNameIndex;
import com.jetbrains.python.psi.types.TypeEvalContext;

import java.util.Collection;
import java.util.List;

public final class PyClassResolver extends ElementResolverBase {

    private static PyClass[] findClasses(Project project, String name) {
        Collection<PyClass> result = PyClassNameIndex.find(name, project, GlobalSearchScope.allScope(project));
        return result.toArray(new PyClass[0]);
    }

    private static PyFunction[] findMethods(PyClass cls, String name) {
        // Same context choice as findMembers.
        TypeEvalContext context = TypeEvalContext.codeInsightFallback(cls.getProject());
        List<PyFunction> result = cls.multiFindMethodByName(name, false, context);
        return result.toArray(new PyFunction[0]);
    }

    @Override
    protected final PsiElement[] findMembers(PsiElement element, String name) {
        final PyClass cls = (PyClass) element;
        // The fallback context is built from the class's own project for each call; element must
        // be a PyClass or the cast throws.
        TypeEvalContext context = TypeEvalContext.codeInsightFallback(cls.getProject());
        // false turns off inherited lookup, so only functions defined in this class are returned;
        // the list may be empty.
        List<PyFunction> result = cls.multiFindMethodByName(name, false, context);
        return result.toArray(new PyFunction[0]);
    }

    @Override
    protected final PsiElement[] findCandidates(Project project, String name) {
        Collection<PyClass> result = PyClassNameIndex.find(name, project, GlobalSearchScope.allScope(project));
        return result.toArray(new PyClass[0]);
    }
}
