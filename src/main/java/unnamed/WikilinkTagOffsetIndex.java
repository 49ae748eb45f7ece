/*
 * Registers a file-based index from tag name to the content offset of that tag. WikilinkTagIndexer
 * fills it and WikilinkReferenceProvider queries it under INDEX_ID. Keys are stored with the
 * string enumerator and values as ints, and every non-binary file is indexed from its content.
 */
package unnamed;

import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.DataInputOutputUtil;
import com.intellij.util.io.EnumeratorStringDescriptor;
import com.intellij.util.io.KeyDescriptor;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class WikilinkTagOffsetIndex extends FileBasedIndexExtension<String, Integer> {

    /**
     * Both the extension and its readers share this id. Renaming it points lookups at a different,
     * empty index.
     */
    public static final ID<String, Integer> INDEX_ID = ID.create("wikilink.tag.offset.index");

    @Override
    public @NotNull ID<String, Integer> getName() {
        return INDEX_ID;
    }

    @Override
    public @NotNull DataIndexer<String, Integer, FileContent> getIndexer() {
        return WikilinkTagIndexer.INSTANCE;
    }

    @Override
    public @NotNull KeyDescriptor<String> getKeyDescriptor() {
        return EnumeratorStringDescriptor.INSTANCE;
    }

    @Override
    public @NotNull DataExternalizer<Integer> getValueExternalizer() {
        return new DataExternalizer<>() {
            @Override
            public void save(@NotNull DataOutput out, Integer value) throws IOException {
                // save and read must use the matching DataInputOutputUtil pair so the stored
                // values round-trip.
                DataInputOutputUtil.writeINT(out, value);
            }
            @Override
            public Integer read(@NotNull DataInput in) throws IOException {
                return DataInputOutputUtil.readINT(in);
            }
        };
    }

    @Override
    public int getVersion() {
        // The platform discards stored data when this number changes. Raise it whenever the
        // indexer output or the value format changes.
        return 0;
    }

    @Override
    public FileBasedIndex.@NotNull InputFilter getInputFilter() {
        // Binary files are excluded, so only text files are scanned for tags.
        return file -> !file.getFileType().isBinary();
    }

    @Override
    public boolean dependsOnFileContent() {
        // The indexer reads file text, so the data depends on content and is recomputed when a
        // file changes.
        return true;
    }

}
