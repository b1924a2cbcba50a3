// Stand-in for the maker's library www.com.library: PushMsgTabFragment, the base of the app's
// content fragments (layout inflation, init hooks, RxBus subscriptions, quote/account push hooks).
// Written from the app's subclasses and its BaseActivity; the original is not available.
package www.com.library.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gwtsz.android.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import www.com.library.dialog.ToastPopWindow;

public abstract class PushMsgTabFragment extends Fragment {
    protected Activity activity;
    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mFragmentTransaction;
    protected View mRootView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract void initLayoutView();

    protected abstract void initViewData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getChildFragmentManager();
    }

    /** Inflates getLayoutId() into mRootView, binds its views (ButterKnife), then runs registerRxBus, initLayoutView and initViewData. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(getLayoutId(), container, false);
        butterknife.ButterKnife.bind(this, mRootView);
        registerRxBus();
        initLayoutView();
        initViewData();
        return mRootView;
    }

    /** Subscriptions made for the view are dropped with it, so a re-created view does not double them. */
    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    public void bindSubscription(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /** Subscribes the quote ("8000") and trade ("8001") server notices; subclasses add their own. */
    public void registerRxBus() {
        bindSubscription(RxBus.getInstance().register("8000", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean notice) throws Exception {
                        quoteServerNotice(notice);
                    }
                }));
        bindSubscription(RxBus.getInstance().register("8001", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean notice) throws Exception {
                        tradeServerNotice(notice);
                    }
                }));
    }

    /** Quote server (re)connected or lost: a shown, resumed fragment subscribes its quotes again. */
    public void quoteServerNotice(Boolean connected) {
        if (Boolean.TRUE.equals(connected) && isResumed() && isVisible()) onSendQuote();
    }

    public void tradeServerNotice(Boolean connected) {
    }

    /** Sends the fragment's quote subscription; fragments that show quotes override it. */
    public void onSendQuote() {
    }

    /** The symbol list changed. */
    public void onSymbolNotify() {
    }

    /** The quote of one symbol changed. */
    public void onSymbolNotify(int codeId) {
    }

    public void onAccountNotify() {
    }

    public void onOrderFailNotify(int seq, int errno) {
    }

    public void showToastPopWindow(String text) {
        Activity host = activity != null ? activity : getActivity();
        if (host != null) new ToastPopWindow(host, text).show();
    }
}
