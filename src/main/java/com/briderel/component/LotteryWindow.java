/*
 * Each show inflates a new GridView from lottery_window, fills it through an ArrayAdapter over the
 * items and wraps it in a full-width focusable PopupWindow dropped below the anchor. selectedIndex
 * is shared by the cells' drawing and the click handler, so a pick is remembered and marked again
 * at the next show. A tap stores the index, closes the pop-up and then reports the position.
 */
package com.briderel.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.caipiao.R;

import java.util.List;

/**
 * A pop-up of choices under an anchor, the selected one marked: in show mode 0 a grid of three
 * columns, otherwise a list. The chosen index goes to the item listener.
 */
public class LotteryWindow {

	public interface OnItemSelectListener {
		void onItemSelect(int position);
	}

	private PopupWindow popupWindow;
	private int selectedIndex;
	/**
	 * Defaults to 1, so the one-column list is used unless setShowMode(0) is called before show.
	 */
	private int showMode = 1;
	private OnItemSelectListener listener;

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setShowMode(int showMode) {
		this.showMode = showMode;
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	public void show(Context context, View anchor, List<String> items, View container) {
		GridView grid = (GridView) LayoutInflater.from(context).inflate(R.layout.lottery_window, null);
		// The mode is read only here, so a change made while the pop-up is up takes effect at the
		// next show.
		grid.setNumColumns(showMode == 0 ? 3 : 1);
		grid.setAdapter(new ArrayAdapter<String>(context, R.layout.notice_menu_item, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView inflates notice_menu_item and sets the item text; this override
				// adds only the selected state.
				TextView cell = (TextView) super.getView(position, convertView, parent);
				cell.setSelected(position == selectedIndex);
				return cell;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored before dismissing so the next show marks this item even if the listener
				// does nothing.
				selectedIndex = position;
				popupWindow.dismiss();
				if (listener != null) {
					listener.onItemSelect(position);
				}
			}
		});
		// The last argument makes the window focusable so it takes touches; with outside touch
		// enabled, a tap elsewhere closes it.
		popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}
}
