/*
 * Empty model for the ClassifyTop contract, with no state and no requests.
 */
package com.torvero.xueweile.ui.organization.model;

import com.torvero.xueweile.ui.organization.contract.ClassifyTopContract;

public class ClassifyTopModel implements ClassifyTopContract.Model {
    public ClassifyTopModel(){

    }
}
