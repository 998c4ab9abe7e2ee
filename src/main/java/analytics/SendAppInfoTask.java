/*
 * Queued task whose execute calls AnalyticsAgent.sendAppInfo with the stored Context as given,
 * without converting it to the application context.
 */
package analytics;

import android.content.Context;

import tasks.Task;

class SendAppInfoTask extends Task {
    final AnalyticsAgent owner;
    final Context context;

    SendAppInfoTask(AnalyticsAgent owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void execute() {
        owner.sendAppInfo(context);
    }
}
