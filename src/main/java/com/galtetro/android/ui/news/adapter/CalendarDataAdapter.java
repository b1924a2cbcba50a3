/*
 * Lists economic data entries in a RecyclerView, one item_finacial_data row per EconomicsBean.
 * update takes the caller's list and redraws everything. Each bind shows country plus name, a star
 * icon picked by getStarRes, the country icon loaded through Glide, the publish time parsed as a
 * UTC timestamp, and the previous, consensus and actual values with a placeholder for missing
 * ones.
 */
package com.galtetro.android.ui.news.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.http.bean.EconomicsBean;
import com.galtetro.android.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CalendarDataAdapter extends RecyclerView.Adapter<CalendarDataAdapter.CalendarDataHolder> {
    public static int TYPE_DATA = 1;
    public static int TYPE_EVENT = 2;
    private Activity mActivity;
    private int mType;
    private List<EconomicsBean> mDataBeans = new ArrayList<>();

    public CalendarDataAdapter(Activity mActivity, int mType) {
        this.mActivity = mActivity;
        this.mType = mType;
    }

    /**
     * The caller's list is kept by reference, not copied; passing null makes getItemCount return
     * 0.
     */
    public void update(List<EconomicsBean> dataBeans) {
        mDataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public CalendarDataHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new CalendarDataHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_finacial_data, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CalendarDataHolder holder, int position) {
        EconomicsBean bean = mDataBeans.get(position);
        holder.tvContent.setText(bean.getCountry() + bean.getName());
        holder.ivStar.setImageResource(getStarRes(bean.getStar()));
        Glide.with(mActivity).load(bean.getCountry_icon()).into(holder.ivCountry);
        // The pattern expects milliseconds and a literal Z, as in a value ending ".000Z"; because
        // the Z is matched as text, not as a zone, setTimeZone to UTC is what makes the time read
        // as UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // On a parse failure the exception is only printed and date stays null, and that null
            // is still passed to getFormatTime8.
            date = sdf.parse(bean.getPub_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.tvTime.setText(TimeUtils.getFormatTime8(date));

        // A null or empty value shows the fixed placeholder text in place of a number, so each of
        // the three labels always has something after its prefix.
        String previous = TextUtils.isEmpty(bean.getPrevious()) ? "未公布" : bean.getPrevious();
        String consensus = TextUtils.isEmpty(bean.getConsensus()) ? "未公布" : bean.getConsensus();
        String actual =TextUtils.isEmpty(bean.getActual()) ? "未公布" : bean.getActual();

        holder.tvIndex1.setText("前值："+previous);
        holder.tvIndex2.setText("预期："+consensus);
        holder.tvIndex3.setText("公布："+actual);
    }

    @Override
    public int getItemCount() {
        return mDataBeans == null ? 0 : mDataBeans.size();
    }


    /**
     * Maps star levels 1 to 5 to their icons; any other value, such as 0, 6 or a negative level,
     * falls back to ic_star_0.
     */
    private int getStarRes(int lev) {
        int res = R.mipmap.ic_star_0;
        switch (lev) {
            case 1:
                res = R.mipmap.ic_star_1;
                break;
            case 2:
                res = R.mipmap.ic_star_2;
                break;
            case 3:
                res = R.mipmap.ic_star_3;
                break;
            case 4:
                res = R.mipmap.ic_star_4;
                break;
            case 5:
                res = R.mipmap.ic_star_5;
                break;
        }
        return res;
    }

    class CalendarDataHolder extends RecyclerView.ViewHolder {
        ImageView ivCountry;
        ImageView ivStar;
        TextView tvIndex1, tvIndex2, tvIndex3, tvTime, tvContent;

        public CalendarDataHolder(View v) {
            super(v);
            ivCountry = v.findViewById(R.id.iv_country);
            ivStar = v.findViewById(R.id.iv_star);
            tvIndex1 = v.findViewById(R.id.tv_index_1);
            tvIndex2 = v.findViewById(R.id.tv_index_2);
            tvIndex3 = v.findViewById(R.id.tv_index_3);
            // The time text view is looked up by the id iv_data_time.
            tvTime = v.findViewById(R.id.iv_data_time);
            tvContent = v.findViewById(R.id.tv_content);
        }
    }
}
