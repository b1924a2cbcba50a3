package com.galtetro.android.ui.system;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.terminal.AppTerminal;

import java.util.ArrayList;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

/**
 * Expandable list of AppSettingFragment: one group per header item, one row per setting. A row
 * shows its title plus, by type, a value text, a switch ("switch") or a check mark on the current
 * choice ("check"). Taps go to ConfigSettingDeal with the screen title as the back text.
 */
public class SystemSettingAdapter extends BaseExpandableListAdapter {
    private final DataItemResult mGroupData;
    private final ArrayList<DataItemResult> mResult;
    private final FragmentActivity mActivity;
    private final ConfigSettingDeal mSettingDeal;
    private String mParentKey = "";

    public SystemSettingAdapter(DataItemResult groupData, ArrayList<DataItemResult> result, Activity activity, ConfigSettingDeal settingDeal) {
        mGroupData = groupData;
        mResult = result;
        mActivity = (FragmentActivity) activity;
        mSettingDeal = settingDeal;
    }

    /**
     * Takes over the row taps of the list. The title is passed on as the parent key, the back
     * text of the screens opened from here.
     */
    public void setListView(ExpandableListView listView, String title) {
        mParentKey = title;
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                DataItemDetail item = getChild(groupPosition, childPosition);
                if (item != null) {
                    onItemClick(item, v);
                }
                return true;
            }
        });
    }

    private void onItemClick(DataItemDetail item, View row) {
        String type = item.getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
        if (ConfigType.CONFIG_TYPE_TYPE_SWITCH_TAG.equals(type)) {
            boolean isCheck = !item.getBoolean("isCheck");
            item.setBooleanValue("isCheck", isCheck);
            ((CompoundButton) row.findViewById(R.id.item_switch)).setChecked(isCheck);
            mSettingDeal.onViewClickSwitch(mActivity, item, isCheck);
        } else if (ConfigType.CONFIG_TYPE_TYPE_CUSTOM_TAG.equals(type)) {
            mSettingDeal.onViewClickCustom(mActivity, item, getCustomValue(item));
        } else {
            mSettingDeal.onViewClick(mActivity, item, mParentKey);
        }
    }

    /** A custom row's value comes from the loaded config under its key, else from the row. */
    private String getCustomValue(DataItemDetail item) {
        String value = mSettingDeal.getItemValue(item.getString(ConfigType.CONFIG_TYPE_KEY_TAG)).getString(ConfigType.CONFIG_TYPE_VALUE_TAG);
        return TextUtils.isEmpty(value) ? item.getString(ConfigType.CONFIG_TYPE_VALUE_TAG) : value;
    }

    /** Whether a "check" row is the current choice of colours, language or time zone. */
    private boolean isCurrentChoice(String key) {
        if (ConfigType.GREEN_UP_TAG.equals(key)) {
            return "greenRed".equals(GTConfig.instance().getPrefColorConfig());
        } else if (ConfigType.RED_UP_TAG.equals(key)) {
            return !"greenRed".equals(GTConfig.instance().getPrefColorConfig());
        } else if (ConfigType.ZH_CN_TAG.equals(key)) {
            return "zh_CN".equals(GTConfig.instance().getLanguage());
        } else if (ConfigType.ZH_TW_TAG.equals(key)) {
            return !"zh_CN".equals(GTConfig.instance().getLanguage());
        }
        return String.valueOf(AppTerminal.instance().getZoneType()).equals(key);
    }

    @Override
    public int getGroupCount() {
        return mGroupData.getDataCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mResult.get(groupPosition).getDataCount();
    }

    @Override
    public DataItemDetail getGroup(int groupPosition) {
        return mGroupData.getItem(groupPosition);
    }

    @Override
    public DataItemDetail getChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()
                || childPosition < 0 || childPosition >= getChildrenCount(groupPosition)) {
            return null;
        }
        return mResult.get(groupPosition).getItem(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The "logo" header shows the app icon and name; other headers show their title, or nothing
     * when it is empty.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_item_setting_group, parent, false);
        }
        TextView titleView = convertView.findViewById(R.id.item_title);
        String title = getGroup(groupPosition).getString(ConfigType.CONFIG_TYPE_TITLE_TAG);
        if (ConfigType.CONFIG_TYPE_TYPE_LOGO_TAG.equals(title)) {
            titleView.setText(mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()));
            titleView.setCompoundDrawablesWithIntrinsicBounds(null,
                    mActivity.getApplicationInfo().loadIcon(mActivity.getPackageManager()), null, null);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(title);
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_item_app_setting, parent, false);
        }
        DataItemDetail item = getChild(groupPosition, childPosition);
        TextView titleView = convertView.findViewById(R.id.item_title);
        TextView valueView = convertView.findViewById(R.id.item_value);
        CompoundButton switchView = convertView.findViewById(R.id.item_switch);
        View checkView = convertView.findViewById(R.id.item_check);
        String type = item.getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
        boolean isSwitch = ConfigType.CONFIG_TYPE_TYPE_SWITCH_TAG.equals(type);
        boolean isCheck = ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG.equals(type);

        titleView.setText(item.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
        // The exit row is a centred button-like row.
        titleView.setGravity(ConfigType.CONFIG_TYPE_TYPE_CENTER_TAG.equals(type) ? android.view.Gravity.CENTER
                : android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.START);
        String value = ConfigType.CONFIG_TYPE_TYPE_CUSTOM_TAG.equals(type) ? getCustomValue(item)
                : item.getString(ConfigType.CONFIG_TYPE_VALUE_TAG);
        valueView.setText(value);
        valueView.setVisibility(isSwitch || isCheck || TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        switchView.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
        switchView.setChecked(isSwitch && item.getBoolean("isCheck"));
        checkView.setVisibility(isCheck && isCurrentChoice(item.getString(ConfigType.CONFIG_TYPE_KEY_TAG)) ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.divider).setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
