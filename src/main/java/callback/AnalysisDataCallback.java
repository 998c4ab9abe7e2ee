/*
 * Declares four reply methods for one listener; only onAnalysisSuccess also passes the parsed
 * analysis and a layout, and only onPositionSuccess carries a row position.
 */
package callback;

import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;

/**
 * AnalysisDataService's replies: each with the mode (data key) it was asked for, and where a
 * request names a row, that row's position.
 */
public interface AnalysisDataCallback {
    void onBetSuccess(BaseBean bean, String mode);

    void onAnalysisSuccess(BaseBean bean, JCAnalysisBean jcAnalysisBean, LinearLayout linearLayout, String mode);

    void onPositionSuccess(BaseBean bean, String mode, int position);

    void onOtherSuccess(BaseBean bean, String mode);
}
