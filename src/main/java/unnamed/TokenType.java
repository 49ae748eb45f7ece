/*
 * The seven highlight categories; only the first five are user-modifiable and receive stored token
 * lists.
 */
package unnamed;

import java.util.List;

public enum TokenType {
    COMMENT,
    REGION_COMMENT,
    REGEXP,
    KEYWORD,
    METHOD_KEYWORD,
    WIKILINK,
    WIKILINK_TAG;

    private static final TokenType[] USER_MODIFICATION_TYPES = List.of(
            COMMENT,
            REGION_COMMENT,
            REGEXP,
            KEYWORD,
            METHOD_KEYWORD
    ).toArray(new TokenType[0]);

    public static TokenType[] getUserModificationTypes() {
        // Returns the shared array, so a write by any caller changes it for all callers.
        return USER_MODIFICATION_TYPES;
    }
}
