// Stand-in for the maker's library www.com.library: RecyclerClickListener, the row-click callback of
// list adapters and pop-up menus.
package www.com.library.view;

import www.com.library.model.DataItemDetail;

public interface RecyclerClickListener {
    void onClick(int position, DataItemDetail item);
}
