package callbacks;

import com.briderel.analyse.mode.ReturnBean;

/**
 * Server replies, each with the param the request was made with.
 */
public interface ResponseCallback {
    void onResponse(ReturnBean b, String param);

    void onEventResponse(ReturnBean b, String param);

    void onAppInfoResponse(ReturnBean b, String param);
}
