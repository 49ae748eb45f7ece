/*
 * Checks Find Usages on a "#[[...]]" tag declaration: the usages are the comments whose links
 * resolve to that tag, and a caret with no declaration to target gives none.
 */
package unnamed;

import com.intellij.idea.FindUsages;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

final class FindUsagesTest {

    @Test
    void tagDeclarationUsagesAreTheLinksThatResolveToIt(@TempDir Path dir) throws IOException {
        var project = new TestProject(dir,
                "tags.py", "# declares #[[intro]]\n",
                "A.java", "// see [[intro]]\nclass A {}\n",
                "b.js", "// and [[intro]] too\n",
                "C.java", "// [[other]] intro\nclass C {}\n",
                "D.java", "// #[[broken\nclass D {}\n");

        // Offset 3 falls inside the tag on "# declares #[[intro]]"; each usage is printed as its
        // file name plus the whole comment text.
        var usages = FindUsages.findUsages(project.file("tags.py"), 3).stream()
                .map(usage -> usage.getElement().getContainingFile().getVirtualFile().getName() + " " + usage.getElement().getText())
                .toList();
        // C.java mentions the word intro, but its only link is [[other]], so it is not a usage.
        assertEquals(List.of("A.java // see [[intro]]", "b.js // and [[intro]] too"), usages);

        // No target: a comment without a complete tag declaration, or a caret outside comments.
        assertEquals(List.of(), FindUsages.findUsages(project.file("D.java"), 3));
        // Offset 18 lands in "class" on the line after the comment, which spans offsets 0 to 16.
        assertEquals(List.of(), FindUsages.findUsages(project.file("A.java"), 18));
    }
}
