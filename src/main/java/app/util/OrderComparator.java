/*
 * Provides one raw Comparator class whose mode, fixed at construction, selects the ordering:
 * delegations to location and picture-library sort helpers, a name order that skips a
 * four-character prefix, plain string order, an attribute-band order and an archive file order.
 * The static instances cover modes 0 to 6, and the public constructor lets any other mode reach
 * the file order.
 */
package app.util;

import com.huawei.hms.locationSdk.a0_2;
import com.huawei.hms.locationSdk.b0;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.utils.SortUtils;

import java.util.Comparator;

import okhttp3.CipherSuite;

import org.apache.commons.compress.harmony.pack200.Archive;
import org.apache.commons.compress.harmony.pack200.NewAttributeBands;
import org.apache.commons.compress.harmony.pack200.PackingUtils;

public final class OrderComparator implements Comparator {
    public static final OrderComparator HMS_LOCATION_ORDER;
    public static final OrderComparator LOCAL_MEDIA_ORDER;
    public static final OrderComparator FOLDER_ORDER;
    public static final OrderComparator STRING_PREFIX_ORDER;
    public static final OrderComparator NATURAL_ORDER;
    public static final OrderComparator ATTRIBUTE_BAND_ORDER;
    public static final OrderComparator PACKING_FILE_ORDER;

    static {
        HMS_LOCATION_ORDER = new OrderComparator(0);
        LOCAL_MEDIA_ORDER = new OrderComparator(1);
        FOLDER_ORDER = new OrderComparator(2);
        STRING_PREFIX_ORDER = new OrderComparator(3);
        NATURAL_ORDER = new OrderComparator(4);
        ATTRIBUTE_BAND_ORDER = new OrderComparator(5);
        PACKING_FILE_ORDER = new OrderComparator(6);
    }
    /**
     * Fixed per instance; compare switches on it, and any value outside 0 to 5 gets the
     * packing-file order.
     */
    public final int mode;

    public OrderComparator(final int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final int compare(final Object left, final Object right) {
        // Modes 0 to 5 cast their arguments without checks, so a wrong type throws
        // ClassCastException.
        switch (this.mode) {
            //com.huawei.hms.location
            case 0: {
                return b0.c((a0_2)left, (a0_2)right);
            }//SortUtils
            case 1: {
                return SortUtils.b((LocalMedia)left, (LocalMedia)right);
            }
            //SortUtils
            case 2: {
                return SortUtils.a((LocalMediaFolder)left, (LocalMediaFolder)right);
            }

            case 3: {
                final String leftName = (String)left;
                final String rightName = (String)right;
                final Comparator<String> byName = CipherSuite.ORDER_BY_NAME;
                // Compares the names past their first four characters
                final int min = Math.min(leftName.length(), rightName.length());
                // If the shorter name has at most four characters the loop is skipped and only
                // length decides; for example TLS_AES and SSL_AES match from index 4 on and have
                // equal length, so they compare as 0.
                for (int index = 4; index < min; index++) {
                    final char leftChar = leftName.charAt(index);
                    final char rightChar = rightName.charAt(index);
                    if (leftChar != rightChar) {
                        return leftChar < rightChar ? -1 : 1;
                    }
                }
                final int leftLength = leftName.length();
                final int rightLength = rightName.length();
                if (leftLength == rightLength) {
                    return 0;
                }
                // After an equal shared part the shorter name sorts first, so TLS_A comes before
                // TLS_AB.
                return leftLength < rightLength ? -1 : 1;
            }

            case 4: {
                // Plain lexicographic order by UTF-16 code units.
                return ((String)left).compareTo((String)right);
            }
            //NewAttributeBands
            case 5: {
                final NewAttributeBands cb1 = (NewAttributeBands)left;
                final NewAttributeBands cb2 = (NewAttributeBands)right;
                // Ascending by the d.a values; 3 and 7 give -4, and only the sign matters.
                return cb1.d.a - cb2.d.a;
            }

            default: {
                final PackingUtils.PackingLogger logger = PackingUtils.a;
                // Unlike the other modes, a non-PackingFile argument throws
                // IllegalArgumentException instead of ClassCastException, and null also fails this
                // test.
                if (!(left instanceof Archive.PackingFile) || !(right instanceof Archive.PackingFile)) {
                    throw new IllegalArgumentException();
                }
                final String leftName = ((Archive.PackingFile)left).a;
                final String rightName = ((Archive.PackingFile)right).a;
                // Checked first, so two manifests compare equal rather than each claiming to sort
                // first.
                if (leftName.equals(rightName)) {
                    return 0;
                }
                // The manifest sorts before every other file
                if ("META-INF/MANIFEST.MF".equals(leftName)) {
                    return -1;
                }
                // For example, a/B.class against META-INF/MANIFEST.MF returns 1 here.
                if ("META-INF/MANIFEST.MF".equals(rightName)) {
                    return 1;
                }
                return leftName.compareTo(rightName);
            }
        }
    }
}
