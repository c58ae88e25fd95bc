/*
 * Runs a two-tab screen where tab 1 tops up an account with a preset or typed amount and tab 2
 * exchanges balance or scores, or withdraws to a bank card. The click handler updates the shared
 * selection fields tabType, tabSubType and valueType1 to valueType3. SetNeedCountTxt turns those
 * fields into para_money and the on-screen cost, so it must run after any of them changes and
 * before a submit. Submit maps the tab choice to a request kind and sends para_money through
 * ExchangeManager. Server replies come back in actionFinish, and payer results arrive on mHandler.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.llpayutils.BaseHelper;
import com.garvavio.mobile.score.llpayutils.MobileSecurePayer;
import com.garvavio.mobile.score.llpayutils.ResultChecker;
import com.garvavio.mobile.score.manager.guess.BindUserManager;
import com.garvavio.mobile.score.manager.guess.ExchangeManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.UserInfo;
import com.garvavio.mobile.score.network.CustomerHttpClient;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as its own click listener for every button and as the FinishCallBackGuess callback, so
 * replies to the manager requests it starts (exchange, user refresh, bind token) all arrive in
 * actionFinish.
 */
@CheckLogin
public class ChangeActivity extends BaseActivity implements FinishCallBackGuess, View.OnClickListener {

	/**
	 * tabType is 1 for the top-up panel (line_type1) and 2 for the exchange panel (line_type2).
	 * tabSubType picks the tab-2 variant, with 4 meaning the withdraw panel.
	 */
	int tabType = 1;
	int tabSubType = 1;

	/**
	 * Top-up amount for tab 1: one of the presets 50, 100, 200 or 500, or whatever was parsed from
	 * et_other.
	 */
	int valueType1 = 50;

	/**
	 * The tab-2 preset buttons set valueType2 and valueType3 as a pair. Sub-type 2 uses valueType3
	 * and every other sub-type uses valueType2.
	 */
	int valueType2 = 20;
	int valueType3 = 20;

	/**
	 * Amount sent by Submit and Submit_KQPay. SetNeedCountTxt rewrites it, except for withdraw,
	 * where it is read from tb_tixian at submit time.
	 */
	int para_money = 0;

	TextView tvTitle;
	RelativeLayout line_userinfo;

	LinearLayout line_type1, line_type2;

	/**
	 * Only one of these panels is visible at a time: sub-type 4 shows line_tixian, and the other
	 * sub-types show line_duihuan.
	 */
	LinearLayout line_duihuan, line_tixian;
	EditText tb_tixian;

	Button btn_type1, btn_type2;
	Button btn_type1_v1, btn_type1_v2, btn_type1_v3, btn_type1_v4, btn_submit1;
	Button btn_subtype1, btn_subtype2, btn_subtype3, btn_subtype4, btn_subtype5;
	Button btn_type2_v1, btn_type2_v2, btn_type2_v3, btn_type2_v4, btn_submit2;

	/**
	 * Its selected state marks the typed amount as active; a submit from tab 1 re-reads the text
	 * only while it is selected.
	 */
	EditText et_other;

	TextView tv_needmoney, tv_needcount;

	ImageView img_user;
	TextView tv_username, tv_mymsg, tv_canget, tv_bank;

	ExchangeManager exchangeManager;
	/**
	 * Mutually exclusive payment choice: with btn_type_ll selected, tab-1 submit goes to Submit,
	 * otherwise to Submit_KQPay.
	 */
	Button btn_type_ll, btn_type_kq;

	TextView tv_tx_msg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// FindViews must run before InitViews and SetNeedCountTxt because both dereference the
		// view fields; SetNeedCountTxt then starts para_money at the default 50.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_charge_change);

		FindViews();
		InitViews();
		SetNeedCountTxt();

		exchangeManager = new ExchangeManager();

		// With no logged-in user the screen closes without attaching any listeners.
		if (getCurrentUser() == null) {
			ShowMsgAndFinish("请先登录");
		} else {

			tv_username.setText(getCurrentUser().getUsername());
			Tools.GetImage(img_user, ServerConfig.GetHost_DataForImage() + getCurrentUser().getImgurl());
			SetQibiText(getCurrentUser());

			line_userinfo.setOnClickListener(this);

			btn_type1.setOnClickListener(this);
			btn_type2.setOnClickListener(this);

			btn_type1_v1.setOnClickListener(this);
			btn_type1_v2.setOnClickListener(this);
			btn_type1_v3.setOnClickListener(this);
			btn_type1_v4.setOnClickListener(this);

			btn_subtype1.setOnClickListener(this);
			btn_subtype2.setOnClickListener(this);
			btn_subtype3.setOnClickListener(this);
			btn_subtype4.setOnClickListener(this);
			btn_subtype5.setOnClickListener(this);

			btn_type2_v1.setOnClickListener(this);
			btn_type2_v2.setOnClickListener(this);
			btn_type2_v3.setOnClickListener(this);
			btn_type2_v4.setOnClickListener(this);

			btn_submit1.setOnClickListener(this);
			btn_submit2.setOnClickListener(this);

			btn_type_ll.setOnClickListener(this);
			btn_type_kq.setOnClickListener(this);

			// Each edit stamps changeTime, which the polling handler uses to wait until typing has
			// paused.
			et_other.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					LogTxt.debug("set changeTime");
					changeTime = (new Date()).getTime();
				}
			});

			et_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean focused) {
					// Gaining focus deselects the presets, marks the custom field active and
					// starts the polling loop, which keeps re-posting itself until removed.
					if (focused) {
						LogTxt.debug("hasFocus sendEmptyMessage");
						ResetType1();
						et_other.setSelected(true);
						handler.sendEmptyMessage(20150124);

					} else {
						// Losing focus stops the loop; onPause does the same.
						LogTxt.debug("not hasFocus removeMessages");
						if (handler.hasMessages(20150124)) {
							handler.removeMessages(20150124);
						}
					}
				}
			});

			// Passes this activity as the callback, so the user data it fetches is delivered to
			// actionFinish.
			UserDoneManager userDoneManager = new UserDoneManager();
			userDoneManager.UserDone_6(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the screen if the user logged out while it was in the background, for example via
		// AccountActivity.
		if (getCurrentUser() == null) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the self-reposting poll while the screen is not visible; focusing et_other again
		// restarts it.
		if (handler.hasMessages(20150124)) {
			handler.removeMessages(20150124);
		}
	}

	private void FindViews() {
		tv_tx_msg = (TextView) findViewById(R.id.tv_tx_msg);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		line_userinfo = (RelativeLayout) findViewById(R.id.line_userinfo);
		line_type1 = (LinearLayout) findViewById(R.id.line_type1);
		line_type2 = (LinearLayout) findViewById(R.id.line_type2);

		line_duihuan = (LinearLayout) findViewById(R.id.line_duihuan);
		line_tixian = (LinearLayout) findViewById(R.id.line_tixian);
		tb_tixian = (EditText) findViewById(R.id.tb_tixian);

		btn_type1 = (Button) findViewById(R.id.btn_type1);
		btn_type2 = (Button) findViewById(R.id.btn_type2);
		btn_type1_v1 = (Button) findViewById(R.id.btn_type1_v1);
		btn_type1_v2 = (Button) findViewById(R.id.btn_type1_v2);
		btn_type1_v3 = (Button) findViewById(R.id.btn_type1_v3);
		btn_type1_v4 = (Button) findViewById(R.id.btn_type1_v4);
		btn_submit1 = (Button) findViewById(R.id.btn_submit1);

		btn_subtype1 = (Button) findViewById(R.id.btn_subtype1);
		btn_subtype2 = (Button) findViewById(R.id.btn_subtype2);
		btn_subtype3 = (Button) findViewById(R.id.btn_subtype3);
		btn_subtype4 = (Button) findViewById(R.id.btn_subtype4);
		btn_subtype5 = (Button) findViewById(R.id.btn_subtype5);

		btn_type2_v1 = (Button) findViewById(R.id.btn_type2_v1);
		btn_type2_v2 = (Button) findViewById(R.id.btn_type2_v2);
		btn_type2_v3 = (Button) findViewById(R.id.btn_type2_v3);
		btn_type2_v4 = (Button) findViewById(R.id.btn_type2_v4);
		btn_submit2 = (Button) findViewById(R.id.btn_submit2);

		et_other = (EditText) findViewById(R.id.et_other);

		tv_needmoney = (TextView) findViewById(R.id.tv_needmoney);
		tv_needcount = (TextView) findViewById(R.id.tv_needcount);

		img_user = (ImageView) findViewById(R.id.img_user);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_mymsg = (TextView) findViewById(R.id.tv_mymsg);

		tv_canget = (TextView) findViewById(R.id.tv_canget);
		tv_bank = (TextView) findViewById(R.id.tv_bank);

		btn_type_ll = (Button) findViewById(R.id.btn_type_ll);
		btn_type_kq = (Button) findViewById(R.id.btn_type_kq);
	}

	private void InitViews() {
		btn_type1.setSelected(true);
		btn_type1_v1.setSelected(true);
		btn_subtype1.setSelected(true);
		btn_type2_v1.setSelected(true);

		btn_type_ll.setSelected(true);

		SetFocus();
	}

	/**
	 * Moving focus to the title takes it away from et_other, which fires its focus listener and
	 * stops polling; onClick calls this after every click.
	 */
	private void SetFocus() {
		tvTitle.setFocusable(true);
		tvTitle.setFocusableInTouchMode(true);
		tvTitle.requestFocus();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		switch (id) {
		case R.id.btn_type1:
			tabType = 1;
			btn_type1.setSelected(true);
			btn_type2.setSelected(false);

			line_type1.setVisibility(View.VISIBLE);
			line_type2.setVisibility(View.GONE);
			// SetNeedCountTxt branches on tabType, so switching tabs recomputes para_money from
			// the other tab's values.
			SetNeedCountTxt();
			break;
		case R.id.btn_type2:
			tabType = 2;
			btn_type1.setSelected(false);
			btn_type2.setSelected(true);

			line_type1.setVisibility(View.GONE);
			line_type2.setVisibility(View.VISIBLE);
			SetNeedCountTxt();
			break;
		case R.id.line_userinfo:
			startActivity(AccountActivity.class);
			break;
		case R.id.btn_type1_v1:
			ResetType1();
			btn_type1_v1.setSelected(true);
			valueType1 = 50;
			SetNeedCountTxt();
			break;
		case R.id.btn_type1_v2:
			ResetType1();
			btn_type1_v2.setSelected(true);
			valueType1 = 100;
			SetNeedCountTxt();
			break;
		case R.id.btn_type1_v3:
			ResetType1();
			btn_type1_v3.setSelected(true);
			valueType1 = 200;
			SetNeedCountTxt();
			break;
		case R.id.btn_type1_v4:
			ResetType1();
			btn_type1_v4.setSelected(true);
			valueType1 = 500;
			SetNeedCountTxt();
			break;
		case R.id.btn_type_ll:
			ResetPayType();
			btn_type_ll.setSelected(true);
			break;
		case R.id.btn_type_kq:
			ResetPayType();
			btn_type_kq.setSelected(true);
			break;
		case R.id.btn_submit1:

			// A top-up needs both an ID number and a real name; if either is null or empty, a
			// dialog offers EditIDNumberActivity and nothing is submitted.
			if (getCurrentUser().getIdnumber() == null || getCurrentUser().getIdnumber().equals("")
					|| getCurrentUser().getRealname() == null || getCurrentUser().getRealname().equals("")) {

				Dialog dialog = new SimpleDialogBuilder(this)
						.setContentString("为确保您的交易安全\n首次充值必须进行身份认证")
						.addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								startActivity(EditIDNumberActivity.class);
							}
						}).addButton(getLangStr(R.string.cancl), null).create();
				dialog.show();
				return;
			} else {
				// Parses the typed amount only when the custom field is active; the para_money
				// check below then rejects zero or negative results.
				if (et_other.isSelected()) {
					valueType1 = Tools.ParseInt(et_other.getText().toString());
					SetNeedCountTxt();
				}
				if (para_money <= 0) {
					ShowSimpleToast("请输入正确的充值数量");
					return;
				}
				if (btn_type_ll.isSelected()) {
					Submit();
				} else {
					Submit_KQPay();
				}
			}
			break;
		// Sub-types 1, 2, 3 and 5 run the same steps. tabSubType is set before ResetViewsType2 and
		// SetNeedCountTxt because both read it to choose labels and values.
		case R.id.btn_subtype1:
			tv_tx_msg.setVisibility(View.GONE);
			line_duihuan.setVisibility(View.VISIBLE);
			line_tixian.setVisibility(View.GONE);

			tabSubType = 1;
			SetQibiText(getCurrentUser());
			ResetSubType1();
			ResetViewsType2();
			btn_subtype1.setSelected(true);
			SetNeedCountTxt();
			btn_submit2.setText("确认兑换");
			break;
		case R.id.btn_subtype5:
			tv_tx_msg.setVisibility(View.GONE);
			line_duihuan.setVisibility(View.VISIBLE);
			line_tixian.setVisibility(View.GONE);

			tabSubType = 5;
			SetQibiText(getCurrentUser());
			ResetSubType1();
			ResetViewsType2();
			btn_subtype5.setSelected(true);
			SetNeedCountTxt();
			btn_submit2.setText("确认兑换");
			break;
		case R.id.btn_subtype3:
			tv_tx_msg.setVisibility(View.GONE);
			line_duihuan.setVisibility(View.VISIBLE);
			line_tixian.setVisibility(View.GONE);

			tabSubType = 3;
			SetQibiText(getCurrentUser());
			ResetSubType1();
			ResetViewsType2();
			btn_subtype3.setSelected(true);
			SetNeedCountTxt();
			btn_submit2.setText("确认兑换");
			break;
		case R.id.btn_subtype2:
			tv_tx_msg.setVisibility(View.GONE);
			line_duihuan.setVisibility(View.VISIBLE);
			line_tixian.setVisibility(View.GONE);

			tabSubType = 2;
			SetQibiText(getCurrentUser());
			ResetSubType1();
			ResetViewsType2();
			btn_subtype2.setSelected(true);
			SetNeedCountTxt();
			btn_submit2.setText("确认兑换");
			break;
		case R.id.btn_subtype4:
			// Withdraw view: shows the withdrawable balance, and the bank line only when the card
			// number is longer than 4 characters, showing its last four (for example "123456789"
			// shows "6789").
			tv_tx_msg.setVisibility(View.VISIBLE);

			line_duihuan.setVisibility(View.GONE);
			line_tixian.setVisibility(View.VISIBLE);
			tv_canget.setText(Html.fromHtml("可提现球币：" + ColorCls.wrapFontColor(ColorCls.ThemeColor.red, getCurrentUser().getQiubi_canget())));
			if (getCurrentUser().getBank_number() != null && getCurrentUser().getBank_number().length() > 4) {
				tv_bank.setText(Html
						.fromHtml("提款银行："
								+ ColorCls.wrapFontColor(ColorCls.ThemeColor.blue, getCurrentUser().getBank_name() + " 尾号："
										+ getCurrentUser().getBank_number().substring(getCurrentUser().getBank_number().length() - 4))));
			}

			// No SetNeedCountTxt call here; the withdraw amount is taken from tb_tixian when
			// submit is pressed.
			tabSubType = 4;
			SetQibiText(getCurrentUser());
			ResetSubType1();
			btn_subtype4.setSelected(true);
			btn_submit2.setText("确认提款");
			break;
		// The second value is used only by sub-type 2; ResetViewsType2 labels the buttons to match
		// the pair.
		case R.id.btn_type2_v1:
			ResetType2();
			btn_type2_v1.setSelected(true);
			valueType2 = 20;
			valueType3 = 20;
			SetNeedCountTxt();
			break;
		case R.id.btn_type2_v2:
			ResetType2();
			btn_type2_v2.setSelected(true);
			valueType2 = 25;
			valueType3 = 50;
			SetNeedCountTxt();
			break;
		case R.id.btn_type2_v3:
			ResetType2();
			btn_type2_v3.setSelected(true);
			valueType2 = 30;
			valueType3 = 100;
			SetNeedCountTxt();
			break;
		case R.id.btn_type2_v4:
			ResetType2();
			btn_type2_v4.setSelected(true);
			valueType2 = 35;
			valueType3 = 500;
			SetNeedCountTxt();
			break;
		case R.id.btn_submit2:
			// Withdrawing without a bank name or number first needs an ID number, then a bank
			// binding page opened in WebViewActivity with the session cookie value.
			if (tabSubType == 4
					&& (getCurrentUser().getBank_name() == null || getCurrentUser().getBank_name().equals("")
							|| getCurrentUser().getBank_number() == null || getCurrentUser().getBank_number().equals(""))) {

				if (getCurrentUser().getIdnumber() == null || getCurrentUser().getIdnumber().equals("")) {
					Tools.ShowConfirmDialog(this, "请先进行身份认证操作", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							startActivity(EditIDNumberActivity.class);
						}
					});
				} else {
					Tools.ShowConfirmDialog(this, "请先绑定银行卡信息", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							String sessionId = CustomerHttpClient.getCookieValue("ASP.NET_SessionId");
							Intent intent = new Intent(ChangeActivity.this, WebViewActivity.class);
							intent.putExtra("type", "bindbank");
							intent.putExtra("url", ServerConfig.GetHost_Data() + "/Pay/BindBankCard.aspx?sessionid=" + sessionId + "&from=1");
							startActivity(intent);
						}
					});
				}
			} else {
				if (tabSubType == 4) {
					// Withdraw checks run in order: above 0, at least 100, and no more than
					// qiubi_canget. For example, 150 with 120 withdrawable is refused with a
					// toast.
					para_money = Tools.ParseInt(tb_tixian.getText().toString());
					if (para_money <= 0) {
						ShowSimpleToast("请输入正确的提款金额");
						return;
					} else if (para_money < 100) {
						ShowSimpleToast("提款金额至少100元");
						return;
					} else if (para_money > getCurrentUser().getQiubi_canget()) {
						ShowSimpleToast("球币不足");
						return;
					}
				}

				// Every tab-2 action, exchange or withdraw, goes through a confirm dialog before
				// Submit.
				Tools.ShowConfirmDialog(this, "您确定要" + (tabSubType == 4 ? "提款" : "兑换球币") + "吗？", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Submit();
					}
				});
			}

			break;
		}

		// Runs after every click, including the cases that returned early or did nothing.
		SetFocus();
	}

	/**
	 * Always shows the coin balance and adds one score for sub-types 1, 3 and 5; sub-types 2 and 4
	 * show the balance alone.
	 */
	private void SetQibiText(UserInfo u) {
		String myMsg = "球币:" + ColorCls.wrapFontColor(ColorCls.ThemeColor.red, u.getQiubiStr());

		if (tabSubType == 1) {
			myMsg += " | 竞猜分:" + ColorCls.wrapFontColor(ColorCls.ThemeColor.blue, u.getGuessfeng());
		} else if (tabSubType == 3) {
			myMsg += " | 积分:" + ColorCls.wrapFontColor(ColorCls.ThemeColor.blue, u.getGuessfeng_lq());
		} else if (tabSubType == 5) {
			myMsg += " | 滚盘分:" + ColorCls.wrapFontColor(ColorCls.ThemeColor.blue, u.getGuessfeng_going());
		}
		tv_mymsg.setText(Html.fromHtml(myMsg));
	}

	/**
	 * The loading dialog is shown before the asynchronous request; the reply reaches actionFinish.
	 */
	private void Submit() {
		ShowLoadingDialog();

		int para_kind;
		// Kind mapping: tab 1 sends 11; tab 2 sends the sub-type number for 1, 3, 4 and 5, and 1
		// for sub-type 2.
		if (tabType == 1) {
			para_kind = 11;
		} else {
			if (tabSubType == 1) {
				para_kind = 2;
			} else if (tabSubType == 3) {
				para_kind = 3;
			} else if (tabSubType == 4) {
				para_kind = 4;
			} else if (tabSubType == 5) {
				para_kind = 5;
			} else {
				para_kind = 1;
			}
		}

		LogTxt.debug("kind: " + para_kind + ",money: " + para_money);
		exchangeManager.DoExchangeTask(this, this, para_kind, para_money);
	}

	/**
	 * Opens a deposit page in WebViewActivity with para_money and the session cookie in the query,
	 * instead of calling ExchangeManager.
	 */
	private void Submit_KQPay() {
		String sessionId = CustomerHttpClient.getCookieValue("ASP.NET_SessionId");

		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("type", "kqpay");
		intent.putExtra("url", ServerConfig.GetHost_Data() + "/Pay/DepositOnline.aspx?payMethod=bill99&PayMoney=" + para_money
				+ "&sessionid=" + sessionId + "&from=1");
		startActivity(intent);
	}

	private void ResetPayType() {
		btn_type_ll.setSelected(false);
		btn_type_kq.setSelected(false);
	}

	/**
	 * Also deselects et_other, so picking a preset turns off the typed amount for the next submit.
	 */
	private void ResetType1() {
		btn_type1_v1.setSelected(false);
		btn_type1_v2.setSelected(false);
		btn_type1_v3.setSelected(false);
		btn_type1_v4.setSelected(false);

		et_other.setSelected(false);
	}

	private void ResetType2() {
		btn_type2_v1.setSelected(false);
		btn_type2_v2.setSelected(false);
		btn_type2_v3.setSelected(false);
		btn_type2_v4.setSelected(false);
	}

	/**
	 * Sub-type 2 labels show the valueType3 amounts (20, 50, 100, 500); the others show the
	 * valueType2 amounts (20, 25, 30, 35), matching the pairs set in onClick.
	 */
	private void ResetViewsType2() {
		btn_type2_v1.setText("￥20元");
		btn_type2_v2.setText(tabSubType == 2 ? "￥50元" : "￥25元");
		btn_type2_v3.setText(tabSubType == 2 ? "￥100元" : "￥30元");
		btn_type2_v4.setText(tabSubType == 2 ? "￥500元" : "￥35元");
	}

	private void ResetSubType1() {
		btn_subtype1.setSelected(false);
		btn_subtype2.setSelected(false);
		btn_subtype3.setSelected(false);
		btn_subtype4.setSelected(false);
		btn_subtype5.setSelected(false);
	}

	/**
	 * For tab 2, sub-type 2 costs valueType3 coins. Other sub-types cost valueType2 times
	 * Config_Guess_Feng2Money in scores, so 25 with a factor F gives 25F, while para_money stays
	 * 25. Tab 1 shows valueType1 as the amount to pay.
	 */
	private void SetNeedCountTxt() {

		int count = 0;
		String str = "";
		if (tabType == 2) {
			if (tabSubType == 2) {
				para_money = valueType3;
				count = valueType3;
				str = "所需球币：";
			} else {
				para_money = valueType2;
				count = valueType2 * ScoreApplication.Config_Guess_Feng2Money;
				String fengStr = "竞猜分";
				if (tabSubType == 3) {
					fengStr = "积分";
				} else if (tabSubType == 5) {
					fengStr = "滚盘分";
				}
				str = "所需" + fengStr + "：";
			}
			tv_needcount.setText(Html.fromHtml(str + ColorCls.wrapFontColor(ColorCls.ThemeColor.red, count)));
		} else {
			para_money = valueType1;
			count = valueType1;
			str = "应付金额：";
			tv_needmoney.setText(Html.fromHtml(str + ColorCls.wrapFontColor(ColorCls.ThemeColor.red, count) + " 元"));
		}
	}

	@Override
	public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
		// The base class handles the reply first, and IsActionDone can stop further handling.
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		if (IsActionDone()) {
			return;
		}

		if (statusCode.equals("100")) {
			ShowSimpleDialog(alertMsg);
			// For kind 11 the reply data goes to MobileSecurePayer, which reports back on mHandler
			// with what set to 1.
			if (requestType == 11) {

				MobileSecurePayer msp = new MobileSecurePayer();
				msp.pay(resultData, mHandler, 1, this, false);
				
			} else if (requestType == 6) {
				// The -1 limit keeps trailing empty fields, so the field count stays stable. The
				// data is used only with at least 14 caret-separated fields, with index 2 as the
				// balance and index 11 as the withdrawable amount.
				String[] userInfos = resultData.split("\\^", -1);
				if (userInfos.length >= 14) {
					getCurrentUser().setQiubi(Tools.ParseDouble(userInfos[2]));
					getCurrentUser().setQiubi_canget(Tools.ParseDouble(userInfos[11]));

					SetQibiText(getCurrentUser());
				}
			} else if (requestType == 21) {
				// Passes the returned token to BindUserActivity.
				Intent intent = new Intent();
				intent.putExtra("token", resultData);
				intent.setClass(this, BindUserActivity.class);
				startActivity(intent);
			}
			
		} else if (statusCode.equals("107")) {
			// For status "107" the screen requests a bind token using the user id and the encoded
			// username, with the loading dialog shown while it waits.
			ShowLoadingDialog();

			String username = Tools.GetEncodeString(this, getCurrentUser().getUsername());
			BindUserManager bindUserManager = new BindUserManager();
			bindUserManager.DoBindUser_GetTokenTask(this, String.valueOf(getCurrentUser().getUserid()), username);
		} else {
			// Any other status is handed to ShowMsg4Guess with its message.
			ShowMsg4Guess(statusCode, alertMsg);
		}
	}

	/**
	 * Time of the last edit to et_other in milliseconds; 0 until the first edit.
	 */
	long changeTime = 0;

	// Re-reads the custom amount once the input has been idle for a second, polling every 500 ms
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20150124:
				long newTime = (new Date()).getTime();

				// Waits until typing has paused for a second: after an edit at time t, a poll at
				// t+500 skips and one at t+1000 or later reads the field.
				if (newTime - changeTime >= 1000) {
					LogTxt.debug("SetNeedCountTxt");
					valueType1 = Tools.ParseInt(et_other.getText().toString());
					SetNeedCountTxt();
				}
				// Re-posts itself regardless of the branch, so the loop runs until removeMessages
				// is called on focus loss or pause.
				handler.sendEmptyMessageDelayed(20150124, 500);
				break;
			}
		}
	};

	/**
	 * Receives the payment result string from MobileSecurePayer as a message with what set to 1.
	 */
	private Handler mHandler = createHandler();

	private Handler createHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 1:
					// The ret_code gate comes first; only a signature check returning 2 leads on
					// to result_pay. SUCCESS or PROCESSING shows success and refreshes the user
					// data through UserDone_6.
					JSONObject objContent = BaseHelper.string2JSON(strRet);
					String retCode = objContent.optString("ret_code");
					String retMsg = objContent.optString("ret_msg");

					// 成功或处理中
					if ("0000".equals(retCode) || "2008".equals(retCode)) {
						// 验签处理
						ResultChecker resultChecker = new ResultChecker(strRet);
						int retVal = resultChecker.checkSign();
						// 验签成功
						if (retVal == 2) {
							String resulPay = objContent.optString("result_pay");
							if ("SUCCESS".equalsIgnoreCase(resulPay) || "PROCESSING".equalsIgnoreCase(resulPay)) {
								ShowSimpleDialog("支付成功");
								UserDoneManager userDoneManager = new UserDoneManager();
								userDoneManager.UserDone_6(ChangeActivity.this);
							} else {
								ShowSimpleDialog(retMsg + ":" + retCode);
							}
						} else {
							ShowSimpleDialog("支付失败");
						}
					} else {
						ShowSimpleDialog(retMsg + ":" + retCode);
					}
					break;
				}
				// The base handler runs after the result has been processed.
				super.handleMessage(msg);
			}
		};
	}

}
