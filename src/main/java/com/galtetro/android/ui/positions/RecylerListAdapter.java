package com.galtetro.android.ui.positions;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the trade lists (positions, pending orders, deals, profits, trade reports).
 * Subclasses give the row layout, the holder and the binding; a bind with a payload goes to the
 * payload variant of updateViews. A full refresh (notifyDataChanged) is posted to the list, and
 * until it has run mIsRefreshing is true, so price and order pushes can skip their partial
 * updates. The context must be a BaseActivity.
 */
public abstract class RecylerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected BaseActivity mOwnerAct;
    protected RecyclerView mListV;
    /** Set by subclasses when a row tap expanded or collapsed a row. */
    protected boolean isClick = false;
    /** True while a full refresh is pending. */
    protected boolean mIsRefreshing = false;
    /** Sort order chosen in the list header: 1/2 time descending/ascending, 3/4 profit descending/ascending. */
    public int sortType = 0;
    /** Shared row text builder; reset before building each text. */
    protected TitleBuilder m_spannableTitle = new TitleBuilder();
    protected SpannableStringBuilder mSpanBuilder;

    public RecylerListAdapter(Context context, RecyclerView listView) {
        mOwnerAct = (BaseActivity) context;
        mListV = listView;
    }

    public abstract int getLayoutID();

    public abstract RecyclerView.ViewHolder getViewHolder(View convertView, int viewType);

    public abstract void updateViews(RecyclerView.ViewHolder holder, int position);

    /** Partial update with the payloads given to notifyItemChanged. */
    public abstract void updateViews(RecyclerView.ViewHolder holder, List payloads);

    /** Reloads the rows from the data source. */
    public void refreshData() {
    }

    /** A price push for one product; by default handled as a one-product list. */
    public void refreshPrice(int codeId) {
        ArrayList<Integer> codes = new ArrayList<>();
        codes.add(codeId);
        refreshPrice(codes);
    }

    /** A price push for several products; the base has no price columns. */
    public void refreshPrice(ArrayList<Integer> codeIds) {
    }

    /** A change of one order or position; the base has nothing to update. */
    public void refreshOrder(int orderId) {
    }

    /** Redraws every row once the list is free to lay out again. */
    public void notifyDataChanged() {
        mIsRefreshing = true;
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                mIsRefreshing = false;
            }
        };
        if (mListV != null) {
            mListV.post(refresh);
        } else {
            refresh.run();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutID(), parent, false);
        return getViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        updateViews(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            updateViews(holder, position);
        } else {
            updateViews(holder, payloads);
        }
    }

    /** Plain text builder for row labels: reset, append pieces, then read the text. */
    protected static class TitleBuilder {
        private final StringBuilder mBuilder = new StringBuilder();

        public void reset() {
            mBuilder.setLength(0);
        }

        public void append(String text) {
            mBuilder.append(text);
        }

        public String getBuilder() {
            return mBuilder.toString();
        }
    }
}
