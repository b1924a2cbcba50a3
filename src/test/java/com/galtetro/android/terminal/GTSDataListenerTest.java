package com.galtetro.android.terminal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.MainSupport;
import com.galtetro.android.ui.account.LoginActivity;
import com.galtetro.android.ui.dialog.OrderPopWindow;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.utils.ServerConnnectUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Connection state, kick-out and fill alerts as the terminal reports them. */
@RunWith(RobolectricTestRunner.class)
public class GTSDataListenerTest {


    private static void network(boolean on, boolean announced) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        if (announced) app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void networkLossDropsBothLinksAndItsReturnReconnects() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        main.findViewById(R.id.lottie_market).performClick();
        StartSupport.waitUntil(() -> DataManager.instance().getLoadDataState("15") && ServerConnnectUtil.instance().isTradeConnect, 15000);
        View netError = main.findViewById(R.id.net_error_view), serverError = main.findViewById(R.id.server_error_view);
        network(false, true);
        StartSupport.waitUntil(() -> !ServerConnnectUtil.instance().isQuoteConnect && !ServerConnnectUtil.instance().isTradeConnect, 10000);
        assertEquals(View.VISIBLE, netError.getVisibility());
        // the network is back before the app hears of it: a tap on the server error view reconnects both
        network(true, false);
        main.findViewById(R.id.error_layout).performClick();
        StartSupport.waitUntil(() -> ServerConnnectUtil.instance().isQuoteConnect && ServerConnnectUtil.instance().isTradeConnect, 10000);
        network(true, true);
        StartSupport.waitUntil(() -> true, 0);
        assertEquals(View.GONE, netError.getVisibility());
        assertEquals(View.GONE, serverError.getVisibility());
    }

    @Test
    public void fillAlertThenKickOutReturnsToLogin() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        StartSupport.waitUntil(() -> ServerConnnectUtil.instance().isTradeConnect, 15000);
        // a limit order filled (3003, DealType 2), pushed by the trade server
        GTSDataListener.instance().onServerResponse(3003, 0, 0, "{\"DealType\":2,\"CodeId\":3289648,\"Ticket\":77}");
        StartSupport.waitUntil(() -> OrderPopWindow.instance() != null && OrderPopWindow.instance().hasShowing(), 5000);
        // logged in elsewhere (1000, 6, 34)
        new Thread(() -> GTSDataListener.instance().onServerResponse(1000, 6, 34, "")).start();
        StartSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PopupConfirmDialog, 5000);
        Dialog kick = ShadowDialog.getLatestDialog();
        assertFalse(ServerConnnectUtil.instance().isQuoteConnect);
        assertFalse(shadowOf(kick).isCancelable());
        assertTrue(((TextView) kick.findViewById(R.id.dialog_content_text)).getText().toString().contains("其他设备"));
        kick.findViewById(R.id.action_btn_pos).performClick();
        MainSupport.nextOf(LoginActivity.class, 5000);
    }
}
