/*
 * Text with start and end offsets, from which annotations and highlighters take their range.
 */
package unnamed;

public interface TokenRange {
    String getText();

    int getStartOffset();

    int getEndOffset();
}
