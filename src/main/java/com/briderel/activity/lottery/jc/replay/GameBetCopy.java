/*
 * loadBetCode parses the code into codes, keyed by event id, and copyBetData later applies it to
 * the given matches, so the load must come first. Each new load drops the previous one.
 */
package com.briderel.activity.lottery.jc.replay;

import android.content.Context;
import android.text.TextUtils;

import com.briderel.model.JCAgainstDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bet code handed over by another app, such as "1001:3010:0,2;1002:3008:3", restored onto the
 * matches it names: each part is a match's event id, a play code and the chosen odds indexes.
 */
public class GameBetCopy {
	/**
	 * Each event id maps to its parts' play code and index list, in code order; one id may have
	 * several parts.
	 */
	private final Map<String, List<String[]>> codes = new HashMap<String, List<String[]>>();

	public void loadBetCode(String betCode, Context context) {
		codes.clear();
		if (TextUtils.isEmpty(betCode)) {
			return;
		}
		for (String part : betCode.split(";")) {
			String[] fields = part.split(":");
			// Parts without exactly three fields are skipped.
			if (fields.length == 3) {
				List<String[]> plays = codes.get(fields[0]);
				if (plays == null) {
					plays = new ArrayList<String[]>();
					codes.put(fields[0], plays);
				}
				plays.add(new String[] {fields[1], fields[2]});
			}
		}
	}

	/** Marks the code's odds on the matches it names and adds those matches to chosen. */
	public void copyBetData(List<List<JCAgainstDataBean>> groups, List<JCAgainstDataBean> chosen) {
		for (List<JCAgainstDataBean> group : groups) {
			for (JCAgainstDataBean match : group) {
				List<String[]> plays = codes.get(match.getEventId());
				if (plays == null) {
					continue;
				}
				for (String[] play : plays) {
					for (String index : play[1].split(",")) {
						// A non-numeric index throws NumberFormatException.
						int odds = Integer.parseInt(index.trim());
						// Indexes past the play's odds are ignored, and an index already chosen is
						// not toggled again, so repeats don't unselect it.
						if (odds < match.getOdds(play[0]).size() && !match.isSelected(play[0], odds)) {
							match.toggle(play[0], odds);
						}
					}
				}
				// The match is added whenever its event id is in the code, even if no index
				// applied.
				chosen.add(match);
			}
		}
	}
}
