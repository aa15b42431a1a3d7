/*
 * Orders records by update time, with the direction taken from the activity's sortAscending each
 * time compare runs. Both kinds run the same steps. Null records sort first when the order is
 * ascending and last when it is descending.
 */
package app.dispatch;

import com.dravator.map.project.RecordListActivity;
import com.dravator.map.project.bean.RecordBean;

import java.util.Comparator;

public final class RecordTimeComparator implements Comparator {
    public final int kind;
    public final RecordListActivity activity;

    public RecordTimeComparator(RecordListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                RecordListActivity activity = this.activity;
                RecordBean o1 = (RecordBean) first;
                RecordBean o2 = (RecordBean) second;
                if (o1 == null && o2 == null) {
                    return 0;
                }

                if (o1 == null) {
                    // Ascending: a null first argument returns -1, so nulls go to the front.
                    // Descending: it returns 1, so nulls go to the back. The o2 check below
                    // mirrors this so the order stays consistent.
                    return !activity.sortAscending ? 1 : -1;
                }

                if (o2 == null) {
                    return activity.sortAscending ? 1 : -1;
                }

                // Long.compare avoids the overflow a subtraction of two longs could cause. For
                // example, times 100 and 200 give -1. Ascending returns -1, so the older record
                // comes first. Descending returns 1, so the newer record comes first.
                int result = Long.compare(o1.getUpdateTime(), o2.getUpdateTime());
                if (result == 0) {
                    return 0;
                }

                if (activity.sortAscending) {
                    return result;
                }

                return -result;
            // Same steps as case 0.
            default:
                activity = this.activity;
                o1 = (RecordBean) first;
                o2 = (RecordBean) second;
                if (o1 == null && o2 == null) {
                    return 0;
                }

                if (o1 == null) {
                    return !activity.sortAscending ? 1 : -1;
                }

                if (o2 == null) {
                    return activity.sortAscending ? 1 : -1;
                }

                result = Long.compare(o1.getUpdateTime(), o2.getUpdateTime());
                if (result == 0) {
                    return 0;
                }

                if (activity.sortAscending) {
                    return result;
                }

                return -result;
        }
    }
}
