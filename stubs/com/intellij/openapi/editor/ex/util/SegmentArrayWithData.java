// Stand-in for the IntelliJ Platform: the token segments of a document, each packing its token type as data.
package com.intellij.openapi.editor.ex.util;

import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public final class SegmentArrayWithData {
    private final List<int[]> segments = new ArrayList<>();

    public void add(int startOffset, int endOffset, IElementType tokenType) {
        segments.add(new int[]{startOffset, endOffset, tokenType.getIndex()});
    }

    public int getSegmentCount() {
        return segments.size();
    }

    public int getSegmentStart(int index) {
        return segments.get(index)[0];
    }

    public int getSegmentEnd(int index) {
        return segments.get(index)[1];
    }

    public short getSegmentData(int index) {
        return (short) segments.get(index)[2];
    }

    public IElementType unpackTokenFromData(short data) {
        return IElementType.find(data);
    }
}
