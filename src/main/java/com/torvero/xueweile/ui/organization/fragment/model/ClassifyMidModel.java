/*
 * Empty model for the ClassifyMid contract. It holds no state and adds no requests.
 */
package com.torvero.xueweile.ui.organization.fragment.model;

import com.torvero.xueweile.ui.organization.fragment.contract.ClassifyMidContract;

public class ClassifyMidModel implements ClassifyMidContract.Model {
    public ClassifyMidModel(){

    }
}
