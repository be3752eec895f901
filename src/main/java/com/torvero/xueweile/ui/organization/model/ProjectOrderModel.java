/*
 * Empty model for the ProjectOrder contract, with no state and no requests.
 */
package com.torvero.xueweile.ui.organization.model;

import com.torvero.xueweile.ui.organization.contract.ProjectOrderContract;

public class ProjectOrderModel implements ProjectOrderContract.Model {
    public ProjectOrderModel(){

    }
}
