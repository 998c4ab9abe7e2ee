/*
 * Five methods each deliver a parsed list of one record type beside the reply, while
 * onReturnResult carries only the reply, for requests that return no record list.
 */
package callback;

import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;

import java.util.List;

/**
 * MoneyTradeService's replies, each a page of records with the reply (for totalPage) and the
 * tag the query was made with.
 */
public interface MoneyTradeCallback {
    void onBetQuerySuccess(List<BetQueryBean> betQueryBeans, ReturnBean returnBean, String tag);

    /**
     * A second bet-query method, with the same shape as onBetQuerySuccess, so a listener can tell
     * the two kinds of bet query apart.
     */
    void onBetQueryPageSuccess(List<BetQueryBean> betQueryBeans, ReturnBean returnBean, String tag);

    void onTrackQuerySuccess(List<TrackQueryBean> trackQueryBeans, ReturnBean returnBean, String tag);

    void onTrackListSuccess(List<TrackListDetailBean> trackListDetailBeans, ReturnBean returnBean, String tag);

    void onAccountDetailSuccess(List<AccountDetailQureyBean> accountDetailQureyBeans, ReturnBean returnBean, String tag);

    void onReturnResult(ReturnBean returnBean, String tag);
}
