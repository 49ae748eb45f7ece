/*
 * Tests keyword annotation across languages: KEYWORD tokens match any code token equal to them,
 * METHOD_KEYWORD tokens only inside method declarations, C++ files take comment and keyword
 * tokens, and the exact finder matches only a token's whole text.
 */
package unnamed;

import com.intellij.openapi.application.ApplicationManager;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

final class KeywordHighlightingTest {
    private final HighlightTokenConfiguration settings = ApplicationManager.getApplication().getService(HighlightTokenConfiguration.class);

    @Test
    void methodKeywordsOnlyInMethodDeclarationsAndKeywordsEverywhere(@TempDir Path dir) throws IOException {
        settings.putTokens(Map.of(TokenType.KEYWORD, new ArrayList<>(List.of("int", "bean"))));
        var project = new TestProject(dir,
                "A.java", "public abstract class A {\n    public int field;\n    public abstract int run();\n}\n",
                "beans.xml", "<beans><bean int=\"1\">int</bean></beans>\n");

        // On the class and field lines, "public" and "abstract" are not marked, since the method
        // keywords apply only in the method declaration; "int" is marked on both the field and the
        // method.
        assertEquals(List.of("int_KEYWORD int", "public_KEYWORD public", "abstract_KEYWORD abstract", "int_KEYWORD int"),
                project.highlight("A.java"));
        // Both "bean" tag names are marked, but only one of the two "int" occurrences is expected.
        assertEquals(List.of("bean_KEYWORD bean", "int_KEYWORD int", "bean_KEYWORD bean"), project.highlight("beans.xml"));
    }

    @Test
    void cppLexerSegmentsTakeCommentAndKeywordTokens(@TempDir Path dir) throws IOException {
        settings.putTokens(Map.of(TokenType.KEYWORD, new ArrayList<>(List.of("int", "TODO"))));
        var project = new TestProject(dir, "main.cpp", "// ! note\nint main() { return TODO; }\n");

        assertEquals(List.of("!_COMMENT // ! note", "int_KEYWORD int", "TODO_KEYWORD TODO"), project.highlight("main.cpp"));
    }

    @Test
    void exactLinkFinderMatchesTheWholeTextOnly() {
        var finder = new ExactLinkFinder();

        assertEquals(List.of(), finder.findMatches(List.of("TODO"), "TODOs", 0));
        // Only the key equal to the whole text matches, and the offset 5 shifts the range to 5-9.
        var plain = finder.findMatches(List.of("TO", "TODO"), "TODO", 5).get(0);
        assertEquals(List.of("TODO", 5, 9), List.of(plain.getText(), plain.getStartOffset(), plain.getEndOffset()));
        // findMatches gives untyped ranges, while findMatchesOfKind gives ranges that carry the
        // kind.
        assertFalse(plain instanceof TypedTokenRange);
        var typed = finder.findMatchesOfKind(List.of("TODO"), TokenType.KEYWORD, "TODO", 0).get(0);
        assertEquals(TokenType.KEYWORD, assertInstanceOf(TypedTokenRange.class, typed).getTokenType());
    }
}
