/*
 * Unchecked wrapper that keeps the original exception as its cause; used to rethrow checked crypto
 * and encoding errors.
 */
package com.allerel.MinecraftWallpaper;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable throwable) {
        super(throwable);
    }

}
