/*
 * Empty model for the Dynamic contract, with no state and no requests.
 */
package com.torvero.xueweile.ui.organization.fragment.model;

import com.torvero.xueweile.ui.organization.fragment.contract.DynamicContract;

public class DynamicModel implements DynamicContract.Model {
    public DynamicModel(){

    }
}
