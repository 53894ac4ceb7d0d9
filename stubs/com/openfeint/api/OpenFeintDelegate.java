// Stand-in for the OpenFeint game network, which is no longer served: it logs each call under the
// tag "OpenFeint" and keeps what a game reports (best score per leaderboard, unlocked achievements)
// for this process only. Only the members that SuperSant calls are here.
package com.openfeint.api;

/** The game's hooks for OpenFeint events; the stand-in raises none. */
public abstract class OpenFeintDelegate {
}
