// Stand-in for PersistentCookieJar's CookiePersistor (com.franmontiel.persistentcookiejar.persistence):
// where a PersistentCookieJar keeps its persistent cookies across runs.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    /** A cookie replaces a kept one with the same name, domain, path and scheme. */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);
}
