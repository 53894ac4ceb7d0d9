// Stand-in for the OpenFeint game network, which is no longer served: it logs each call under the
// tag "OpenFeint" and keeps what a game reports (best score per leaderboard, unlocked achievements)
// for this process only. Only the members that SuperSant calls are here.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint {
	public static final String TAG = "OpenFeint";

	public static void initialize(Context ctx, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		Log.i(TAG, "initialize " + settings.name + " (game " + settings.id + ")");
	}
}
