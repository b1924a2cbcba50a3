/*
 * Drop-down popup that lists chart menu entries from a DataItemResult in a RecyclerView.
 * createPopWindow applies the background resource and installs a DataAdapter. The adapter reads
 * the outer mArray on each call, so refreshData refills that same object and then notifies the
 * adapter. Row clicks arrive in ItemView.onClick, which hides the popup and passes the row index
 * and item to callback. The show overloads do nothing when the list is empty, the activity is
 * finishing, or the popup is already showing.
 */
package com.galtetro.android.ui.chart.views;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gwtsz.chart.output.utils.ChartConfig;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.chart.ChartTypeData;
import com.galtetro.android.utils.DisplayUtils;

import www.com.library.app.AppActivities;
import www.com.library.dialog.BasePopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.RecyclerClickListener;

public class ChartMenuPopWindow extends BasePopWindow {
  private DataItemResult mArray;
  private int mBgID;

  public ChartMenuPopWindow(Activity activity, View parent, int lback, DataItemResult item, RecyclerClickListener callback) {
    mArray = item;
    mBgID = lback;
    initPopWindow(activity, parent, R.layout.dialog_chart_menu, callback);
    popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // The window itself is transparent, so the visible background comes from mBgID applied to the
    // root view.
    popWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent));
    popWindow.setTouchable(true);
    // Returning false lets every touch continue to the popup's normal handling.
    popWindow.setTouchInterceptor(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return false;

      }
    });
  }

  @Override
  public void createPopWindow(View rootView) {
    rootView.setBackgroundResource(mBgID);
    popListView = (RecyclerView) rootView.findViewById(R.id.pop_list);
    modeListAdapter = new DataAdapter(activity);
    popListView.setAdapter(modeListAdapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    popListView.setLayoutManager(layoutManager);
  }

  /**
   * A null mArray is replaced with a new one, otherwise it is cleared and refilled in place.
   * Either way the adapter sees the new rows. modeListAdapter must already exist here, so
   * createPopWindow has to have run first.
   */
  public void refreshData(DataItemResult item) {
    if (mArray == null)
      mArray = new DataItemResult();
    else
      mArray.clear();
    mArray.appendItems(item);
    modeListAdapter.notifyDataSetChanged();
  }

  @Override
  public void show() {
    if (hasShowing()) return;
    if (modeListAdapter.getItemCount() < 1 || activity.isFinishing()) return;
    // Anchored to the base class's view, shifted up by 24dp converted to pixels.
    popWindow.showAsDropDown(view, 0, 0 - DisplayUtils.dp2px2(activity, 24));
  }

  public void show(View view) {
    if (hasShowing()) return;
    if (modeListAdapter.getItemCount() < 1 || activity.isFinishing()) return;
    // The x offset is the current activity's screen width in pixels, pushing the popup toward the
    // right. The y offset is -12 times the chart density, for example -36 at density 3.
    popWindow.showAsDropDown(view, DeviceUtil.instance().getScreenPixelsWidth(AppActivities.getSingleton().currentActivity()), (int) (-12 * ChartConfig.getDensity()));
  }

  public class DataAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;

    public DataAdapter(Activity activity) {
      mInflater = LayoutInflater.from(activity);
    }

    /**
     * Returns null for an index outside 0 to getDataCount()-1, for example -1 or the count itself.
     */
    public DataItemDetail getItem(int idx) {
      if (idx >= 0 && idx < mArray.getDataCount()) {
        return mArray.getItem(idx);
      }
      return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
      View convertView = mInflater.inflate(R.layout.list_item_chart_menu_pop, view, false);
      return new ItemView(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
      ItemView viewHolder = (ItemView) itemViewHolder;
      if (viewHolder.mView != null) {
        DataItemDetail item = getItem(position);
        // title holds a string resource id, which is resolved to text through AppMain.
        viewHolder.mView.setText(AppMain.getAppString(item.getInt("title")));
        int imageId = item.getInt("imageID");
        // The inflated layout's colors are captured once, before any override, so a recycled
        // holder can return to them.
        if (viewHolder.mDefaultColors == null) {
          viewHolder.mDefaultColors = viewHolder.mView.getTextColors();
        }
        // An imageID of 0 means the row has no icon. Such rows use white text, and passing 0 below
        // also clears any left drawable left over from a recycled row.
        if (imageId == 0) {
          viewHolder.mView.setTextColor(AppMain.getApp().getResources().getColor(R.color.white));
        } else {
          viewHolder.mView.setTextColor(viewHolder.mDefaultColors);
        }
        viewHolder.mView.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
        // The position is stored as the tag because onClick reads it back as the row index.
        viewHolder.mView.setTag(position);
      }
    }

    @Override
    public int getItemCount() {
      if (mArray != null)
        return mArray.getDataCount();
      else
        return 0;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    class ItemView extends RecyclerView.ViewHolder {

      TextView mView;
      ColorStateList mDefaultColors;

      public ItemView(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
      }

      /**
       * A fast repeated tap is dropped. Otherwise the popup is hidden before the callback runs,
       * and the callback is skipped when there is no network even though the popup has already
       * closed.
       */
      void onClick() {

        if (CommonUtils.isFastDoubleClick()) return;

        if (callback != null) {
          int index = (int) mView.getTag();
          hidden();
          popWindow.update();
          ChartTypeData.instance().getPopPeriodName(index);
          if (NetworkMonitor.hasNetWork() == false)
            return;
          // The item is looked up again by index from mArray, so it reflects the data at click
          // time.
          callback.onClick(index, mArray.getItem(index));
        }
      }

    }

  }
}
