/*
 * Declares three reply methods: onBatchCodeReturn delivers a parsed list with its phase type and
 * result code, while onBetResult passes phaseType and currentLotno beside the reply.
 */
package callback;

import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * LotteryService's replies: the current draws, an accepted bet (with the tag it was sent with)
 * and an order.
 */
public interface LotteryCallback {
    void onBatchCodeReturn(List<CurrentBatchCodeBean> batchCodes, String phaseType, String resultCode);

    void onBetResult(String phaseType, ReturnBean result, String currentLotno);

    void onOrderReturn(ReturnBean result, String requestCode);
}
