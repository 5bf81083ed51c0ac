// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar.cache): one
// cookie per name, domain, path, scheme and host-only flag, the newest one kept.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path()
                    + "|" + cookie.name() + (cookie.hostOnly() ? "|hostOnly" : "");
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
