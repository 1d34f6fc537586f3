package evrotor.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import evrotor.Globals;
import evrotor.MyApplication;

public class NetworkChangeReciver extends BroadcastReceiver
{
    /**
     * This class NetworkChangeReceiver fires when there is a change in network connectivity.
     * This broadcast receiver notifies the change for application use.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {

        int status = NetworkUtils.getConnectivityStatus(context);
        if (status > 0) { // Send broadcast only when there is some valid state 
            // Listeners for kReciverNetworkChanged read the int under the "status" key. A zero or
            // negative status is never broadcast.
            Intent newIntent = new Intent(Globals.kReciverNetworkChanged);
            newIntent.putExtra("status", status);
            // Send local broadcast
            LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(newIntent);
        }
    }
}
