/*
 * Detail-screen view; its keyword goes into DocUrlOnSubscribe's download item.
 */
package docsearch;

import app.mvp.ShareDocView;

public interface DocDetailView<T> extends ShareDocView {
    String getKeyword();

    void showLoadFailed();

    void showDocDetail(T t);
}
