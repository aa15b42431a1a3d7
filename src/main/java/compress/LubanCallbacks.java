package compress;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.DateUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnRenameListener;

/**
 * Luban settings shared by the form's picture compress engines.
 */
public final class LubanCallbacks {

    /**
     * Compresses local images, and anything that is not a GIF; remote images and GIFs are left
     * as they are.
     */
    public static final CompressionPredicate IMAGE_FILTER = new CompressionPredicate() {
        @Override
        public boolean apply(String path) {
            if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                return true;
            }
            return !PictureMimeType.isUrlHasGif(path);
        }
    };

    /**
     * Names each output "CMP_" plus a generated name, keeping the source's extension (".jpg" when
     * it has none).
     */
    public static final OnRenameListener IMAGE_RENAME_LISTENER = new OnRenameListener() {
        @Override
        public String rename(String filePath) {
            int indexOf = filePath.lastIndexOf(".");
            String postfix = indexOf > filePath.lastIndexOf("/") ? filePath.substring(indexOf) : ".jpg";
            return DateUtils.getCreateFileName("CMP_") + postfix;
        }
    };

    public static final OnRenameListener FILE_RENAME_LISTENER = IMAGE_RENAME_LISTENER;
}
