/*
 * Builds an FBReader BookModel from a UTF-8 text file in a temporary folder and checks the
 * contents tree that TxtCatalogsUtil.parseTxtCatalogs returns: which lines become headings, their
 * trimmed text, and the paragraph index each one points to.
 */
package com.zenvovel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The chapter rule of TXT books: headings found, named, and tied to their paragraphs. */
public class TxtCatalogsUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BookModel model(String text) throws Exception {
        // TemporaryFolder.newFile throws if the file already exists, so model can be called once
        // per test.
        File file = folder.newFile("book.txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return BookModel.createModel(new Book(file));
    }

    @Test
    public void chaptersAreFoundByThePattern() throws Exception {
        // The text mixes a preface, a chapter heading, an empty line, an indented section heading,
        // a volume heading, and a line where the ordinal marker is followed by a space, which is
        // not taken as a heading.
        TOCTree root = TxtCatalogsUtil.parseTxtCatalogs(model("前言\n第一章 开始\n正文一\n\n  第十二节 中间\n正文二\n"
                + "第三卷 结尾\n第 一个字不是标题\n正文三\n"));
        List<String> titles = new ArrayList<>();
        List<Integer> paragraphs = new ArrayList<>();
        for (TOCTree chapter : root.subtrees()) {
            // Trimmed because the indented heading keeps its leading spaces in the entry text.
            titles.add(chapter.getText().trim());
            paragraphs.add(chapter.getReference().ParagraphIndex);
        }
        assertEquals(List.of("第一章 开始", "第十二节 中间", "第三卷 结尾"), titles);
        // The empty line is not a paragraph, so the lines after it shift back by one: the section
        // heading on the fifth line is paragraph 3 and the volume heading on the seventh is
        // paragraph 5.
        assertEquals(List.of(1, 3, 5), paragraphs);
    }

    @Test
    public void textWithoutHeadingsHasNoContents() throws Exception {
        // An ordinal marker with no heading word after it makes no entry.
        assertFalse(TxtCatalogsUtil.parseTxtCatalogs(model("no chapters here\n第一 at all\n")).hasChildren());
    }
}
