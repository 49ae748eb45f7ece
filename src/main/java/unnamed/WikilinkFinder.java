/*
 * Contract shared by the link finders: find token ranges for lookup keys in text, shift their
 * positions by offset, and optionally tag them with a token kind.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface WikilinkFinder {
    List<TokenRange> findMatches(Collection<String> lookupKeys, String text, int offset);
    List<TokenRange> findMatchesOfKind(Collection<String> lookupKeys, TokenType kind, String text, int offset);
}
