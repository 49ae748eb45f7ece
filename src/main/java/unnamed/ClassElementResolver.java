/*
 * Resolves link text to Java classes and, when a member name is present, to the methods of those
 * classes, supplying the two lookups that ElementResolverBase combines. The class lookup first
 * asks JavaPsiFacade for the name across the project and its libraries, and falls back to the
 * short-name cache only when that finds nothing.
 */
package unnamed;

import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.PsiShortNamesCache;

import org.apache.commons.lang3.ArrayUtils;

public final class ClassElementResolver extends ElementResolverBase<PsiClass, PsiMethod> {

    @Override
    protected PsiMethod[] findMembers(PsiClass parentElement, String methodName) {
        return findMethodsNamed(parentElement, methodName);
    }

    private static PsiMethod[] findMethodsNamed(PsiClass psiClass, String methodName) {
        // The false flag limits the result to methods declared in this class, so inherited methods
        // are not returned.
        return psiClass.findMethodsByName(methodName, false);
    }

    @Override
    protected PsiClass[] findCandidates(Project project, String className) {
        return findClassesByName(project, className);
    }

    private static PsiClass[] findClassesByName(Project project, String className) {
        GlobalSearchScope searchScope = GlobalSearchScope.allScope(project);
        PsiClass[] classes = JavaPsiFacade.getInstance(project).findClasses(className, searchScope);

        // A fully qualified name usually matches here. A simple name such as Foo gives an empty
        // result and falls through to the short-name cache, which may return several classes from
        // different packages.
        if (ArrayUtils.isNotEmpty(classes)) {
            return classes;
        }

        PsiShortNamesCache cache = PsiShortNamesCache.getInstance(project);
        return cache.getClassesByName(className, searchScope);
    }

}
