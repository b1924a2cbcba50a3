/*
 * Shows the contract specification for one instrument: a header naming it and a list of
 * title/value rows. initLayoutView binds the views and sets up the list and title bar, then
 * initViewData reads the intent extras, builds a PropertyPresenter, takes its row data once and
 * attaches DataAdapter. The adapter reads mListData and mPresenter from the activity; margin rows
 * get an expandable second line whose open state is kept in the row's data item.
 */
package com.galtetro.android.ui.chart;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.presenter.PropertyPresenter;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.ColorThemeUtil;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.TintImageView;

/**
 * 合约规格
 */
public class PropertyActivity extends BaseActivity {

    TextView mProView;

    RecyclerView mListView;
    // UI界面Code值
    private int mUiCode;
    // zone
    private int mZone;
    // 数据列表
    private DataItemResult mListData;
    // adapter
    private DataAdapter mAdapter;
    // 合约规格Presenter
    private PropertyPresenter mPresenter;

    @Override
    protected void initLayoutView() {
        // Fills mProView and mListView; the list setup below and initViewData both use them.
        ButterKnife.bind(this);
        // 设置标题
        mTitleBar.setAppTitle(R.string.property_title);
        mTitleBar.setLeftResource("");
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // A vertical divider between rows matches the vertical LinearLayoutManager.
        mListView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initViewData() {
        // 获取相关值
        this.mUiCode = this.getIntent().getIntExtra("uiCode", 0);
        // Missing extras fall back to uiCode 0 and zone 2; both only go to the presenter.
        this.mZone = this.getIntent().getIntExtra("zone", 2);

        // 初始化Presenter
        mPresenter = new PropertyPresenter(this.mUiCode, this.mZone);
        // 获取数据列表
        mListData = mPresenter.getPropertyData();

        // 设置
        mProView.setText(getString(R.string.property_proname_title, this.getIntent().getStringExtra("name"), this.getIntent().getStringExtra("subName")));

        // 适配器
        mAdapter = new DataAdapter(this);
        // 绑定
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_chart_property;
    }

    /**
     * 数据适配器
     */
    public class DataAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;

        public DataAdapter(Activity context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Returns null for any position outside 0..count-1; onBindViewHolder then leaves the row
         * body untouched.
         */
        public DataItemDetail getItem(int position) {
            if (position >= 0 && position < mListData.getDataCount()) {
                return mListData.getItem(position);
            }
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.list_item_contract_property, parent, false);
            return new ItemView(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemView vh = (ItemView) holder;

            // Rows alternate background: position 0 white, 1 light blue, 2 white, and so on.
            if (position % 2 == 1) {
                vh.itemView.setBackgroundResource(R.color.blue_light2);
            } else {
                vh.itemView.setBackgroundResource(R.color.white);
            }

            DataItemDetail item = getItem(position);
            if (item != null) {
                // Only the last row's title gets the blue font; with 5 rows that is position 4.
                if (this.getItemCount() - 1 == position) {
                    vh.mView.setTextColor(getResources().getColor(R.color.font_blue2));
                } else {
                    vh.mView.setTextColor(getResources().getColor(R.color.font_grey4));
                }
                vh.mView.setText(item.getString("title"));
                vh.mValueView.setText(item.getString("value"));

                vh.mImageView.setImageResource(0);
                // Margin detail applies only when the presenter sets both isMargin and isMore;
                // then the two rows titled with the city and holiday margin strings get a second
                // line showing lots and the matching margin, plus an expand arrow.
                if (mPresenter.isMargin && mPresenter.isMore) {
                    if (item.getString("title").equals(AppMain.getAppString(R.string.property_margin_over_city)) || item.getString("title").equals(AppMain.getAppString(R.string.property_margin_over_holiday))) {
                        vh.mTextView2.setText(item.getString("property_lots"));
                        if (item.getString("title").equals(AppMain.getAppString(R.string.property_margin_over_city))) {
                            vh.mValueView2.setText(item.getString("property_margin"));
                            setMarginLayout("property_up_margin", item, vh);
                        } else {
                            vh.mValueView2.setText(item.getString("property_holidaymargin"));
                            setMarginLayout("property_up_holidaymargin", item, vh);
                        }
                        vh.mValueView.setTextColor(ColorThemeUtil.instance().color_k);
                        vh.mImageView.setVisibility(View.VISIBLE);
                        // Returns early so the reset below does not hide the arrow and second line
                        // just set up.
                        return;
                    }
                    vh.mValueView.setTextColor(ColorThemeUtil.instance().color_b);
                }
                // Holders are recycled, so one that last showed a margin row would keep its arrow,
                // open second line and click listener; these lines clear them for every other row.
                vh.mImageView.setImageResource(0);
                vh.mImageView.setVisibility(View.GONE);
                vh.mLayout2.setVisibility(View.GONE);
                vh.mLayout.setOnClickListener(null);
            }
        }

        /**
         * Keeps the expand state in the data item under key rather than in the holder, so a row
         * scrolled away and back shows the same state. The listener captures item and holder;
         * clicks inside the fast double click window are ignored, others flip the stored flag and
         * update arrow and second line together.
         */
        private void setMarginLayout(final String key, final DataItemDetail item, final ItemView viewHold) {
            if (item.getBoolean(key)) {
                viewHold.mImageView.setImageResource(R.mipmap.a_small_developup);
                viewHold.mLayout2.setVisibility(View.VISIBLE);
            } else {
                viewHold.mImageView.setImageResource(R.mipmap.a_small_developdown);
                viewHold.mLayout2.setVisibility(View.GONE);
            }
            viewHold.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (item.getBoolean(key)) {
                        item.setBooleanValue(key, false);
                        viewHold.mImageView.setImageResource(R.mipmap.a_small_developdown);
                        viewHold.mLayout2.setVisibility(View.GONE);
                    } else {
                        item.setBooleanValue(key, true);
                        viewHold.mImageView.setImageResource(R.mipmap.a_small_developup);
                        viewHold.mLayout2.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows until initViewData has set mListData.
            if (mListData != null) {
                return mListData.getDataCount();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ItemView extends RecyclerView.ViewHolder {

            @BindView(R.id.title_view)
            TextView mView;
            @BindView(R.id.value_view)
            TextView mValueView;
            @BindView(R.id.image_view)
            TintImageView mImageView;
            @BindView(R.id.content_view)
            View mLayout;

            @BindView(R.id.title_second_view)
            TextView mTextView2;
            @BindView(R.id.value_second_view)
            TextView mValueView2;
            @BindView(R.id.content_view2)
            View mLayout2;

            public ItemView(View convertView) {
                super(convertView);
                // Fills the @BindView fields from this row's view before the adapter uses them.
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
