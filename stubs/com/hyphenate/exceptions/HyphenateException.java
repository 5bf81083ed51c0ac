package com.hyphenate.exceptions;

/**
 * Stand-in for Easemob's HyphenateException: a checked exception carrying an EMError code.
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
}
