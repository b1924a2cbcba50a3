/*
 * Shows a full-screen product search popup over the activity. Each edit of the search box goes
 * through handleKeySearch: empty text shows the saved product history, and other text runs a
 * terminal search whose results are filtered and flagged before they reach the inner RecyclerView
 * adapter. Both paths set IsSelf to 1 on products already on the self list, so rows show the
 * matching icon. Row taps either open the chart screen or toggle the self list. The opened row is
 * remembered so refreshSelfStatus can later update it.
 */
package com.galtetro.android.ui.quote2.addquote;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import gw.com.jni.library.terminal.GTSConst;
import www.com.library.app.Logger;
import www.com.library.dialog.BasePopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonTextWatcher;
import www.com.library.util.CommonUtils;
import www.com.library.util.JsonUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.TintImageView;

public class QuoteSearchPopWindow extends BasePopWindow
{
	/**
	 * History entries filled by getHistoryProduct and emptied by the footer; the adapter copies
	 * from it rather than sharing it, so any change must be pushed through refreshSortData.
	 */
	private DataItemResult	mHisSearch	= new DataItemResult();
	private EditText		mEtSearch;
	private TextView		mCancelBtn;
	private TextView	mHisView;
	private TextView	mSearchView;
	private TextView	mEmptyView;
	/**
	 * Row last opened from onProductClick; cancel and every add/remove tap clear it, so
	 * refreshSelfStatus then does nothing.
	 */
	private DataItemDetail	mCurTickData;

	public QuoteSearchPopWindow(Activity act, View anchor)
	{
		initPopWindow(act, anchor, R.layout.dialog_quote_search, null);
	}

	@Override
	public void createPopWindow(View layout)
	{
		LinearLayout mListLayout = (LinearLayout) layout
				.findViewById(R.id.list_layout);
		mEtSearch = (EditText) layout.findViewById(R.id.searchEditText);
		mCancelBtn = (TextView) layout.findViewById(R.id.cancel_btn);
		mHisView = (TextView) layout.findViewById(R.id.view_his_search);
		mSearchView = (TextView) layout.findViewById(R.id.view_search);
		mEmptyView = (TextView) layout.findViewById(R.id.empty_title);

		popListView = (RecyclerView) layout.findViewById(R.id.pop_list);
		LinearLayoutManager manager = new LinearLayoutManager(activity);
		popListView.setLayoutManager(manager);
		popListView.addItemDecoration(new RecycleViewDivider(activity,
				LinearLayoutManager.VERTICAL,
				R.drawable.common_divider_left20_bg));

		// The adapter starts with a copy of the still-empty history; handleKeySearch("") at the
		// end fills it.
		modeListAdapter = new QuoteSearchAdapter(activity, mHisSearch);
		popListView.setAdapter(modeListAdapter);

		// Returning true consumes every touch on the list area, so the touch is not passed on to
		// the views beneath it.
		mListLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1)
			{
				return true;
			}
		});

		mCancelBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Forget the opened row so a later refreshSelfStatus callback does not change a
				// hidden list.
				mCurTickData = null;

				showSoft(false);
				hidden();
			}
		});

		mEtSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence arg0, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int start, int i1,
					int i2)
			{
			}

			@Override
			public void afterTextChanged(Editable arg0)
			{
				String key = arg0.toString();
				// Runs on every edit, so each keystroke starts a new search or a history reload.
				handleKeySearch(key);
			}
		});

		CommonTextWatcher.bind(mEtSearch, R.id.search_content_clean);

		mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean b)
			{
				// The soft keyboard follows the search box's focus.
				if (b)
				{
					showSoft(true);
				} else
				{
					showSoft(false);
				}
			}
		});

		// Start in the empty-text state so the history shows when the popup first appears.
		handleKeySearch("");
	}

	/**
	 * Inflates a new clear-history footer on each call and installs it as the adapter's last row.
	 * Tapping it deletes the stored history in the terminal, empties mHisSearch, pushes the empty
	 * list to the adapter, and hides the history title and the footer.
	 */
	private void setFooterView()
	{
		View footer = LayoutInflater.from(activity).inflate(
				R.layout.dialog_footview_quote_search, popListView, false);
		if (modeListAdapter != null)
		{
			((QuoteSearchAdapter) modeListAdapter).setFooterView(footer);
			footer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					AppTerminal.instance().removeAllProductHistory();
					mHisSearch.clear();
					if (modeListAdapter != null)
					{
						((QuoteSearchAdapter) modeListAdapter).refreshSortData(mHisSearch);
						modeListAdapter.notifyDataSetChanged();
					}
					mHisView.setVisibility(View.GONE);
					if (modeListAdapter != null)
					{
						((QuoteSearchAdapter) modeListAdapter).setFooterView(null);
					}
				}
			});
		}
	}

	private void showSoft(boolean show)
	{
		InputMethodManager inputMgr = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show)
		{
			inputMgr.showSoftInput(mEtSearch,
					InputMethodManager.SHOW_FORCED);
		} else
		{
			inputMgr.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
		}
	}

	private void handleKeySearch(String key)
	{
		// Empty text uses the font_e size and hides the result and empty titles before loading
		// history. Any other text uses font_c, hides the history title and footer, and searches.
		if (TextUtils.isEmpty(key))
		{
			mEtSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					activity.getResources().getDimension(R.dimen.font_e));
			mSearchView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.GONE);
			getHistoryProduct();
		} else
		{
			mEtSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					activity.getResources().getDimension(R.dimen.font_c));
			mHisView.setVisibility(View.GONE);
			if (modeListAdapter != null)
			{
				((QuoteSearchAdapter) modeListAdapter).setFooterView(null);
			}
			search(key);
		}
	}

	private void search(String key)
	{
		DataItemResult searchArray = new DataItemResult();

		AppTerminal terminal = AppTerminal.instance();
		String searchRes = terminal.searchProductList(key, 0);

		try
		{
			// A non-array response leaves searchArray empty, which handleSearchResult shows as the
			// empty state.
			if (JsonUtil.isArrayJsonData(searchRes))
			{
				JSONArray array = new JSONArray(searchRes);
				JsonUtil.toDataItemResult(searchArray, array);
			}
			// FX-zone items are collected first and removed afterwards. Removing them inside the
			// forward index loop would skip the item that shifts into each removed slot.
			if (!ConfigUtil.instance().hasFXFunction())//未开通FX功能时去掉Zone为2的产品
			{
				DataItemResult fxProducts = new DataItemResult();
				for (int i = 0; i < searchArray.getDataCount(); i++)
				{
					DataItemDetail detailProduct = searchArray.getItem(i);
					if (detailProduct != null && detailProduct.getInt("Zone") == GTSConst.ZONE_TYPE_FX)
					{
						fxProducts.addItem(detailProduct);
					}
				}

				if (fxProducts.getDataCount() > 0)
				{
					for (int i = 0; i < fxProducts.getDataCount(); i++)
					{
						DataItemDetail detailProduct = fxProducts.getItem(i);
						if (detailProduct != null)
						{
							searchArray.removeItem(detailProduct);
						}
					}
				}
			}

			for (int i = 0; i < searchArray.getDataCount(); i++)
			{
				DataItemDetail detailProduct = searchArray.getItem(i);
				// Marks products already on the self list so updateViews shows the chosen icon
				// instead of the add icon.
				if (detailProduct != null && DataManager.instance().isSelfPro(detailProduct.getInt("CodeId")))
				{
					detailProduct.setIntValue("IsSelf", 1);
				}
			}
			handleSearchResult(searchArray);
		} catch (JSONException je)
		{
			je.printStackTrace();
		}
	}

	private void handleSearchResult(DataItemResult array)
	{
		// With zero results only the empty title shows. The adapter is still refreshed below with
		// the empty list, which clears the old rows.
		if (array.getDataCount() <= 0)
		{
			mSearchView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
		} else
		{
			mSearchView.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
			String types = "" + array.getDataCount();
			SpannableString msp = null;
			String show = AppMain.getAppString(
					R.string.quote_search_result_title, types);

			// The count is coloured and resized starting at character index 2 of the formatted
			// title. For 12 results, types is "12", so both spans cover indices 2 to 4; this
			// relies on the string resource placing the count there.
			int start = 2;

			AbsoluteSizeSpan ass = new AbsoluteSizeSpan(activity
					.getResources().getDimensionPixelSize(R.dimen.font_b_px),
					true);
			msp = new SpannableString(show);
			msp.setSpan(new ForegroundColorSpan(AppMain.getApp()
					.getResources().getColor(R.color.font_orange)), start,
					start + types.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp.setSpan(ass, start, start + types.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mSearchView.setText(msp);
		}
		if (modeListAdapter != null)
		{
			((QuoteSearchAdapter) modeListAdapter).refreshSortData(array);
			modeListAdapter.notifyDataSetChanged();
		}
	}

	// 获取产品历史
	private void getHistoryProduct()
	{
		// mHisSearch is cleared only when the response is a JSON array, so any other response
		// keeps the previous history.
		String json = AppTerminal.instance().getAllProductHistory();
		try
		{
			if (JsonUtil.isArrayJsonData(json))
			{
				JSONArray array = new JSONArray(json);
				mHisSearch.clear();
				JsonUtil.toDataItemResult(mHisSearch, array);
				for (int i = 0; i < mHisSearch.getDataCount(); i++)
				{
					DataItemDetail detailProduct = mHisSearch.getItem(i);
					if (detailProduct != null && DataManager.instance().isSelfPro(detailProduct.getInt("CodeId")))
					{
						detailProduct.setIntValue("IsSelf", 1);
					}
				}
			}
		} catch (JSONException je)
		{
			je.printStackTrace();
		}
		// The history title and clear footer appear only when there is at least one history entry.
		if (mHisSearch.getDataCount() > 0)
		{
			mHisView.setVisibility(View.VISIBLE);
			setFooterView();
		} else
		{
			mHisView.setVisibility(View.GONE);
			if (modeListAdapter != null)
			{
				((QuoteSearchAdapter) modeListAdapter).setFooterView(null);
			}
		}

		if (modeListAdapter != null)
		{
			((QuoteSearchAdapter) modeListAdapter).refreshSortData(mHisSearch);
			modeListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void show()
	{
		// A repeated show while already visible is ignored.
		if (hasShowing())
		{
			return;
		}
		// INPUT_METHOD_NEEDED lets the soft keyboard open while the popup is shown.
		popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		// Nothing is shown for a finishing activity; otherwise the popup fills the window anchored
		// at its decor view.
		if (!activity.isFinishing())
		{
			view = activity.getWindow().getDecorView();
			popWindow.showAtLocation(view, Gravity.FILL, 0, 0);
		}
	}

	/**
	 * 编辑自选状态回调
	 */
	public void refreshSelfStatus(int codeId, int selfStatus)
	{
		// Only the row last opened through onProductClick is updated, and other codeIds are
		// ignored. The whole list is redrawn because that row's position is not kept.
		if (mCurTickData != null && codeId == mCurTickData.getInt("CodeId"))
		{
			mCurTickData.setIntValue("IsSelf", selfStatus);

			if (modeListAdapter != null)
			{
				modeListAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Keeps its own copy of the items, plus an optional footer view counted as one extra last row.
	 */
	public class QuoteSearchAdapter extends RecyclerView.Adapter
	{
		public static final int	TYPE_FOOTER	= 1;
		public static final int	TYPE_NORMAL	= 2;

		private LayoutInflater mInflater;
		private BaseActivity	mOwnerAct;
		private DataItemResult	mList;
		private View			mFooterView;
		/**
		 * True while the payload bind runs, so refreshSortData and refreshData skip notifying the
		 * RecyclerView during a bind.
		 */
		private boolean onBind	= false;

		public View getFooterView()
		{
			return mFooterView;
		}

		public void setFooterView(View view)
		{
			mFooterView = view;
			// The footer counts as the last position, so adding or removing it changes the whole
			// item count.
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position)
		{
			// Without a footer every row is normal. With 3 items and a footer, getItemCount is 4
			// and position 3 is the footer.
			if (mFooterView == null)
			{
				return TYPE_NORMAL;
			}
			if (position == getItemCount() - 1)
			{
				return TYPE_FOOTER;
			}
			return TYPE_NORMAL;
		}

		public QuoteSearchAdapter(Context context, DataItemResult list)
		{
			mOwnerAct = (BaseActivity) context;
			mInflater = LayoutInflater.from(context);
			mList = new DataItemResult();
			mList.appendItems(list);
		}

		public void refreshSortData(DataItemResult sortList)
		{
			mList.clear();
			mList.appendItems(sortList);
			if (!onBind)
			{
				notifyDataSetChanged();
			}
		}

		/**
		 * Notifies only the first row whose CodeId matches, passing the item as payload, which the
		 * payload onBindViewHolder uses to redraw just that row.
		 */
		public void refreshData(int codeId)
		{
			if (!onBind)
			{
				for (int i = 0; i < mList.getDataCount(); i++)
				{
					DataItemDetail detailProduct = mList.getItem(i);
					if (detailProduct != null && codeId == detailProduct.getInt("CodeId"))
					{
						notifyItemChanged(i, detailProduct);
						break;
					}
				}
			}
		}

		@Override
		public int getItemCount()
		{
			if (mFooterView != null)
			{
				// A null list gives 0 rows even when a footer is set.
				return mList != null ? mList.getDataCount() + 1 : 0;
			} else
			{
				return mList != null ? mList.getDataCount() : 0;
			}
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position)
		{
			// Footer rows are left as inflated; only normal rows get data.
			if (getItemViewType(position) == TYPE_NORMAL)
			{
				final DataItemDetail info = getItem(position);

				QuoteItemView q = (QuoteItemView) holder;
				if (info != null)
				{
					q.itemView.setTag(info);
					// A price string of exactly "0.0" on either side shows placeholders with the
					// add icon hidden, then still writes the name and sub name.
					if (info.getString("BuyPrice").equals("0.0")
							|| info.getString("SellPrice").equals("0.0"))
					{
						setEmptyView(q);
						q.tvProductName.setText(DataManager.instance().getPrdName(info));
						q.tvProductSubName.setText(info.getString("SubSymbolName"));
					} else
					{
						updateViews(q, info);
					}
				} else
				{
					setEmptyView(q);
				}
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
		{
			onBind = true;

			// An empty payload list means a full bind; otherwise the first payload is taken as the
			// item to redraw.
			if (payloads.isEmpty())
			{
				onBindViewHolder(holder, position);
			} else
			{
				if (getItemViewType(position) == TYPE_NORMAL)
				{
					DataItemDetail info = (DataItemDetail) payloads.get(0);
					QuoteItemView quoteView = (QuoteItemView) holder;
					if (info != null)
					{
						quoteView.itemView.setTag(info);
						updateViews(quoteView, info);
					}
				}
			}
			onBind = false;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType)
		{
			// The footer holder wraps the single mFooterView instance instead of inflating a new
			// view.
			if (mFooterView != null && viewType == TYPE_FOOTER)
			{
				return new QuoteItemView(mFooterView);
			} else
			{
				View view = mInflater.inflate(
						R.layout.list_item_quote_new_search, parent, false);
				return new QuoteItemView(view);
			}
		}

		public DataItemDetail getItem(int position)
		{
			// Out-of-range positions, such as the footer position, return null.
			if (position < 0 || position >= mList.getDataCount() || mList == null || mList.getItem(position) == null)
			{
				return null;
			}
			return mList.getItem(position);
		}

		public void updateViews(QuoteItemView q, DataItemDetail info)
		{
			q.tvProductName.setText(DataManager.instance().getPrdName(info));
			q.tvProductSubName.setText(info.getString("SubSymbolName"));
			q.tvProductAdd.setVisibility(View.VISIBLE);
			int trTyp = info.getInt("TradeState");
			// The type label is shown selected when TradeState is 3 or the product is in the REF
			// zone; otherwise it stays invisible but keeps its space.
			if (trTyp == 3 || info.getInt("Zone") == GTSConst.ZONE_TYPE_REF)
			{
				q.tvProductType.setSelected(true);
				q.tvProductType.setVisibility(View.VISIBLE);
			} else
			{
				q.tvProductType.setVisibility(View.INVISIBLE);
			}
			// IsSelf 1 shows the chosen icon; any other value shows the add icon.
			if (info.getInt("IsSelf") == 1)
			{
				q.tvProductAdd.setImageResource(R.mipmap.ic2_quote_editchoose);
			} else
			{
				q.tvProductAdd.setImageResource(R.mipmap.ic2_quote_editadd);
			}
		}

		/**
		 * Placeholder for rows with no usable data: dashes for the names, add icon removed, and
		 * type label hidden.
		 */
		private void setEmptyView(QuoteItemView view)
		{
			view.tvProductName.setText("---");
			view.tvProductSubName.setText("---");
			view.tvProductAdd.setVisibility(View.GONE);
			view.tvProductType.setVisibility(View.INVISIBLE);
		}

		private void showErrorMsg()
		{
			PopupConfirmDialog.newInstance(mOwnerAct, "", AppMain.getAppString(R.string.error_data_process))
					.show();
		}

		public class QuoteItemView extends RecyclerView.ViewHolder
		{
			@BindView(R.id.add_view)
			public TintImageView	tvProductAdd;
			@BindView(R.id.product_name)
			public TextView		tvProductName;
			@BindView(R.id.product_sub_name)
			public TextView		tvProductSubName;
			@BindView(R.id.product_type)
			public TextView		tvProductType;

			public QuoteItemView(View itemView)
			{
				super(itemView);

				// The footer layout has none of the bound ids, so binding is skipped and these
				// fields stay null for it.
				if (itemView == mFooterView)
				{
					return;
				}

				ButterKnife.bind(this, itemView);
			}

			/**
			 * The item comes from the tag set during binding. A tap records the product in
			 * history, remembers the row for refreshSelfStatus and opens its chart; a missing tag
			 * shows an error dialog.
			 */
			@OnClick(R.id.ll_product_item)
			void onProductClick()
			{
				if (CommonUtils.isFastDoubleClick())
				{
					return;
				}

				DataItemDetail info = (DataItemDetail) itemView.getTag();
				if (info != null)
				{
					showSoft(false);
					mCurTickData = info;
					AppTerminal.instance().addProductToHistory(info.getInt("CodeId"));
					ActivityManager.showChartActivity(mOwnerAct, info.getInt("CodeId"), info.getInt("Zone"), 0);
				} else
				{
					Logger.i("行情数据对象为空！！！");
					showErrorMsg();
				}
			}

			@OnClick(R.id.add_view)
			void onProductAddClick()
			{
				if (CommonUtils.isFastDoubleClick()) return;

				// Without network the tap does nothing, so the self list is not changed offline.
				if (!NetworkMonitor.hasNetWork()) return;

				mCurTickData = null;
				DataItemDetail info = (DataItemDetail) itemView.getTag();
				if (info != null)
				{
					// IsSelf 0 adds the product and also records it in history; any other value
					// removes it. Either way the item is posted on RxBus as REPLY_QUOTE_SELF, the
					// self codes are saved through the terminal and the list is redrawn.
					if (info.getInt("IsSelf") == 0)
					{ // 增加自选
						mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_add_suc));
						DataManager.instance().addSelfTick(info);
						info.setIntValue("IsSelf", 1);
						AppTerminal.instance().addProductToHistory(info.getInt("CodeId"));
					} else
					{
						mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_cancel_suc));
						DataManager.instance().removeSelfTick(info);
						info.setIntValue("IsSelf", 0);
					}
					RxBus.getInstance().post("REPLY_QUOTE_SELF", info);
					AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
					notifyDataSetChanged();
				}
			}

		}
	}
}
