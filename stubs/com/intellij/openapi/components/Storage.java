// Stand-in for the IntelliJ Platform: a state file, relative to the options folder of the configuration.
package com.intellij.openapi.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Storage {
    String value();
}
