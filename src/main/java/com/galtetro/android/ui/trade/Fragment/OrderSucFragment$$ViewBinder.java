/*
 * Binds the fragment's layout views to its fields and wires its two buttons to its click handlers.
 * bind creates an InnerUnbinder, and that constructor does all the work: it looks up each view by
 * id in source, casts it and stores it in the fragment's package-private fields. It gives the left
 * and right buttons debouncing listeners that call onLeftClick and onRightClick. unbind undoes all
 * of this and may run only once per binding. Every id must already exist in source when bind runs,
 * because each lookup is required.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.chengang.library.TickView;
import com.galtetro.android.R;
import com.youth.banner.Banner;

import www.com.library.view.TintTextView;

/**
 * Type parameter T lets the same binder serve OrderSucFragment and any subclass while still
 * writing the fields declared on OrderSucFragment.
 */
public class OrderSucFragment$$ViewBinder<T extends OrderSucFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle that can later release these bindings, so the
    // caller must keep it for teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderSucFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the left button's view only so unbind can remove its click listener after
     * target.leftBtn has already been cleared.
     */
    private View view2131296415;

    /**
     * Same role as the previous field, for the right button.
     */
    private View view2131296416;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup: the description string names the field and method so the library can
      // report which binding failed when the id is absent.
      view = finder.findRequiredView(source, R.id.btn_custom_left, "field 'leftBtn' and method 'onLeftClick'");
      // castView converts the found view to the declared field type (TintTextView here) before
      // storing it.
      target.leftBtn = finder.castView(view, R.id.btn_custom_left, "field 'leftBtn'");
      view2131296415 = view;
      // The debouncing listener drops a click that arrives right after another click. The
      // fragment's handler also checks CommonUtils.isFastDoubleClick, so rapid taps pass two
      // filters.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLeftClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_custom_right, "field 'rightBtn' and method 'onRightClick'");
      target.rightBtn = finder.castView(view, R.id.btn_custom_right, "field 'rightBtn'");
      view2131296416 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRightClick();
        }
      });
      // These views get no listener, so no copy is kept here; the typed lookup finds and casts
      // each one in one step.
      target.rlStatusContent1 = finder.findRequiredViewAsType(source, R.id.rl_status_content1, "field 'rlStatusContent1'", RelativeLayout.class);
      target.rlStatusContent2 = finder.findRequiredViewAsType(source, R.id.rl_status_content2, "field 'rlStatusContent2'", RelativeLayout.class);
      target.rlStatusContent3 = finder.findRequiredViewAsType(source, R.id.rl_status_content3, "field 'rlStatusContent3'", RelativeLayout.class);
      target.rlStatusContent4 = finder.findRequiredViewAsType(source, R.id.rl_status_content4, "field 'rlStatusContent4'", RelativeLayout.class);
      target.rlStatusContent5 = finder.findRequiredViewAsType(source, R.id.rl_status_content5, "field 'rlStatusContent5'", RelativeLayout.class);
      target.rlStatusContent6 = finder.findRequiredViewAsType(source, R.id.rl_status_content6, "field 'rlStatusContent6'", RelativeLayout.class);
      target.rlStatusContent7 = finder.findRequiredViewAsType(source, R.id.rl_status_content7, "field 'rlStatusContent7'", RelativeLayout.class);
      target.rlStatusContent8 = finder.findRequiredViewAsType(source, R.id.rl_status_content8, "field 'rlStatusContent8'", RelativeLayout.class);
      target.rlStatusContent9 = finder.findRequiredViewAsType(source, R.id.rl_status_content9, "field 'rlStatusContent9'", RelativeLayout.class);
      // The source id spelling (tv_content_titl1) differs from the field name (tvContentTitlt1);
      // both must stay as the layout and fragment declare them.
      target.tvContentTitlt1 = finder.findRequiredViewAsType(source, R.id.tv_content_titl1, "field 'tvContentTitlt1'", TextView.class);
      target.tvContentTitlt2 = finder.findRequiredViewAsType(source, R.id.tv_content_titl2, "field 'tvContentTitlt2'", TextView.class);
      target.tvContentTitlt3 = finder.findRequiredViewAsType(source, R.id.tv_content_titl3, "field 'tvContentTitlt3'", TextView.class);
      target.tvContentTitlt4 = finder.findRequiredViewAsType(source, R.id.tv_content_titl4, "field 'tvContentTitlt4'", TextView.class);
      target.tvContentTitlt5 = finder.findRequiredViewAsType(source, R.id.tv_content_titl5, "field 'tvContentTitlt5'", TextView.class);
      target.tvContentTitlt6 = finder.findRequiredViewAsType(source, R.id.tv_content_titl6, "field 'tvContentTitlt6'", TextView.class);
      target.tvContentTitlt7 = finder.findRequiredViewAsType(source, R.id.tv_content_titl7, "field 'tvContentTitlt7'", TextView.class);
      target.tvContentTitlt8 = finder.findRequiredViewAsType(source, R.id.tv_content_titl8, "field 'tvContentTitlt8'", TextView.class);
      target.tvContentTitlt9 = finder.findRequiredViewAsType(source, R.id.tv_content_titl9, "field 'tvContentTitlt9'", TextView.class);
      // The value cells come from ids prefixed res_status_content, not tv_content, even though the
      // fields are tvContentN.
      target.tvContent1 = finder.findRequiredViewAsType(source, R.id.res_status_content1, "field 'tvContent1'", TextView.class);
      target.tvContent2 = finder.findRequiredViewAsType(source, R.id.res_status_content2, "field 'tvContent2'", TextView.class);
      target.tvContent3 = finder.findRequiredViewAsType(source, R.id.res_status_content3, "field 'tvContent3'", TextView.class);
      target.tvContent4 = finder.findRequiredViewAsType(source, R.id.res_status_content4, "field 'tvContent4'", TextView.class);
      target.tvContent5 = finder.findRequiredViewAsType(source, R.id.res_status_content5, "field 'tvContent5'", TextView.class);
      target.tvContent6 = finder.findRequiredViewAsType(source, R.id.res_status_content6, "field 'tvContent6'", TextView.class);
      target.tvContent7 = finder.findRequiredViewAsType(source, R.id.res_status_content7, "field 'tvContent7'", TextView.class);
      target.tvContent8 = finder.findRequiredViewAsType(source, R.id.res_status_content8, "field 'tvContent8'", TextView.class);
      target.tvContent9 = finder.findRequiredViewAsType(source, R.id.res_status_content9, "field 'tvContent9'", TextView.class);
      target.tickViewAccent = finder.findRequiredViewAsType(source, R.id.tick_view_accent, "field 'tickViewAccent'", TickView.class);
      target.bannerSuc = finder.findRequiredViewAsType(source, R.id.banner, "field 'bannerSuc'", Banner.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field stops the fragment from holding views after its view hierarchy is
      // gone; any later access to these fields fails with a NullPointerException.
      target.leftBtn = null;
      target.rightBtn = null;
      target.rlStatusContent1 = null;
      target.rlStatusContent2 = null;
      target.rlStatusContent3 = null;
      target.rlStatusContent4 = null;
      target.rlStatusContent5 = null;
      target.rlStatusContent6 = null;
      target.rlStatusContent7 = null;
      target.rlStatusContent8 = null;
      target.rlStatusContent9 = null;
      target.tvContentTitlt1 = null;
      target.tvContentTitlt2 = null;
      target.tvContentTitlt3 = null;
      target.tvContentTitlt4 = null;
      target.tvContentTitlt5 = null;
      target.tvContentTitlt6 = null;
      target.tvContentTitlt7 = null;
      target.tvContentTitlt8 = null;
      target.tvContentTitlt9 = null;
      target.tvContent1 = null;
      target.tvContent2 = null;
      target.tvContent3 = null;
      target.tvContent4 = null;
      target.tvContent5 = null;
      target.tvContent6 = null;
      target.tvContent7 = null;
      target.tvContent8 = null;
      target.tvContent9 = null;
      target.tickViewAccent = null;
      target.bannerSuc = null;

      // The listeners capture target, so they are detached from the kept views before those
      // references are dropped.
      view2131296415.setOnClickListener(null);
      view2131296415 = null;
      view2131296416.setOnClickListener(null);
      view2131296416 = null;

      // Clearing target last is what makes the guard above reject a repeated unbind.
      this.target = null;
    }
  }
}
