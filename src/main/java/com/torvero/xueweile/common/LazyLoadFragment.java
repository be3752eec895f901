package com.torvero.xueweile.common;

import android.support.v4.app.Fragment;

/**
 * Root of the app's fragments; BaseFragment builds on it.
 */
public abstract class LazyLoadFragment extends Fragment {
}
