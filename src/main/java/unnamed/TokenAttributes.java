/*
 * Builds an attributes key name from a prefix and a token type: ("x", COMMENT) gives "x_COMMENT",
 * and a null type gives "x_BH_OTHER". KEYWORD and METHOD_KEYWORD share one key, and both wiki-link
 * types ignore the prefix. The switch covers every constant, so a new TokenType needs a case here.
 */
package unnamed;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public final class TokenAttributes {
    private TokenAttributes() {
    }

    public static TextAttributesKey createAttributesKey(final String pluginId, final TokenType type) {
        String name;
        if (type == null) {
            name = pluginId + "_BH_OTHER";
        } else {
            name = switch (type) {
                case COMMENT -> pluginId + "_COMMENT";
                case REGION_COMMENT -> pluginId + "_REGION_COMMENT";
                case REGEXP -> pluginId + "_REGEXP";
                case KEYWORD, METHOD_KEYWORD -> pluginId + "_KEYWORD";
                case WIKILINK -> "WIKILINK_BH_OTHER";
                case WIKILINK_TAG -> "WIKILINK_TAG_BH_OTHER";
            };
        }
        return TextAttributesKey.createTextAttributesKey(name);
    }
}
