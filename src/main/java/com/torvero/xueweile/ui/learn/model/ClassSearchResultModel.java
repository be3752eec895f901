/*
 * Empty model for the search result contract; it declares no requests.
 */
package com.torvero.xueweile.ui.learn.model;

import com.torvero.xueweile.ui.learn.contract.ClassSearchResultContract;

public class ClassSearchResultModel implements ClassSearchResultContract.Model {

}
