/*
 * Matches only when the whole text equals one of the lookup keys. It returns a single range
 * covering the text from the given offset, or an empty list. The first equal key found in
 * iteration order is used.
 */
package unnamed;

import com.intellij.openapi.components.Service;

import java.util.Collection;
import java.util.List;

@Service(Service.Level.APP)
public final class ExactLinkFinder implements WikilinkFinder {

    @Override
    public List<TokenRange> findMatches(Collection<String> lookupKeys, String text, int offset) {
        return findMatchesOfKind(lookupKeys, null, text, offset);
    }

    @Override
    public List<TokenRange> findMatchesOfKind(Collection<String> lookupKeys, TokenType kind, String text, int offset) {
        for (String name : lookupKeys) {
            if (name.equals(text)) {
                return List.of(TokenRangeUtil.createRange(name, kind, offset, offset + text.length()));
            }
        }
        return List.of();
    }

}
