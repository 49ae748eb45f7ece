/*
 * Finds [[...]] links in text and splits them into plain links and tags, where a tag is a link
 * whose "[[" comes directly after '#'. A caller asks for one kind, and a contains check rejects
 * text without the needed opener before parseLinks scans the marker pairs from left to right.
 * Lookup keys are never consulted. Each match holds the text between the brackets and its range
 * shifted by the caller's offset. The static helpers give quick tag-presence checks to other
 * classes.
 */
package unnamed;

import com.intellij.openapi.components.Service;
import com.intellij.psi.PsiElement;
import com.intellij.util.text.CharArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Service(Service.Level.APP)
public final class WikilinkService implements WikilinkFinder {

    private static final String OPEN_MARKER = "[[";
    private static final String CLOSE_MARKER = "]]";
    private static final int OPEN_LENGTH = OPEN_MARKER.length();
    private static final int CLOSE_LENGTH = CLOSE_MARKER.length();

    // offset from the start of the link content back to the char before "[[",
    // where a tag's '#' char would be
    private static final int TAG_OFFSET;

    private static final char TAG_CHAR = '#';
    private static final String TAG_OPEN_MARKER = "#[[";

    static {
        // With a two-character opener this is -3. In "#[[a]]" the content starts at 3, and 3 - 3 =
        // 0 is where '#' sits.
        TAG_OFFSET = -(OPEN_LENGTH + 1);
    }

    @Override
    public List<TokenRange> findMatches(Collection<String> lookupKeys, String text, int offset) {
        return findMatchesOfKind(lookupKeys, TokenType.WIKILINK, text, offset);
    }

    @Override
    public List<TokenRange> findMatchesOfKind(Collection<String> lookupKeys,
                                              TokenType kind,
                                              String input,
                                              int offset) {
        // The kind decides both the quick check and which links parseLinks keeps. A null kind, as
        // passed by findMatches of other finders, lands in the empty branch.
        if (kind == TokenType.WIKILINK) {
            if (!input.contains(OPEN_MARKER)) {
                return Collections.emptyList();
            }
        } else if (kind == TokenType.WIKILINK_TAG) {
            if (!input.contains(TAG_OPEN_MARKER)) {
                return Collections.emptyList();
            }
        } else {
            // other token types are not supported
            return Collections.emptyList();
        }

        return parseLinks(input, input.length(), kind, offset);
    }

    @NotNull
    private static List<TokenRange> parseLinks(String input,
                                               int length,
                                               TokenType linkKind,
                                               int offset) {
        var result = new ArrayList<TokenRange>();

        boolean takeOnlyTags = linkKind == TokenType.WIKILINK_TAG;
        int searchFromIndex = 0;

        // Each pass consumes one marker pair. The loop also ends when at most two characters
        // remain, which is too few for another "[[" and "]]".
        while (searchFromIndex < length - CLOSE_LENGTH) {
            int openIndex = input.indexOf(OPEN_MARKER, searchFromIndex);
            if (openIndex < 0) {
                break;
            }

            int contentStart = openIndex + OPEN_LENGTH;
            // The close marker is searched from the content start. So "[[]]" yields empty content,
            // and a nested "[[" stays in the link text: "[[a[[b]]" gives "a[[b".
            int closeIndex = input.indexOf(CLOSE_MARKER, contentStart);
            if (closeIndex < 0) {
                // This means, those markers didn't close rest of the comment
                break;
            }

            boolean linkIsTag = isTagAt(input, contentStart);
            // Keeps tags when tags were asked for and plain links otherwise, so the kinds never
            // overlap. "#[[x]]" is only a WIKILINK_TAG match and "[[x]]" only a WIKILINK match.
            if (takeOnlyTags == linkIsTag) {
                // The range covers only the content, without either bracket pair. For "[[ab]]" at
                // offset 100 it is 102 to 104.
                result.add(new WikilinkMatch(input.substring(contentStart, closeIndex),
                        linkKind,
                        contentStart + offset,
                        closeIndex + offset));
            }

            // Scanning resumes after the close marker, so one link's brackets are never reused by
            // the next.
            searchFromIndex = closeIndex + CLOSE_LENGTH;
        }

        return result;
    }

    /**
     * Cheap presence test without a full parse. It is true when the first "#[[" has some "]]"
     * anywhere after it.
     */
    public static boolean containsTagLink(PsiElement element) {
        String text = element.getText();

        int startTagIndex = text.indexOf(TAG_OPEN_MARKER);
        if (startTagIndex < 0) {
            return false;
        }
        return text.indexOf(CLOSE_MARKER, startTagIndex) >= 0;
    }

    /**
     * Works on a CharSequence, so file content can be tested before it is converted to a String.
     */
    public static boolean containsTagMarker(CharSequence content) {
        return CharArrayUtil.indexOf(content, TAG_OPEN_MARKER, 0) >= 0;
    }

    private static boolean isTagAt(String input, int startIndex) {
        // A link whose "[[" starts at index 0 or 1 has no room for a preceding '#' and is never a
        // tag.
        int tagIndex = startIndex + TAG_OFFSET;
        if (tagIndex < 0) {
            return false;
        }
        return input.charAt(tagIndex) == TAG_CHAR;
    }
}
