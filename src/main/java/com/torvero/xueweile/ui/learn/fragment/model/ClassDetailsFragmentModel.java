/*
 * Empty model for the fragment contract; it declares no requests.
 */
package com.torvero.xueweile.ui.learn.fragment.model;

import com.torvero.xueweile.ui.learn.fragment.contract.ClassDetailsFragmentContract;

public class ClassDetailsFragmentModel implements ClassDetailsFragmentContract.Model {
}
