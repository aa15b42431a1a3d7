package app.hls;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.alvelin.library_yform.view.attachment.ImageAttachmentView;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnRenameListener;

/**
 * One class serves many unrelated interfaces. Each shared instance below is told apart only by
 * kind, and only methods that switch on kind behave differently per instance.
 */
public final class HlsFactory
        implements CompressionPredicate,
        OnRenameListener, UriToFileTransformEngine {

	/**
	 * The kind numbers are fixed per instance.
	 */
	public static final HlsFactory compressionPredicate = new HlsFactory(10);

	public static final HlsFactory renameListener = new HlsFactory(13);

	public static final HlsFactory uriTransformEngine = new HlsFactory(14);

	public final int kind;

	@Override
	public boolean apply(String path) {
		return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
	}

	@Override
	public String rename(String source) {
		// Both branches are identical, so the result does not depend on kind. For example
		// "a/photo.png" gives getCreateFileName("CMP_") + ".png", and a name with no dot gets
		// ".jpg". A dot before the last "/" is not taken, so "/x.y/photo" also gets
		// ".jpg".
		switch (kind) {
			case 13:
				var dot_idx = source.lastIndexOf(".");
				String ext = dot_idx > source.lastIndexOf("/") ? source.substring(dot_idx) : ".jpg";
				return DateUtils.getCreateFileName("CMP_") + ext;
			default:
				dot_idx = source.lastIndexOf(".");
				ext = dot_idx > source.lastIndexOf("/") ? source.substring(dot_idx) : ".jpg";
				return DateUtils.getCreateFileName("CMP_") + ext;
		}
	}

	@Override
	public void onUriToFileAsyncTransform(Context context, String srcPath,
	                                      String mineType, OnKeyValueResultCallbackListener listener) {
		var mode = ImageAttachmentView.defaultMode;
		// With a null listener nothing is copied and no result is reported.
		if (listener != null) {
			listener.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath,
					mineType));
		}
	}

	public HlsFactory(int i) {
		this.kind = i;
	}
}
