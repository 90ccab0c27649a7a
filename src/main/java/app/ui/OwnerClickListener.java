package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.conductor.ui.InfoDialogFragment;
import app.results.ResultsAdapter;

/**
 * Click listener shared by several screens; the kind decides what owner is:
 * 4 the exam's text-size sheet (app.ui.ExamFragment) and 5 the book's (app.ui.MainFragment), whose
 * close icon dismisses the sheet; 6 a ResultsAdapter, whose summary-row illustration opens its
 * credit link; 7 the image dialog (InfoDialogFragment), whose caption dismisses it.
 */
public final class OwnerClickListener implements View.OnClickListener {

    /**
     * The illustration credit that ResultClickListener kind 0 opens as well.
     */
    public static final String ILLUSTRATION_CREDIT_URL =
            "https://www.freepik.com/free-vector/business-performance-analysis-with-graphs_3585415.htm";

    public final Object owner;
    public final int kind;

    public OwnerClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ((ExamFragment) owner).dismiss();
                break;
            case 5:
                ((MainFragment) owner).dismiss();
                break;
            case 6: {
                ResultsAdapter adapter = (ResultsAdapter) owner;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ILLUSTRATION_CREDIT_URL));
                adapter.context.startActivity(intent);
                break;
            }
            case 7:
                ((InfoDialogFragment) owner).dismiss();
                break;
            default:
                break;
        }
    }
}
