/*
 * A token range that also names its type, which annotate uses to choose the attributes key.
 */
package unnamed;

public interface TypedTokenRange extends TokenRange {
    TokenType getTokenType();
}
