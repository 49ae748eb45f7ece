// Stand-in for the IntelliJ Platform: a map of user data values by key.
package com.intellij.openapi.util;

import java.util.HashMap;
import java.util.Map;

public class UserDataHolderBase {
    private final Map<Key<?>, Object> userData = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getUserData(Key<T> key) {
        return (T) userData.get(key);
    }

    public <T> void putUserData(Key<T> key, T value) {
        userData.put(key, value);
    }
}
