package com.google.games.basegameutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game-services helper GoogleGameClient (leaderboards, achievements). Records: calls, e.g. "submitScore board1 100". */
public class GoogleGameClient {
	public static final List<String> calls = new ArrayList<String>();

	public static void submitScore(Activity activity, String leaderboardId, long score) { calls.add("submitScore " + leaderboardId + " " + score); }
	public static void showLeaderboader(Activity activity, String leaderboardId) { calls.add("showLeaderboader " + leaderboardId); }
	public static void showAllLeaderboaders(Activity activity) { calls.add("showAllLeaderboaders"); }
	public static void showAchievement(Activity activity) { calls.add("showAchievement"); }
	public static void unlockAchievementYesStep(Activity activity, String achievementId) { calls.add("unlockAchievementYesStep " + achievementId); }
	public static void unlockAchievementNoStep(Activity activity, String achievementId) { calls.add("unlockAchievementNoStep " + achievementId); }
}
