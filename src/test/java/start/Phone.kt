/*
 * Scripts the phone's Wi-Fi for Robolectric. wifi grants the Wi-Fi permissions (and location
 * unless turned off), turns Wi-Fi on, and builds scan results and saved configurations from the
 * spec. It then passes the '+' network to connect, which updates the Wi-Fi and connectivity
 * shadows and sends the network-state broadcast.
 */
package start

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Host side of the start and the Wi-Fi tests: the phone's Wi-Fi as Robolectric's shadows report it.
 * Networks (-Dwifi for the start) are "ssid/security/rssi" (security WPA2, WEP or open), comma-separated;
 * a leading "+" marks the connected one, a leading "*" a saved one.
 */
object Phone {
    const val NETWORKS = "+HomeNet/WPA2/-45,CafeFree/open/-60,*Office/WPA2/-70,OldRouter/WEP/-80"
    /**
     * A single network object, so the removal in connect(null) targets the same one an earlier
     * connect added.
     */
    private val wifiNetwork = ShadowNetwork.newInstance(100)

    fun wifi(app: Application, networks: String = System.getProperty("wifi", NETWORKS), location: Boolean = true) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)
        if (location) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val wm = app.getSystemService(WifiManager::class.java)
        wm.isWifiEnabled = true
        var connected: String? = null
        // Blank entries, such as those from a trailing comma, are dropped; map runs eagerly, so
        // connected is already set when connect runs below.
        shadowOf(wm).setScanResults(networks.split(",").map { it.trim() }.filter { it.isNotEmpty() }.mapIndexed { i, spec ->
            val parts = spec.trimStart('+', '*').split("/")
            // If several entries carry '+', the last one wins; with none, connected stays null and
            // connect leaves the network.
            if (spec.startsWith("+")) connected = parts[0]
            // Android keeps a configured SSID in double quotes.
            if (spec.startsWith("*")) wm.addNetwork(WifiConfiguration().apply { SSID = "\"${parts[0]}\"" })
            val caps = when (parts.getOrElse(1) { "open" }) { "WPA2" -> "[WPA2-PSK-CCMP][ESS]"; "WEP" -> "[WEP][ESS]"; else -> "[ESS]" }
            // "+HomeNet/WPA2/-45" at index 0 gives SSID HomeNet, caps [WPA2-PSK-CCMP][ESS], level
            // -45 and a BSSID ending in 0; a bare "Name" falls back to open and -60, and a level
            // that is not a number throws NumberFormatException.
            ShadowScanResult.newInstance(parts[0], "02:00:00:00:00:0$i", caps, parts.getOrElse(2) { "-60" }.toInt(), 2437)
        })
        connect(app, connected)
    }

    /** Joins [ssid] (null: leaves the network) and broadcasts the change as the phone does. */
    fun connect(app: Application, ssid: String?) {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val info = ShadowWifiInfo.newInstance()
        if (ssid != null) {
            shadowOf(info).setSSID(ssid)
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
            cm.addNetwork(wifiNetwork, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        } else {
            shadowOf(info).setSupplicantState(SupplicantState.DISCONNECTED)
            cm.removeNetwork(wifiNetwork)
        }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
    }
}
