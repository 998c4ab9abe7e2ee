/*
 * ButterKnife-style binding for BaseAnalysisListLayout. The constructor finds the required
 * RecyclerView with id analysis_list under source and stores it in the target's field. unbind
 * clears that field, and calling it a second time throws IllegalStateException.
 */
package com.briderel.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briderel.caipiao.R;

public class BaseAnalysisListLayout_ViewBinding implements Unbinder {
    private BaseAnalysisListLayout target;

    @android.support.annotation.an_2
    public BaseAnalysisListLayout_ViewBinding(BaseAnalysisListLayout target) {
        // Uses the target view itself as the root for the lookup.
        this(target, target);
    }

    @android.support.annotation.an_2
    public BaseAnalysisListLayout_ViewBinding(BaseAnalysisListLayout target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @android.support.annotation.i_2
    @Override
    public void unbind() {
        BaseAnalysisListLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
