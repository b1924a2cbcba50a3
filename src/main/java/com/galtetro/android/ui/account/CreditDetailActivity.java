/*
 * Shows one credit record passed in through the starting Intent's string extras. initLayoutView
 * copies each extra into a field and then into its text view, formatting only income and
 * expenditure. Their colours follow the "greenRed" preference from GTConfig: in that mode income
 * is green and expenditure is red, and any other setting swaps the two.
 */
package com.galtetro.android.ui.account;

import android.content.Intent;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.BaseActivity;

public class CreditDetailActivity extends BaseActivity {

    TextView tv_time;
    TextView tv_report_type;
    TextView tv_amount_src;
    TextView tv_income;
    TextView tv_expenditure;
    TextView tv_amount_dst;
    TextView tv_pno;

    /**
     * Filled from Intent extras of the same names. A missing extra leaves its field null, which
     * setText shows as empty text.
     */
    private String mTime;
    private String mReportType;
    private String mAmountSrc;
    private String mIncome;
    private String mExpenditure;
    private String mAmountDst;
    private String mPno;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_credit_detail;
    }

    @Override
    protected void initLayoutView() {
        Intent intent = getIntent();
        if (intent != null) {
            mTime = intent.getStringExtra("time");
            mReportType = intent.getStringExtra("report_type");
            mAmountSrc = intent.getStringExtra("amount_src");
            mIncome = intent.getStringExtra("income");
            mExpenditure = intent.getStringExtra("expenditure");
            mAmountDst = intent.getStringExtra("amount_dst");
            mPno = intent.getStringExtra("pno");
        }

        tv_time.setText(mTime);
        tv_report_type.setText(mReportType);
        tv_amount_src.setText(mAmountSrc);
        // Matching is on the exact string "0.00". "0.00" prints a black "-", while "0" or "0.0"
        // counts as non-zero and prints, for example, "+0". The caller is expected to supply both
        // income and expenditure, since equals is called on them directly.
        if (!mIncome.equals("0.00")) {
            if (GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                tv_income.setText("+" + mIncome);
                tv_income.setTextColor(getResources().getColor(R.color.font_green2));
            } else {
                tv_income.setText("+" + mIncome);
                tv_income.setTextColor(getResources().getColor(R.color.font_red2));
            }
        } else {
            tv_income.setText("-");
            tv_income.setTextColor(getResources().getColor(R.color.black));
        }

        if (!mExpenditure.equals("0.00")) {
            if (GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                // Expenditure is shown as received, without the "+" prefix that income gets.
                tv_expenditure.setText(mExpenditure);
                tv_expenditure.setTextColor(getResources().getColor(R.color.font_red2));
            } else {
                tv_expenditure.setText(mExpenditure);
                tv_expenditure.setTextColor(getResources().getColor(R.color.font_green2));
            }
        } else {
            tv_expenditure.setText("-");
            tv_expenditure.setTextColor(getResources().getColor(R.color.black));
        }


        tv_amount_dst.setText(mAmountDst);
        tv_pno.setText(mPno);
    }

    @Override
    protected void initViewData() {

    }

    void onClickBack() {
        finish();
    }

    void onClickCs() {
        ActivityManager.goCs(this);
    }

}
