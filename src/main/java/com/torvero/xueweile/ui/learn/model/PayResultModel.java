/*
 * Empty model for the pay result contract; it declares no requests.
 */
package com.torvero.xueweile.ui.learn.model;

import com.torvero.xueweile.ui.learn.contract.PayResultContract;

public class PayResultModel implements PayResultContract.Model {

}
