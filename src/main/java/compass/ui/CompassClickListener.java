/*
 * Handles the compass screen's button clicks, with kind choosing the action. Kind 1 sends the
 * activity's dia and dip values back to the caller. Kinds 2 and others start or stop the
 * controller and swap which of the two views is shown.
 */
package compass.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravator.library_compass.CompassActivity;

public final class CompassClickListener implements View.OnClickListener {

    //触发事件类型 0-退出 1-返回结果并退出 2-开启 其他-关闭
    public final int kind;
    //指南针活动实例
    public final CompassActivity activity;

    public CompassClickListener(CompassActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0:
                //退出
                ((Activity) activity).finish();
                break;
            case 1:
                //返回结果并退出
                Intent intent = new Intent();
                // Both values are turned into text with String.valueOf, so the caller has to read
                // them as string extras.
                intent.putExtra("dia", String.valueOf(activity.dia));
                intent.putExtra("dip", String.valueOf(activity.dip));
                // The result code is 200, not RESULT_OK, so the caller must test for 200. It is
                // set before finish so that it reaches the caller.
                activity.setResult(200, intent);
                activity.finish();
                break;
            case 2:
                //开启，并切换两个视图的显示状态
                activity.controller.start();
                activity.activeView.setVisibility(View.VISIBLE);
                activity.inactiveView.setVisibility(View.GONE);
                break;
            default:
                //关闭，并切换两个视图的显示状态
                activity.controller.stop();
                activity.activeView.setVisibility(View.GONE);
                activity.inactiveView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
