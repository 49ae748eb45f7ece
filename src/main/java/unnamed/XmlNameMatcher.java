/*
 * Treats XML tokens as names when their token type prints as XML_NAME or XML_TAG_NAME. Parent
 * matching is turned off, so hasMatchingParent answers false for every element.
 */
package unnamed;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.xml.XmlTokenImpl;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class XmlNameMatcher extends TokenMatcherBase {

    private static final List<String> tokenNames = List.of("XML_NAME", "XML_TAG_NAME");

    @Override
    protected final boolean isTokenElement(@NotNull PsiElement element) {
        if (element instanceof XmlTokenImpl token) {
            // The type's text form must equal one of the two names exactly; a partial match does
            // not count.
            var type = String.valueOf(token.getTokenType());
            return tokenNames.contains(type);
        }
        return false;
    }

    @Override
    protected final boolean hasMatchingParent(@NotNull PsiElement element) {
        return false;
    }
}
