/*
 * Wraps a CompletableFuture and offers both callback chaining and blocking retrieval of its
 * result. A plain Future is adapted by waiting on it from a common-pool thread. process and await
 * block the caller, while thenApply and thenAccept return new Promises built on the chained
 * future.
 */
package com.taldevia.lang.rest;

import com.taldevia.lang.callback.CallBack;
import com.taldevia.lang.callback.ReturnCallBack;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Future;

@DartIgnore
public class Promise<T> {

    private final CompletableFuture<T> future;

    private CallBack<Exception> errorConsumer = null;

    public Promise(CompletableFuture<T> aFuture) {
        this.future = aFuture;
    }

    public Promise(Future<T> aFuture) {
        // supplyAsync without an executor runs the blocking get() on the common ForkJoinPool; any
        // failure is rethrown inside CompletionException so the wrapping future completes
        // exceptionally.
        this.future = CompletableFuture.supplyAsync(() -> {
            try {
                return aFuture.get();
            } catch (Exception e) {
                e.printStackTrace();
                throw new CompletionException(e);
            }
        });
    }

    public Future<T> getFuture() {
        return this.future;
    }

    private T get() throws Exception {
        return this.future.get();
    }

    /**
     * Blocks until the future finishes; an exception thrown by onSuccess itself is also routed to
     * onError.
     */
    public void process(CallBack<T> onSuccess, CallBack<Exception> onError) {
        try {
            T data = future.get();
            onSuccess.call(data);
        } catch (Exception e) {
            onError.call(e);
        }
    }

    public <R> Promise<R> thenApply(ReturnCallBack<T, R> onSuccess) {
        // An exception from the callback completes the returned promise exceptionally rather than
        // being thrown here.
        return new Promise<R>(this.future.thenApply((data) -> {
            return onSuccess.call(data);
        }));
    }

    public Promise<Void> thenAccept(CallBack<T> onSuccess) {
        return new Promise<Void>(this.future.thenAccept((data) -> {
            onSuccess.call(data);
        }));
    }

    public Promise<T> catchError(CallBack<Object> onError) {
        // The future derived by exceptionally is discarded and this same promise is returned, so
        // later chaining still sees the original failure.
        this.future.exceptionally((data) -> {
            onError.call(data);
            return null;
        });
        return this;
    }

    /**
     * Returns null both for a null promise and after any failure, so a null result cannot tell
     * failure apart from a null value.
     */
    public static <T> T await(Promise<T> aPromise) {
        if (aPromise != null) {
            try {
                return aPromise.get();
            } catch (Exception e) {
                if (aPromise.errorConsumer != null) {
                    aPromise.errorConsumer.call(e);
                }
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Wraps an already available value in a completed promise.
     */
    public static <T> Promise<T> asyncReturn(T aValue) {
        CompletableFuture<T> aFuture = new CompletableFuture<>();
        aFuture.complete(aValue);
        // The future is already complete, so get, process and await on this promise return without
        // waiting.
        return new Promise<>(aFuture);
    }
}
