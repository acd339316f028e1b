// Stand-in for the DialogUI library (com.dou361.dialogui, not served).
package com.dou361.dialogui.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
