/*
 * Gathers a rough device position for a LocationCallback from whichever source the granted
 * permissions and network allow. The constructor records granted permissions once in
 * permissionMap. locate starts GPS updates, which GpsLocationListener answers later and
 * StopGpsRunnable removes after gpsTimeout. It then also reports at once from Wi-Fi access points,
 * cell-tower ids or a local IP. gpsFixed is shared with the GPS listener.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {
	Context context;
	boolean gpsFixed = false;
	/**
	 * Milliseconds before the GPS request is removed, with or without a fix.
	 */
	private int gpsTimeout = 25000;
	public int networkType = -1;

	/**
	 * Keys are permission names mapped to "true"; an absent key means the permission was not
	 * granted.
	 */
	public Map<String, String> permissionMap = null;
	TelephonyManager telephonyManager = null;

	/**
	 * Must be set through setListener before locate; otherwise locate only logs and returns.
	 */
	LocationCallback listener = null;

	private LocationManager locationManager;

	private String mcc = null;

	private String mnc = null;

	/**
	 * One listener instance is reused, so stopLocating removes exactly the updates that locate
	 * requested.
	 */
	private LocationListener locationListener = new GpsLocationListener(this);

	public LocationHelper(Context context) {
		this.context = context;
		this.permissionMap = new HashMap<>();

		this.locationManager = ((LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE));
		checkPermissions();
		Log.d("LocationManager", "" + this.permissionMap.size());
	}

	/**
	 * A permission counts as present only when checkPermission returns PERMISSION_GRANTED.
	 * permissionMap is filled once, in the constructor.
	 */
	private void checkPermissions() {
		// Outside a binder call, Binder's calling pid and uid are this process's own, so each
		// check tests the app's own grants.
		int accessFinePermissionState = this.context.checkPermission(
				"android.permission.ACCESS_FINE_LOCATION", Binder
						.getCallingPid(), Binder.getCallingUid());
		if (accessFinePermissionState == PackageManager.PERMISSION_GRANTED) {
			this.permissionMap.put("android.permission.ACCESS_FINE_LOCATION",
					"true");
		}

		int accessCoarsePermissionState = this.context.checkPermission(
				"android.permission.ACCESS_COARSE_LOCATION", Binder
						.getCallingPid(), Binder.getCallingUid());
		if (accessCoarsePermissionState == PackageManager.PERMISSION_GRANTED) {
			this.permissionMap.put("android.permission.ACCESS_COARSE_LOCATION",
					"true");
		}

		int wifiPermissionState = this.context.checkPermission(
				"android.permission.ACCESS_WIFI_STATE", Binder.getCallingPid(),
				Binder.getCallingUid());
		if (wifiPermissionState == PackageManager.PERMISSION_GRANTED) {
			this.permissionMap.put("android.permission.ACCESS_WIFI_STATE",
					"true");
		}

		int networkPermissionState = this.context.checkPermission(
				"android.permission.ACCESS_NETWORK_STATE", Binder
						.getCallingPid(), Binder.getCallingUid());
		if (networkPermissionState == PackageManager.PERMISSION_GRANTED)
			this.permissionMap.put("android.permission.ACCESS_NETWORK_STATE",
					"true");
	}

	/**
	 * Called both on a GPS fix and by the delayed timeout.
	 */
	public void stopLocating() {
		if ((this.locationManager != null) && (this.locationListener != null)) {
			this.locationManager.removeUpdates(this.locationListener);
		}
	}

	public void setListener(LocationCallback listener) {
		this.listener = listener;
	}

	/**
	 * The callback may fire twice: once from the network branches below, and again later from GPS
	 * if a fix arrives.
	 */
	public void locate() {
		this.gpsFixed = false;
		if (this.listener == null) {
			AgentHelper.log("LocationManager", "listener is null");
			return;
		}

		AgentHelper.log("LocationManager", "开始定位GPS");

		// GPS is tried only when the provider is on and fine location is granted. The delayed
		// StopGpsRunnable on the main looper removes the request after gpsTimeout.
		if ((this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				&& (permissionMap
						.get("android.permission.ACCESS_FINE_LOCATION") != null)) {
			this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000L, 1.0F,
					this.locationListener);
			new Handler(Looper.getMainLooper()).postDelayed(
					new StopGpsRunnable(this), this.gpsTimeout);
		}
		AgentHelper.log("LocationManager", "没有使用GPS");
		// At most one branch reports here. With no network the result is a failure of type -1.
		// Otherwise Wi-Fi comes first if its permission and connection allow, then cell data. If
		// neither set of conditions holds, nothing is reported.
		if (!KeyboardUtil.isNetworkAvailable(this.context)) {
			AgentHelper.log("LocationManager", "当前网络不可用");
			this.listener.onLocationResult(false, -1, null);
		} else if ((this.permissionMap
				.get("android.permission.ACCESS_WIFI_STATE") != null)
				&& (KeyboardUtil.isWifiConnected(this.context)) && (!this.gpsFixed)) {
			AgentHelper.log("LocationManager", "使用的是wifi网络环境");
			WifiManager wifiManager = (WifiManager) this.context
					.getSystemService(Context.WIFI_SERVICE);
			List<ScanResult> scanResults = wifiManager.getScanResults();

			int scanSize = scanResults.size();
			// An empty scan reports a Wi-Fi failure instead of falling back to cell data.
			if (scanSize > 0) {
				JSONArray macs = new JSONArray();
				int count = 0;
				// report at most 10 access points
				for (ScanResult scanResult : scanResults) {
					if (count >= 10)
						break;
					macs.put(scanResult.BSSID);
					count++;
				}
				// The log lists every scan result, while only the first ten BSSIDs go into the
				// report body {"wifimacs":[…]}.
				AgentHelper.log("LocationManager", "路由macs：" + Arrays.toString(scanResults.toArray()));

				JSONObject macsBody = new JSONObject();
				try {
					macsBody.put("wifimacs", macs);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				this.listener.onLocationResult(true, 3, macsBody.toString());
				return;
			}
			this.listener.onLocationResult(false, 3, "wifi macs is null");
		} else if ((this.permissionMap
				.get("android.permission.ACCESS_NETWORK_STATE") != null)
				&& (this.permissionMap
						.get("android.permission.ACCESS_FINE_LOCATION") != null)
				&& (!this.gpsFixed)) {
			AgentHelper.log("LocationManager", "使用的是3G/2G网络环境");
			this.telephonyManager = ((TelephonyManager) this.context
					.getSystemService(Context.TELEPHONY_SERVICE));
			int type = this.telephonyManager.getNetworkType();
			// GSM, UMTS, HSPA and LTE types go to the GSM branch, and the CDMA types to the CDMA branch.
			if ((type != TelephonyManager.NETWORK_TYPE_GPRS) && (type != TelephonyManager.NETWORK_TYPE_EDGE)
					&& (type != TelephonyManager.NETWORK_TYPE_UMTS) && (type != TelephonyManager.NETWORK_TYPE_HSDPA)
					&& (type != TelephonyManager.NETWORK_TYPE_HSUPA) && (type != TelephonyManager.NETWORK_TYPE_HSPA)
					&& (type != TelephonyManager.NETWORK_TYPE_LTE) && (type != TelephonyManager.NETWORK_TYPE_HSPAP)) {
				// Any type in neither list, such as EVDO_B, reports the "unknow network type"
				// failure.
				if ((type == TelephonyManager.NETWORK_TYPE_CDMA) || (type == TelephonyManager.NETWORK_TYPE_1xRTT)
						|| (type == TelephonyManager.NETWORK_TYPE_EVDO_0)
						|| (type == TelephonyManager.NETWORK_TYPE_EVDO_A)) {
					AgentHelper.log("LocationManager", "网络类型CDMA");
					try {
						// A failed cast or any other exception in this block ends in the catch
						// below as a type-2 failure.
						CdmaCellLocation cellLocation = (CdmaCellLocation) this.telephonyManager
								.getCellLocation();
						// With no cell location, the local IP is sent instead as a type-4 result.
						if (cellLocation == null) {
							Log.e("LocationManager",
									"CdmaCellLocation is null!!!");
							String localIp = getLocalIp();
							if (localIp != null) {
								this.listener.onLocationResult(true, 4,
										localIp);
							} else {
								this.listener
										.onLocationResult(false, 4, null);
							}
						} else {
							JSONObject cdmaBody = new JSONObject();
							// For CDMA, lac carries the network id, mnc the system id and cid the
							// base station id.
							int lac = cellLocation.getNetworkId();
							// The MCC is the first three digits of the network operator string,
							// empty when that string is.
							String operator = this.telephonyManager.getNetworkOperator();
							this.mcc = operator.substring(0, Math.min(3, operator.length()));
							this.mnc = String.valueOf(cellLocation.getSystemId());
							int cdmaBaseStationId = cellLocation.getBaseStationId();
							try {
								cdmaBody.put("radioType", "cdma");
								cdmaBody.put("cid", cdmaBaseStationId);
								cdmaBody.put("mnc", this.mnc);
								cdmaBody.put("mcc", this.mcc);
								cdmaBody.put("lac", lac);
								// JSONObject.put with a null value removes the key, so "ip" is
								// left out when no address is found.
								String ip = getLocalIp();
								cdmaBody.put("ip", ip);
								this.listener.onLocationResult(true, 2, cdmaBody.toString());
							} catch (JSONException e) {
								e.printStackTrace();
								this.listener.onLocationResult(false, 2,
										"cdma json 异常");
							}
						}
					} catch (Exception e) {
						AgentHelper.log("LocationManager",
								"网络类型CDMA SDK1.5 暂不支持CDMA");
						this.listener.onLocationResult(false, 2, "cdma cell location 异常");
					}
				} else {
					this.listener
							.onLocationResult(false, 2, "unknow network type");
				}
			} else {
				AgentHelper.log("LocationManager", "网络类型GSM");
				GsmCellLocation gsmCellLocation = (GsmCellLocation) this.telephonyManager
						.getCellLocation();
				if (gsmCellLocation == null) {
					Log.e("LocationManager", "GsmCellLocation is null!!!");
					String localIp = getLocalIp();
					if (localIp != null) {
						this.listener.onLocationResult(true, 4, localIp);
					} else {
						// Unlike the CDMA branch, a missing IP here reports the text "ip is null"
						// instead of null.
						this.listener.onLocationResult(false, 4, "ip is null");
					}
				} else {
					JSONObject gsmBody = new JSONObject();
					int lac = gsmCellLocation.getLac();
					// The MCC is three digits and the MNC the two or three after it; both are
					// empty when the operator string is.
					String operator = this.telephonyManager.getNetworkOperator();
					// For example, an operator string "12345" gives mcc "123" and mnc "45".
					this.mcc = operator.substring(0, Math.min(3, operator.length()));
					this.mnc = operator.substring(Math.min(3, operator.length()));
					int gsmBaseStationId = gsmCellLocation.getCid();
					try {
						gsmBody.put("radioType", "gsm");
						gsmBody.put("cid", gsmBaseStationId);
						gsmBody.put("mnc", this.mnc);
						gsmBody.put("mcc", this.mcc);
						gsmBody.put("lac", lac);
						String localIp = getLocalIp();
						gsmBody.put("ip", localIp);
						this.listener.onLocationResult(true, 2, gsmBody.toString());
					} catch (JSONException e) {
						e.printStackTrace();
						this.listener.onLocationResult(false, 2, "gsm json 异常");
					}
				}
			}
		}

	}

	/**
	 * Returns the first non-loopback address, IPv4 or IPv6, in interface enumeration order. It
	 * returns null when there is none or the enumeration throws SocketException.
	 */
	public String getLocalIp() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				while (inet.hasMoreElements()) {
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress()) {
						return ip.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}
}
