// Stand-in for the TalkingData SDK's TCAgent: only the members the app calls.
// No analytics are sent.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

	/**
	 * Empty in this stub; TalkingData's own init starts its analytics session.
	 */
	public static void init(Context context) {
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}
}
