/*
 * A single card view made of a suit image and a text, inflated from one_happy_poker. setPokerbg
 * sets both at once.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.caipiao.R;

/**
 * 单张扑克显示
 *
 */
public class OneHappyPoker extends LinearLayout {

	private Context context;
	private ImageView pokerTypeImg;
	private TextView pokerTypeText;
	
	public OneHappyPoker(Context context) {
		super(context);
		this.context = context ;
		initView();
	}
	
	public OneHappyPoker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		initView();
	}
	
	private void initView(){
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.one_happy_poker, this);
		
		pokerTypeImg = (ImageView)view.findViewById(R.id.poker_typeImg);
		pokerTypeText = (TextView)view.findViewById(R.id.poker_typeText);
	}
	
	/**
	 * 设置显示单个牌
	 * @param resId
	 * 背景ID
	 * @param number
	 */
	public void setPokerbg(int resId,String number){
		// resId must be a valid drawable resource; it becomes the image background, and number is
		// shown as given.
		pokerTypeImg.setBackgroundResource(resId);
		pokerTypeText.setText(number);
	} 

}
