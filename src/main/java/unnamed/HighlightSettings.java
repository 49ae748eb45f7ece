/*
 * Serialized state: a token list for each token type and two feature flags, each written under its
 * own XML tag.
 */
package unnamed;

import com.intellij.util.xmlb.annotations.Tag;

import java.util.Collection;
import java.util.Map;

public final class HighlightSettings {
    @Tag("highlightTokenMap")
    public Map<TokenType, Collection<String>> highlightTokenMap;

    @Tag("plainTextFileHighlightEnabled")
    public boolean plainTextFileHighlightEnabled;

    @Tag("regExpHighlightEnabled")
    public boolean regExpHighlightEnabled;
}
