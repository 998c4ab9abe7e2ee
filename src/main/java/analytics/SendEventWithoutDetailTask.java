/*
 * Queued task whose execute calls AnalyticsAgent.sendEventWithImei with the stored Context, using
 * userNo as the event id and an empty detail.
 */
package analytics;

import android.content.Context;

import tasks.Task;

class SendEventWithoutDetailTask extends Task {
    final AnalyticsAgent owner;
    final Context context;
    final String userNo;

    SendEventWithoutDetailTask(AnalyticsAgent owner, Context context, String userNo) {
        this.owner = owner;
        this.context = context;
        this.userNo = userNo;
    }

    @Override
    public void execute() {
        owner.sendEventWithImei(context,userNo,"");
    }
}
