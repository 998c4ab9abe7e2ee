/*
 * Shows the three cards of the previous draw, with the same slot structure and fill logic as
 * HappyPokerLayout but inflated from a different layout. Parallel arrays tie each slot's
 * container, image and text to index 0 to 2. setPokerShow splits the numbers string with ac_2.g
 * and shows either the code from ac_2.j or a "?" placeholder. Resizing happens at construction
 * only when ac_2.f(context) is below 720 and the context is a HighLotteryHistoryQuery.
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

import com.briderel.activity.notice.HighLotteryHistoryQuery;
import com.briderel.caipiao.R;

/**
 * 快乐扑克上期开奖布局
 */
public class HlpkLastLotteryLayout extends LinearLayout {

    private OneHappyPoker fristPoker, secondPoker, thridPoker;
    private LinearLayout fristPokerLayout, secondPokerLayout, thridPokerLayout;
    private ImageView fristOpenImg, secondOpenImg, thridOpenImg;
    private TextView fristOpenText, secondOpenText, thridOpenText;
    /**
     * Index i in each of the three arrays refers to the same card slot.
     */
    private TextView[] pokerText = new TextView[3];
    private ImageView[] pokerType = new ImageView[3];
    private LinearLayout[] pokerLayouts = new LinearLayout[3];
    private Context context;

    public HlpkLastLotteryLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public HlpkLastLotteryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.happy_poker_last_lottery_layout, this);

        fristPokerLayout = (LinearLayout) view.findViewById(R.id.frist_pokerLayout);
        secondPokerLayout = (LinearLayout) view.findViewById(R.id.second_pokerLayout);
        thridPokerLayout = (LinearLayout) view.findViewById(R.id.thrid_pokerLayout);
        fristOpenImg = (ImageView) view.findViewById(R.id.fristOpenImg);
        fristOpenText = (TextView) view.findViewById(R.id.fristOpenText);
        secondOpenImg = (ImageView) view.findViewById(R.id.secondOpenImg);
        secondOpenText = (TextView) view.findViewById(R.id.secondOpenText);
        thridOpenImg = (ImageView) view.findViewById(R.id.thridOpenImg);
        thridOpenText = (TextView) view.findViewById(R.id.thridOpenText);

        pokerLayouts[0] = fristPokerLayout;
        pokerLayouts[1] = secondPokerLayout;
        pokerLayouts[2] = thridPokerLayout;
        pokerText[0] = fristOpenText;
        pokerText[1] = secondOpenText;
        pokerText[2] = thridOpenText;
        pokerType[0] = fristOpenImg;
        pokerType[1] = secondOpenImg;
        pokerType[2] = thridOpenImg;

        // Both conditions must hold to resize: ac_2.f must return less than 720 and the context
        // must be a HighLotteryHistoryQuery. For a value of 720 or more the XML sizes stay.
        if (com.briderel.util.ac_2.f(context) < 720) {
            setPukerSize(context);
        }
    }

    /**
     * 刷新显示扑克
     *
     * @param numbers
     */
    public void setPokerShow(String numbers) {

        // More than three codes would overrun the three-slot arrays.
        String[] codes = com.briderel.util.ac_2.g(numbers);
        String code = "";
        int resID = 0;
        for (int i = 0; i < codes.length; i++) {
            code = com.briderel.util.ac_2.j(codes[i]);
            // An empty code shows "?" and hides the slot's image until a code comes.
            if (TextUtils.isEmpty(code)) {
                // The slot container's visibility is not touched here, unlike in the else branch.
                pokerType[i].setVisibility(View.GONE);
                pokerText[i].setText("?");
            } else {
                pokerLayouts[i].setVisibility(View.VISIBLE);
                pokerType[i].setVisibility(View.VISIBLE);
                pokerText[i].setText(code);
                resID = com.briderel.util.ac_2.a(context, codes[i], pokerText[i]);
                pokerType[i].setBackgroundResource(resID);
            }
        }
    }

    /**
     * 设置扑克大小
     *
     * @param context2
     */
    private void setPukerSize(Context context2) {
        if (context2 instanceof HighLotteryHistoryQuery) {

            for (int i = 0; i < pokerLayouts.length; i++) {
                // Each slot gets the happypoker_shape drawable with the numbers 33, 20, 0, 1, 0,
                // 0, and its image gets 12, 14, 0, 0, 0, 0. The text is set to 13sp.
                com.briderel.util.ac_2.a(pokerLayouts[i], context2, R.drawable.happypoker_shape, 33, 20, 0, 1, 0, 0);
                com.briderel.util.ac_2.a(pokerType[i], 12, 14, context2, 0, 0, 0, 0);
                pokerText[i].setTextSize(13);
            }
        }
    }

}
