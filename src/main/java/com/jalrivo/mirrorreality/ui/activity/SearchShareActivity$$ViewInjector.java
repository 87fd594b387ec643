/*
 * Binds the views of a SearchShareActivity's layout to the activity's fields, and unbinds them
 * later. inject looks up each layout id in the given source, casts the view to the field's
 * declared type and stores it on the target. reset sets the same fourteen fields back to null. The
 * back button is the only view given a listener, and that listener forwards to the activity's
 * onClick.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.NoScrallListview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Because this type is bound to SearchShareActivity, inject can write the activity's view fields
 * directly, so those fields must not be private.
 */
public class SearchShareActivity$$ViewInjector<T extends SearchShareActivity> implements ButterKnife. Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder,final T target,Object source){
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every id listed here must exist in the inflated layout.
        view=(View)finder.findRequiredView(source,R.id.iv_back,"field 'iv_back' and method 'onClick'");
        target.iv_back=(ImageView)finder.castView(view,R.id.iv_back,"field 'iv_back'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener(){
        @Override public void doClick(View p0){
    target.onClick(p0);
        }});
        // The remaining views are looked up the same way but get no listener; the activity
        // attaches the search button's click handler itself in onCreate.
        view=(View)finder.findRequiredView(source,R.id.iv_defult,"field 'iv_defult'");
        target.iv_defult=(ImageView)finder.castView(view,R.id.iv_defult,"field 'iv_defult'");

        view=(View)finder.findRequiredView(source,R.id.tv_default,"field 'tv_default'");
        target.tv_default=(TextView)finder.castView(view,R.id.tv_default,"field 'tv_default'");

        view=(View)finder.findRequiredView(source,R.id.rl_title,"field 'rl_title'");
        target.rl_title=(RelativeLayout)finder.castView(view,R.id.rl_title,"field 'rl_title'");

        view=(View)finder.findRequiredView(source,R.id.tv_title,"field 'tv_title'");
        target.tv_title=(TextView)finder.castView(view,R.id.tv_title,"field 'tv_title'");

        view=(View)finder.findRequiredView(source,R.id.et_search,"field 'et_search'");
        target.et_search=(EditText)finder.castView(view,R.id.et_search,"field 'et_search'");

        view=(View)finder.findRequiredView(source,R.id.iv_search,"field 'iv_search'");
        target.iv_search=(ImageView)finder.castView(view,R.id.iv_search,"field 'iv_search'");

        view=(View)finder.findRequiredView(source,R.id.refreshLayout,"field 'refreshLayout'");
        target.refreshLayout=(SmartRefreshLayout)finder.castView(view,R.id.refreshLayout,"field 'refreshLayout'");
        view=(View)finder.findRequiredView(source,R.id.rl_notnetwork,"field 'rl_notnetwork'");
        target.rl_notnetwork=(RelativeLayout)finder.castView(view,R.id.rl_notnetwork,"field 'rl_notnetwork'");
        view=(View)finder.findRequiredView(source,R.id.rl_no_search,"field 'rl_no_search'");
        target.rl_no_search=(RelativeLayout)finder.castView(view,R.id.rl_no_search,"field 'rl_no_search'");
        view=(View)finder.findRequiredView(source,R.id.listViewHistory,"field 'listViewHistory'");
        target.listViewHistory=(NoScrallListview)finder.castView(view,R.id.listViewHistory,"field 'listViewHistory'");

        view=(View)finder.findRequiredView(source,R.id.listViewFocus,"field 'listViewFocus'");
        target.listViewFocus=(NoScrallListview)finder.castView(view,R.id.listViewFocus,"field 'listViewFocus'");

        view=(View)finder.findRequiredView(source,R.id.tv_my_focus,"field 'tv_my_focus'");
        target.tv_my_focus=(TextView)finder.castView(view,R.id.tv_my_focus,"field 'tv_my_focus'");

        view=(View)finder.findRequiredView(source,R.id.tv_my_history,"field 'tv_my_history'");
        target.tv_my_history=(TextView)finder.castView(view,R.id.tv_my_history,"field 'tv_my_history'");

    }
    @Override
    public void reset(T target){
        // This removes the activity's references to the views; using any of these fields after
        // reset and before another inject hits null.
        target.iv_back=null;
        target.iv_defult=null;
        target.tv_default=null;
        target.rl_title=null;
        target.tv_title=null;
        target.et_search=null;
        target.iv_search=null;
        target.refreshLayout=null;
        target.rl_notnetwork=null;
        target.rl_no_search=null;
        target.listViewHistory=null;
        target.listViewFocus=null;
        target.tv_my_focus=null;
        target.tv_my_history=null;    }
}
