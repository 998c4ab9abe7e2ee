/*
 * Queued task that holds an event id and detail until execute, which passes them with the stored
 * Context's application context to AnalyticsAgent.sendEvent for saving and upload.
 */
package analytics;

import android.content.Context;

import tasks.Task;

class SendEventTask extends Task {
    final AnalyticsAgent owner;
    final Context context;
    final String eventId;
    final String detail;

    SendEventTask(AnalyticsAgent owner, Context context, String eventId, String detail) {
        this.owner = owner;
        this.context = context;
        this.eventId = eventId;
        this.detail = detail;
    }

    @Override
    public void execute() {
        owner.sendEvent(context.getApplicationContext(),eventId,detail);
    }
}
