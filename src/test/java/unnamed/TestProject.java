package unnamed;

import com.intellij.idea.HighlightingPass;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * A folder of files opened as a project in the stand-in IDE, which loads the plug-in through plugin.xml.
 */
final class TestProject {
    final Project project;

    /**
     * Arguments alternate path and text, so an odd count fails on the last path.
     */
    TestProject(Path folder, String... pathsAndTexts) throws IOException {
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            var path = folder.resolve(pathsAndTexts[i]);
            Files.createDirectories(path.getParent());
            Files.writeString(path, pathsAndTexts[i + 1]);
        }
        // The project opens after the files are written, so it sees them all.
        project = new Project(folder);
    }

    PsiFile file(String path) {
        // The path is relative to the project's base folder.
        return PsiManager.getInstance(project).findFile(project.getBaseDir().findFileByRelativePath(path));
    }

    /**
     * The annotations of one highlighting pass, as "key text".
     */
    List<String> highlight(String path) {
        // Each call runs a new highlighting pass.
        return HighlightingPass.run(file(path)).stream().map(annotation -> annotation.key() + " " + annotation.text()).toList();
    }

    /**
     * Token ranges as "text start-end".
     */
    static List<String> ranges(List<TokenRange> ranges) {
        return ranges.stream().map(range -> range.getText() + " " + range.getStartOffset() + "-" + range.getEndOffset()).toList();
    }
}
