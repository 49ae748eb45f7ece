// Stand-in for the IntelliJ Platform: writes and reads index keys.
package com.intellij.util.io;

/**
 * Lacks the platform's hashing and equality methods.
 */
public interface KeyDescriptor<T> extends DataExternalizer<T> {
}
