/*
 * Receives GPS updates for LocationHelper. A fix sets gpsFixed, reports "lat:… lon:…" to the
 * helper's callback with type 1, and removes this listener's updates. The other callbacks only log
 * provider state.
 */
package com.dallanex.creditcard.android;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class GpsLocationListener implements LocationListener {
	final LocationHelper helper;

	GpsLocationListener(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onLocationChanged(Location location) {
		AgentHelper.log("LocationManager", "Gps定位成功");
		// locate clears this flag at its start; the Wi-Fi and cell branches there run only while
		// it is false.
		helper.gpsFixed = true;

		helper.listener.onLocationResult(true, 1, "lat:"
				+ location.getLatitude() + " lon:"
				+ location.getLongitude());
		// Removing updates on the first fix means the later timeout's stopLocating finds nothing
		// left of this request.
		helper.stopLocating();
		AgentHelper.log("LocationManager", "时间：" + location.getTime());
		AgentHelper.log("LocationManager", "经度：" + location.getLongitude());
		AgentHelper.log("LocationManager", "纬度：" + location.getLatitude());
		AgentHelper.log("LocationManager", "海拔：" + location.getAltitude());
	}

	@Override
	public void onProviderDisabled(String provider) {
		AgentHelper.log("LocationManager", "onProviderDisabled");
	}

	@Override
	public void onProviderEnabled(String provider) {
		AgentHelper.log("LocationManager", "onProviderEnabled");
	}

	@Override
	public void onStatusChanged(String provider, int status,
			Bundle extras) {
		switch (status) {
		case LocationProvider.AVAILABLE:
			AgentHelper.log("LocationManager", "当前GPS状态为可见状态");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			AgentHelper.log("LocationManager", "当前GPS状态为暂停服务状态");
			break;
		case LocationProvider.OUT_OF_SERVICE:
			AgentHelper.log("LocationManager", "当前GPS状态为服务区外状态");
			break;
		}
	}
}
