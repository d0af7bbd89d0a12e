/*
 * Lists TOCTree entries in a recycler view and shows a mark on one selected row. The selection is
 * tracked by position, and only the rows whose mark changes are redrawn.
 */
package com.zenvovel.view.adapter;

import baseadapter.BaseRecyclerAdapter;
import viewholder.AdapterViewHolder;

import java.util.List;

import org.geometerplus.fbreader.bookmodel.TOCTree;
import com.veltatec.tyelib.reader.R;

public class CatalogsAdapter extends BaseRecyclerAdapter<TOCTree, AdapterViewHolder> {
    /**
     * Position of the marked row, or -1 while none is marked.
     */
    private int selectedIndex = -1;

    public CatalogsAdapter(List<TOCTree> data) {
        super(R.layout.holder_catalogs_item, data);
    }


    /**
     * Selects the first row whose reference has target's ParagraphIndex and returns that position.
     * It returns -1 for a null target or empty data, and the unchanged previous selection when no
     * row matches.
     */
    public int setSelectItem(TOCTree target) {
        if (target == null) {
            return -1;
        }
        if (getData().size() > 0) {
            List<TOCTree> list = getData();
            for (int i = 0, size = list.size(); i < size; i++) {
                TOCTree item = list.get(i);
                if (target.getReference().ParagraphIndex == item.getReference().ParagraphIndex) {
                    if (i != selectedIndex) {
                        int oldIndex = selectedIndex;
                        selectedIndex = i;
                        // Refresh the previously selected row and the new one
                        if (oldIndex >= 0) {
                            TOCTree oldItem = getItem(oldIndex);
                            setData(oldIndex, oldItem);
                        }
                        // Row i is replaced with target itself rather than the list's own item, so
                        // later reads of row i yield target.
                        setData(i, target);
                    }
                    break;
                }
            }
            return selectedIndex;
        }
        return -1;
    }

    @Override
    public void convert(AdapterViewHolder holder, TOCTree catalogs) {
        holder.setText(R.id.txt, catalogs.getText());
        // The mark is shown only where holder.getLayoutPosition() equals selectedIndex, so both changed rows must
        // be redrawn.
        holder.setVisible(R.id.imgMark, holder.getLayoutPosition() == selectedIndex);
    }
}
