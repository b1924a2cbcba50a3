package com.galtetro.android.ui.chart;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gwtsz.chart.output.utils.GTTFormularContent;
import com.galtetro.android.utils.DisplayUtils;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;

import www.com.library.util.DoubleConverter;

/**
 * Parameter settings of one chart indicator (extra "mCurFormularName", e.g. "MA"): one input per
 * formula parameter. Saving hands the values to the terminal and returns RESULT_OK, so the chart
 * reloads its indicators; the back button leaves them unchanged.
 */
public class ChartSetActivity extends BaseActivity {
    private String mFormularName;
    private final GTTFormularContent mContent = new GTTFormularContent();
    private LinearLayout mParamContainer;

    @Override
    protected void setAcitivityParam(Intent intent) {
        mFormularName = intent.getStringExtra("mCurFormularName");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_chart_set;
    }

    @Override
    protected void initLayoutView() {
        if (mTitleBar != null) {
            mTitleBar.setAppTitle(mFormularName + AppMain.getAppString(R.string.chart_set_title));
        }
        mParamContainer = findViewById(R.id.param_container);
        findViewById(R.id.btn_chart_set_save).setOnClickListener(this);
    }

    @Override
    protected void initViewData() {
        AppTerminal.instance().getFormularContent(mFormularName, mContent, 0);
        mContent.setParamNum();
        int padding = DisplayUtils.dp2px2(this, 12);
        for (int i = 0; i < mContent.mParamNum; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setPadding(padding, padding, padding, padding);
            TextView label = new TextView(this);
            label.setText(AppMain.getAppString(R.string.chart_set_param, i + 1));
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            input.setText(DoubleConverter.toZeroOr2Decimal(mContent.mParamList.get(i).mDefaultVal));
            row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mParamContainer.addView(row);
        }
    }

    /** Save: every parameter takes its input's value (an empty input keeps the old value). */
    @Override
    public void onClick(android.view.View v) {
        if (v.getId() != R.id.btn_chart_set_save) {
            return;
        }
        for (int i = 0; i < mContent.mParamNum; i++) {
            LinearLayout row = (LinearLayout) mParamContainer.getChildAt(i);
            String text = ((EditText) row.getChildAt(1)).getText().toString().trim();
            if (!text.isEmpty()) {
                mContent.mParamList.get(i).mDefaultVal = DoubleConverter.toDoubleData(text);
            }
        }
        AppTerminal.instance().setFormularContent(mFormularName, mContent);
        setResult(RESULT_OK);
        finish();
    }
}
