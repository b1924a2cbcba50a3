/*
 * Connects RankingListActivity's list and timestamp views and two click handlers when bound, and
 * clears them on unbind. The subscribe button and back icon are not stored on the target; only
 * this unbinder keeps them, so it can remove their listeners.
 */
package com.galtetro.android.ui.newui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class RankingListActivity$$ViewBinder<T extends RankingListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RankingListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131296429;

    private View view2131296757;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Fails if the id is missing or is not a RecyclerView.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_ranklist, "field 'recyclerView'", RecyclerView.class);
      target.tvRankTime = finder.findRequiredViewAsType(source, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
      // Bound only for the click, so the view is kept here and not on the target.
      view = finder.findRequiredView(source, R.id.btn_subscribe, "method 'goSubscribe'");
      view2131296429 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSubscribe();
        }
      });
      // The back icon passes the clicked view to onBackClick.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
      view2131296757 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.recyclerView = null;
      target.tvRankTime = null;

      // Detaching the listeners releases the captured target.
      view2131296429.setOnClickListener(null);
      view2131296429 = null;
      view2131296757.setOnClickListener(null);
      view2131296757 = null;
    }
  }
}
