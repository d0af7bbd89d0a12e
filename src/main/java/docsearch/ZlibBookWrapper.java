/*
 * Adapts a search response's book record to ZlibDocInfo, mostly by passing getters through. The
 * cover URL is built from the md5, and the size text is turned into bytes.
 */
package docsearch;

import config.AuthConfig;

import com.veltatec.tyelib.reader.sdk.search.ZlibBookInfo;

public final class ZlibBookWrapper implements ZlibDocInfo {
    public ZlibBookInfo info;

    public ZlibBookWrapper(ZlibBookInfo zlibBookInfo) {
        this.info = zlibBookInfo;
    }

    @Override
    public final String getMd5() {
        return this.info.getMd5();
    }

    @Override
    public final String getName() {
        return this.info.getTitle();
    }

    @Override
    public final String getAuthor() {
        return this.info.getAuthor();
    }

    @Override
    public final String getCoverUrl() {
        // The cover URL depends on the md5 alone.
        return AuthConfig.getCoverUrl(this.info.getMd5());
    }

    @Override
    public final String getExtension() {
        return this.info.getExtension();
    }

    @Override
    public final long getFileSize() {
        try {
            // A plain number string such as "52341" is taken as bytes.
            return Long.parseLong(this.info.getFilesize());
        } catch (Exception e) {
            // fall back to sizes given as "<n> kb" or "<n> mb"
            String filesize = this.info.getFilesize();
            try {
                int size;
                if (filesize.toLowerCase().contains("kb")) {
                    size = Integer.parseInt(filesize.toLowerCase().replace("kb", "").trim());
                } else if (filesize.toLowerCase().contains("mb")) {
                    // Megabytes become kilobytes here so the shared multiply below gives bytes: "2
                    // mb" gives 2048, then 2097152.
                    size = Integer.parseInt(filesize.toLowerCase().replace("mb", "").trim()) * 1024;
                } else {
                    return 0L;
                }
                // For example, "350 kb" gives 350 × 1024 = 358400.
                return size * 1024L;
            } catch (Exception ignored) {
                // Decimals such as "1.5 mb" and malformed numbers end here at 0, as does a null
                // size, whose toLowerCase throws inside this try.
                return 0L;
            }
        }
    }

    @Override
    public final String getDetailUrl() {
        return this.info.getHref();
    }
}
