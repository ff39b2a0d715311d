/*
 * Watches connectivity changes and broadcasts the current network state on the app event bus.
 * Objects call register to join the bus; the first one in the subscriber set also hooks a
 * connectivity receiver onto the application context, and unregister removes that receiver when
 * the set empties. On each connectivity broadcast, getNetworkState turns the current network into
 * a NetWorkBean holding a state code and a localized name, and the receiver posts that bean to the
 * bus subscribers.
 */
package com.alvevo.wedding.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bralefen.env.AppEnv;
import com.bralefen.manager.EventBusManager;
import com.bralefen.utils.HttpUtils;
import com.bralefen.utils.StringUtils;
import com.ralratra.laiyu.R;

import java.util.HashSet;
import java.util.Set;

public class NetworkStateManager {

    private static NetworkStateManager instance;

    /**
     * Tracks registered objects; because it is a set, registering the same object again adds
     * nothing, so the receiver is attached only when the count goes from zero to one.
     */
    private final Set<Object> subscribers = new HashSet<>();

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The bean is rebuilt from the context at each broadcast, so subscribers get the
                // state at that moment.
                EventBusManager.getInstance().getEventBus().post(getNetworkState(context));
            }
        }
    };

    private NetworkStateManager() {
    }

    public synchronized static NetworkStateManager getInstance() {
        if (instance == null) {
            instance = new NetworkStateManager();
        }
        return instance;
    }

    /**
     * 获取当前网络状态
     *
     * @return 网络状态及其名称
     */
    public NetWorkBean getNetworkState(Context context) {
        // Defaults to state 0 with the no-network name, which the case 0 branch leaves unchanged.
        NetWorkBean netWorkBean = new NetWorkBean();
        netWorkBean.state = 0;
        netWorkBean.name = StringUtils.getString(R.string.net_no_net);

        // 网络类型: 0 无网络, 2 2G, 3 3G, 4 WiFi, 5 4G, 其他为未知网络
        int netType = HttpUtils.getNetType(context);
        // State codes differ from netType: WiFi stays 4, but 2G (netType 2) becomes 1, 3G (netType
        // 3) becomes 2, and 4G (netType 5) becomes 3. For example, netType 5 yields state 3 with
        // the 4G name.
        switch (netType) {
            case 4:
                netWorkBean.state = 4;
                netWorkBean.name = StringUtils.getString(R.string.net_wifi_net);
                break;
            case 2:
                netWorkBean.state = 1;
                netWorkBean.name = StringUtils.getString(R.string.net_2g_net);
                break;
            case 3:
                netWorkBean.state = 2;
                netWorkBean.name = StringUtils.getString(R.string.net_3g_net);
                break;
            case 5:
                netWorkBean.state = 3;
                netWorkBean.name = StringUtils.getString(R.string.net_4g_net);
                break;
            case 0:
                // 无网络, 保持默认值
                break;
            // Any netType not listed, such as 1 or 6, gives state -1 with the unknown-network
            // name.
            default:
                netWorkBean.state = -1;
                netWorkBean.name = StringUtils.getString(R.string.net_unkonw_net);
                break;
        }

        return netWorkBean;
    }

    /**
     * Registers obj on the event bus at most once; the first subscriber also registers the
     * connectivity receiver on the application context.
     */
    public void register(Object obj) {
        if (!EventBusManager.getInstance().getEventBus().isRegistered(obj)) {
            EventBusManager.getInstance().getEventBus().register(obj);
        }
        if (subscribers.add(obj) && subscribers.size() == 1) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            AppEnv.getContext().registerReceiver(receiver, filter);
        }
    }

    public void unregister(Object obj) {
        // Computed before unregistering. It is true only when obj was present and was the last
        // subscriber, so removing an absent object never detaches the receiver.
        boolean last = subscribers.remove(obj) && subscribers.isEmpty();
        try {
            if (EventBusManager.getInstance().getEventBus().isRegistered(obj)) {
                EventBusManager.getInstance().getEventBus().unregister(obj);
            }
            if (last && receiver != null) AppEnv.getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        // Once the last subscriber leaves, clearing the instance makes the next getInstance build
        // a new manager with its own receiver.
        if (last) {
            instance = null;
        }
    }
}
