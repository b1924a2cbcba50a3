/*
 * Looks up the search bar, tab strip, pager and pop-up background views of a QuoteAddSelfActivity
 * and stores them in its fields, after the base binder has done its own binding. The search bar
 * also gets a debounced click listener that calls the activity's onSearchClik. unbind runs the
 * base unbind first, then nulls the four fields and detaches the listener from the search bar view
 * it kept.
 */
package com.galtetro.android.ui.quote2.addquote;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

import www.com.library.view.CustomViewPager;

public class QuoteAddSelfActivity$$ViewBinder<T extends QuoteAddSelfActivity>
        extends BaseActivity$$ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteAddSelfActivity>
          extends BaseActivity$$ViewBinder.InnerUnbinder<T>
  {

    /**
     * Kept apart from target.mSearchBar so unbind can still remove the click listener after that
     * field has been set to null.
     */
    private View searchBarClickView;

    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      super(target, finder, source);
      View view;
      view = finder.findRequiredView(source, R.id.search_bar, "field 'mSearchBar' and method 'onSearchClik'");
      target.mSearchBar = view;
      searchBarClickView  = view;
      view.setOnClickListener(new DebouncingOnClickListener(){

        @Override
        public void doClick(View v)
        {
          target.onSearchClik();
        }
      });
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class );
      target.mPopBackgroundLayout = finder.findRequiredView(source, R.id.popBackgroundLayout, "field 'mPopBackgroundLayout'");
    }

    @Override public void unbind()
    {
      // Read into a local before super.unbind, so the fields below are cleared on this target
      // whatever the base does with its own reference.
      T target = this.target;
      super.unbind();
      target.mSearchBar = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mPopBackgroundLayout = null;
      searchBarClickView.setOnClickListener(null);
      searchBarClickView = null;
    }
  }
}
