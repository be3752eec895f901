/*
 * Empty model for the famous details contract; it declares no requests.
 */
package com.torvero.xueweile.ui.learn.model;

import com.torvero.xueweile.ui.learn.contract.FamousDetailsContract;

public class FamousDetailsModel implements FamousDetailsContract.Model {

}
