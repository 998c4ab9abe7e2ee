/*
 * An abstract analysis layout whose main content is a RecyclerView. Subclasses can supply optional
 * header and footer views, which are wrapped around the adapter they provide. initView configures
 * the bound RecyclerView and asks the subclass for its header and footer. It then installs a
 * vertical LinearLayoutManager and gives the header and footer full-width, wrap-height params. A
 * subclass must assign mCurrentAdapter before calling setAdapter, which wraps it and attaches the
 * result. isHaveMove tells whether the list has scrolled away from its top.
 */
package com.briderel.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.briderel.caipiao.R;
import com.briderel.component.analysis.BaseAnalysisLayout;

/**
 * Description:
 * 分析基类布局（主布局为RecycleView）
 */
public abstract class BaseAnalysisListLayout<T> extends BaseAnalysisLayout<T> {

    /**
     * Filled in by BaseAnalysisListLayout_ViewBinding and set back to null by its unbind, so it
     * must not be used after unbinding.
     */
    @BindView(R.id.analysis_list)
    protected RecyclerView mRecyclerView;

    /**
     * headView
     */
    protected View mHeaderView;

    /**
     * footView
     */
    protected View mFooterView;

    /**
     * 被头尾包装的adapter
     */
    protected com.briderel.adapter.e_2 mCurrentAdapter;

    /**
     * Each setAdapter call replaces this with a new wrapper, so references held elsewhere go stale
     * after that call.
     */
    public com.briderel.adapter.p_2 mHeaderFooterAdapter;

    /**
     * LayoutManager
     */
    protected RecyclerView.LayoutManager mLayoutManager;

    protected BaseAnalysisLayout.a_2 tabClickListener;


    public BaseAnalysisListLayout(@android.support.annotation.aa_2 Context context) {
        super(context);
    }

    public BaseAnalysisListLayout(@android.support.annotation.aa_2 Context context, @android.support.annotation.ab_2 AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAnalysisListLayout(@android.support.annotation.aa_2 Context context, @android.support.annotation.ab_2 AttributeSet attrs, @android.support.annotation.f_2 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // mRecyclerView is used directly after this call, so the view must already be bound by the
        // time initView runs.
        super.initView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        // Header and footer are created before the shared params below are applied. A subclass
        // that leaves either one null just gets no wrapping for it.
        initHeaderView();
        initFooterView();
        setRecycleViewLayout();
        // A single params object is shared by the header and the footer. Mutating it for one view
        // would change the other as well.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (mHeaderView != null) {
            mHeaderView.setLayoutParams(params);
        }
        if (mFooterView != null) {
            mFooterView.setLayoutParams(params);
        }
    }


    /**
     * 设置tab点击回调
     *
     * @param tabClickListener
     */
    public void setTabClickListener(BaseAnalysisLayout.a_2 tabClickListener) {
        this.tabClickListener = tabClickListener;
    }


    /**
     * 初始化headerView
     */
    protected abstract void initHeaderView();

    /**
     * 初始化footView
     */
    protected abstract void initFooterView();

    /**
     * 重新赋值
     */
    protected void setAdapter() {

        // Precondition: subclasses set mCurrentAdapter first. Otherwise this fails fast with a
        // RuntimeException instead of attaching an empty wrapper.
        if (null == mCurrentAdapter) {
            throw new RuntimeException("mCurrentAdapter can not be null");
        }

        //添加adapter
        mHeaderFooterAdapter = new com.briderel.adapter.p_2(mCurrentAdapter);
        // Only views the subclass actually created are handed to the wrapper, so a subclass can
        // have a header, a footer, both or neither.
        if (mHeaderView != null) {
            //添加headView
            mHeaderFooterAdapter.a(mHeaderView);
        }
        if (mFooterView != null) {
            //添加footerView
            mHeaderFooterAdapter.c(mFooterView);
        }
        mRecyclerView.setAdapter(mHeaderFooterAdapter);
    }


    /**
     * 更新mRecycleView的LayoutManager
     */
    protected void setRecycleViewLayout() {
        // Called from initView before any adapter is set. Subclasses can override it to install a
        // grid or other manager, and mLayoutManager keeps whichever one was chosen.
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * 置顶recycleView
     */
    public void getScroll() {
        // Jumps to position 0 without animation.
        mRecyclerView.scrollToPosition(0);
    }

    public boolean isHaveMove() {
        // Each call installs a new listener built from this layout, replacing any earlier one.
        mRecyclerView.setOnScrollChangeListener(new com.briderel.component.a_2(this));

        View firstChild = mRecyclerView.getChildAt(0);
        // For example, a first child with top -12 has scrolled past the edge, so the result is
        // true. A top of 0 gives false, and an empty list (null child) also gives false.
        boolean hasMove = firstChild != null && firstChild.getTop() < 0;
        return hasMove;
    }
}
