// Stand-in for the OpenFeint game network, which is no longer served: it logs each call under the
// tag "OpenFeint" and keeps what a game reports (best score per leaderboard, unlocked achievements)
// for this process only. Only the members that SuperSant calls are here.
package com.openfeint.api.resource;

import android.util.Log;

import com.openfeint.api.OpenFeint;

import java.util.HashSet;
import java.util.Set;

public class Achievement {
	private static final Set<String> unlocked = new HashSet<String>();
	private final String id;

	public Achievement(String id) {
		this.id = id;
	}

	/** Answers whether this unlock is new: false when the achievement was unlocked before. */
	public void unlock(UnlockCB cb) {
		boolean newUnlock = unlocked.add(id);
		Log.i(OpenFeint.TAG, "achievement " + id + " unlocked" + (newUnlock ? "" : " again"));
		cb.onSuccess(newUnlock);
	}

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public abstract void onFailure(String exceptionMessage);
	}
}
