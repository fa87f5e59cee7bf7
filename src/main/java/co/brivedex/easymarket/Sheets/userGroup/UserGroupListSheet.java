package co.brivedex.easymarket.Sheets.userGroup;

import android.os.Bundle;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.profile.UserGroupResponse;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Sheets.BaseSheet;

/**
 * Lists the user groups under one parent group (users/user-groups/{parent_id}; 0 for the top
 * groups) and hands the tapped one to the listener given to newInstance, then closes. Open it with
 * sheet.show(fragmentManager, tag).
 */
public class UserGroupListSheet extends BaseSheet {

    private static final String PARENT_ID = "parent_id";

    ApiInterface apiInterface;

    private OnUserGroupSelectedListener listener;

    public static UserGroupListSheet newInstance(int parentId, OnUserGroupSelectedListener listener) {
        UserGroupListSheet sheet = new UserGroupListSheet();
        Bundle args = new Bundle();
        args.putInt(PARENT_ID, parentId);
        sheet.setArguments(args);
        sheet.listener = listener;
        return sheet;
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.sheetUserGroupTitle);
    }

    @Override
    public void loadItems() {
        request(apiInterface.getUserGroup(requireArguments().getInt(PARENT_ID)), response -> {
            showItems(response.getResults().getUser_groups(), UserGroupResponse.UserGroup::getName, group -> {
                // The listener is lost when the sheet is recreated; the sheet then only closes.
                if (listener != null) {
                    listener.onUserGroupSelected(group);
                }
            });
        });
    }

    public interface OnUserGroupSelectedListener {
        void onUserGroupSelected(UserGroupResponse.UserGroup group);
    }
}
