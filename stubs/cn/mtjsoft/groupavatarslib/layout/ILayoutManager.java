// Stand-in for cn.mtjsoft.groupavatarslib.layout.ILayoutManager (GroupAvatarsLib, JitPack only): how member
// pictures are combined into one group avatar.
package cn.mtjsoft.groupavatarslib.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {

    /** size: the side of the result in pixels; gap: the space between pictures; a null picture is left blank. */
    Bitmap combineBitmap(int size, int gap, Bitmap[] bitmaps);
}
