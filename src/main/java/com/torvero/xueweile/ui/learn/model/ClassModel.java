/*
 * Empty model for the class contract; it declares no requests.
 */
package com.torvero.xueweile.ui.learn.model;

import com.torvero.xueweile.ui.learn.contract.ClassContract;

public class ClassModel implements ClassContract.Model {

}
