/*
 * Keeps one fragment per enum tab and switches a container between them. Call init with a fragment
 * manager and container id, then initFragment to fill the map for one enum type. After that
 * showFragment hides every added fragment and adds or shows the one for the tab. The fragment
 * manager tag is the tab's constant name, which is how an added fragment is found again.
 */
package com.galtetro.android.majia.ui.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galtetro.android.majia.ui.common.enums.FragmentTab;
import com.galtetro.android.majia.ui.common.enums.HomeTab;
import com.galtetro.android.majia.ui.fragment.MajiaAppSystemFragment;
import com.galtetro.android.majia.ui.fragment.MajiaHomeFragment;
import com.galtetro.android.majia.ui.fragment.MajiaHomeTabFragment;
import com.galtetro.android.majia.ui.fragment.MajiaInfoFragment;
import com.galtetro.android.majia.ui.fragment.MajiaRecommandFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页fragment管理器
 * 用于存放和获取首页fragment
 * 通过制定tab代表位置值获取指定类型的fragment
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class MajiaFragmentFactory {
    private static MajiaFragmentFactory instance;
    /**
     * 适用于所有的Fragment
     */
    private FragmentManager fm;
    private int containerId;
    /**
     * 用来存储所有的Fragment
     */
    public  Map fragments = new HashMap();

    /**
     * 初始化操作：因为所有的Fragment 都是在Activity中
     * @param containerId Activity中用来放Fragment的容器
     */
    public static MajiaFragmentFactory init(FragmentManager fragmentManager, int containerId) {
        // Each call replaces the static instance, so a later init drops the earlier manager and
        // map.
        instance = new MajiaFragmentFactory();
        instance.fm = fragmentManager;
        instance.containerId = containerId;
        return instance;
    }

    // Builds a new map of fresh fragments: four entries for FragmentTab, one for HomeTab. Any
    // other enum class leaves the current map untouched.
    public <E extends Enum> void initFragment(Class<E> clazz) {
        if(clazz == FragmentTab.class) {
            fragments = new HashMap<>();
            fragments.put(FragmentTab.Home, new MajiaHomeFragment());
            fragments.put(FragmentTab.Recommand, new MajiaRecommandFragment());
            fragments.put(FragmentTab.Info, new MajiaInfoFragment());
            fragments.put(FragmentTab.Mine, new MajiaAppSystemFragment());
        }
        if(clazz == HomeTab.class) {
            fragments = new HashMap<>();
            fragments.put(HomeTab.Regular, MajiaHomeTabFragment.newInstance(HomeTab.Regular));
        }
    }

    // Returns null for a tab not in the current map.
    public<F extends MajiaBaseFragment,E extends Enum> F getFragmentByTab(E tab) {
        return (F) fragments.get(tab);
    }

    /**
     * 展示fragment
     * @param tab
     * @param <F>
     */
    public <F extends MajiaBaseFragment,E extends Enum> void showFragment(E tab){
        // Example: the first showFragment(FragmentTab.Info) finds no fragment tagged Info, so it
        // adds one with that tag. Later calls find it and just show it.
        F fragment = getFragmentByTab(tab);
        /**
         * 加入到Activity中，已添加过的直接显示
         */
        Fragment existFragment = fm.findFragmentByTag(tab.name());
        // Hiding runs before the new transaction, so only the chosen fragment stays visible.
        hideAllFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        if (existFragment == null) {
            transaction.add(containerId,fragment,tab.name());
            // commitAllowingStateLoss lets this commit run even after the state is saved; the
            // change may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.show(fragment).commitAllowingStateLoss();
        }

    }

    // Every added fragment of this manager is hidden, each in its own transaction.
    private void hideAllFragment() {
        List<Fragment> fragments = fm.getFragments();
        for(Fragment f : fragments) {
            if(f.isAdded())
                fm.beginTransaction().hide(f).commitAllowingStateLoss();
        }
    }

}
