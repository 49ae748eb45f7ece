package unnamed;

import com.intellij.idea.HighlightingPass;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiFile;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

final class CommentHighlightingTest {
    private final HighlightTokenConfiguration settings = ApplicationManager.getApplication().getService(HighlightTokenConfiguration.class);

    /**
     * Each highlighter as key, range and target area, in the markup model's order.
     */
    private static List<String> highlighters(PsiFile file) {
        return Arrays.stream(file.getViewProvider().getDocument().getMarkupModel().getAllHighlighters())
                .map(highlighter -> highlighter.getTextAttributesKey() + " " + highlighter.getTextRange() + " " + highlighter.getTargetArea())
                .toList();
    }

    // A second pass over an unchanged file must keep, not add, highlighters.
    private static void highlightTwice(PsiFile file) {
        HighlightingPass.run(file);
        HighlightingPass.run(file);
    }

    @Test
    void commentTokensAnnotateTheirLines(@TempDir Path dir) throws IOException {
        var project = new TestProject(dir,
                "A.java", "// ! note\n/**\n * ? line\n * plain\n */\nclass A {}\n",
                "a.py", "# * py comment\n\"\"\"\n! docstring line\n\"\"\"\n",
                "notes.txt", "! plain text\n");

        assertEquals(List.of("!_COMMENT // ! note", "?_COMMENT  * ? line\n"), project.highlight("A.java"));
        assertEquals(List.of("*_COMMENT # * py comment", "!_COMMENT ! docstring line\n"), project.highlight("a.py"));
        // Plain text files get nothing until plain-text highlighting is enabled.
        assertEquals(List.of(), project.highlight("notes.txt"));
        settings.setPlainTextFileHighlightEnabled(true);
        assertEquals(List.of("!_COMMENT ! plain text\n"), project.highlight("notes.txt"));
    }

    @Test
    void regionCommentsGetLineHighlightersUntilTheyMoveOrGo(@TempDir Path dir) throws IOException {
        var text = "class R {\n    // Region setup\n    void a() {}\n    // End\n}\n";
        var file = new TestProject(dir, "R.java", text).file("R.java");
        // The highlighter spans the comment text: "// Region setup" is 15 chars and "// End" is 6.
        var region = text.indexOf("// Region setup");
        var end = text.indexOf("// End");

        highlightTwice(file);
        assertEquals(List.of("Region_REGION_COMMENT " + region + "-" + (region + 15) + " LINES_IN_RANGE",
                "End_REGION_COMMENT " + end + "-" + (end + 6) + " LINES_IN_RANGE"), highlighters(file));

        // The region comment moves down a line and the end comment goes.
        file.getViewProvider().getDocument().setText("class R {\n\n    // Region setup\n    void a() {}\n}\n");
        // The inserted newline moves the region comment by one char. The file-level pass drops the
        // highlighter of the removed end comment.
        highlightTwice(file);
        assertEquals(List.of("Region_REGION_COMMENT " + (region + 1) + "-" + (region + 16) + " LINES_IN_RANGE"), highlighters(file));

        // A region token taken out of the settings and put back: its line is highlighted again.
        settings.putTokens(Map.of(TokenType.REGION_COMMENT, new ArrayList<>(List.of("End"))));
        // With only "End" configured, the region comment yields no region item, so its highlighter
        // is removed in one pass.
        HighlightingPass.run(file);
        assertEquals(List.of(), highlighters(file));
        settings.putTokens(Map.of(TokenType.REGION_COMMENT, new ArrayList<>(List.of("End", "Region"))));
        HighlightingPass.run(file);
        assertEquals(List.of("Region_REGION_COMMENT " + (region + 1) + "-" + (region + 16) + " LINES_IN_RANGE"), highlighters(file));
    }

    @Test
    void regularExpressionsMarkTheirMatchesWhenEnabled(@TempDir Path dir) throws IOException {
        var project = new TestProject(dir, "N.java", "class N { int x = 42; int y = 7; }\n");
        // An invalid expression is skipped, and the others still apply.
        settings.putTokens(Map.of(TokenType.REGEXP, new ArrayList<>(List.of("(\\d+", "\\d+"))));

        // Regular expressions are off by default, so nothing is marked yet.
        assertEquals(List.of(), project.highlight("N.java"));
        settings.setRegExpHighlightEnabled(true);
        // The key is named after the expression. The invalid "(\\d+" gives nothing and does not
        // stop "\\d+".
        assertEquals(List.of("\\d+_REGEXP 42", "\\d+_REGEXP 7"), project.highlight("N.java"));
    }

    @Test
    void commentLinkFinderRules() {
        var finder = new CommentLinkFinder();
        var keys = List.of("!", "TO", "TODO");

        // Comment punctuation is skipped, and the offset is added.
        assertEquals(List.of("! 10-18"), TestProject.ranges(finder.findMatches(keys, "<!-- ! x", 10)));
        // A doc comment's leading '*' is skipped on each line.
        assertEquals(List.of("! 4-13"), TestProject.ranges(finder.findMatches(keys, "/**\n * ! doc\n */", 0)));
        // A non-separator before the token ends the search on its line.
        assertEquals(List.of(), TestProject.ranges(finder.findMatches(keys, "// x ! y", 0)));
        // Each line is searched, the first key that matches wins, and the range runs to the
        // line's end, the last char included.
        assertEquals(List.of("! 0-7", "TO 7-15"), TestProject.ranges(finder.findMatches(keys, "// ! a\n// TODO\n// b", 0)));
        // Typed ranges only when a kind is given.
        assertEquals(TokenType.COMMENT, ((TypedTokenRange) finder.findMatchesOfKind(keys, TokenType.COMMENT, "# ! x", 0).get(0)).getTokenType());
    }

    @Test
    void attributeKeysByType() {
        // A null type gives the "_BH_OTHER" suffix, and a method keyword shares the plain keyword
        // key.
        assertEquals("x_BH_OTHER", TokenAttributes.createAttributesKey("x", null).getExternalName());
        assertEquals("x_KEYWORD", TokenAttributes.createAttributesKey("x", TokenType.METHOD_KEYWORD).getExternalName());
        assertEquals("x_REGION_COMMENT", TokenAttributes.createAttributesKey("x", TokenType.REGION_COMMENT).getExternalName());
        // A tag declaration's key ignores the given name.
        assertEquals("WIKILINK_TAG_BH_OTHER", TokenAttributes.createAttributesKey("x", TokenType.WIKILINK_TAG).getExternalName());
    }
}
