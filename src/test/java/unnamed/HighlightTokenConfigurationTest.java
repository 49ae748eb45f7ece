/*
 * Tests the settings service: stored XML is loaded from a config folder, defaults apply when there
 * is no stored state or no token map, and token lists are ordered and looked up by type as the
 * annotators use them. Each test loads its own folder through load, which writes an optional
 * settings file, points the config path at it and creates a new service.
 */
package unnamed;

import com.intellij.openapi.application.Application;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

final class HighlightTokenConfigurationTest {

    private static HighlightTokenConfiguration load(Path config, String storedSettings) throws IOException {
        // A null storedSettings writes no file, so the service starts with no stored state.
        if (storedSettings != null) {
            Files.createDirectories(config.resolve("options"));
            Files.writeString(config.resolve("options/highlightTokenConfiguration-v3.xml"),
                    "<HighlightTokenConfiguration>" + storedSettings + "</HighlightTokenConfiguration>");
        }
        // Set before createService so the new service reads the options file from this folder.
        System.setProperty("idea.config.path", config.toString());
        return Application.createService(HighlightTokenConfiguration.class);
    }

    private static void assertDefaults(HighlightTokenConfiguration settings) {
        assertEquals(List.of("!", "?", "*"), List.copyOf(settings.getTokensForType(TokenType.COMMENT)));
        assertEquals(List.of("End", "Region"), List.copyOf(settings.getTokensForType(TokenType.REGION_COMMENT)));
        assertEquals(List.of("public", "abstract"), List.copyOf(settings.getTokensForType(TokenType.METHOD_KEYWORD)));
        // KEYWORD and REGEXP both default to no tokens, so even their union is empty.
        assertTrue(settings.getTokensForTypes(List.of(TokenType.KEYWORD, TokenType.REGEXP)).isEmpty());
        assertFalse(settings.isPlainTextFileHighlightEnabled());
        assertFalse(settings.isRegExpHighlightEnabled());
    }

    @Test
    void withoutStoredStateTheDefaultsHold(@TempDir Path config) throws IOException {
        assertDefaults(load(config, null));
    }

    @Test
    void storedStateIsWhatTheJobsSee(@TempDir Path dir) throws IOException {
        load(dir.resolve("config"), "<highlightTokenMap><entry key=\"KEYWORD\"><value>TODO</value></entry>"
                + "<entry key=\"REGEXP\"><value>\\d+</value></entry></highlightTokenMap>"
                + "<regExpHighlightEnabled>true</regExpHighlightEnabled>");
        // The "!" comment is expected to get no annotation, because the stored map replaces the
        // defaults and has no COMMENT entry.
        var project = new TestProject(dir.resolve("project"), "A.java", "// ! stored map has no COMMENT\nclass A { int TODO = 42; }\n");

        assertEquals(List.of("\\d+_REGEXP 42", "TODO_KEYWORD TODO"), project.highlight("A.java"));
    }

    @Test
    void storedStateWithoutTokenMapFallsBackToDefaults(@TempDir Path config) throws IOException {
        // assertDefaults also expects the regex flag to be false, so the stored true is dropped
        // here along with the missing map.
        assertDefaults(load(config, "<regExpHighlightEnabled>true</regExpHighlightEnabled>"));
    }

    @Test
    void putTokensSortsLongestFirstAndFindTypeInListTakesTheFirstListedType(@TempDir Path config) throws IOException {
        var settings = load(config, null);
        // Only the KEYWORD list is replaced; COMMENT keeps its defaults.
        settings.putTokens(Map.of(TokenType.KEYWORD, new ArrayList<>(List.of("a", "ccc", "!", "bb"))));

        // Longest first: "ccc" (3), "bb" (2), then the one-char "a" and "!" in the order they were
        // given.
        assertEquals(List.of("ccc", "bb", "a", "!"), List.copyOf(settings.getTokensForType(TokenType.KEYWORD)));
        assertEquals(List.of("!", "?", "*"), List.copyOf(settings.getTokensForType(TokenType.COMMENT)));
        // "!" is both a COMMENT and a KEYWORD token, so the type listed first wins, and a list
        // with no type holding the token gives null.
        assertEquals(TokenType.COMMENT, settings.findTypeInList(List.of(TokenType.COMMENT, TokenType.KEYWORD), "!"));
        assertEquals(TokenType.KEYWORD, settings.findTypeInList(List.of(TokenType.KEYWORD, TokenType.COMMENT), "!"));
        assertNull(settings.findTypeInList(List.of(TokenType.REGEXP), "!"));
    }
}
