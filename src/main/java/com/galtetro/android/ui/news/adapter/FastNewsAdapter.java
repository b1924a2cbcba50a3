/*
 * Lists fast news items in a RecyclerView, one item_fast_news row per FastNewsBean. Each bind
 * renders the content as HTML, bolds it for important items, and shows a date header only on the
 * first row of each day by comparing with the row above. Tapping the content toggles it between 3
 * and 20 lines.
 */
package com.galtetro.android.ui.news.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.http.bean.FastNewsBean;
import com.galtetro.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FastNewsAdapter extends RecyclerView.Adapter<FastNewsAdapter.NewsHolder> {
    private Activity mActivity;
    private List<FastNewsBean> mDataBeans = new ArrayList<>();

    public FastNewsAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void update(List<FastNewsBean> dataBeans) {
        mDataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new NewsHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_fast_news, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        FastNewsBean bean = mDataBeans.get(position);
        // Content is treated as HTML, so tags in it are rendered rather than shown as text.
        holder.tvContent.setText(Html.fromHtml(bean.getContent()));
        TextPaint tp = holder.tvContent.getPaint();
        // Only an important value of exactly "1" turns on fake bold; the else branch is needed
        // because recycled holders keep the paint state of the row they showed before.
        if (!TextUtils.isEmpty(bean.getImportant())&&bean.getImportant().equals("1")) {
            tp.setFakeBoldText(true);
        } else {
            tp.setFakeBoldText(false);
        }
        // addtime must be a numeric string; anything else makes Long.parseLong throw during bind.
        holder.tvDate.setText(TimeUtils.getFormatTimeYY(Long.parseLong(bean.getAddtime())));
        holder.tvTime.setText(TimeUtils.getFormatTime6(Long.parseLong(bean.getAddtime())));
        holder.tvDate.getPaint().setFakeBoldText(true);

        // Row 0 always shows its date. A later row hides it when its formatted day equals the row
        // above, so rows dated A, A, B show the header on rows 0 and 2 only.
        if (position > 0) {
            String preDate = TimeUtils.getFormatTimeYY(Long.parseLong(mDataBeans.get(position - 1).getAddtime()));
            String curDate = TimeUtils.getFormatTimeYY(Long.parseLong(mDataBeans.get(position).getAddtime()));
            if(curDate.equals(preDate)){
                holder.tvDate.setVisibility(View.GONE);
            }else {
                holder.tvDate.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
        }

        // Each bind resets to 3 lines, since a recycled holder may still be expanded from an
        // earlier row.
        holder.tvContent.setMaxLines(3);
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // The current line limit is the toggle state: 3 expands to 20, and any other value
                // collapses back to 3.
                if (tv.getMaxLines() == 3) {
                    tv.setMaxLines(20);
                } else {
                    tv.setMaxLines(3);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataBeans == null ? 0 : mDataBeans.size();
    }


    class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime, tvContent;

        public NewsHolder(View v) {
            super(v);
            tvDate = v.findViewById(R.id.tv_date);
            tvTime = v.findViewById(R.id.tv_time);
            tvContent = v.findViewById(R.id.tv_content);
        }
    }
}
