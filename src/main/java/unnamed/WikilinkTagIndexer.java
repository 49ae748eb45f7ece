/*
 * Builds the per-file data for the wikilink tag index. For text containing "#[[", it maps each tag
 * name to the offset in the file where that tag's content starts. WikilinkReferenceProvider later
 * reads these offsets to point links at the tag's location.
 */
package unnamed;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileContent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class WikilinkTagIndexer implements DataIndexer<String, Integer, FileContent> {

    /**
     * The indexer has no instance state, so one shared instance serves the index extension.
     */
    public static final WikilinkTagIndexer INSTANCE = new WikilinkTagIndexer();

    @Override
    public @NotNull Map<String, Integer> map(@NotNull FileContent inputData) {
        CharSequence contentSequence = inputData.getContentAsText();
        // The marker test skips the String conversion and the parse for files without any tag.
        if (!WikilinkService.containsTagMarker(contentSequence)) {
            return Collections.emptyMap();
        }

        WikilinkService finder = ApplicationManager.getApplication().getService(WikilinkService.class);
        // Offset 0 keeps the positions relative to the file start, the same frame used when
        // findElementAt reads them back.
        List<TokenRange> wikiLinks = finder.findMatchesOfKind(null, TokenType.WIKILINK_TAG, contentSequence.toString(), 0);

        if (wikiLinks.isEmpty()) {
            return Collections.emptyMap();
        }

        Map<String, Integer> map = new HashMap<>();
        for (var link : wikiLinks) {
            // Later puts overwrite earlier ones, so a tag defined twice keeps its last offset. For
            // "#[[a]]", the key "a" maps to 3.
            map.put(link.getText(), link.getStartOffset());
        }

        return map;
    }

    @NotNull
    private static Map<String, Integer> collectOffsets(@NotNull FileContent inputData) {
        CharSequence contentSequence = inputData.getContentAsText();
        if (!WikilinkService.containsTagMarker(contentSequence)) {
            return Collections.emptyMap();
        }

        WikilinkService finder = ApplicationManager.getApplication().getService(WikilinkService.class);
        List<TokenRange> wikiLinks = finder.findMatchesOfKind(null, TokenType.WIKILINK_TAG, contentSequence.toString(), 0);

        if (wikiLinks.isEmpty()) {
            return Collections.emptyMap();
        }

        Map<String, Integer> map = new HashMap<>();
        for (var link : wikiLinks) {
            map.put(link.getText(), link.getStartOffset());
        }

        return map;
    }
}
