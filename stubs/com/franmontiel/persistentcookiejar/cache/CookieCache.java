// Stand-in for PersistentCookieJar's CookieCache (com.franmontiel.persistentcookiejar.cache): the
// cookies a PersistentCookieJar holds in memory. The iterator's remove() drops a cookie.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /** A new cookie replaces a held one with the same name, domain, path and scheme. */
    void addAll(Collection<Cookie> cookies);
}
