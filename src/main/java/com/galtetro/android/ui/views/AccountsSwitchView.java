/*
 * Shows a small button with an account type label and an arrow, based on
 * GTConfig.instance().getAccountType(). initView inflates and sizes the button. setViewType must
 * be called to fill the label, and again whenever the account type changes. A click opens an
 * AccountListPopupWindow anchored on this view unless the type is 0; the popup's option only shows
 * a toast, and only for type 1 or 2.
 */
package com.galtetro.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.utils.ToastUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AccountsSwitchView extends LinearLayout {

    LinearLayout view;
    TextView tvAccountType;
    private Context mContext;
    private LayoutInflater layoutInflater;
    ImageView ivArrow;

    public AccountsSwitchView(Context context) {
        super(context);
        initView(context);
    }

    public AccountsSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AccountsSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        this.mContext = context;

        //初始化view
        layoutInflater = LayoutInflater.from(context);
        view = (LinearLayout) layoutInflater.inflate(R.layout.layout_account_switch_view, null);

        //获得控件
        tvAccountType = (TextView) view.findViewById(R.id.tv_account_type);
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);

        //view塞入当前布局
        this.addView(view);

        // addView gave the inflated view default parameters, since it was inflated without a
        // parent and had none before. They are then overwritten with an 85 x 24 dp size, which is
        // why this step must follow addView.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = AutoSizeUtils.dp2px(context, 85);
        params.height = AutoSizeUtils.dp2px(context, 24);
        view.setLayoutParams(params);

        addListener();
    }

    /**
     * The arrow is made visible first so that switching from type 0 to another type shows it
     * again. Type 0 shows the tourist label and disables the view; type 1 shows
     * login_open_real_trade, and any other type shows login_open_demo_trade.
     */
    public void setViewType() {
        ivArrow.setVisibility(VISIBLE);
        if (GTConfig.instance().getAccountType() == 0) {
            ivArrow.setVisibility(GONE);
            tvAccountType.setText(mContext.getString(R.string.quote_title_tourist));
            setEnabled(false);
        } else if (GTConfig.instance().getAccountType() == 1) {
            tvAccountType.setText(mContext.getString(R.string.login_open_real_trade));
            setEnabled(true);
        } else {
            tvAccountType.setText(mContext.getString(R.string.login_open_demo_trade));
            setEnabled(true);
        }
    }

    public void setBackground(int drawableId) {
        view.setBackgroundResource(drawableId);
    }

    /**
     * 添加listener
     */
    private void addListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is checked here too, so no popup opens for it even if the view is
                // enabled.
                if (GTConfig.instance().getAccountType() != 0) {
                    new AccountListPopupWindow(mContext, AccountsSwitchView.this, new AccountListPopupWindow.OnAccountSelectListener() {
                        @Override
                        public void onClick() {
                            // Any type other than 1 or 2 gives no toast.
                            if (GTConfig.instance().getAccountType() == 1) {
                                ToastUtils.showShort("切换至模拟账户");
                            } else if (GTConfig.instance().getAccountType() == 2) {
                                ToastUtils.showShort("切换至真实账户");
                            }
                        }
                    });
                }

            }
        });
    }
}
