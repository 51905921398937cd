// Stand-in for the old WeChat SDK's WXAPIFactory. No WeChat client is reached:
// registering succeeds for the app id the API was made with.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return appId != null && appId.equals(id);
			}
		};
	}
}
