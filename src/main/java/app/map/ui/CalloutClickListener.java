package app.map.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvelin.core.base.Html5Activity;
import com.dravator.map.gismap.callout.TFCalloutView;

/**
 * Opens the map-sheet detail page of one of the callout's three detail rows (index 0 to 2). The
 * row's tag holds the page's url and its text the page title.
 */
public final class CalloutClickListener implements View.OnClickListener {
    public final TFCalloutView calloutView;
    public final int index;

    public CalloutClickListener(TFCalloutView calloutView, int index) {
        this.calloutView = calloutView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        TextView row = index == 0 ? calloutView.binding.tvDetail1
                : index == 1 ? calloutView.binding.tvDetail2 : calloutView.binding.tvDetail3;
        Intent intent = new Intent(calloutView.getContext(), Html5Activity.class);
        intent.putExtra("url", (String) row.getTag());
        intent.putExtra("title", row.getText().toString());
        calloutView.getContext().startActivity(intent);
    }
}
