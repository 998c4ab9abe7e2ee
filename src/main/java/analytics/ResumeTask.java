/*
 * Queued task whose execute runs AnalyticsAgent.resumeSession with the application context derived
 * from the stored Context.
 */
package analytics;

import android.content.Context;

import tasks.Task;

class ResumeTask extends Task {
    final AnalyticsAgent owner;
    final Context context;

    ResumeTask(AnalyticsAgent owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void execute() {
        owner.resumeSession(context.getApplicationContext());
    }
}
