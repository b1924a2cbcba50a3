package com.galtetro.android.presenter;

/**
 * Presenter of WelcomeDialog. The dialog only holds it; everything it needs comes from
 * BasePresenter.
 */
public class WelcomePresenter extends BasePresenter {
}
