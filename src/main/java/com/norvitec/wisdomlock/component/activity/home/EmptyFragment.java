package com.norvitec.wisdomlock.component.activity.home;

import androidx.fragment.app.Fragment;

/**
 * 空白页：只为分类标签页各占一页，内容在页外的列表里
 */
public class EmptyFragment extends Fragment {
}
