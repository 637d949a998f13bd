// Stand-in for Android-PickerView (com.bigkoo, not served): wheel items from a list.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.view.WheelView;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelView.WheelAdapter<T> {
    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int index) {
        // An out-of-range index gives null here, whereas the library returns an empty string.
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    public int indexOf(T item) {
        return mItems.indexOf(item);
    }
}
