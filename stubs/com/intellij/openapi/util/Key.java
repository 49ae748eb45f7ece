// Stand-in for the IntelliJ Platform: names a value kept in a user data holder.
package com.intellij.openapi.util;

public final class Key<T> {
    /**
     * The name is dropped, unlike the IDE's Key, whose toString gives it.
     */
    public Key(String name) {
    }
}
