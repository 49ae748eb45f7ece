// Stand-in for the IntelliJ Platform: a search participant that feeds results to a consumer.
package com.intellij.openapi.application;

import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;

public abstract class QueryExecutorBase<Result, Params> {
    public abstract void processQuery(@NotNull Params queryParameters, @NotNull Processor<? super Result> consumer);
}
