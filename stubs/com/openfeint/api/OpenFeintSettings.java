// Stand-in for the OpenFeint game network, which is no longer served: it logs each call under the
// tag "OpenFeint" and keeps what a game reports (best score per leaderboard, unlocked achievements)
// for this process only. Only the members that SuperSant calls are here.
package com.openfeint.api;

public class OpenFeintSettings {
	public final String name, id;

	public OpenFeintSettings(String name, String key, String secret, String id) {
		this.name = name;
		this.id = id;
	}
}
