/*
 * Keeps a match's server data apart from the user's picks. The odds and single come in with the
 * bean, while the picks live in a transient map that selections() builds lazily. Screens flip a
 * pick with toggle, draw it with isSelected, collect the plays that are not empty with getSelected
 * when building a bet, and reset everything with clearSelected.
 */
package com.briderel.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A football match on sale: its number, teams and closing time, the odds of each play it is
 * open for (by play code) and the plays it can be bet on alone. The odds the user has chosen are
 * kept with it, by play code and odds index.
 */
public class JCAgainstDataBean extends BaseBean {
	private String eventId;
	private String weekId;
	private String league;
	private String homeTeam;
	private String guestTeam;
	private String endTime;
	private String dayKey;
	/**
	 * Both collections start empty, so a match that arrives without this data answers false from
	 * isSingle and gives empty lists from getOdds.
	 */
	private List<String> single = new ArrayList<String>();
	private Map<String, List<String>> odds = new HashMap<String, List<String>>();
	/**
	 * Transient, so serialization drops it and it comes back null. Every access goes through
	 * selections(), which recreates it.
	 */
	private transient Map<String, TreeSet<Integer>> selected;

	public String getEventId() {
		return eventId;
	}

	public String getWeekId() {
		return weekId;
	}

	public String getLeague() {
		return league;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public String getGuestTeam() {
		return guestTeam;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getDayKey() {
		return dayKey;
	}

	/** The odds of a play; empty when the match is not open for it. */
	public List<String> getOdds(String playCode) {
		List<String> list = odds.get(playCode);
		// For an unknown play, a new empty list is returned on each call, so adding to it changes
		// nothing in the bean. For a known play, the stored list itself is returned.
		return list == null ? new ArrayList<String>() : list;
	}

	public boolean isSingle(String playCode) {
		return single.contains(playCode);
	}

	private Map<String, TreeSet<Integer>> selections() {
		if (selected == null) {
			selected = new HashMap<String, TreeSet<Integer>>();
		}
		return selected;
	}

	public boolean isSelected(String playCode, int index) {
		TreeSet<Integer> chosen = selections().get(playCode);
		return chosen != null && chosen.contains(index);
	}

	/** Chooses or drops one odds of a play; returns whether it is chosen now. */
	public boolean toggle(String playCode, int index) {
		TreeSet<Integer> chosen = selections().get(playCode);
		if (chosen == null) {
			chosen = new TreeSet<Integer>();
			selections().put(playCode, chosen);
		}
		// remove returns true when the index was present, so one call both tests and drops it. For
		// example, toggling index 2 of a play twice returns true and then false.
		if (!chosen.remove(index)) {
			chosen.add(index);
			return true;
		}
		return false;
	}

	/** The chosen odds indexes by play code. */
	public Map<String, TreeSet<Integer>> getSelected() {
		// Skips plays whose sets were emptied by toggling, because toggle leaves an empty set in
		// the map. The sets are not copied, so changing one changes the bean's picks.
		Map<String, TreeSet<Integer>> chosen = new HashMap<String, TreeSet<Integer>>();
		for (Map.Entry<String, TreeSet<Integer>> entry : selections().entrySet()) {
			if (!entry.getValue().isEmpty()) {
				chosen.put(entry.getKey(), entry.getValue());
			}
		}
		return chosen;
	}

	public void clearSelected() {
		// Also removes the empty sets that toggle left behind.
		selections().clear();
	}
}
