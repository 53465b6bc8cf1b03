package jp.welvimex.chromium.base.library_loader;

/**
 * Stand-in for the browser engine's start-up failure (the engine can't be had here).
 */
public class ProcessInitException extends Exception {
    public ProcessInitException(String message) {
        super(message);
    }
}
