/*
 * Handles three buttons on the team code screen, chosen by the mode given to the constructor. Mode
 * 0 closes the screen, mode 1 copies the join id to the clipboard and shows a toast, and any other
 * mode draws the QR template view into a bitmap and saves it to the photo album as a PNG.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.R;
import com.dravator.map.project.ProjectTeamCodeActivity;

public final class TeamCodeClickListener implements View.OnClickListener {
    public final ProjectTeamCodeActivity activity;
    /**
     * 0 closes the screen, 1 copies the join id, and any other value saves the QR image.
     */
    public final int mode;

    public TeamCodeClickListener(ProjectTeamCodeActivity lActivity, int lMode) {
        this.mode = lMode;
        this.activity = lActivity;
    }

    @Override
    public final void onClick(View innerOutput) {
        switch (mode) {

            case 0:
                Activity activity = this.activity;
                {
                    activity.finish();
                }
                break;
            case 1:
                ProjectTeamCodeActivity activity1 = this.activity;
                {
                    ClipboardManager cmb = (ClipboardManager) activity1.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip holds the activity's join id as plain text under the label "Label".
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", activity1.jointId));
                    Toast.makeText(activity1, "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                ProjectTeamCodeActivity activity2 = this.activity;
                {
                    View v = activity2.qrView;
                    // The view is laid out at full screen size, measured with an exact width and a
                    // height capped at the screen height, then laid out again at its measured
                    // size. This gives qr_template real dimensions; on a 1080×2340 screen, for
                    // example, the width is fixed at 1080 and the height is at most 2340.
                    int width = ScreenUtils.getScreenWidth();
                    int height = ScreenUtils.getScreenHeight();
                    v.layout(0, 0, width, height);
                    int specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                    int specHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
                    v.measure(specWidth, specHeight);
                    int measuredWidth = v.getMeasuredWidth();
                    int measuredHeight = v.getMeasuredHeight();
                    v.layout(0, 0, measuredWidth, measuredHeight);
                    View v1 = v.findViewById(R.id.qr_template);
                    v1.setDrawingCacheEnabled(true);
                    v1.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    v1.setDrawingCacheBackgroundColor(Color.WHITE);
                    // The bitmap takes the template's laid-out size, and Bitmap.createBitmap
                    // rejects a width or height of 0.
                    Bitmap mBitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mBitmap);
                    // White is painted first so transparent parts of the template come out white
                    // in the PNG.
                    canvas.drawColor(Color.WHITE);
                    v1.draw(canvas);
                    v1.destroyDrawingCache();
                    // The success toast appears only when the album save returns a non-null
                    // result; a failed save shows nothing.
                    if (mBitmap != null && ImageUtils.save2Album(mBitmap, Bitmap.CompressFormat.PNG) != null) {
                        ToastUtils.showShort("保存成功");
                    }
                }
        }
    }
}
