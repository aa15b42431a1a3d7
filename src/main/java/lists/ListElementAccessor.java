package lists;

import java.util.List;

public final class ListElementAccessor {

    /** The element n places from the end: 1 is the last one. */
    public static <T> T getFromEnd(List<T> list, int n) {
        return list.get(list.size() - n);
    }
}
