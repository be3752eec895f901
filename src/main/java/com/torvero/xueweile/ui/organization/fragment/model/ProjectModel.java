/*
 * Empty model for the Project contract, with no state and no requests.
 */
package com.torvero.xueweile.ui.organization.fragment.model;

import com.torvero.xueweile.ui.organization.fragment.contract.ProjectContract;

public class ProjectModel implements ProjectContract.Model {
    public ProjectModel(){

    }
}
