/*
 * Backs an ExpandableListView in which each group holds one day's matches and each child is a
 * match row. getChildView builds a row with one MyCheckBox for every odds of every play that
 * rowPlays returns. A tap goes to onCellClick, which by default toggles that odds on the match
 * through updateCheckBox and then refreshes the list. The choices are kept on the
 * JCAgainstDataBean objects rather than in the adapter, so getSelectedMatches rescans all groups.
 * Subclasses can override rowPlays to change which odds appear, or onCellClick to change where
 * taps go.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.component.MyCheckBox;
import com.briderel.model.JCAgainstDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches of a football play grouped by day; each match row has an odds cell for every odds
 * of the play, and tapping a cell chooses or drops it.
 */
public class ZqPlayBaseAdapter extends BaseExpandableListAdapter {
	protected final Context context;
	private final List<List<JCAgainstDataBean>> groups;
	protected final String playCode;
	protected final int position;
	protected final boolean isDanGuan;
	private boolean goldLottery;
	/**
	 * Starts as an empty list; setSelectedList stores the caller's list object itself in place of
	 * this one.
	 */
	private List<JCAgainstDataBean> selectedList = new ArrayList<JCAgainstDataBean>();

	public ZqPlayBaseAdapter(Context context, List<List<JCAgainstDataBean>> groups, String playCode, int position,
			boolean isDanGuan) {
		this.context = context;
		this.groups = groups;
		this.playCode = playCode;
		this.position = position;
		this.isDanGuan = isDanGuan;
	}

	/** The plays whose odds a row shows. */
	protected String[] rowPlays() {
		// Cells are added play by play in the order of this array; by default the array holds only
		// this adapter's play code.
		return new String[] {playCode};
	}

	public void setGoldState(boolean goldLottery, boolean backFlag) {
		// Only rows built after this call show the gold marker, and nothing here refreshes the
		// list.
		this.goldLottery = goldLottery;
	}

	/** The matches chosen before the list was built, such as a restored bet code. */
	public void setSelectedList(List<JCAgainstDataBean> selectedList) {
		this.selectedList = selectedList;
	}

	/** The matches with at least one chosen odds. */
	public List<JCAgainstDataBean> getSelectedMatches() {
		// Walks the groups in order, so the result keeps day order and then row order. A match
		// counts once, however many of its odds are chosen.
		List<JCAgainstDataBean> chosen = new ArrayList<JCAgainstDataBean>();
		for (List<JCAgainstDataBean> group : groups) {
			for (JCAgainstDataBean match : group) {
				if (!match.getSelected().isEmpty()) {
					chosen.add(match);
				}
			}
		}
		return chosen;
	}

	/** Chooses or drops the cell's odds on its match and shows the change. */
	public void updateCheckBox(MyCheckBox cell, JCAgainstDataBean match) {
		// toggle returns the match's new chosen state for that odds, and the cell mirrors it at
		// once; notifyDataSetChanged then has the list redraw from the match data.
		cell.setChecked(match.toggle(cell.getPlayCode(), cell.getIndex()));
		notifyDataSetChanged();
	}

	/** A tapped cell; the adapters of the mixed and single score plays go through the screen. */
	protected void onCellClick(MyCheckBox cell) {
		updateCheckBox(cell, cell.getMatch());
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so two groups share the same child ids;
		// hasStableIds returns false to match.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled header is reused, and a new one is inflated only when none is given.
		TextView header = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.jc_group_item, parent, false));
		List<JCAgainstDataBean> group = groups.get(groupPosition);
		// Each group must hold at least one match, because the day key is read from the first one.
		// A day of 5 matches shows its day key, two spaces, then 5 followed by the count text.
		header.setText(group.get(0).getDayKey() + "  " + group.size() + "场比赛");
		return header;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is never reused, because a recycled row would still hold the odds cells
		// added for an earlier match.
		View row = LayoutInflater.from(context).inflate(R.layout.jc_match_item, parent, false);
		// The info line joins the week id, league and end time with spaces; the team line appends
		// a gold marker while goldLottery is set.
		JCAgainstDataBean match = groups.get(groupPosition).get(childPosition);
		((TextView) row.findViewById(R.id.jcMatchInfo)).setText(match.getWeekId() + " " + match.getLeague() + " "
				+ match.getEndTime());
		((TextView) row.findViewById(R.id.jcMatchTeams)).setText(match.getHomeTeam() + " VS " + match.getGuestTeam()
				+ (goldLottery ? " (金币)" : ""));
		LinearLayout cells = (LinearLayout) row.findViewById(R.id.jcOddsCells);
		for (String play : rowPlays()) {
			// One cell per odds entry: a play with three odds adds three cells with indexes 0 to
			// 2, so toggle and isSelected address the same entry.
			for (int i = 0; i < match.getOdds(play).size(); i++) {
				// Declared final so the click listener can reach this particular cell.
				final MyCheckBox cell = new MyCheckBox(context);
				cell.bind(match, play, i);
				cell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onCellClick(cell);
					}
				});
				// Width 0 with weight 1 splits the row evenly, so with three cells each takes a
				// third.
				cells.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows themselves are not selectable; only their odds cells respond to taps.
		return false;
	}
}
