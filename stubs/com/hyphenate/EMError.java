package com.hyphenate;

/**
 * Stand-in for Easemob's EMError: the error codes that the stand-in chat server answers with.
 */
public class EMError {

    /** A general failure, e.g. a message attribute that is missing or of another type. */
    public static final int GENERAL_ERROR = 1;
    /** Empty user name at login. */
    public static final int INVALID_USER_NAME = 101;
    /** Empty password at login. */
    public static final int INVALID_PASSWORD = 102;
    /** login() while a user is already logged in on this device. */
    public static final int USER_ALREADY_LOGIN = 200;
    /** A call that needs a logged-in user was made without one. */
    public static final int USER_NOT_LOGIN = 201;
    /** Wrong password. */
    public static final int USER_AUTHENTICATION_FAILED = 202;
    /** No such account. */
    public static final int USER_NOT_FOUND = 204;
    /** The account logged in on another device; this one is logged out. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    /** The account was removed from the server; this device is logged out. */
    public static final int USER_REMOVED = 207;
}
