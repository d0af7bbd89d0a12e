/*
 * Stand-in for MuPDF's com.artifex.mupdf.viewer.MuPDFCore. MuPDF is a renderer that no registry serves, so this is a
 * plain stand-in (README, "Stand-ins"): it reads the page objects of a PDF file (their number and /MediaBox sizes,
 * also inside compressed object streams) and draws each page as a plain white sheet with its number. It renders
 * no PDF content.
 */
package com.artifex.mupdf.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.artifex.mupdf.fitz.Cookie;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class MuPDFCore {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");
    private static final PointF LETTER = new PointF(612, 792);

    /** object number -> page size (null: inherited), in file order */
    private final Map<String, PointF> pages = new LinkedHashMap<>();
    private final ArrayList<PointF> pageSizes = new ArrayList<>();
    private PointF inherited;

    public MuPDFCore(String path) throws Exception {
        this(readFile(new File(path)), "pdf");
    }

    /**
     * magic is ignored and only data starting with "%PDF" is accepted, whereas MuPDF opens the
     * document type the magic names, such as EPUB or XPS.
     */
    public MuPDFCore(byte[] buffer, String magic) throws Exception {
        String text = new String(buffer, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new Exception("not a PDF document");
        }
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            String body = m.group(2);
            int stream = body.indexOf("stream");
            if (stream >= 0 && body.substring(0, stream).contains("/ObjStm")) {
                readObjectStream(body, stream);
            } else {
                readObject(m.group(1), stream >= 0 ? body.substring(0, stream) : body);
            }
        }
        // Pages are counted as /Type /Page objects in file order, not by walking the page tree as
        // MuPDF does. A page without its own /MediaBox takes the first non-page /MediaBox in the
        // file rather than its parent's.
        for (PointF size : pages.values()) {
            pageSizes.add(size != null ? size : inherited != null ? inherited : LETTER);
        }
        if (pageSizes.isEmpty()) {
            throw new Exception("no pages");
        }
    }

    private void readObject(String number, String body) {
        Matcher box = MEDIA_BOX.matcher(body);
        PointF size = null;
        if (box.find()) {
            size = new PointF(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                    Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        }
        if (PAGE.matcher(body).find()) {
            pages.put(number, size);
        } else if (size != null && inherited == null) {
            inherited = size;
        }
    }

    /** A PDF 1.5 object stream: /N objects, a header of "number offset" pairs, the objects from /First on. */
    private void readObjectStream(String body, int stream) {
        String dict = body.substring(0, stream);
        Matcher n = Pattern.compile("/N\\s+(\\d+)").matcher(dict);
        Matcher first = Pattern.compile("/First\\s+(\\d+)").matcher(dict);
        int start = body.indexOf('\n', stream) + 1;
        int end = body.lastIndexOf("endstream");
        if (!n.find() || !first.find() || start <= 0 || end < start) return;
        byte[] raw = body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        String data;
        try {
            data = dict.contains("/FlateDecode") ? inflate(raw) : new String(raw, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return;
        }
        int count = Integer.parseInt(n.group(1));
        int offset = Integer.parseInt(first.group(1));
        if (offset > data.length()) return;
        String[] header = data.substring(0, offset).trim().split("\\s+");
        for (int i = 0; i < count && 2 * i + 1 < header.length; i++) {
            int from = Math.min(offset + Integer.parseInt(header[2 * i + 1]), data.length());
            int to = 2 * i + 3 < header.length ? offset + Integer.parseInt(header[2 * i + 3]) : data.length();
            readObject(header[2 * i], data.substring(from, Math.max(from, Math.min(to, data.length()))));
        }
    }

    private static String inflate(byte[] raw) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(raw);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int read = inflater.inflate(buffer);
            if (read == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
            out.write(buffer, 0, read);
        }
        inflater.end();
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            return out.toByteArray();
        }
    }

    public int countPages() {
        return pageSizes.size();
    }

    public PointF getPageSize(int page) {
        PointF size = pageSizes.get(page);
        return new PointF(size.x, size.y);
    }

    /** Draws the patch (patchX, patchY, patchW x patchH) of page scaled to pageW x pageH: a white sheet, its number. */
    public void drawPage(Bitmap bm, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH,
                         Cookie cookie) {
        // patchW and patchH are unused and the whole bitmap is cleared, where MuPDF renders the
        // page content into that patch.
        if (cookie != null && cookie.isAborted()) return;
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(12, pageW / 8f));
        canvas.drawText(String.valueOf(page + 1), pageW / 2f - patchX, pageH / 2f - patchY, paint);
    }

    public void updatePage(Bitmap bm, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH,
                           Cookie cookie) {
        // The sheet is drawn again from scratch; MuPDF updates only the parts of an already drawn
        // page that changed.
        drawPage(bm, page, pageW, pageH, patchX, patchY, patchW, patchH, cookie);
    }

    /** Nothing native to free in the stand-in. */
    public void onDestroy() {
    }
}
