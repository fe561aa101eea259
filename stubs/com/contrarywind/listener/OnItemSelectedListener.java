// Stand-in for Android-PickerView's com.contrarywind.listener.OnItemSelectedListener (not served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
