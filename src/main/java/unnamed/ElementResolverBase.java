/*
 * Template for ElementResolvingStrategy. It splits link text with LinkTarget into a container name
 * and an optional member name, and finds candidate containers through findCandidates. When a
 * member name is present, it collects the findMembers results of every candidate into one array,
 * so subclasses supply only the two lookups.
 */
package unnamed;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.jetbrains.annotations.NotNull;

public abstract class ElementResolverBase<C extends PsiElement, M extends PsiElement>
        implements ElementResolvingStrategy {

    @Override
    public PsiElement @NotNull [] resolveElements(String linkText, @NotNull Project project) {
        final LinkTarget linkTarget = new LinkTarget(linkText);

        String className = linkTarget.getName();
        String methodName = linkTarget.getMemberName();

        C[] elements = findCandidates(project, className);

        // Without a member part, the candidate containers themselves are the targets.
        if (methodName == null) {
            return elements;
        } else {
            List<PsiElement> result = new ArrayList<>();
            for (C element : elements) {
                PsiElement[] methods = findMembers(element, methodName);

                // Results from all candidates are flattened, so a member shared by several
                // same-named classes yields one element per class.
                CollectionUtils.addAll(result, methods);
            }

            return result.toArray(PsiElement[]::new);
        }
    }

    protected abstract C[] findCandidates(Project project, String className);

    protected abstract M[] findMembers(C parentElement, String methodName);

}
