// Stand-in for Rider's C++ support: a C++ token type.
package com.jetbrains.rider.cpp.fileType.lexer;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public final class CppElementType extends IElementType {
    public CppElementType(@NotNull String debugName) {
        super(debugName);
    }
}
