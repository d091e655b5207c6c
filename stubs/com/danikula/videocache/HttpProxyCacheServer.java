// Stand-in for AndroidVideoCache (HttpProxyCacheServer): no local caching proxy runs; every URL is handed back unchanged.
package com.danikula.videocache;

import android.content.Context;
import java.io.File;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    /** The URL to play; here always the original URL. */
    public String getProxyUrl(String url) {
        return url;
    }

    /** Collects cache settings, which the stand-in does not use. */
    public static final class Builder {
        /** Starts a builder for this context. */
        public Builder(Context context) {
        }

        /** Sets where cached files would go. */
        public Builder cacheDirectory(File file) {
            return this;
        }

        /** Sets the cache size limit in bytes. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        /** Builds the server. */
        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
