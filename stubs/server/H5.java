// Stand-in server, H5 pages (/h5/<name>?<query>): plain HTML pages built from the stored data, in place of the web
// pages the app opens in its WebView (order pages, class home, certificates, share pages and the like).
package server;

import java.util.HashMap;
import java.util.Map;

final class H5 extends Api {

    interface Page {
        String render(Req r);
    }

    static final Map<String, Page> PAGES = new HashMap<>();

    static String page(String name, Req r) {
        Page p = PAGES.get(name);
        if (p == null) return null;
        synchronized (LOCK) {
            return p.render(r);
        }
    }

    static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>";
    }
}
