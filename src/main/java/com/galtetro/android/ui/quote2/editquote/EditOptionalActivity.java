/*
 * Screen for editing the user's list of quote items: the adapter shows the rows, an
 * ItemTouchHelper lets rows be dragged, and ticked rows can be deleted together. The activity
 * keeps three controls in step with the adapter's tick state: the select-all checkbox, the delete
 * button whose label shows the tick count held in mCount, and an empty-state icon shown when the
 * list has no rows. Row ticks come back through the item click listener, and the checkbox pushes
 * ticks into the adapter. Bus events add, remove or reload rows and then update the same controls.
 * Deleting removes the ticked rows, saves the list and sends the remaining codes to AppTerminal.
 */
package com.galtetro.android.ui.quote2.editquote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.quote2.widget.OnStartDragListener;
import com.galtetro.android.ui.quote2.widget.SimpleItemTouchHelperCallback;
import com.galtetro.android.utils.ColorThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.BtnClickListener;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.TintImageTextView;

/**
 * @desc 行情我的分组
 */

public class EditOptionalActivity extends BaseActivity implements OnStartDragListener {

    // Views are bound by EditOptionalActivity$$ViewBinder
    RecyclerView recyclerView;
    TintImageTextView checkbox;
    TextView delOptional;
    TintImageTextView mEmptyIcon;

    /**
     * Created in initViewData, so it is null before then.
     */
    private OptionalListAdapter OptionalAdapter;
    /**
     * Built around a callback that wraps the adapter; onStartDrag forwards drag requests to it.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * True after a row tick left the list only partly ticked; unticking select-all then keeps
     * those row ticks and recounts them instead of clearing every tick.
     */
    private boolean isChange = false;
    /**
     * Number of ticked rows shown in the delete label; 0 keeps the delete button disabled.
     */
    private int mCount = 0;

    @Override
    protected void initLayoutView() {
        // Must run before any bound view field is used, since they are null until the generated
        // binder fills them.
        ButterKnife.bind(this);
        mTitleBar.setAppTitle(AppMain.getAppString(R.string.quote_title_edit_product));
        mTitleBar.setLeftResource(0, R.string.optional_title_left);
        mTitleBar.setRightResource(0, R.string.optional_title_add);
        // Left title button closes the screen; right one opens the add screen.
        mTitleBar.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int viewId) {
                switch (viewId) {
                    case R.id.title_left_btn:
                        finish();
                        break;
                    case R.id.title_right_btn:
                        ActivityManager.showQuoteSelfAddActivity(EditOptionalActivity.this);
                        break;
                }
            }
        });

        // Delete starts disabled and grey because nothing is ticked yet; the same disabled state
        // is set again wherever the count drops to zero.
        delOptional.setEnabled(false);
        delOptional.setTextColor(ColorThemeUtil.instance().color_c);
        delOptional.setText(AppMain.getAppString(R.string.optional_title_del_disable));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1, R.drawable.common_divider_left20_bg));
    }

    @Override
    protected void initViewData() {
        OptionalAdapter = new OptionalListAdapter(this, this);
        recyclerView.setAdapter(OptionalAdapter);

        // The empty icon is shown only when the adapter starts with no rows; tapping it opens the
        // same add screen as the title's right button.
        if (OptionalAdapter.getItemCount() > 0) {
            mEmptyIcon.setVisibility(View.GONE);
        } else {
            mEmptyIcon.setVisibility(View.VISIBLE);
        }

        mEmptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.showQuoteSelfAddActivity(EditOptionalActivity.this);
            }
        });

        // Attaching the helper to the list turns on the drag gestures that the wrapped adapter
        // handles; onStartDrag needs this field set.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(OptionalAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting ticks every row and takes the full row count, so with 5 rows the
                // delete label shows 5.
                if (!checkbox.isSelected()) {
                    isChange = false;
                    OptionalAdapter.setTickSelected(true);
                    mCount = OptionalAdapter.getItemCount();
                    checkbox.setSelected(true);
                    checkbox.setImageResource(R.mipmap.a_quote_editchoose);
                    checkbox.setColorValue(AppMain.getApp().getResources().getColor(R.color.font_orange), AppMain.getApp().getResources().getColor(R.color.font_orange));
                } else {
                    // Unselecting clears all ticks only if the full selection came from this
                    // checkbox; if isChange is set, row ticks already broke full selection, so
                    // they are kept and recounted with TickListSelected.
                    if (!isChange) {
                        OptionalAdapter.setTickSelected(false);
                        mCount = 0;
                    } else {
                        mCount = OptionalAdapter.TickListSelected();
                    }
                    checkbox.setSelected(false);
                    checkbox.setImageResource(R.mipmap.a_quote_editunchoose);
                    checkbox.setColorValue(ColorThemeUtil.instance().color_c, ColorThemeUtil.instance().color_c);
                }

                // The delete button follows mCount: above 0 it is enabled, red and labelled with
                // the count; otherwise it is disabled and grey.
                if (mCount > 0) {
                    delOptional.setEnabled(true);
                    delOptional.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
                    delOptional.setText(AppMain.getAppString(R.string.optional_title_del, "" + mCount));
                } else {
                    delOptional.setEnabled(false);
                    delOptional.setTextColor(ColorThemeUtil.instance().color_c);
                    delOptional.setText(AppMain.getAppString(R.string.optional_title_del_disable));
                }

            }
        });

        delOptional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the tap does nothing, and the ticks and delete button stay as
                // they were.
                if (!NetworkMonitor.hasNetWork()) {
                    return;
                }
                // Removes the ticked rows, then resets the delete button and checkbox, because no
                // ticks remain.
                OptionalAdapter.OnTickListRemove();
                delOptional.setEnabled(false);
                delOptional.setTextColor(ColorThemeUtil.instance().color_c);
                delOptional.setText(AppMain.getAppString(R.string.optional_title_del_disable));
                checkbox.setSelected(false);
                checkbox.setImageResource(R.mipmap.a_quote_editunchoose);
                checkbox.setColorValue(ColorThemeUtil.instance().color_c, ColorThemeUtil.instance().color_c);
                // The empty icon is checked again because the delete may have removed every row.
                if (OptionalAdapter.getItemCount()>0){
                    mEmptyIcon.setVisibility(View.GONE);
                }else{
                    mEmptyIcon.setVisibility(View.VISIBLE);
                }
                if (OptionalAdapter != null) {
                    // Saves after the removal, so what is stored matches the shorter list, then
                    // passes DataManager's codes to AppTerminal.
                    OptionalAdapter.saveSelfData();
                }
                AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
            }
        });
        OptionalAdapter.setOnItemClickListener(new OptionalListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int mCount) {
                EditOptionalActivity.this.mCount = mCount;
                if (mCount < OptionalAdapter.getItemCount()) {
                    isChange = true;
                    checkbox.setSelected(false);
                    checkbox.setImageResource(R.mipmap.a_quote_editunchoose);
                    checkbox.setColorValue(ColorThemeUtil.instance().color_c, ColorThemeUtil.instance().color_c);
                } else {
                    checkbox.setSelected(true);
                    isChange = false;
                    checkbox.setImageResource(R.mipmap.a_quote_editchoose);
                    checkbox.setColorValue(AppMain.getApp().getResources().getColor(R.color.font_orange), AppMain.getApp().getResources().getColor(R.color.font_orange));
                }

                if (mCount > 0) {
                    delOptional.setEnabled(true);
                    delOptional.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
                    delOptional.setText(AppMain.getAppString(R.string.optional_title_del, "" + mCount));
                } else {
                    delOptional.setEnabled(false);
                    delOptional.setTextColor(ColorThemeUtil.instance().color_c);
                    delOptional.setText(AppMain.getAppString(R.string.optional_title_del_disable));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position) {
            }
        });

    }


    /**
     * Reloads the adapter and updates the empty icon; does nothing before initViewData has created
     * the adapter.
     */
    private void refreshView() {
        if (OptionalAdapter != null) {
            OptionalAdapter.refreshData();
            if (OptionalAdapter.getItemCount()>0){
                mEmptyIcon.setVisibility(View.GONE);
            }else {
                mEmptyIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_edit_aptional_layout;
    }

    @Override
    public void registerRxBus() {
        // Registered as sticky, so an event posted before this screen subscribed still triggers a
        // reload.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        refreshView();
                    }
                }));


        bindSubscription(RxBus.getInstance().register("5002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail detail) throws Exception {
                        refreshView();
                    }
                }));

        // Adds or removes a single row when an item's status changes elsewhere.
        bindSubscription(RxBus.getInstance().register("REPLY_QUOTE_SELF", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail itemDetail) throws Exception {

                        if (OptionalAdapter != null && itemDetail != null) {

                            /**
                             * 更新自选股 在展示界面
                             */
                            if (itemDetail.getInt("IsSelf") == 1) {
                                OptionalAdapter.addQuoteItem(itemDetail);
                                if (checkbox.isSelected()) {
                                    OptionalAdapter.setTickSelected(true);
                                }
                            } else {
                                int codeId = itemDetail.getInt("CodeId");
                                OptionalAdapter.removeQuoteItem(codeId);
                            }

                            // The count is read back from the adapter, so the label also drops
                            // when a ticked row was removed.
                            mCount = OptionalAdapter.TickListSelected();

                            if (mCount > 0) {
                                delOptional.setEnabled(true);
                                delOptional.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
                                delOptional.setText(AppMain.getAppString(R.string.optional_title_del, "" + mCount));
                            } else {
                                delOptional.setEnabled(false);
                                delOptional.setTextColor(ColorThemeUtil.instance().color_c);
                                delOptional.setText(AppMain.getAppString(R.string.optional_title_del_disable));
                            }

                            if (OptionalAdapter.getItemCount() > 0) {
                                mEmptyIcon.setVisibility(View.GONE);
                            } else {
                                mEmptyIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));

        // Also sticky; it logs and then reloads the list like the 5001 event.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("2001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        Logger.i("持仓列表刷新MainActivity 持仓列表回包接收到回调");
                        refreshView();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the inherited onSendQuote each time the screen comes to the front, including on
        // return from the add screen.
        onSendQuote();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts a drag on the attached helper; mItemTouchHelper is null until initViewData has
        // run.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns 200 makes this screen return 200 as well and close, which
        // passes the result back to whatever opened it.
        if (resultCode == 200) {
            Logger.e("EditOptionalActivity 交易界面直接返回到主面板 ");
            setResult(200);
            finish();
        }

    }
}
