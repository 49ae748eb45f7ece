/*
 * Extension-point contract for turning wikilink text into PSI targets. Each registered strategy
 * returns the elements that the link text names in a project.
 */
package unnamed;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface ElementResolvingStrategy {

    ExtensionPointName<ElementResolvingStrategy> ELEMENT_RESOLVERS
            = new ExtensionPointName<>("com.clutcher.comments_highlighter.elementResolvingStrategy");

    PsiElement @NotNull [] resolveElements(String linkText, @NotNull Project project);

}
