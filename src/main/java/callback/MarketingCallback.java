/*
 * onMarketSuccess receives the parsed message list and onSingleResult the reply as it came, both
 * with the marketingTag of the page.
 */
package callback;

import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * MarketingService's reply for a page: its marketing messages, and the reply itself.
 */
public interface MarketingCallback {
    void onMarketSuccess(List<MarketBean> marketBeanList, String marketingTag);

    void onSingleResult(ReturnBean returnBean, String marketingTag);
}
