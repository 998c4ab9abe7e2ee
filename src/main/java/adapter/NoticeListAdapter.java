/*
 * Shows a list of JCNoticeBean rows as three text lines each, and stamps every row view with the
 * adapter's current playId as its tag. setPlayId changes that tag only for rows drawn after the
 * call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.adapter.ListBaseAdapter;
import com.briderel.caipiao.R;
import com.briderel.model.JCNoticeBean;

import java.util.List;

/**
 * The results list of a date: each match with its score and the result of the chosen play.
 */
public class NoticeListAdapter extends ListBaseAdapter<JCNoticeBean> {
	/**
	 * Read at draw time by getView, not when the list is set.
	 */
	private String playId;

	public NoticeListAdapter(Context context, List<JCNoticeBean> list, String playId) {
		super(context, list);
		this.playId = playId;
	}

	public List<JCNoticeBean> getList() {
		return list;
	}

	public void setList(List<JCNoticeBean> list) {
		// Goes through the base class's setRows rather than assigning list directly.
		setRows(list);
	}

	public void setPlayId(String playId) {
		this.playId = playId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and every text on it is set again, so it never keeps an older
		// bean's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.notice_list_item, parent, false);
		}
		// Example: teamId 001, league L and time T give the line "001 L T"; the teams line puts
		// the guest team first, then the score, then the home team.
		JCNoticeBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.noticeMatch)).setText(bean.getTeamId() + " " + bean.getLeague() + " "
				+ bean.getMatchTime());
		((TextView) convertView.findViewById(R.id.noticeTeams)).setText(bean.getGuestTeam() + " " + bean.getScore() + " "
				+ bean.getHomeTeam());
		((TextView) convertView.findViewById(R.id.noticeResult)).setText(bean.getResult());
		// Rows drawn before a setPlayId call keep the old tag until they are drawn again.
		convertView.setTag(playId);
		return convertView;
	}
}
