// Stand-in for the IntelliJ Platform: writes and reads string keys.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class EnumeratorStringDescriptor implements KeyDescriptor<String> {
    public static final EnumeratorStringDescriptor INSTANCE = new EnumeratorStringDescriptor();

    @Override
    public void save(@NotNull DataOutput out, String value) throws IOException {
        // Throws past 65535 encoded bytes; the platform's descriptor doesn't.
        out.writeUTF(value);
    }

    @Override
    public String read(@NotNull DataInput in) throws IOException {
        return in.readUTF();
    }
}
