/*
 * Receives selections from the document filter popups and reloads the list. Kind 0 handles the
 * standard-type popup: it stores the code, labels the summary as national or industry standard,
 * and resets the industry label and selection. Any other kind stores the chosen industry and shows
 * its label.
 */
package app.handlers;

import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityDocumentBinding;
import com.dravator.map.dialog.DocumentFilterPopup;
import com.dravator.map.user.DocumentActivity;

public final class DocumentSelectListener implements DocumentFilterPopup.OnSelectListener {

    public final DocumentActivity activity;
    public final int kind;

    public DocumentSelectListener(DocumentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSelect(String code, IndustryBean industry) {
        switch (kind) {
            case 0: {
                DocumentActivity host = activity;
                host.industryCode = code;
                ((ActivityDocumentBinding) host.binding).summaryText
                        .setText(code.equalsIgnoreCase("0") ? "国家标准" : "行业标准");
                ((ActivityDocumentBinding) host.binding).sortText.setText("行业领域");
                host.selectedIndustry = null;
                host.loadDocuments();
            } break;

            default: {
                DocumentActivity host = activity;
                int dp = DocumentActivity.DEFAULT_POSITION;
                ((ActivityDocumentBinding) host.binding).sortText.setText(industry.getDictLabel());
                host.selectedIndustry = industry;
                host.loadDocuments();
            } break;
        }
    }
}
