/*
 * Shows a list of rows, each opening a download URL, built from a server config string. onCreate
 * sets up the list and a loading label, then LoadData hides the list and asks ServerConfigManager
 * to refresh the config; onRefresh repeats that. UpdateServerConfig parses entry 4 of
 * ScoreApplication.Configs into listData, the list the adapter shares, and then notifies the
 * adapter. Tapping a row hands its download URL to Tools.ClickADAction.
 */
package com.garvavio.mobile.score.activity.more;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FriendSoftAdapter;
import com.garvavio.mobile.score.adapter.FriendSoftAdapter.FriendSoftItem;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.manager.ServerConfigManager;
import com.garvavio.mobile.score.model.ADItemInfo;

import java.util.ArrayList;

public class FriendSoftActivity extends BaseActivity {

	private ListView listView;
	FriendSoftAdapter adapter;
	TextView tvTitleSoft;
	TextView tv_friend_soft_loading;

	/**
	 * The adapter holds this same list, so it must be changed in place and never reassigned, or
	 * the adapter would stop seeing updates.
	 */
	ArrayList<FriendSoftItem> listData = new ArrayList<FriendSoftItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.friend_soft);

		initListView();

		tv_friend_soft_loading = (TextView) findViewById(R.id.tv_friend_soft_loading);
		tvTitleSoft = (TextView) findViewById(R.id.tvTitleSoft);

		// LoadData uses both listView and the loading label, so both must be found before this
		// call.
		LoadData();
	}

	@Override
	public void onRefreshUILang() {
		tvTitleSoft.setText(getLangStr(R.string.btnJianSoft));
	}

	private void LoadData() {
		listView.setVisibility(View.GONE);
		tv_friend_soft_loading.setVisibility(View.VISIBLE);
		tv_friend_soft_loading.setText(getLangStr(R.string.tvLoading));

		new ServerConfigManager().GetServerConfig(this, 2); // 刷新配置
	}

	@Override
	public void onRefresh() {
		LoadData();
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.lv_friend_soft);
		int itemId = R.layout.friend_soft_item;
		adapter = new FriendSoftAdapter(this, itemId, listData, listView);
		listView.setAdapter(adapter); // 设置适配器
		listView.setFastScrollEnabled(true);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes listData, so it matches the rows added in
				// UpdateServerConfig.
				Tools.ClickADAction(FriendSoftActivity.this, adapter.getItem(
						position).getDownloadUrl(), "", true);
			}
		});
	}

	@Override
	public void UpdateServerConfig() {
		if (ADItemInfo.IsShowAD()) {
			String result = ScoreApplication.Configs[4];
			// A null or empty config shows the no-data message below. If IsShowAD is false,
			// nothing changes and the loading label stays visible.
			if (result != null && !result.equals("")) {
				tv_friend_soft_loading.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);

				String[] infos = result.split("\\!");
				if (infos.length > 0) {
					// Clearing first keeps repeated refreshes from duplicating rows.
					listData.clear();
					String[] items = result.split("\\!");
					for (int i = 0; i < items.length; i++) {
						String[] info = items[i].split("\\^");
						// Records are split on '!' and fields on '^'. For example, "a^b^c^d!e^f"
						// yields one row, because the second record has only two fields.
						if (info.length >= 4 && ADItemInfo.IsShowAD()) {
							listData.add(new FriendSoftItem(info[0], info[1],
									info[2], info[3]));
						}
					}
					adapter.notifyDataSetChanged();
				}
			} else {
				listView.setVisibility(View.GONE);
				tv_friend_soft_loading.setText(getLangStr(R.string.tvNoData));
				tv_friend_soft_loading.setVisibility(View.VISIBLE);
			}
		}
	}
}
