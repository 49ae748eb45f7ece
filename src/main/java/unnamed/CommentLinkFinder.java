/*
 * Finds lookup keys that open a comment line, such as a marker word after "//" or a doc-comment
 * "*". Each line is scanned from its start. Separator characters are skipped, and the first '*' is
 * skipped once in doc text. The line yields a range only if a key begins before any other
 * character. That range runs from the line start to just past its newline or last character, so
 * each line gives at most one match.
 */
package unnamed;

import com.intellij.openapi.components.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@Service(Service.Level.APP)
public final class CommentLinkFinder implements WikilinkFinder {

    private static final String DOC_COMMENT_START = "/**";

    /**
     * These characters may come before a key on a line, covering comment openers, markup and
     * whitespace. Any other character ends the chance of a match on that line.
     */
    private static final List<Character> SEPARATOR_CHARS = Arrays.asList('/', '<', '-', ' ', '#', '*', '!', '\t', '{');

    @Override
    public List<TokenRange> findMatches(Collection<String> lookupKeys, String text, int offset) {
        return findMatchesOfKind(lookupKeys, null, text, offset);
    }

    @Override
    public List<TokenRange> findMatchesOfKind(Collection<String> lookupKeys, TokenType kind, String text, int offset) {
        // lastCharIndex is -1 for empty text, so the loop does nothing and the result is empty.
        final int length = text.length();
        final int lastCharIndex = text.length() - 1;
        final boolean isContainingDoc = text.startsWith(DOC_COMMENT_START);
        var foundTokens = new ArrayList<TokenRange>();

        int fromOffset = offset;
        // tokenEnded means the line can no longer start a match, either because a key was found or
        // because a non-separator was seen. afterDocStart allows only one leading '*' to be
        // skipped per line.
        boolean tokenStarted = false, tokenEnded = false, afterDocStart = false;
        String tokenName = null;

        for (int i = 0; i < length; i++) {
            char currentChar = text.charAt(i);
            if (currentChar == '\n' || i == lastCharIndex) {
                if (tokenStarted) {
                    foundTokens.add(TokenRangeUtil.createRange(tokenName, kind, fromOffset, offset + i + 1));
                }
                // Reset for next comment line
                fromOffset = offset + i + 1;
                tokenStarted = tokenEnded = afterDocStart = false;
                continue;
            }

            if (tokenEnded) {
                continue;
            }

            if (!afterDocStart && isDocStar(currentChar, isContainingDoc)) {
                afterDocStart = true;
                continue;
            }

            // startsWithChar is a cheap first-character filter before the substring comparisons.
            // Every key must be non-empty because its first character is read.
            if (isValidPosition(text, i) && startsWithChar(currentChar, lookupKeys) && startsWithAny(text.substring(i), lookupKeys)) {
                tokenStarted = true;
                tokenEnded = true;
                // When several keys are prefixes at this point, the one that comes first in the
                // collection's iteration order is used.
                tokenName = findMatchingPrefix(text.substring(i), lookupKeys);
            }

            if (!isSeparator(currentChar)) {
                tokenEnded = true;
            }
        }

        return foundTokens;
    }

    private static boolean isDocStar(char currentChar, boolean isContainingDoc) {
        return isContainingDoc
                && currentChar == '*';
    }

    private static boolean isValidPosition(String comment, int index) {
        char currentChar = comment.charAt(index);
        if (index <= 0) {
            return true;
        }

        int len = comment.length();
        // The index+1 read cannot run past the end, because the last character is handled as a
        // line end before this method is called.
        if (currentChar == '!' && len >= 3) {
            return !((comment.charAt(index - 1) == '<' && comment.charAt(index + 1) == '-') ||
                    (comment.charAt(index - 1) == '#' && comment.charAt(index + 1) == '/'));
        }

        if (currentChar == '*') {
            return !(comment.charAt(index - 1) == '/' ||
                    (index >= 2 && comment.charAt(index - 2) == '/' && comment.charAt(index - 1) == '*') ||
                    (index + 1 < len && comment.charAt(index + 1) == '/'));
        }

        return true;
    }

    private static boolean isSeparator(char c) {
        return SEPARATOR_CHARS.contains(c);
    }

    private static boolean startsWithChar(char referenceChar, Collection<String> possibilities) {
        for (String s : possibilities) {
            if (s.charAt(0) == referenceChar) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWithAny(String text, Collection<String> possibilities) {
        for (String possibility : possibilities) {
            if (text.startsWith(possibility)) {
                return true;
            }
        }
        return false;
    }

    private static String findMatchingPrefix(String text, Collection<String> possibilities) {
        for (String possibility : possibilities) {
            if (text.startsWith(possibility)) {
                return possibility;
            }
        }
        return null;
    }
}
