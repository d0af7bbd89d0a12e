package com.veltatec.tyelib.reader.ui.mine.favorite.common;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;

import java.util.List;

/**
 * View holds the callbacks to the view, while loadDocs and deleteDoc are the actions asked of the
 * presenter.
 */
public interface FavoriteDocContract<T extends AbsFavDoc> {

    public interface View<T> {
        public void onLoadStart();

        public void onLoadError();

        /**
         * docs is one page, and fewer than 20 ends paging in BaseFavoriteDocActivity.
         */
        public void onLoadSuccess(List<T> docs);

        public void onDocRemoved(T doc);
    }

    /**
     * 加载收藏的文档
     */
    public void loadDocs(int page);

    /**
     * 删除文档
     */
    public void deleteDoc(T doc);


}
