// Stand-in for the IntelliJ Platform: the registered file-based indexes over the files of a project. A file's entries are
// built from its current text on first request, and again once that text has changed; they are
// stored through the index's key descriptor and value externalizer.
package com.intellij.util.indexing;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class FileBasedIndex {
    private static final ExtensionPointName<FileBasedIndexExtension<?, ?>> EXTENSIONS = new ExtensionPointName<>("com.intellij.fileBasedIndex");
    private static final FileBasedIndex INSTANCE = new FileBasedIndex();

    /**
     * Entries live only in this map for the life of the process, while the platform keeps its
     * indexes on disk.
     */
    private final Map<ID<?, ?>, Map<VirtualFile, StoredData>> storage = new HashMap<>();

    public static FileBasedIndex getInstance() {
        return INSTANCE;
    }

    public <K, V> Collection<VirtualFile> getContainingFiles(ID<K, V> indexId, K dataKey, GlobalSearchScope scope) {
        var result = new ArrayList<VirtualFile>();
        // Every file of the project is checked without asking the scope's contains, where the
        // platform limits results to the scope.
        for (var file : scope.getProject().getFiles()) {
            if (getFileData(indexId, file, scope.getProject()).containsKey(dataKey)) {
                result.add(file);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized <K, V> Map<K, V> getFileData(ID<K, V> indexId, VirtualFile file, Project project) {
        var extension = (FileBasedIndexExtension<K, V>) EXTENSIONS.getExtensionList().stream()
                .filter(candidate -> candidate.getName() == indexId).findFirst().orElseThrow();
        if (!extension.getInputFilter().acceptInput(file)) {
            return Map.of();
        }
        var psiFile = PsiManager.getInstance(project).findFile(file);
        var text = psiFile != null ? psiFile.getViewProvider().getDocument().getText() : file.loadText();
        var files = storage.computeIfAbsent(indexId, id -> new HashMap<>());
        var stored = files.get(file);
        if (stored == null || !stored.text.equals(text)) {
            stored = new StoredData(text, write(extension, extension.getIndexer().map(new FileContent(text))));
            files.put(file, stored);
        }
        return read(extension, stored.entries);
    }

    private static <K, V> byte[] write(FileBasedIndexExtension<K, V> extension, Map<K, V> entries) {
        var bytes = new ByteArrayOutputStream();
        try (var out = new DataOutputStream(bytes)) {
            out.writeInt(entries.size());
            for (var entry : entries.entrySet()) {
                extension.getKeyDescriptor().save(out, entry.getKey());
                extension.getValueExternalizer().save(out, entry.getValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static <K, V> Map<K, V> read(FileBasedIndexExtension<K, V> extension, byte[] entries) {
        var result = new HashMap<K, V>();
        try (var in = new DataInputStream(new ByteArrayInputStream(entries))) {
            for (int count = in.readInt(); count > 0; count--) {
                result.put(extension.getKeyDescriptor().read(in), extension.getValueExternalizer().read(in));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return result;
    }

    private record StoredData(String text, byte[] entries) {
    }

    public interface InputFilter {
        boolean acceptInput(VirtualFile file);
    }
}
