/*
 * One click listener that runs one of eight actions, chosen by the constructor that built it:
 * showing a selection list under a popup field, checking input and starting a new trace record,
 * asking to confirm deletion from a map callout, opening a record detail screen, or opening a
 * comment popup over the main activity. The three Object fields hold the object acted on and two
 * payloads whose types depend on the action. onClick casts them back to those types, so type and
 * field contents must stay paired exactly as each constructor sets them.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.dravator.map.MainActivity;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.dialog.NoteFieldSelectPopup;
import com.dravator.map.dialog.ProjectFormSelectPopup;
import com.dravator.map.dialog.PzCommentPopup;
import com.dravator.map.dialog.SaveDrawInfoPopup;
import com.dravator.map.dialog.TraceCreatePopup;
import com.dravator.map.gismap.callout.CalloutController;
import com.dravator.map.gismap.callout.CalloutView;
import com.dravator.map.project.RecordDetailActivity;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.trace.bean.RouteRecord;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

import app.dispatch2.ActionDispatcher;

import app.popup.ProjectFormSelectListener;

public final class DialogClickListener implements View.OnClickListener {
  /**
   * The popup, callout view or callout controller the action works on, cast in onClick according
   * to type.
   */
  public final Object target;
  /**
   * First payload: a label array, an EditText or a bean, depending on type.
   */
  public final Object first;
  public final Object second;
  /** Selects which action onClick runs; set by the constructor used. */
  public final int type;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 2:
        NoteFieldSelectPopup noteFieldSelectPopup = (NoteFieldSelectPopup) this.target;
        String[] strArr = (String[]) this.first;
        List list = (List) this.second;
        // Builds a list attached below the field text view. It is dismissed on outside touch, has
        // no shadow background, and a new one is built on each click. The chosen entry is handed
        // to an ActionDispatcher holding the popup and the list.
        XPopup.Builder builder = new XPopup.Builder(noteFieldSelectPopup.getContext());
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.atView = noteFieldSelectPopup.binding.fieldText;
        // The width is read at click time, so the list matches the field as it is laid out now.
        popupInfo.popupWidth = popupInfo.atView.getWidth();
        PopupInfo popupInfo2 = builder.popupInfo;
        popupInfo2.isDismissOnTouchOutside = Boolean.TRUE;
        popupInfo2.isDarkTheme = false;
        popupInfo2.hasShadowBg = Boolean.FALSE;
        popupInfo2.popupPosition = PopupPosition.Bottom;
        builder.popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        builder.asAttachList(strArr, null, new ActionDispatcher(noteFieldSelectPopup, list)).show();
        return;
      case 3:
        ProjectFormSelectPopup projectFormSelectPopup = (ProjectFormSelectPopup) this.target;
        String[] strArr2 = (String[]) this.first;
        List list2 = (List) this.second;
        XPopup.Builder builder2 = new XPopup.Builder(projectFormSelectPopup.getContext());
        // Same layout as case 2 under the form text view, but marked to be destroyed when
        // dismissed.
        builder2.popupInfo.isDestroyOnDismiss = true;
        builder2.popupInfo.atView = projectFormSelectPopup.binding.formText;
        builder2.popupInfo.popupWidth = builder2.popupInfo.atView.getWidth();
        PopupInfo popupInfo3 = builder2.popupInfo;
        popupInfo3.isDismissOnTouchOutside = Boolean.TRUE;
        popupInfo3.isDarkTheme = false;
        popupInfo3.hasShadowBg = Boolean.FALSE;
        popupInfo3.popupPosition = PopupPosition.Bottom;
        builder2.popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        builder2.asAttachList(strArr2, null, new ProjectFormSelectListener(projectFormSelectPopup, list2, 0)).show();
        return;
      case 4:
        SaveDrawInfoPopup saveDrawInfoPopup = (SaveDrawInfoPopup) this.target;
        String[] strArr3 = (String[]) this.first;
        List dirList = (List) this.second;
        // The list is built only once and cached in popupView, so later clicks reuse it. Unlike
        // cases 2 and 3, an outside touch does not dismiss it, and it is centered horizontally.
        if (saveDrawInfoPopup.popupView == null) {
          XPopup.Builder builder3 = new XPopup.Builder(saveDrawInfoPopup.getContext());
          builder3.popupInfo.atView = saveDrawInfoPopup.dirTextView;
          builder3.popupInfo.popupWidth = builder3.popupInfo.atView.getWidth();
          PopupInfo popupInfo4 = builder3.popupInfo;
          popupInfo4.isDismissOnTouchOutside = Boolean.FALSE;
          popupInfo4.isDarkTheme = false;
          popupInfo4.hasShadowBg = Boolean.FALSE;
          builder3.popupInfo.isCenterHorizontal = true;
          builder3.popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
          saveDrawInfoPopup.popupView = builder3.asAttachList(strArr3, null, new ActionDispatcher(saveDrawInfoPopup, dirList));
        }
        // The cached popup gets show() only when isDismiss() returns true; otherwise this click has no
        // effect.
        if (saveDrawInfoPopup.popupView.isDismiss()) {
          saveDrawInfoPopup.popupView.show();
          return;
        }
        return;
      case 5:
        TraceCreatePopup traceCreatePopup = (TraceCreatePopup) this.target;
        EditText editText = (EditText) this.first;
        EditText editText2 = (EditText) this.second;
        String obj = editText.getText().toString();
        String obj2 = editText2.getText().toString();
        // A name is required: with an empty name only a short toast is shown, and the popup stays
        // open with no record built.
        if (TextUtils.isEmpty(obj)) {
          ToastUtils.showShort("请填写轨迹名称");
          return;
        }
        // The record is tied to the popup's route by parent id and stamped with the current time
        // in milliseconds. Its line style is stored as a Gson JSON string, and a description is
        // set only when one was typed.
        RouteRecord routeRecord = new RouteRecord();
        routeRecord.setParentId(traceCreatePopup.route.getId());
        routeRecord.setName(obj);
        routeRecord.setCreateTime(System.currentTimeMillis());
        if (!TextUtils.isEmpty(obj2)) {
          routeRecord.setDesc(obj2);
        }
        routeRecord.setTraceType(traceCreatePopup.traceType);
        routeRecord.setStyle(GsonUtils.toJson(traceCreatePopup.lineStyle));
        TraceCreatePopup.OnStartTrackListener onStartTrackListener = traceCreatePopup.listener;
        // The listener is optional. With none set, the record is built and dropped, but dismiss() still
        // runs.
        if (onStartTrackListener != null) {
          onStartTrackListener.onStartTrack(routeRecord);
        }
        traceCreatePopup.dismiss();
        return;
      case 6:
        CalloutView calloutView = (CalloutView) this.target;
        GeometryBean geometryBean = (GeometryBean) this.first;
        Callout callout = (Callout) this.second;
        // The bean and callout go to an ActionDispatcher used as the confirm listener, so nothing
        // is done to them unless the user confirms.
        new XPopup.Builder(calloutView.getContext()).asConfirm("提醒", "确定删除吗？", new ActionDispatcher(geometryBean, callout)).show();
        return;
      case 7:
        CalloutView calloutView2 = (CalloutView) this.target;
        RecordBean recordBean = (RecordBean) this.first;
        Callout callout2 = (Callout) this.second;
        // Same confirm flow as case 6, but for a record bean instead of a geometry bean.
        new XPopup.Builder(calloutView2.getContext()).asConfirm("提醒", "确定删除吗？", new ActionDispatcher(recordBean, callout2)).show();
        return;
      case 8:
        CalloutView calloutView3 = (CalloutView) this.target;
        RecordBean recordBean2 = (RecordBean) this.first;
        FormBean formBean = (FormBean) this.second;
        Intent intent = new Intent(calloutView3.getContext(), RecordDetailActivity.class);
        // putExtra only accepts these beans if they are Parcelable or Serializable;
        // RecordDetailActivity has to read them back under the keys "record" and "form".
        intent.putExtra("record", recordBean2);
        intent.putExtra("form", formBean);
        ActivityUtils.startActivity(intent);
        return;
      case 9:
        CalloutController calloutController = (CalloutController) this.target;
        RecordBean recordBean3 = (RecordBean) this.first;
        Callout callout3 = (Callout) this.second;
        // Works only when the top activity is a MainActivity; otherwise the click does nothing,
        // and the selection and callout stay as they are.
        Activity c = ActivityUtils.getTopActivity();
        if (c instanceof MainActivity) {
          MainActivity mainActivity = (MainActivity) c;
          PzCommentPopup pzCommentPopup = new PzCommentPopup(mainActivity);
          pzCommentPopup.setRecordBean(recordBean3);
          XPopup.Builder builder4 = new XPopup.Builder(mainActivity);
          builder4.popupInfo.isDestroyOnDismiss = true;
          // The builder's popupInfo is assigned directly to the popup, so the comment popup is
          // destroyed when dismissed.
          pzCommentPopup.popupInfo = builder4.popupInfo;
          pzCommentPopup.show();
          // The selection is cleared and the callout closed only after the comment popup is shown.
          calloutController.clearSelection();
          callout3.dismiss();
          return;
        }
        return;
    }
  }

  public DialogClickListener(NoteFieldSelectPopup noteFieldSelectPopup, String[] strArr, List list) {
    this.type = 2;
    this.target = noteFieldSelectPopup;
    this.first = strArr;
    this.second = list;
  }

  public DialogClickListener(ProjectFormSelectPopup projectFormSelectPopup, String[] strArr, List list) {
    this.type = 3;
    this.target = projectFormSelectPopup;
    this.first = strArr;
    this.second = list;
  }

  public DialogClickListener(SaveDrawInfoPopup saveDrawInfoPopup, String[] strArr, List list) {
    this.type = 4;
    this.target = saveDrawInfoPopup;
    this.first = strArr;
    this.second = list;
  }

  public DialogClickListener(TraceCreatePopup traceCreatePopup, EditText editText, EditText editText2) {
    this.type = 5;
    this.target = traceCreatePopup;
    this.first = editText;
    this.second = editText2;
  }

  /**
   * Types run from 2 to 9 with none at 0 or 1; since the switch has no default branch, any other
   * value would make onClick do nothing.
   */
  public DialogClickListener(CalloutController calloutController, RecordBean recordBean, Callout callout) {
    this.type = 9;
    this.target = calloutController;
    this.first = recordBean;
    this.second = callout;
  }

  public DialogClickListener(CalloutView calloutView, GeometryBean geometryBean, Callout callout) {
    this.type = 6;
    this.target = calloutView;
    this.first = geometryBean;
    this.second = callout;
  }

  /**
   * Overloads with the same first two parameter types are told apart by the third: a Callout gives
   * type 7 (confirm deletion), while a FormBean gives type 8 (open details).
   */
  public DialogClickListener(CalloutView calloutView, RecordBean recordBean, Callout callout) {
    this.type = 7;
    this.target = calloutView;
    this.first = recordBean;
    this.second = callout;
  }

  public DialogClickListener(CalloutView calloutView, RecordBean recordBean, FormBean formBean) {
    this.type = 8;
    this.target = calloutView;
    this.first = recordBean;
    this.second = formBean;
  }

}
