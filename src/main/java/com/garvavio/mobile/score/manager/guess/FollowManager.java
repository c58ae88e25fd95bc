/*
 * Parses a paged server response into GuessFollowObj rows held in followList. Page 1 replaces the
 * list and later pages append to it. Records are split on "!" and their fields on "^".
 */
package com.garvavio.mobile.score.manager.guess;

import com.garvavio.mobile.score.manager.BaseManager;
import com.garvavio.mobile.score.model.GuessFollowObj;

import java.util.ArrayList;
import java.util.List;

public class FollowManager extends BaseManager {
	public List<GuessFollowObj> followList = new ArrayList<GuessFollowObj>();

	public void UpateFollowList(int guesskind, String result, int currentPage) {
		if (currentPage == 1)
			followList.clear();

		// The -1 limit keeps trailing empty fields, so a record ending in blank values still
		// reaches the required field count.
		String[] ary = result.split("\\!", -1);

		for (int i = 0; i < ary.length; i++) {
			String[] subary = ary[i].split("\\^", -1);
			// Kinds 1 and 3 need at least 17 fields and kind 2 at least 21. Shorter records and
			// other kinds are dropped, and extra fields are ignored.
			if (guesskind == 1 || guesskind == 3) {
				if (subary.length >= 17) {
					GuessFollowObj item = new GuessFollowObj(subary[0],
							subary[1], subary[2], subary[3], subary[4],

							subary[5], subary[6], subary[7], subary[8],
							subary[9],

							subary[10], subary[11], subary[12], subary[13],
							subary[14],

							subary[15], subary[16]);
					followList.add(item);
				}
			} else if (guesskind == 2) {
				if (subary.length >= 21) {
					GuessFollowObj item = new GuessFollowObj(subary[0],
							subary[1], subary[2], subary[3], subary[4],

							subary[5], subary[6], subary[7], subary[8],
							subary[9],

							subary[10], subary[11], subary[12], subary[13],
							subary[14],

							subary[15], subary[16], subary[17], subary[18],
							subary[19], subary[20]);
					followList.add(item);
				}
			}
		}

	}
}
