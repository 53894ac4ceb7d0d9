// Stand-in for the OpenFeint game network, which is no longer served: it logs each call under the
// tag "OpenFeint" and keeps what a game reports (best score per leaderboard, unlocked achievements)
// for this process only. Only the members that SuperSant calls are here.
package com.openfeint.api.resource;

import android.util.Log;

import com.openfeint.api.OpenFeint;

import java.util.HashMap;
import java.util.Map;

public class Score {
	private static final Map<String, Long> best = new HashMap<String, Long>();
	private final long score;

	public Score(long score, String displayText) {
		this.score = score;
	}

	/** Answers whether the score beats the best one submitted to that leaderboard so far. */
	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		Long previous = best.get(leaderboard.id);
		boolean newHighScore = previous == null || score > previous;
		if (newHighScore) {
			best.put(leaderboard.id, score);
		}
		Log.i(OpenFeint.TAG, "score " + score + " submitted to leaderboard " + leaderboard.id);
		cb.onSuccess(newHighScore);
	}

	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}
}
