/*
 * Queued task whose execute runs AnalyticsAgent.pauseSession with the application context derived
 * from the stored Context.
 */
package analytics;

import android.content.Context;

import tasks.Task;

class PauseTask extends Task {
    final AnalyticsAgent owner;
    final Context context;

    PauseTask(AnalyticsAgent owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void execute() {
        owner.pauseSession(context.getApplicationContext());
    }
}
