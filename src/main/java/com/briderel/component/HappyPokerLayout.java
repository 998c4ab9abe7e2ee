/*
 * Shows three playing cards side by side. The inflated layout has three slots, each made of a
 * container, a suit image and a text, and these are gathered into parallel arrays indexed 0 to 2.
 * setPokerShow splits a numbers string with ac_2.g and fills each slot in turn. The slot shows
 * either the code returned by ac_2.j, with an image chosen by ac_2.a, or a "?" placeholder. Slot
 * sizes are set once at construction from the Context's activity type; any other context keeps the
 * sizes in the XML.
 */
package com.briderel.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.notice.NoticeHistoryActivity;
import com.briderel.activity.notice.NoticeInfoActivity;
import com.briderel.activity.notice.NoticeMainActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.caipiao.R;

public class HappyPokerLayout extends LinearLayout{

	private OneHappyPoker fristPoker,secondPoker,thridPoker;
	private LinearLayout fristPokerLayout,secondPokerLayout,thridPokerLayout;
	private ImageView fristOpenImg,secondOpenImg,thridOpenImg;
	private TextView fristOpenText,secondOpenText,thridOpenText;
	/**
	 * The three arrays are parallel: index i holds the container, text and image of the i-th card,
	 * and both the display and sizing loops depend on this pairing.
	 */
	private TextView[] pokerText = new TextView[3];
	private ImageView[] pokerType = new ImageView[3];
	private LinearLayout[] pokerLayouts = new LinearLayout[3];
	/**
	 * Kept so that size conversions and resource lookups after construction can use the same
	 * context.
	 */
	private Context context ;
	
	public HappyPokerLayout(Context context) {
		super(context);
		this.context = context ;
		initView(context);
	}
	
	public HappyPokerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the card views directly to this LinearLayout.
		View view = mInflater.inflate(R.layout.happypoker_layout, this);
		
		fristPokerLayout = (LinearLayout)view.findViewById(R.id.frist_pokerLayout);
		secondPokerLayout = (LinearLayout)view.findViewById(R.id.second_pokerLayout);
		thridPokerLayout = (LinearLayout)view.findViewById(R.id.thrid_pokerLayout);
		fristOpenImg = (ImageView)view.findViewById(R.id.fristOpenImg);
		fristOpenText = (TextView)view.findViewById(R.id.fristOpenText);
		secondOpenImg = (ImageView)view.findViewById(R.id.secondOpenImg);
		secondOpenText = (TextView)view.findViewById(R.id.secondOpenText);
		thridOpenImg = (ImageView)view.findViewById(R.id.thridOpenImg);
		thridOpenText = (TextView)view.findViewById(R.id.thridOpenText);
		
		pokerLayouts[0] = fristPokerLayout;
		pokerLayouts[1] = secondPokerLayout;
		pokerLayouts[2] = thridPokerLayout;
		pokerText[0] = fristOpenText;
		pokerText[1] = secondOpenText;
		pokerText[2] = thridOpenText;
		pokerType[0] = fristOpenImg;
		pokerType[1] = secondOpenImg;
		pokerType[2] = thridOpenImg;
		
		// Sizing runs only once and relies on instanceof checks, so the Context passed in must be
		// the activity itself. A wrapped context matches none of the branches and leaves the XML
		// sizes.
		setPukerSize(context);
	}
	
	/**
	 * 刷新显示扑克
	 * @param numbers
	 */
	public void setPokerShow(String numbers){
		
		String[] codes = com.briderel.util.ac_2.g(numbers);
		String code = "";
		int resID = 0;
		// codes may hold at most three entries; a fourth would index past the arrays and throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < codes.length; i++) {
			code = com.briderel.util.ac_2.j(codes[i]);
			// When j returns an empty code, the slot shows "?" and its image is hidden until a code
			// comes.
			if (TextUtils.isEmpty(code)) {
				// This branch leaves the visibility of pokerLayouts[i] as it was, while the branch
				// below forces it to VISIBLE.
				pokerType[i].setVisibility(View.GONE);
				pokerText[i].setText("?");
			}else {
				pokerLayouts[i].setVisibility(View.VISIBLE);
				pokerType[i].setVisibility(View.VISIBLE);
				pokerText[i].setText(code);
				// The raw code, not the value returned by j, is passed on together with the slot's
				// TextView to choose the image resource.
				resID = com.briderel.util.ac_2.a(context,codes[i], pokerText[i]);
				pokerType[i].setBackgroundResource(resID);
			}
		}
	}
	
	/**
	 *  设置扑克大小
	 * @param context2
	 */
	private void setPukerSize(Context context2) {
		// Three size presets. For example, in NoticeMainActivity each slot becomes 36 by 22 with a
		// right margin of 5. Its image becomes 11 by 13 with a left margin of 5, and the text is
		// 13sp without font padding.
		if (context2 instanceof NoticeMainActivity||context2 instanceof MoneyDetailCommonActivity) {
			
			for (int i = 0; i < pokerLayouts.length; i++) {
				setPoKerLinearLayoutSize(pokerLayouts[i], 36, 22, 0, 0, 5, 0);
				setPoKerLinearLayoutSize(pokerType[i], 11, 13, 5, 0, 0, 0);
				pokerText[i].setTextSize(13);
				pokerText[i].setIncludeFontPadding(false);
			}
			
		}else if (context2 instanceof NoticeInfoActivity) {
			
			for (int i = 0; i < pokerLayouts.length; i++) {
				setPoKerLinearLayoutSize(pokerLayouts[i], 49, 29, 0, 0, 15, 0);
				setPoKerLinearLayoutSize(pokerType[i], 13, 15, 7, 0, 0, 0);
				pokerText[i].setTextSize(15);
				pokerText[i].setIncludeFontPadding(false);
			}
			
		}else if (context2 instanceof NoticeHistoryActivity) {
			
			for (int i = 0; i < pokerLayouts.length; i++) {	
				setPoKerLinearLayoutSize(pokerLayouts[i], 40, 24, 0, 0, 10, 0);
				setPoKerLinearLayoutSize(pokerType[i], 11, 13, 6, 0, 0, 0);
				pokerText[i].setTextSize(13);
				pokerText[i].setIncludeFontPadding(false);
			}
		}
	}
	
	/**
	 * 扑克布局大小
	 * @param view
	 * @param w
	 * @param h
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	private void setPoKerLinearLayoutSize(View view,int w,int h,int left,int top,int right,int bottom){
		// The cast assumes every sized view sits directly in a LinearLayout. The existing params
		// are changed in place and set again so that the view is laid out anew.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		layoutParams.width = com.briderel.util.ak_2.a(w, context);
		layoutParams.height = com.briderel.util.ak_2.a(h, context);
		layoutParams.setMargins(com.briderel.util.ak_2.a(left, context), com.briderel.util.ak_2.a(top, context), com.briderel.util.ak_2.a(right, context), com.briderel.util.ak_2.a(bottom, context));
		view.setLayoutParams(layoutParams);
	}
}
