/*
 * Declares three reply methods of one shape; their ReturnBean is the analyse.mode one, not the
 * model one the callback package uses.
 */
package callbacks;

import com.briderel.analyse.mode.ReturnBean;

/**
 * Server replies, each with the param the request was made with.
 */
public interface ResponseCallback {
    void onResponse(ReturnBean reply, String param);

    void onEventResponse(ReturnBean reply, String param);

    void onAppInfoResponse(ReturnBean reply, String param);
}
