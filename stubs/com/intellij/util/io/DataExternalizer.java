// Stand-in for the IntelliJ Platform: writes and reads index values.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface DataExternalizer<Data> {
    void save(@NotNull DataOutput out, Data value) throws IOException;

    Data read(@NotNull DataInput in) throws IOException;
}
