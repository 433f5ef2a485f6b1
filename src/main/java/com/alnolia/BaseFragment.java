package com.alnolia;

import android.support.v4.app.Fragment;

/**
 * Base of the brand screens' fragments.
 */
public class BaseFragment extends Fragment {
}
