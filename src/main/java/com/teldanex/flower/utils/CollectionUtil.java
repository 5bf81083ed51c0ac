/*
 * List helpers: move an element between positions, and copy a list into an array typed by a
 * runtime class.
 */
package com.teldanex.flower.utils;

import java.lang.reflect.Array;
import java.util.List;

/**
 * 集合操作
 */
public class CollectionUtil {

    /**
     * 把from位置的元素移到to位置，中间的元素依次挪一位（与RecyclerView的notifyItemMoved一致）
     */
    public static <T> void move(List<T> list, int from, int to) {
        // Example: in [a,b,c,d], moving 0 to 2 removes a to give [b,c,d], then inserts it at 2 for
        // [b,c,a,d]; to indexes the shortened list.
        T item = list.remove(from);
        list.add(to, item);
    }

    /**
     * List转为指定元素类型的数组
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<T> clazz) {
        // The array is sized to the list, so toArray fills and returns this same array instead of
        // allocating one.
        T[] array = (T[]) Array.newInstance(clazz, list.size());
        return list.toArray(array);
    }
}
