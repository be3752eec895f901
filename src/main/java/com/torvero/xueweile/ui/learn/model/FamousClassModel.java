/*
 * Empty model for the famous class contract; it declares no requests.
 */
package com.torvero.xueweile.ui.learn.model;

import com.torvero.xueweile.ui.learn.contract.FamousClassContract;

public class FamousClassModel implements FamousClassContract.Model {

}
