// Stand-in for the app's backend: its document catalog, whose real files (PDF, EPUB, TXT) it writes at start.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The documents the server holds: each a real file in the data dir, its md5 computed from the
 * bytes. Also the page images (a plain PNG per page, its colour taken from the md5) and the
 * upgrade APKs a maintainer puts into data/apk as "&lt;versionCode&gt;-&lt;versionName&gt;.apk".
 */
final class Catalog {
    static final class Doc {
        int id;
        String md5, name, author, type, digest, zlibPageUrl;
        long fileSize, createTime;
        File file;
    }

    final File dir;
    final Map<String, Doc> docs = new LinkedHashMap<>();

    Catalog(File dir) throws IOException {
        this.dir = dir;
        new File(dir, "apk").mkdirs();
        add("TyElib 使用说明", "TyElib", "pdf", "一页 PDF：如何搜索、下载和阅读文档。", pdf("TyElib reader - sample document"));
        add("山中读书记", "林一", "epub", "两章的小品文集，写山居和读书。", epub("山中读书记", "林一", new String[][]{
                {"第一章 山居", "清晨推窗，山雾还没有散。桌上摊着昨夜没读完的书。"},
                {"第二章 夜读", "灯下读书，窗外虫声一阵一阵，读到会心处便停下来想一想。"}}));
        add("星空下的故事", "陈默", "txt", "一篇短短的睡前故事。",
                ("星空下的故事\n\n从前有一个小镇，镇上的人每晚都抬头看星星。\n"
                        + "有一天，一颗星星落在了镇口的麦田里……\n").getBytes(StandardCharsets.UTF_8));
    }

    private void add(String name, String author, String type, String digest, byte[] data) throws IOException {
        Doc d = new Doc();
        d.id = docs.size() + 1;
        d.md5 = md5(data);
        d.name = name;
        d.author = author;
        d.type = type;
        d.digest = digest;
        d.zlibPageUrl = "/book/" + d.id + "/" + d.md5.substring(0, 6);
        d.fileSize = data.length;
        d.createTime = System.currentTimeMillis();
        d.file = new File(dir, d.md5 + "." + type);
        Files.write(d.file.toPath(), data);
        docs.put(d.md5, d);
    }

    Doc byMd5(String md5) {
        return md5 == null ? null : docs.get(md5.toLowerCase());
    }

    Doc byPageUrl(String pageUrl) {
        for (Doc d : docs.values()) {
            if (pageUrl != null && (pageUrl.equals(d.zlibPageUrl) || pageUrl.endsWith(d.zlibPageUrl))) {
                return d;
            }
        }
        return null;
    }

    List<Doc> search(String key) {
        List<Doc> found = new ArrayList<>();
        for (Doc d : docs.values()) {
            if (key == null || key.isEmpty() || d.md5.equalsIgnoreCase(key) || d.name.contains(key) || d.author.contains(key)) {
                found.add(d);
            }
        }
        return found;
    }

    /** The APK with the highest version code above the given one, or null. */
    File newerApk(int versionCode) {
        File best = null;
        File[] files = new File(dir, "apk").listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.getName().matches("\\d+-.+\\.apk") && apkVersion(f) > Math.max(versionCode, best == null ? 0 : apkVersion(best))) {
                best = f;
            }
        }
        return best;
    }

    static int apkVersion(File apk) {
        return Integer.parseInt(apk.getName().substring(0, apk.getName().indexOf('-')));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 60 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format("%010d 00000 n \n", offset));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Entry times of the EPUB, so its bytes and md5 stay the same from start to start. */
    private static final long FIXED_TIME = 1704067200000L;

    /** An EPUB 2 book: one XHTML file per chapter {title, text}. */
    static byte[] epub(String title, String author, String[][] chapters) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry first = new ZipEntry("mimetype");
            first.setMethod(ZipEntry.STORED);
            first.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            first.setCrc(crc.getValue());
            first.setTime(FIXED_TIME);
            zip.putNextEntry(first);
            zip.write(mimetype);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            StringBuilder manifest = new StringBuilder();
            StringBuilder spine = new StringBuilder();
            StringBuilder nav = new StringBuilder();
            for (int i = 0; i < chapters.length; i++) {
                String id = "c" + (i + 1);
                manifest.append("<item id=\"").append(id).append("\" href=\"").append(id).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"").append(id).append("\"/>");
                nav.append("<navPoint id=\"").append(id).append("\" playOrder=\"").append(i + 1).append("\"><navLabel><text>")
                        .append(chapters[i][0]).append("</text></navLabel><content src=\"").append(id).append(".xhtml\"/></navPoint>");
                put(zip, "OEBPS/" + id + ".xhtml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                        + chapters[i][0] + "</title></head><body><h1>" + chapters[i][0] + "</h1><p>" + chapters[i][1] + "</p></body></html>");
            }
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"utf-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + title + "</dc:title><dc:creator>" + author
                    + "</dc:creator><dc:language>zh</dc:language><dc:identifier id=\"id\">stub-" + title.hashCode() + "</dc:identifier></metadata>"
                    + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + manifest
                    + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"utf-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                    + "<head><meta name=\"dtb:uid\" content=\"stub-" + title.hashCode() + "\"/></head><docTitle><text>" + title
                    + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(FIXED_TIME);
        zip.putNextEntry(entry);
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain page image: a solid PNG, its colour from the md5 and the page number. */
    static byte[] png(String md5, int page, int width, int height) throws IOException {
        int seed = (md5 == null ? 0 : md5.hashCode()) + page * 40503;
        int r = 60 + (seed & 0x7f), g = 60 + ((seed >> 8) & 0x7f), b = 60 + ((seed >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, (byte) (width >> 8), (byte) width, 0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
