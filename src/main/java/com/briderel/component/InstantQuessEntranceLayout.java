/*
 * Entry card for the live guessing feature. setData takes a JSON-like string. If the string is
 * non-empty, it is parsed into an InstantQuessBean and the teams, score and state are shown. If it
 * is empty, a default placeholder is shown. Clicks on the more button or the placeholder open
 * InstantQuessActivity. A click on the item opens InstantQuessAllPlayActivity with the parsed
 * bean, or InstantQuessActivity when no bean has been parsed. The bean field is the state shared
 * between setData and onClick.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.gold.gunqiu.InstantQuessActivity;
import com.briderel.activity.gold.gunqiu.InstantQuessAllPlayActivity;
import com.briderel.caipiao.R;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.squareup.picasso.Picasso;

/**
 *  即时竞猜入口布局
 */
public class InstantQuessEntranceLayout extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout itemBtn;
    private ImageView homeTeamIcon,guestTeamIcon;
    private TextView homeTeamName,guestTeamName,matchTime,matchState;
    private TextView moreBtn;
    private View entranceDefaultView;
    private LinearLayout matchInfoLayout;
    private InstantQuessBean instantQuessBean;

    public InstantQuessEntranceLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public InstantQuessEntranceLayout(Context context, @android.support.annotation.ab_2 AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public InstantQuessEntranceLayout(Context context, @android.support.annotation.ab_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        // All three constructors inflate into this view and wire up the same three click targets.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.instant_quess_entrance_widget_layout,this);
        itemBtn = (LinearLayout) findViewById(R.id.indexItemBtn);

        homeTeamIcon = (ImageView) findViewById(R.id.homeTeamIcon);
        guestTeamIcon = (ImageView) findViewById(R.id.guestTeamIcon);

        homeTeamName = (TextView) findViewById(R.id.homeTeamName);
        guestTeamName = (TextView) findViewById(R.id.guestTeamName);
        matchTime = (TextView) findViewById(R.id.matchTime);
        matchState = (TextView) findViewById(R.id.statePromtString);
        moreBtn = (TextView) findViewById(R.id.moreBtn);
        entranceDefaultView = findViewById(R.id.entranceDefaultView);
        matchInfoLayout = (LinearLayout) findViewById(R.id.matchInfoLayout);

        itemBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        entranceDefaultView.setOnClickListener(this);
    }

    /**
     * Any exception from parsing or binding is caught and only printed. A parse failure leaves the
     * previous bean and views as they were.
     */
    public void setData(String instantQuessData){
        try {
            if (!TextUtils.isEmpty(instantQuessData)){
                // The bean is stored before it is displayed, so a later click on the item uses the
                // data of the last successful parse.
                instantQuessBean = com.briderel.util.u_2.a(instantQuessData,InstantQuessBean.class);
                setBattleData(instantQuessBean);
            }else {
                setDefaultView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setBattleData(InstantQuessBean battleBasicInfoBean){
        homeTeamName.setText(battleBasicInfoBean.getHomeTeam());
        guestTeamName.setText(battleBasicInfoBean.getGuestTeam());

        setTeamInfo(battleBasicInfoBean.getHomeIcon(),homeTeamIcon);
        setTeamInfo(battleBasicInfoBean.getGuestIcon(),guestTeamIcon);

        // An empty score shows "VS"; otherwise the score string is shown as is.
        if (TextUtils.isEmpty(battleBasicInfoBean.getScore())){
            matchTime.setText("VS");
        }else {
            matchTime.setText(battleBasicInfoBean.getScore());
        }
        // State 0 shows the week and match date. Any other state shows the in-progress text.
        if (battleBasicInfoBean.getState() == 0){
            matchState.setText(battleBasicInfoBean.getWeek() + "  " + battleBasicInfoBean.getMatchDate());
        }else{
            matchState.setText("正在进行中");
        }

        // Match info and placeholder are toggled as a pair, mirroring setDefaultView.
        matchInfoLayout.setVisibility(View.VISIBLE);
        entranceDefaultView.setVisibility(View.GONE);
    }

    /**
     * Uses Picasso for the team icon. If the URL is empty, the default icon is loaded directly. If
     * the URL is set, the default icon also serves as placeholder and error image.
     */
    private void setTeamInfo(String imgUrl, ImageView homeIcon) {
        if (!TextUtils.isEmpty(imgUrl)){
            Picasso.with(context).load(imgUrl).placeholder(R.drawable.live_team_deafult_icon).error(R.drawable.live_team_deafult_icon).into(homeIcon);
        }else {
            Picasso.with(context).load(R.drawable.live_team_deafult_icon).into(homeIcon);
        }
    }

    /**
     * Does not clear instantQuessBean. After an earlier successful setData, a click on the item
     * still opens the detail page for the old match.
     */
    public void setDefaultView(){
        entranceDefaultView.setVisibility(View.VISIBLE);
        matchInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.moreBtn:
            case R.id.entranceDefaultView:
                turnInstantQuess();
                break;
            case R.id.indexItemBtn:
                // With no parsed bean, the item click falls back to the same screen as the more
                // button.
                if (instantQuessBean == null){
                    turnInstantQuess();
                }else{
                    Intent intent = new Intent(context, InstantQuessAllPlayActivity.class);
                    intent.putExtra("InstantQuessBean",instantQuessBean);
                    context.startActivity(intent);
                }
                break;

        }
    }

    private void turnInstantQuess(){
        try {
            Intent intent = new Intent(context,InstantQuessActivity.class);
            // The goldLottery flag is always sent as true from this entrance.
            intent.putExtra("goldLottery",true);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
