/*
 * Resolves link text to JavaScript classes found through the JS class stub index, across the
 * project and its libraries. When the link names a member, it looks up a function of that name in
 * each class. ElementResolverBase combines the two lookups.
 */
package unnamed;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.stubs.JSClassIndex;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;

public final class JsClassElementResolver extends ElementResolverBase<JSClass, JSFunction> {

    @Override
    protected JSFunction[] findMembers(JSClass parentElement, String memberName) {
        return findJsFunctions(parentElement, memberName);
    }

    private static JSFunction[] findJsFunctions(JSClass jsClass, String functionName) {
        // Always returns exactly one element, whatever the lookup found, so the base class adds
        // one entry per candidate class.
        return new JSFunction[] { jsClass.findFunctionByName(functionName) };
    }

    @Override
    protected JSClass[] findCandidates(Project project, String className) {
        return findJsClasses(project, className);
    }

    private static JSClass[] findJsClasses(Project project, String className) {
        GlobalSearchScope searchScope = GlobalSearchScope.allScope(project);

        var elements = StubIndex.getElements(JSClassIndex.KEY,
                className,
                project,
                searchScope,
                JSElement.class);

        // The index can return other JS elements under this key. Only JSClass instances are kept,
        // so the array can be empty even when the index has entries.
        return elements.stream()
                .filter(JSClass.class::isInstance)
                .map(JSClass.class::cast)
                .toArray(JSClass[]::new);
    }

}
