/*
 * Callout body: a LinearLayout that inflates a data-bound layout holding a web view for HTML
 * content and a set of action views. Controllers fill the page with setWebViewContent, fetch
 * buttons through getButton, which also reveals them, and store the record and form template. The
 * script bridge registered under the name android reads that record and template when the page
 * calls showImage.
 */
package com.dravator.map.gismap.callout;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.MapCalloutViewLayoutBinding;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.utils.MapJsonObjUtils;
import com.alvelin.library_yform.FormConstacts;
import com.alvelin.library_yform.ShowPictureActivity;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import java.util.List;
import java.util.Map;

public class CalloutView extends LinearLayout {

    public MapCalloutViewLayoutBinding binding;
    /**
     * Set by the controller and read by showImage, so both must be set before the page calls it.
     */
    public RecordBean recordBean;
    public String template;

    public enum ButtonType {
        CLOSE, NAV, GEOMETRY_EDIT,FILED_EDIT,DELETE,PZ,SHARE
    }

    public CalloutView(Context context) {
        super(context);
        initWebView();
    }

    public CalloutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public CalloutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * Runs from every constructor; inflating with attach set to true adds the layout as this
     * view's child.
     */
    public final void initWebView(){
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.map_callout_view_layout,this, true);
        WebSettings settings = binding.webView.getSettings();
        // JavaScript must be on for the page to reach the android bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        binding.webView.addJavascriptInterface(new MyObject(getContext()),"android");
    }

    /** Gets the button View, which can be used to change it's size etc.
     * @param type The type of button.
     */
    public View getButton(ButtonType type) {
        // Maps each type to a view in the layout; GEOMETRY_EDIT and FILED_EDIT share
        // secondaryText, so a listener set through one replaces the other's.
        View target;
        switch (type) {
            case CLOSE:
                target =  binding.icon;
                break;
            case NAV:
                target =  binding.actionText;
                break;
            case GEOMETRY_EDIT:
                target =  binding.secondaryText;
                break;
            case FILED_EDIT:
                 target =  binding.secondaryText;
                 break;
             case DELETE:
                target =  binding.primaryText;
                break;

            case PZ:
                target =  binding.cancelText;
                break;
            case SHARE:
                target =  binding.confirmText;
                break;

            default:
                target = null;
        }
        // Fetching a button is what makes it visible, so a button never requested for a callout
        // keeps the visibility it had in the layout.
        target.setVisibility(VISIBLE);
        return target;
    }


    /**
     * createRecordCallout puts the form name here, while createKmlCallout uses setName for the
     * placemark name.
     */
    public void setTitle(String text) {
        binding.remarkText.setText(text);
    }

    public void setName(String text) {
        binding.titleText.setText(text);
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return template;
    }

    public RecordBean getRecordBean() {
        return recordBean;
    }

    public void setRecordBean(RecordBean recordBean) {
        this.recordBean = recordBean;
    }

    /**
     * Sets the label of the PZ button, cancelText; e.g. a count of 3 gives the prefix followed by
     * ·3.
     */
    public void setPzCount(int pzCount){
        binding.cancelText.setText("批注·"+pzCount);
    }

    public void setWebViewContent(String html){
        // A fixed http base URL is given, so relative references in the HTML resolve against it;
        // null leaves no history URL.
        binding.webView.loadDataWithBaseURL("http://www.mapapp.example",html, "text/html", "UTF-8", null);
    }

    /**
     * Bridge object whose JavascriptInterface methods are called from the page on the WebView's
     * background bridge thread, not the main thread.
     */
    public class MyObject {
        public MyObject(Context context) {

        }
        @JavascriptInterface
        public void showImage(String key,int position){
            // Empty keys are ignored; otherwise the template is parsed on each call and the record
            // data is read as a string map.
            if(TextUtils.isEmpty(key)) return;
            List<FormEntity> formEntities = GsonUtils.fromJson(template,StructureEntity.class).getForm();
            Map formDataMap = MapJsonObjUtils.parseToStringMap(recordBean.getData());
            // Checks every form entry; one matching key ignoring case, of image type and with data
            // opens the picture viewer, whose pictures and start index are passed through a static
            // setter before the activity starts.
            for (int i = 0; i < formEntities.size(); i++) {
                FormEntity entity = formEntities.get(i);
                String submitKey = entity.getSubmitKey();
                String formData = (String) formDataMap.get(submitKey);
                if (key.equalsIgnoreCase(submitKey)
                        && FormConstacts.FormType.image.name().equalsIgnoreCase(entity.getType())
                        && !TextUtils.isEmpty(formData)) {
                    List localEntities = (List) GsonUtils.fromJson(formData, GsonUtils.getListType(PictureEntity.class));
                    Intent intent = new Intent(getContext(), ShowPictureActivity.class);
                    ShowPictureActivity.setPictures(localEntities,position);
                    getContext().startActivity(intent);
                }
            }
        }
        @JavascriptInterface
        public void showBigImage(String s){
            // Only logs the argument.
            LogUtils.e(LogUtils.E,"callout",s);
        }
    }
}
