/*
 * Fetches deposit, withdrawal, account and region data from the server, keeps the latest results
 * in public fields of one shared instance, and announces each arrival on RxBus with a string event
 * key. prepareForDeposit logs in first and starts the data requests only after a token arrives.
 * depositGatewayInfo launches several independent requests whose responses fill shared fields in
 * any order; updatePaymethod rebuilds the usable crypto gateways and bank cards whenever one of
 * its inputs lands. A failed data request posts REPLY_API_FAIL, a failed login is ignored, and
 * parse errors are caught without an event.
 */
package com.galtetro.android.common;

import android.util.Log;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.AccountInfoResp;
import com.galtetro.android.http.bean.CityResp;
import com.galtetro.android.http.bean.CustomerAccountInfoResp;
import com.galtetro.android.http.bean.DepositBankResp;
import com.galtetro.android.http.bean.DepositDictResp;
import com.galtetro.android.http.bean.DepositExchangeRateResp;
import com.galtetro.android.http.bean.DepositGatewayResp;
import com.galtetro.android.http.bean.DictInfoDirectionResp;
import com.galtetro.android.http.bean.DictInfoTradeOrderTypeResp;
import com.galtetro.android.http.bean.DictInfoTradeReportTypeResp;
import com.galtetro.android.http.bean.ProvinceCityReq;
import com.galtetro.android.http.bean.ProvinceResp;
import com.galtetro.android.http.bean.WithdrawCardResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountManager {
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static AccountManager mInstance;
    /**
     * Token from the most recent successful rgsLogin; it stays null until the first login
     * succeeds.
     */
    public String mToken;
    public String reload_bank_order;

    /**
     * Rebuilt in place by updatePaymethod, which clears and refills this list rather than
     * replacing it, so a reference held by a reader sees later rebuilds.
     */
    public ArrayList<DepositGatewayResp.DepositBean> avaliableCrypoto  = new ArrayList<>();
    /**
     * Bound cards that match a gateway, with bank name and number copied from that gateway;
     * rebuilt in place like avaliableCrypoto.
     */
    public ArrayList<DepositBankResp.ContentBean> avlibaleBankCard  =   new ArrayList<>();
    /**
     * Full gateway list from the server; it is null until the first successful gateway response,
     * and updatePaymethod does nothing while it is null or empty.
     */
    public ArrayList<DepositGatewayResp.DepositBean> allGatewayList;

    /**
     * Null until the Cryptocurrency dictionary arrives; while null, no crypto gateways are
     * matched.
     */
    private ArrayList<DepositDictResp.DictBean> cryoptoDictList = null;
    private ArrayList<DepositDictResp.DictBean> eWalletDictList = null;

    /**
     * Set to null when the server returns no bound cards, so updatePaymethod then produces an
     * empty card list.
     */
    private ArrayList<DepositBankResp.ContentBean> bankList = null;

    /**
     * Starts as an empty bean and is replaced whole on success, so a reader never gets null before
     * the response.
     */
    public CustomerAccountInfoResp.ContentBean customerAccountInfo = new CustomerAccountInfoResp.ContentBean();
    public List<WithdrawCardResp.ContentBean> withdrawInfo = new ArrayList<>();
    public List<ProvinceResp.ContentBean> provinceInfo = new ArrayList<>();
    public List<CityResp.ContentBean> cityInfo = new ArrayList<>();
    public List<AccountInfoResp.ContentBean.AccountListBean> accountInfo = new ArrayList<>();
    public List<DictInfoDirectionResp.ContentBean.ZHCNBean.DirectionBean> directionInfo = new ArrayList<>();
    public List<DictInfoTradeOrderTypeResp.ContentBean.ZHCNBean.TradeOrderTypeBean> orderTypeInfo = new ArrayList<>();
    public List<DictInfoTradeReportTypeResp.ContentBean.ZHCNBean.TradeReportTypeBean> reportTypeInfo = new ArrayList<>();

    /**
     * Stays 0.00 until a rate with USD as source and CNY as target is received.
     */
    public double exchangeRate = 0.00;
    /**
     * Empty until getFileInfo derives a combined ID-card status.
     */
    public String fileStatus = "";


    /**
     * 获取账户实例
     */
    public synchronized static AccountManager getInstance() {
        if (mInstance == null) {
            mInstance = new AccountManager();
        }
        return mInstance;
    }

    /**
     * Chains login and data loading: only after the login succeeds are the withdrawal, rate, file,
     * deposit and region requests started, and none of them waits for another. A login failure
     * starts nothing and posts no event.
     */
    public void prepareForDeposit() {
        Log.i("dev test", "rgslogin");

        HttpService.rgsLogin(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                mToken = token;
                getWithdrawInfo();
                getExchangeRate();
                getFileInfo();
                depositGatewayInfo();
                getProvinceCityInfo();
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Refreshes only the token; REPLY_API_READY is posted after mToken is stored, so listeners
     * that react to it see the new value.
     */
    public void getRgsToken() {

        HttpService.rgsLogin(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String token) {
                mToken = token;
                RxBus.getInstance().post("REPLY_API_READY", true);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Replaces withdrawInfo only when the response has content. Otherwise the previous list is
     * kept and no ready event is posted, and a parse exception is swallowed without any event.
     */
    public void getWithdrawInfo() {
        HttpService.withdrawCard(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    WithdrawCardResp accResp = JsonUtils.fromJson(data, WithdrawCardResp.class);

                    if (accResp.getContent() != null) {
                        withdrawInfo = accResp.getContent();
                        RxBus.getInstance().post("REPLY_WITHDRAWCARD_READY", true);
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
    }

    /**
     * Scans every returned rate and keeps the one whose source is USD and target is CNY, ignoring
     * case. For example, USD→CNY "7.1" gives exchangeRate 7.1. If several entries match, the last
     * one wins and the event is posted once per match.
     */
    public void getExchangeRate() {
        HttpService.depositExchangeRate(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                Logger.d("----depositGatewayInfo------收到数据---");
                try {
                    DepositExchangeRateResp rateResp = JsonUtils.fromJson(data, DepositExchangeRateResp.class);
                    List<DepositExchangeRateResp.ContentBean> rateArray = rateResp.content;

                    for (DepositExchangeRateResp.ContentBean rate: rateArray) {
                        if ("CNY".equalsIgnoreCase(rate.getTarget_currency()) && "USD".equalsIgnoreCase(rate.getSource_currency())) {
                            // A non-numeric rate throws NumberFormatException here, which the
                            // catch below absorbs, leaving any earlier value in place.
                            exchangeRate = Double.parseDouble(rate.getDeposit_rate());
                            RxBus.getInstance().post("REPLY_EXCHANGE_RATE", true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
    }

    /**
     * Combines front and back ID-card statuses by priority: CANCEL on either side beats APPROVAL,
     * then EMPTY, then PRE_APPROVAL. For example, front APPROVAL with back CANCEL gives CANCEL.
     */
    public void getFileInfo() {
        HttpService.customerFileInfo(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    JSONObject jo = new JSONObject(data);
                    String code = jo.getString("code");
                    // Only the "0000" code is treated as success; any other code leaves fileStatus
                    // unchanged and posts nothing.
                    if (code.equals("0000")) {
                        JSONObject contentObj = jo.getJSONObject("content");
                        // getString throws JSONException if either key is absent, and the catch
                        // below then skips the update and the event.
                        String front_status = contentObj.getString("FILE_TYPE_IDCARD_FRONT_STATUS");
                        String back_status = contentObj.getString("FILE_TYPE_IDCARD_BACK_STATUS");
                        if (front_status.equalsIgnoreCase("CANCEL") || back_status.equalsIgnoreCase("CANCEL")) {
                            fileStatus = "CANCEL";
                        } else if (front_status.equalsIgnoreCase("APPROVAL") || back_status.equalsIgnoreCase("APPROVAL")) {
                            fileStatus = "APPROVAL";
                        } else if (front_status.equalsIgnoreCase("EMPTY") || back_status.equalsIgnoreCase("EMPTY")) {
                            fileStatus = "EMPTY";
                        } else if (front_status.equalsIgnoreCase("PRE_APPROVAL") || back_status.equalsIgnoreCase("PRE_APPROVAL")) {
                            fileStatus = "PRE_APPROVAL";
                        }
                        // Posted even when neither status matched any branch, in which case
                        // fileStatus keeps its previous value.
                        RxBus.getInstance().post("REPLY_FILESTATUS_READY", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
    }

    /**
     * Fires six independent requests: the gateway list, bound cards and two dictionaries feed
     * updatePaymethod, while customer and account info post their own ready events. Each of the
     * first four calls updatePaymethod itself, so the lists are rebuilt no matter which response
     * comes last.
     */
    public void depositGatewayInfo() {
        HttpService.depositGatewayInfo(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                Logger.d("----depositGatewayInfo------数据有效---");
                try {
                    DepositGatewayResp gatewayResp = JsonUtils.fromJson(data, DepositGatewayResp.class);
                    if (gatewayResp.getCode().equals("0000")) {
                        // A non-"0000" response leaves the previous gateway list untouched.
                        allGatewayList = gatewayResp.getContent().getDeposit();
                        updatePaymethod();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
        HttpService.depositCardInfo(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                Logger.d("----depositCardInfo------数据有效---");
                try {
                    DepositBankResp bankResp = JsonUtils.fromJson(data, DepositBankResp.class);
                    // The empty check comes before the code check, so an empty card list marks
                    // card binding as needed and clears bankList whatever the code is. A null
                    // content list throws here and is caught.
                    if (bankResp.getContent().isEmpty()) {
                        GTConfig.instance().setNeedBindCard(true);
                        bankList = null;
                        updatePaymethod();
                    } else {
                        // A non-empty list is accepted only with code "0000"; otherwise bankList
                        // and the bind flag stay as they were.
                        if (bankResp.getCode().equals("0000")) {
                            GTConfig.instance().setNeedBindCard(false);
                            bankList = bankResp.getContent();
                            updatePaymethod();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
        // The category string selects which dictionary the server returns; this one supplies the
        // codes used to pick crypto gateways.
        HttpService.depositDictInfo("Cryptocurrency",new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                Logger.d("----depositDictInfo-Cryptocurrency-----数据有效---");
                try {
                    DepositDictResp dictResp = JsonUtils.fromJson(data, DepositDictResp.class);
                    if (dictResp.getCode().equals("0000")) {
                        cryoptoDictList = dictResp.getContent().getZH_CN().getCryptocurrency();
                        updatePaymethod();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
        // This dictionary fills eWalletDictList, which updatePaymethod does not read.
        HttpService.depositDictInfo("FiatElecWallet",new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                Logger.d("----depositDictInfo--FiatElecWallet----数据有效---");
                try {
                    DepositDictResp dictResp = JsonUtils.fromJson(data, DepositDictResp.class);
                    if (dictResp.getCode().equals("0000")) {
                        eWalletDictList = dictResp.getContent().getZH_CN().getFiat_elec_wallet();
                        updatePaymethod();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
        HttpService.customerAccountInfo(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    CustomerAccountInfoResp accResp = JsonUtils.fromJson(data, CustomerAccountInfoResp.class);

                    // Replaced only when content is present, so a missing body keeps the earlier
                    // bean and posts no event.
                    if (accResp.getContent() != null) {
                        customerAccountInfo = accResp.getContent();
                        RxBus.getInstance().post("REPLY_CUSTOMERINFO_READY", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
        HttpService.accountInfo(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    AccountInfoResp accResp = JsonUtils.fromJson(data, AccountInfoResp.class);

                    // The accepted list is the account_list inside content, taken only on code
                    // "0000".
                    if (accResp.getCode().equals("0000")) {
                        accountInfo = accResp.getContent().getAccount_list();
                        RxBus.getInstance().post("REPLY_ACCOUNTINFO_READY", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
    }

    /**
     * Sends the same request object, with national code CN, to both the province and city
     * endpoints. Neither success posts an event, so the lists appear in provinceInfo and cityInfo
     * without notice.
     */
    public void getProvinceCityInfo() {
        ProvinceCityReq param = new ProvinceCityReq();
        param.setNational_code("CN");
        HttpService.provinceInfo(param, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    ProvinceResp provinceResp = JsonUtils.fromJson(data, ProvinceResp.class);

                    // Null content keeps the previous province list.
                    if (provinceResp.getContent() != null) {
                        provinceInfo = provinceResp.getContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });

        HttpService.cityInfo(param, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    CityResp cityResp = JsonUtils.fromJson(data, CityResp.class);

                    // Null content keeps the previous city list.
                    if (cityResp.getContent() != null) {
                        cityInfo = cityResp.getContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String code, String msg) {

                RxBus.getInstance().post("REPLY_API_FAIL", true);
            }
        });
    }

    /**
     * Matches gateways against the crypto dictionary and the bound cards by bank code. Until
     * allGatewayList exists it returns early, so both output lists keep their earlier contents.
     */
    private void updatePaymethod() {
        if (allGatewayList == null || allGatewayList.size() == 0) {
            return;
        }

        avaliableCrypoto.clear();

        if (cryoptoDictList != null) {
            // Output follows dictionary order: dictionary codes A then B with gateways B, A yield
            // gateways A, B. A gateway whose code appears under two dictionary entries is added
            // twice.
            for (DepositDictResp.DictBean bean : cryoptoDictList) {
                for (DepositGatewayResp.DepositBean gateway : allGatewayList) {
                    if (gateway.getBank_code().equals(bean.code)) {
                        avaliableCrypoto.add(gateway);
                    }
                }
            }
        }

        avlibaleBankCard.clear();
        if (bankList != null) {
            for (DepositBankResp.ContentBean bank : bankList) {
                for (DepositGatewayResp.DepositBean gateway: allGatewayList) {
                    // Writes the gateway's name and number onto the card object from bankList
                    // itself, so those entries stay changed. A card matching two gateways is added
                    // twice, ending with the second gateway's values.
                    if (gateway.getBank_code().equals(bank.getBank_code())) {
                        Log.i("dev test", "bank_name:" + gateway.getBank_name() + ", bank_account_number:" + bank.getBank_account_number());
                        bank.setBank_name(gateway.getBank_name());
                        bank.setBank_number(gateway.getBank_number());
                        Log.i("dev test", "bean:" + JsonUtils.toJson(bank));
                        avlibaleBankCard.add(bank);
                    }
                }
            }
        }

        // Both lists are assigned at construction and never reassigned, so the event is posted
        // after every rebuild, even when both lists came out empty.
        if (avaliableCrypoto != null && avlibaleBankCard != null) {
            RxBus.getInstance().post("REPLY_DEPOSIT_WAY", true);
        }
    }
}
