/*
 * Builds a table of contents for a plain-text book. A first pass runs a heading pattern over the
 * model's first text entry and records each match range. A second pass walks the paragraphs again
 * and hangs one child TOCTree under the model's root for each heading, in order.
 */
package com.zenvovel.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextParagraph;

public class TxtCatalogsUtil {
    /**
     * The pattern matches optional leading whitespace, then 第, one to nine characters, one marker
     * character from the bracket set, at least one more character, and a final whitespace
     * character.
     */
    private final static String ChapterPatternStr = "(\\s*第)(.{1,9})[章节卷集部篇回](.+)(\\s)";

    public static TOCTree parseTxtCatalogs(BookModel model) {
        ZLTextModel textModel = model.getTextModel();
        Pattern p = Pattern.compile(ChapterPatternStr);
        // These are parallel lists: start holds each match's first index in str, and end holds its
        // exclusive end minus one. A match spanning 10 to 20 stores 10 and 19, so substring drops
        // the trailing whitespace.
        ArrayList<Integer> start = new ArrayList<>();
        ArrayList<Integer> end = new ArrayList<>();
        String str = null;
        // Collect chapter heading ranges from the first text entry of the model
        for (int i = 0, size = textModel.getParagraphsNumber(); i < size; i++) {
            ZLTextParagraph paragraph = textModel.getParagraph(i);
            for (ZLTextParagraph.EntryIterator it = paragraph.iterator(); it.next(); ) {
                if (it.getType() == ZLTextParagraph.Entry.TEXT) {
                    str = String.valueOf(it.getTextData());
                    Matcher m = p.matcher(str);
                    while (m.find()) {
                        start.add(m.start(0));
                        end.add(m.end(0) - 1);
                    }
                    // Only the first text entry of the model is scanned; this break and the str
                    // check below stop both loops.
                    break;
                }
            }
            if (str != null) {
                break;
            }
        }
        // Attach each heading to the paragraph whose text offset reaches it
        if (str != null && start.size() > 0) {
            int startIndex = start.get(0);
            int endIndex = end.get(0);
            for (int i = 0, index = 0, size = textModel.getParagraphsNumber(); i < size; i++) {
                ZLTextParagraph paragraph = textModel.getParagraph(i);
                for (ZLTextParagraph.EntryIterator it = paragraph.iterator(); it.next(); ) {
                    if (it.getType() == ZLTextParagraph.Entry.TEXT) {
                        // A heading is placed on the first text entry whose offset has reached the
                        // heading's start in str. Each entry takes at most one heading.
                        if (startIndex <= it.getTextOffset()) {
                            String text = str.substring(startIndex, endIndex);
                            TOCTree tree = new TOCTree(model.TOCTree);
                            tree.setText(text);
                            tree.setReference(textModel, i);
                            if (++index < start.size()) {
                                startIndex = start.get(index);
                                endIndex = end.get(index);
                            } else {
                                // Once every heading is placed, the root is returned early; when
                                // nothing matched, it is returned unchanged.
                                return model.TOCTree;
                            }
                        }
                    }
                }
            }
        }
        return model.TOCTree;
    }
}
