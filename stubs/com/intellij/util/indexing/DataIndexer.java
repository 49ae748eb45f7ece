// Stand-in for the IntelliJ Platform: maps a file's content to index entries.
package com.intellij.util.indexing;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DataIndexer<Key, Value, Data> {
    @NotNull Map<Key, Value> map(@NotNull Data inputData);
}
