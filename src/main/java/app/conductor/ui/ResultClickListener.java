/*
 * Click handler for ResultsFragment, with kind choosing one of two actions. Kind 0 opens a fixed
 * web page through an ACTION_VIEW intent. Any other kind sends the fragment's resultLabel to its
 * callback with sender "j".
 */
package app.conductor.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ResultClickListener implements View.OnClickListener {
    public final int kind;
    public final ResultsFragment owner;

    public ResultClickListener(ResultsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ResultsFragment fragment = owner;
        switch (kind) {
            case 0:
                fragment.getClass();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(
                        Uri.parse("https://www.freepik.com/free-vector/business-performance-analysis-with-graphs_3585415.htm")
                );
                fragment.requireContext().startActivity(intent);
                break;
            default:
                // resultLabel is read at click time, so it carries the outcome that onViewCreated
                // set; callback must be set first.
                fragment.callback.onMessageBroadcast(fragment.resultLabel, "j");
                break;
        }
    }
}
