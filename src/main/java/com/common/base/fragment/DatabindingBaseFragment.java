package com.common.base.fragment;

import android.support.v4.app.Fragment;

/**
 * The base of the fragments whose view is a data binding; its subclasses add what they show.
 */
public class DatabindingBaseFragment extends Fragment {
}
