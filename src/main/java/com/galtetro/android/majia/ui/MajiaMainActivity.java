/*
 * Hosts a bottom tab bar over a fragment container. initLayoutView builds the fragment factory for
 * R.id.frame_content, registers the FragmentTab fragments and shows a popup dialog; initViewData
 * then selects Home by clicking its tab. The injected view fields must be bound before
 * initViewData runs, since it clicks tab_home. Each tab handler asks the factory to show one
 * fragment, sets that tab's icon and label selected, and sets the other six views unselected, so
 * exactly one tab appears selected.
 */
package com.galtetro.android.majia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.base.MajiaBaseActivity;
import com.galtetro.android.majia.ui.common.base.MajiaFragmentFactory;
import com.galtetro.android.majia.ui.common.enums.FragmentTab;
import com.galtetro.android.majia.ui.customview.MajiaPopDialog;
import com.galtetro.android.majia.ui.fragment.MajiaAppSystemFragment;
import com.galtetro.android.majia.ui.fragment.MajiaHomeFragment;
import com.galtetro.android.majia.ui.fragment.MajiaInfoFragment;
import com.galtetro.android.majia.ui.fragment.MajiaRecommandFragment;
import com.galtetro.android.majia.ui.presenter.MajiaMainPresenter;

public class MajiaMainActivity extends MajiaBaseActivity<MajiaMainPresenter> {

    /*配置Tab管理*/
    public LinearLayout tab_home;
    /**
     * Each tab is an icon plus a label whose selected states are always set together; the binder
     * assigns these public fields.
     */
    public ImageView ivHome;
    public TextView tvHome;

    public ImageView ivRecommand;
    public TextView tvRecommand;

    public ImageView ivInfo;
    public TextView tvInfo;

    public ImageView ivMine;
    public TextView tvMine;
    /*配置Popup*/
    private MajiaPopDialog jinlongPopDialog;
    /**
     * Created in initLayoutView; every tab handler dereferences it, so no handler may run before
     * that hook.
     */
    private MajiaFragmentFactory fragmentInstance;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_majia_main;
    }

    @Override
    protected void initLayoutView() {
        fragmentInstance = MajiaFragmentFactory.init(this.getSupportFragmentManager(), R.id.frame_content);
        fragmentInstance.initFragment(FragmentTab.class);
        // The popup is created and shown each time initLayoutView runs; there is no check for an
        // earlier showing.
        showPop();
    }

    private void showPop() {
        jinlongPopDialog = new MajiaPopDialog(this);
        jinlongPopDialog.show();
    }

    @Override
    protected void initViewData() {
        // performClick runs the bound listener synchronously, so onHomeClick shows the Home
        // fragment here. The two setSelected calls after it repeat what onHomeClick already set.
        tab_home.performClick();
        ivHome.setSelected(true);
        tvHome.setSelected(true);
    }

    void onHomeClick(View view) {
        MajiaHomeFragment majiaHomeFragment = (MajiaHomeFragment) this.fragmentInstance.getFragmentByTab(FragmentTab.Home);
        // showFragment switches the container to the Home fragment; the flags below then leave
        // only Home's icon and label selected.
        this.fragmentInstance.showFragment(FragmentTab.Home);

        ivHome.setSelected(true);
        tvHome.setSelected(true);

        ivRecommand.setSelected(false);
        tvRecommand.setSelected(false);

        ivInfo.setSelected(false);
        tvInfo.setSelected(false);

        ivMine.setSelected(false);
        tvMine.setSelected(false);
    }

    /**
     * Same steps as onHomeClick, with Recommand as the selected tab.
     */
    void onRecommandClick(View view) {
        MajiaRecommandFragment majiaHomeFragment = (MajiaRecommandFragment) this.fragmentInstance.getFragmentByTab(FragmentTab.Recommand);
        this.fragmentInstance.showFragment(FragmentTab.Recommand);

        ivRecommand.setSelected(true);
        tvRecommand.setSelected(true);

        ivHome.setSelected(false);
        tvHome.setSelected(false);

        ivInfo.setSelected(false);
        tvInfo.setSelected(false);

        ivMine.setSelected(false);
        tvMine.setSelected(false);
    }

    /**
     * Same steps as onHomeClick, with Info as the selected tab.
     */
    void onInfoClick(View view) {
        MajiaInfoFragment majiaHomeFragment = (MajiaInfoFragment) this.fragmentInstance.getFragmentByTab(FragmentTab.Info);
        this.fragmentInstance.showFragment(FragmentTab.Info);

        ivInfo.setSelected(true);
        tvInfo.setSelected(true);

        ivHome.setSelected(false);
        tvHome.setSelected(false);

        ivRecommand.setSelected(false);
        tvRecommand.setSelected(false);

        ivMine.setSelected(false);
        tvMine.setSelected(false);
    }

    /**
     * The Mine tab maps to FragmentTab.Mine, whose fragment is a MajiaAppSystemFragment; otherwise
     * this follows onHomeClick.
     */
    void onMineClick(View view) {
        MajiaAppSystemFragment majiaHomeFragment = (MajiaAppSystemFragment) this.fragmentInstance.getFragmentByTab(FragmentTab.Mine);
        this.fragmentInstance.showFragment(FragmentTab.Mine);

        ivMine.setSelected(true);
        tvMine.setSelected(true);

        ivHome.setSelected(false);
        tvHome.setSelected(false);

        ivRecommand.setSelected(false);
        tvRecommand.setSelected(false);

        ivInfo.setSelected(false);
        tvInfo.setSelected(false);
    }
    /**
     * Public way to switch to the Recommand tab without a tap; it shows that fragment and updates
     * the tab selection the same way onRecommandClick does.
     */
    public void onFragmentFocusClick(){
        this.fragmentInstance.showFragment(FragmentTab.Recommand);

        ivRecommand.setSelected(true);
        tvRecommand.setSelected(true);

        ivHome.setSelected(false);
        tvHome.setSelected(false);

        ivInfo.setSelected(false);
        tvInfo.setSelected(false);

        ivMine.setSelected(false);
        tvMine.setSelected(false);
    }
}
