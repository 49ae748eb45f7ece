// Stand-in for the IntelliJ Platform: what a usage search looks for.
package com.intellij.usages;

public interface UsageTarget {
}
