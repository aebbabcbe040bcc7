/*
 * Reports the SSID of the Wi-Fi network the device is currently connected to, or null.
 */
package com.zenberel.delivery.location;

import static app.log.Logger.debugWithStackTrace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.base.BaseApplication;

public class WifiSsidDetector {
    /**
     * Returns SSID which is currently used by wifi adapter or null if it cannot find one
     */
    @SuppressLint("WifiManagerLeak")
    public static String getConnectedWifiSsid() {
        try {
            WifiManager wifiManager = (WifiManager)BaseApplication.getContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The SSID is read only once the supplicant state is COMPLETED; any other state, such
            // as scanning or authenticating, yields null.
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                String result = wifiInfo.getSSID();
                if (result != null) return result;
            }
        } catch (Exception e) {
            debugWithStackTrace("Cannot detect connected wifi ssid", e);
        }
        return null;
    }
}
