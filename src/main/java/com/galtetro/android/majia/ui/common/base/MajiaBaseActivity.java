/*
 * Gives every screen a common start-up: onCreate sets the layout, binds views, creates the
 * presenter from the subclass's type argument, then hands off to the subclass hooks. The presenter
 * is made by reflection and is reused by fragments hosted in the activity. Subclasses only supply
 * a layout id and the two init methods, which onCreate always calls in the same order.
 */
package com.galtetro.android.majia.ui.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galtetro.android.app.AppMain;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * activity基类
 * 1.所有Activity的父类
 * 2.主要对所有的Activity做一些通用处理，例如泛型创建Presenter
 * 3.抽象出大家重复的方法，比如 initLayoutView(),initViewData()
 *
 * @param <P>
 */
public abstract class MajiaBaseActivity<P extends MajiaBasePresenter> extends AppCompatActivity {

    //业务handler、view的处理类
    protected P presenter;

    /**
     * Order matters: views must exist before ButterKnife binds them, and the presenter must exist
     * before initLayoutView and initViewData run, so subclasses can use it there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the app-wide start flag each time any subclass activity is created.
        AppMain.getApp().startFlag = false;
        setContentView(getLayoutView());
        //绑定
        ButterKnife.bind(this);
        //提取Presenter的泛型
        getTypeParameterClass();
        //注册rxbus
        registerRxBus();

        initLayoutView();

        initViewData();
    }

    /**
     * get generics
     */
    @SuppressWarnings("unchecked")
    public void getTypeParameterClass() {
        // Works only when the concrete class directly extends this one with a class argument, e.g.
        // MainActivity extends MajiaBaseActivity<MainPresenter> yields MainPresenter and a new
        // instance of it. A deeper subclass gives a non-parameterized superclass, so the cast
        // throws ClassCastException; that and a missing accessible no-arg constructor are caught,
        // leaving presenter null.
        Type type = getClass().getGenericSuperclass();
        Class<P> aClass = null;
        try {
            aClass = (Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0];
            presenter = aClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    private void registerRxBus() {
    }

    protected abstract int getLayoutView();

    protected abstract void initLayoutView();

    protected abstract void initViewData();
}
