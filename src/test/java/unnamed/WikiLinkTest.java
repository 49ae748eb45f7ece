/*
 * Tests "[[...]]" links in comments: their references resolve to code elements in several
 * languages, to files and to tag declarations; links and tags get their own annotation keys; and
 * the link scanner, the file path lookup and the tag index are checked on their own. Each test
 * builds its own project in a temp folder.
 */
package unnamed;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.indexing.FileContent;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

final class WikiLinkTest {

    /**
     * Prints a resolved target as its file name plus its name if it has one, else its text, and
     * "nothing" for a null target.
     */
    private static String describe(PsiElement target) {
        if (target == null) {
            return "nothing";
        }
        var what = target instanceof PsiNamedElement named ? named.getName() : target.getText();
        return target.getContainingFile().getVirtualFile().getName() + " " + what;
    }

    @Test
    void linksResolveToTagsCodeElementsAndFiles(@TempDir Path dir) throws IOException {
        var project = new TestProject(dir,
                "src/Other.java", "// see [[Helper]] [[Helper#run]] [[docs/notes.txt]] [[intro]] [[ ]]\nclass Other {}\n",
                "src/Helper.java", "class Helper {\n    void run() {}\n}\n",
                "helper.js", "class Helper {\n    run() {}\n}\n",
                "helper.php", "<?php\nclass Helper {\n    function run() {}\n}\n",
                "helper.py", "class Helper:\n    def run(self):\n        pass\n",
                "helper.rb", "module Helper\nend\nclass Helper\n  def run\n  end\nend\n",
                "docs/notes.txt", "notes",
                "tags.js", "// #[[intro]]\n");
        // The file's first child is the comment line that holds all the links.
        var comment = project.file("src/Other.java").getChildren()[0];

        // The Ruby module of the same name has no methods, so its member link resolves to nothing.
        var links = Arrays.stream(comment.getReferences())
                .map(reference -> reference.getRangeInElement().substring(comment.getText()) + " -> " + describe(reference.resolve()))
                .collect(Collectors.toSet());
        // A set is compared, so reference order does not matter; the blank "[[ ]]" link has no
        // entry, so it gives no reference.
        assertEquals(Set.of("Helper -> Helper.java Helper", "Helper -> helper.js Helper", "Helper -> helper.php Helper",
                "Helper -> helper.py Helper", "Helper -> helper.rb Helper", "Helper#run -> Helper.java run",
                "Helper#run -> helper.js run", "Helper#run -> helper.php run", "Helper#run -> helper.py run",
                "Helper#run -> helper.rb run", "Helper#run -> nothing", "docs/notes.txt -> notes.txt notes", "intro -> tags.js // #[[intro]]"), links);

        // Each non-blank link's content is marked once with the WIKILINK key, and the blank link
        // is not marked.
        var marked = Set.copyOf(project.highlight("src/Other.java"));
        assertEquals(Set.of("WIKILINK_BH_OTHER Helper", "WIKILINK_BH_OTHER Helper#run", "WIKILINK_BH_OTHER docs/notes.txt",
                "WIKILINK_BH_OTHER intro"), marked);
        // The declaration in tags.js takes the tag key rather than the link key.
        assertEquals(List.of("WIKILINK_TAG_BH_OTHER intro"), project.highlight("tags.js"));
    }

    @Test
    void wikilinkServiceRules() {
        var service = new WikilinkService();
        // "ab" sits at 4-6 and "cd" at 12-14 in this text, so the offset 10 gives 14-16 and 22-24.
        var text = "x [[ab]] #[[cd]]";

        // Plain links and tag declarations are told apart; ranges cover the content, shifted by the offset.
        assertEquals(List.of("ab 14-16"), TestProject.ranges(service.findMatchesOfKind(null, TokenType.WIKILINK, text, 10)));
        assertEquals(List.of("cd 22-24"), TestProject.ranges(service.findMatchesOfKind(null, TokenType.WIKILINK_TAG, text, 10)));
        // COMMENT is neither link kind, so nothing is found.
        assertEquals(List.of(), service.findMatchesOfKind(null, TokenType.COMMENT, text, 10));
        // An unclosed marker ends the search; a link at the very start is never a tag.
        assertEquals(List.of("a 2-3"), TestProject.ranges(service.findMatchesOfKind(null, TokenType.WIKILINK, "[[a]] [[b", 0)));
        // In "#[[t]]" the content "t" sits at 3-4.
        assertEquals(List.of("t 3-4"), TestProject.ranges(service.findMatchesOfKind(null, TokenType.WIKILINK_TAG, "#[[t]]", 0)));

        var commentType = new IElementType("COMMENT");
        // Only a "#[[" followed by a closing "]]" counts; in the second comment the only "]]"
        // comes before the marker.
        assertTrue(WikilinkService.containsTagLink(new LeafPsiElement(commentType, 0, "// #[[a]]")));
        assertFalse(WikilinkService.containsTagLink(new LeafPsiElement(commentType, 0, "// ]] #[[a")));
    }

    @Test
    void fileResolverTriesTheContentRootThenNextToTheFileThenAnyFileOfThatName(@TempDir Path dir) throws IOException {
        var project = new TestProject(dir, "near.txt", "", "src/a/F.java", "", "src/a/near.txt", "", "src/a/x.txt", "", "src/b/x.txt", "").project;
        // Paths are looked up from src/a/F.java, with near.txt both at the root and in src/a, and
        // x.txt in src/a and src/b.
        var base = project.getBaseDir().findFileByRelativePath("src/a/F.java");

        // near.txt exists at the content root, so the root one wins over src/a/near.txt.
        assertEquals(List.of(dir.resolve("near.txt")), paths(FileResolver.findFilesByPath("near.txt", base, project)));
        // ".." climbs from F.java itself to src/a, so the result is src/a/near.txt.
        assertEquals(List.of(dir.resolve("src/a/near.txt")), paths(FileResolver.findFilesByPath("../near.txt", base, project)));
        // Taken from F.java itself, "x.txt" names no file, so every file named x.txt is returned,
        // the src/a one first.
        assertEquals(List.of(dir.resolve("src/a/x.txt"), dir.resolve("src/b/x.txt")), paths(FileResolver.findFilesByPath("x.txt", base, project)));
    }

    private static List<Path> paths(Collection<VirtualFile> files) {
        return files.stream().map(VirtualFile::toNioPath).toList();
    }

    @Test
    void tagIndexerKeepsTheLastOccurrenceOfEachTag() {
        // Values are content offsets: the first "a" at 3 is overwritten by the second at 12, and
        // "b" sits at 19.
        assertEquals(Map.of("a", 12, "b", 19), WikilinkTagIndexer.INSTANCE.map(new FileContent("#[[a]] x #[[a]] #[[b]]")));
        // A link without the "#" marker declares no tag, so the map is empty.
        assertEquals(Map.of(), WikilinkTagIndexer.INSTANCE.map(new FileContent("[[a]]")));
    }
}
