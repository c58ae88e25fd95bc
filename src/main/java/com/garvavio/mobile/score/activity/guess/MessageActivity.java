/*
 * Shows the user's messages in a paged pull-to-refresh swipe list backed by UserGuessManager's
 * message list. Pages are fetched as request type 8 through LoadPageData. Their replies are parsed
 * in actionFinish into the manager's list and the list's page state. Deletes, whether of the
 * ticked items through the help icon or of one row through the adapter's "delete" callback, record
 * their ids in selectList and send request type 19. When that request succeeds, those ids are
 * removed from the local list. Opening a row marks it read and loads the message page in
 * WebViewActivity.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.adapter.GuessMessageAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.GuessMessageItem;
import com.garvavio.mobile.score.network.CustomerHttpClient;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;

import java.util.ArrayList;
import java.util.List;

@CheckLogin
public class MessageActivity extends BaseActivity implements
		FinishCallBackGuess, ItemClickCallBackNew, IPagerListCallBack {

	PullToRefreshSwipeListView listView;
	TextView tv_title;
	ImageView img_help;

	GuessMessageAdapter adapter;
	/**
	 * Owns the message list that the adapter shows. The adapter gets the same list object, so
	 * changes made through the manager show up after notifyDataSetChanged.
	 */
	UserGuessManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simple_swipelist_page);

		listView = (PullToRefreshSwipeListView) findViewById(R.id.refreshListview);
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_help = (ImageView) findViewById(R.id.img_help);

		// The help icon is reused here as a "clear messages" button that shows a confirm dialog.
		img_help.setVisibility(View.VISIBLE);

		img_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog = new SimpleDialogBuilder(MessageActivity.this)
						.setContentString("是否清空消息列表？")
						.addButton(getLangStr(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();

										// The ids are kept in this field so the type-19 reply
										// knows which rows to drop from the local list.
										selectList = new ArrayList<String>();
										
										// Only rows whose isSelected() is true are collected. If
										// none are ticked, OK just closes the dialog and sends
										// nothing.
										List<GuessMessageItem> dataList = manager.getMsgList();
										for (int i = 0; i < dataList.size(); i++) {
											if (dataList.get(i).isSelected()) {
												selectList.add(dataList.get(i).getMsgid());
											}
										}
										
										if (selectList.size() > 0) {
											// Joined ids are separated by a comma and a space. For
											// example, ["12", "15"] becomes "[12, 15]" and then
											// "12, 15".
											String selectIds = selectList.toString();
											// java里toString时自带头尾的[],所以要去除
											selectIds = selectIds.substring(1, selectIds.length() - 1);

											showDoingDialog("正在处理...");
											new UserDoneManager().UserDone_19(MessageActivity.this, selectIds);
										}
									}
								}).addButton(getLangStr(R.string.cancl), null).create();
				dialog.show();
			}
		});

		tv_title.setText("消息列表");
		
		manager = new UserGuessManager();

		adapter = new GuessMessageAdapter(manager.getMsgList(), this, this,
				this);
		// The same adapter and data list stay in use for the life of the screen.
		// setCustom_2_MenuRefresh is also what onRefresh calls to reload.
		listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());
		listView.setCustom_2_MenuRefresh();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter index is one less than the clicked list position. A null item is
				// ignored.
				GuessMessageItem item = adapter.getItem(position - 1);
				if (item != null) {
					// 设置已阅读
					item.setIsread("1");
					
					// The message page URL carries the current session cookie and the message id,
					// so the web page is opened with the user's session.
					String sessionId = CustomerHttpClient.getCookieValue("ASP.NET_SessionId");
					Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
					intent.putExtra("type", "message");
					intent.putExtra("url", ServerConfig.GetHost_Data() + "/msg.aspx?sessionid="
									+ sessionId + "&id=" + item.getMsgid());
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Holds the ids from the latest delete request. Both delete paths replace it before sending.
	 */
	List<String> selectList;

	@Override
	protected void onResume() {
		super.onResume();

		// Redraws on return from WebViewActivity so rows whose read flag was set on click show as
		// read.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		listView.setCustom_2_MenuRefresh();
	}

	@Override
	public void actionFinish(String statusCode, String alertMsg,
			String resultData, int requestType, String requestTag,
			String extendData) {
		super.actionFinish(statusCode, alertMsg, resultData, requestType,
				requestTag, extendData);

		if (IsActionDone())
			return;

		int _totalPage = 0;
		int _currentPage = 0;

		if (statusCode.equals("100")) {

			if (!alertMsg.equals("")) {
				ShowSimpleDialog(alertMsg);
			}

			if (requestType == 8) {

				// A page reply has the form "items$$total^current". For example, "x$$5^2" gives
				// total 5 and current 2. The -1 limit keeps empty trailing parts, and with fewer
				// than two parts on either split, handling stops here.
				String info[] = resultData.split("\\$\\$", -1);

				if (info.length < 2) {
					return;
				}

				String pagec[] = info[1].split("\\^", -1);

				if (pagec.length < 2)
					return;

				_totalPage = Tools.ParseInt(pagec[0]);
				_currentPage = Tools.ParseInt(pagec[1]);

				// The current page number is passed along with the data so the manager can tell a
				// first page from a later one.
				manager.UpdateMessageList(info[0], _currentPage);

			} else if (requestType == 19) {
				
				hideDoingDialog();
				
				List<GuessMessageItem> dataList = manager.getMsgList();
				
				// Goes backwards so removing an entry does not shift indexes that have not been
				// visited yet.
				for (int i = dataList.size() - 1; i >= 0; i--) {
					if (selectList.contains(dataList.get(i).getMsgid())) {
						dataList.remove(i);
					}
				}
				adapter.notifyDataSetChanged();

			}

		} else {
			ShowMsg4Guess(statusCode, alertMsg);
		}

		boolean isPullDown = false;

		// Runs for every page reply that gets this far, whether success or failure, so the pull
		// state is reset. An extendData of "1" marks a pull-down refresh.
		if (requestType == 8) {
			isPullDown = extendData.equals("1");
			listView.setCustom_3_ActionFinish(_currentPage, _totalPage,
					isPullDown);
		}
	}

	@Override
	public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
		// Unless totalPage holds the value tested here, a page past the last one only shows "no
		// more data" and stops the refresh. For example, currentPage 4 with totalPage 3 stops,
		// while currentPage 2 sends a type-8 request for page "2".
		if ((totalPage != -15031901 && currentPage > totalPage)) {
			ToastUtil.showMessage(this, "没有更多数据");
			listView.DoRefreshComplete();
		} else {
			ScoreNetworkRequest.UserGuessAction_Default(this, false,
					8, String.valueOf(currentPage),
					"", "", "", "", "");
		}
	}

	@Override
	public void ItemClick(Object item, String clickTag, String paras) {
		// Only the "delete" tag is handled. Rows whose iscandel is not "1" get a "cannot delete"
		// toast instead of the confirm dialog.
		if (clickTag.equals("delete")) {
			GuessMessageItem o = (GuessMessageItem) item;
			if (o.getIscandel().equals("1")) {
				Tools.ShowConfirmDialog(MessageActivity.this, "确定删除？",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,	int which) {
								dialog.dismiss();
								
								// The id comes from paras, not from the item, and becomes the only
								// entry in selectList, so the type-19 reply removes just that row.
								selectList = new ArrayList<String>();
								selectList.add(paras);
								
								showDoingDialog("正在处理...");
								new UserDoneManager().UserDone_19(MessageActivity.this, paras);
							}
						});
			} else {
				ShowSimpleToast("不能删除");
			}
		}
	}
}
