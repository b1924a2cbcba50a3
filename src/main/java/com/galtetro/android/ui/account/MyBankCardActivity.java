/*
 * Shows the user's available bank cards in a list, taken from the list cached in AccountManager.
 * It picks which "add card" entry to show based on how many cards there are, and sends each card's
 * action buttons to other screens or to a delete confirmation. The item click stores the card's
 * index in usePosition, and the delete callback reads it later. A confirmed delete sends the
 * card's account number to the server and, on success, asks AccountManager to reload gateway info.
 * The list itself is rebuilt only when a "REPLY_DEPOSIT_WAY" RxBus event runs initLayoutView
 * again. With no network, both add entries are hidden and the list gets no adapter.
 */
package com.galtetro.android.ui.account;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.RemoveCardReq;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.account.adapter.BankCardAdapter;
import com.galtetro.android.ui.dialog.BankSupportDialog;
import com.galtetro.android.ui.dialog.BottomDeleteDialog;
import com.galtetro.android.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import www.com.library.util.NetworkMonitor;

public class MyBankCardActivity extends BaseActivity {
    @BindView(R.id.rv_bank_card)
    RecyclerView rvBankCard;
    @BindView(R.id.ll_item_add_card)
    LinearLayout llItemAddCard;
    @BindView(R.id.ll_add_card)
    LinearLayout llAddCard;

    /**
     * A new adapter is created on every initLayoutView call, including the refresh after each
     * RxBus event.
     */
    BankCardAdapter mBankCardAdapter;
    private BottomDeleteDialog bottomDeleteDialog;
    /**
     * Index into AccountManager's avlibaleBankCard list for the card whose action was last tapped.
     * Delete reads it only when the user confirms.
     */
    private int usePosition;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected void initViewData() {
    }


    @Override
    protected void initLayoutView() {
        // Offline, only the two add entries are hidden. The RecyclerView keeps whatever adapter it
        // had before.
        if (!NetworkMonitor.hasNetWork()) {
            llItemAddCard.setVisibility(View.GONE);
            llAddCard.setVisibility(View.GONE);
        } else {
            // Setting a new layout manager and adapter replaces the ones from an earlier call,
            // together with the item listener below.
            rvBankCard.setLayoutManager(new LinearLayoutManager(this));
            mBankCardAdapter = new BankCardAdapter(this);
            rvBankCard.setAdapter(mBankCardAdapter);
            Log.i("dev test", "data size:" + AccountManager.getInstance().avlibaleBankCard.size());
            Log.i("dev test", "withdrawinfo loaded:" + (AccountManager.getInstance().withdrawInfo != null));
            // The adapter shows the cached card list as it stands now. The visibility blocks after
            // it read the same list's size.
            mBankCardAdapter.update(AccountManager.getInstance().avlibaleBankCard);
            //小于5张显示item_add_card布局
            if (AccountManager.getInstance().avlibaleBankCard.size() < 5 && AccountManager.getInstance().avlibaleBankCard.size() > 0) {
                // One to four cards: for example, a size of 3 shows the inline add row and hides
                // the standalone one.
                llItemAddCard.setVisibility(View.VISIBLE);
                llAddCard.setVisibility(View.GONE);
            } else {
                // Reached for zero cards and for five or more. With five or more, both add entries
                // stay hidden.
                llItemAddCard.setVisibility(View.GONE);
                llAddCard.setVisibility(View.GONE);
            }
            //小于1张显示ll_add_card布局
            if (AccountManager.getInstance().avlibaleBankCard.size() == 0) {
                // Zero cards overrides the else branch above, so only the standalone add entry is
                // visible.
                llItemAddCard.setVisibility(View.GONE);
                llAddCard.setVisibility(View.VISIBLE);
            }


            // Dispatch goes by the clicked view's id, and the viewName argument is ignored. Every
            // branch stores the position first, and an unmatched id does nothing.
            mBankCardAdapter.setOnItemClickListener(new BankCardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, BankCardAdapter.ViewName viewName, int position) {
                    switch (view.getId()) {
                        case R.id.tv_deposit://立即充值
                            usePosition = position;
                            // The deposit screen gets the card's index in the cached list.
                            ActivityManager.goDeposit(MyBankCardActivity.this, position);
                            break;
                        case R.id.tv_reload://重新绑定
                            usePosition = position;
                            // The extra "reload" string is what separates re-binding from the
                            // set-default-withdraw case below. Both open the same verification
                            // screen with the same position.
                            ActivityManager.goVerifyBankCard(MyBankCardActivity.this, position, "reload");
                            break;
                        case R.id.tv_delete://删除
                            usePosition = position;
                            showDeleteDialog();
                            break;
                        case R.id.tv_set_withdraw://设置为提现默认卡
                            usePosition = position;
                            ActivityManager.goVerifyBankCard(MyBankCardActivity.this, position);
                            break;
                        case R.id.tv_withdraw://立即提现
                            usePosition = position;
                            //触发提现按钮
                            ActivityManager.goWithdraw(MyBankCardActivity.this);
                            break;
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.iv_cs)
    void onClickCs() {
        ActivityManager.goCs(this);
    }

    @OnClick(R.id.tv_support)
    void onClickSupport() {
        // The dialog gets the full gateway list from AccountManager, not only the cards the user
        // has bound.
        BankSupportDialog bankSupportDialog = new BankSupportDialog(this, MyBankCardActivity.this, AccountManager.getInstance().allGatewayList);
        bankSupportDialog.setCanceledOnTouchOutside(true);
        bankSupportDialog.setCancelable(true);
        bankSupportDialog.show();
    }

    @OnClick(R.id.ll_add_card)
    void onClickllAdd() {
        // The standalone add entry and the inline add row both open the same bind screen.
        ActivityManager.goBind(this);
    }

    @OnClick(R.id.ll_item_add_card)
    void onClickItemAdd() {
        ActivityManager.goBind(this);
    }

    //删除弹框
    private void showDeleteDialog() {
        // A new dialog is built on each delete tap and replaces the field. The success callback
        // dismisses whichever dialog the field holds at that point.
        bottomDeleteDialog = new BottomDeleteDialog(this, new BottomDeleteDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                RemoveCardReq removeCardReq = new RemoveCardReq();
                // The account number is looked up when the user confirms, using usePosition
                // against the list's contents at that moment.
                removeCardReq.setBank_account_number(AccountManager.getInstance().avlibaleBankCard.get(usePosition).getBank_account_number());
                HttpService.removeBankCard(removeCardReq, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Only code "0000" counts as success. Any other code shows the
                            // server's "desc" text and leaves the dialog open. A missing key
                            // throws JSONException, which is caught and printed.
                            if (jsonObject.getString("code").equals("0000")) {
                                ToastUtils.showShort("删除成功");
                                bottomDeleteDialog.dismiss();
                                // The visible list is not changed here. It is redrawn only when
                                // the RxBus event below arrives.
                                AccountManager.getInstance().depositGatewayInfo();
                            } else {
                                ToastUtils.showShort(jsonObject.getString("desc"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // A transport failure shows the message and keeps the dialog open, so the
                        // user can confirm again.
                        ToastUtils.showShort(message);
                    }
                });
            }
        });
        bottomDeleteDialog.show();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The Boolean payload is ignored, and any event on this key rebuilds the screen from the
        // cache. Delivery is moved to the main thread because initLayoutView touches views. The
        // disposable goes to bindSubscription along with the activity's other subscriptions.
        Disposable disposable = RxBus.getInstance()
                .register("REPLY_DEPOSIT_WAY", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean msg) throws Exception {
                        initViewData();
                        initLayoutView();
                    }

                });
        bindSubscription(disposable);
    }
}
