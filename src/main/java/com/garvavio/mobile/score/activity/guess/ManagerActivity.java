/*
 * Shows the signed-in user's guessing centre: a follow list, today's guesses, past guesses, a
 * guess-record list and a profile edit page, switched by tab buttons that share one
 * pull-to-refresh list. The inherited requestType field holds the shown tab or the pending action.
 * LoadPageData turns the selected tab into a request for the current guessKind, and actionFinish
 * parses the reply into the UserGuessManager's lists or the current UserInfo, but only for that
 * same requestType. Follow-list actions, score resets, signature edits, sharing and logout each
 * set their own requestType before calling a manager, so their replies can be routed. Avatar
 * changes go through a picker or the camera plus a crop into one temp file, which is shown locally
 * and uploaded in the background.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.activity.qiuba.ShareMatchActivity;
import com.garvavio.mobile.score.adapter.GuessRankAdapter;
import com.garvavio.mobile.score.adapter.GuessRecordAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.guess.RegisterManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessRankItem;
import com.garvavio.mobile.score.model.GuessRecordItem;
import com.garvavio.mobile.score.model.ImageInfo;
import com.garvavio.mobile.score.model.UserInfo;
import com.garvavio.mobile.score.network.CustomerHttpClient;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CheckLogin
public class ManagerActivity extends BaseActivity implements ItemClickCallBackNew, FinishCallBackGuess, View.OnClickListener,IViewUserGuess, SimpleDialogBuilder.OnChoiceItemClickListener,IPagerListCallBack
{
	/**
	 * Taken from the application in onCreate. The follow and record lists it returns back both
	 * adapters, and the click handlers and actionFinish change them in place.
	 */
	UserGuessManager manager;

	/**
	 * Wraps manager.getFollowList(), so edits to that list show after notifyDataSetChanged.
	 */
	GuessRankAdapter adapter_rank;
	/**
	 * Wraps manager.getRecordList(), which the today, history and record tabs all use.
	 */
	GuessRecordAdapter adapter_record;

	// view
	ScrollView line_edit;
	/**
	 * One list view serves every list tab; each tab switch re-initialises it with the matching
	 * adapter before refreshing.
	 */
	PullToRefreshListView listView;
	RelativeLayout line_title, rela_gorank, rela_userinfo, rela_extend;
	Button btn_viewrecord, btn_select_all, btn_select_null, btn_cancel, btn_todayguess, btn_historyguess, btn_ResetData, btn_gorank, btn_follow, btn_edit,btn_logout,btn_Share,btn_RssConfig;

	LinearLayout line_type, line_bottom, line_idnumber, line_bank, line_mobile;
	TextView tvTitle, tvTitle2, tv_username, tv_msgcount, tv_mymsg, tv_userintro, tv_photo;
	TextView tv_rankinfo, tv_follow_count, tv_focus, tv_mobile, tv_idnumber, tv_bank, tv_regtime, tv_sign, tv_pwd;
	TextView tv_weekRate, tv_monthRate, tv_totalRate;
	ImageView img_user, img_menu, img_10, img_70;


	//extend pams
	int para_recordType = 0;
	/**
	 * "" opens the follow tab, "1" the edit page and "2" today's guesses. Any other value leaves
	 * every tab body hidden after ResetTabSubViews.
	 */
	String initType;
	/**
	 * Cleared once a follow-tab reply has parsed; nothing else in this class reads it.
	 */
	boolean bInitPage=true;	
	/**
	 * Unread message count taken from field 7 of the follow reply. It drives tv_msgcount and the
	 * badge in the menu popup, and is zeroed when the message screen is opened from that popup.
	 */
	int newMsgCount=0;
	
	//http extend pams
	List<String> cancelList;

	/**
	 * Request codes for startActivityForResult: gallery pick with built-in crop, camera capture,
	 * and the crop that follows a capture.
	 */
	final int CHOOSE_BIG_PICTURE = 1;
	final int TAKE_BIG_PICTURE = 2;
	final int CROP_BIG_PICTURE = 3;
	/**
	 * Temp avatar file. Every picker, camera and crop intent writes to imageUri, which points at
	 * it, and UpdateLoadImage uploads it.
	 */
	File file;
	Uri imageUri;

	/**
	 * Set only to true, once the user has both a bank name and a bank number. From then on a tap
	 * on the bank row opens the edit screen instead of the binding web page.
	 */
	boolean bBindBanked = false;

	/**
	 * Kept so logout can revoke third-party logins and so onActivityResult can forward results to
	 * it.
	 */
	UMShareAPI mShareAPI = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.guess_manager);

		mShareAPI=UMShareAPI.get(this);

		// Defaults to the follow tab, which is what an empty initType shows. The other initType
		// branches overwrite it after ResetTabSubViews, because that method chooses filter labels
		// from the requestType it sees.
		requestType = 1;
		initType = Tools.GetIntentString(getIntent(), "initType");
		
		//init data
		ScoreApplication app= (ScoreApplication)getApplication();
		manager = app.getUserGuessManager();
		adapter_rank = new GuessRankAdapter(manager.getFollowList(), 2, ManagerActivity.this, this,this);// 只处理关注，胜率榜别乱用
		adapter_record = new GuessRecordAdapter(manager.getRecordList(), ManagerActivity.this,  this, this,this);

		FindViews();
		onRefreshUILang();
		
		SetOnClick();
		
		// When the image directory can't be prepared, tv_photo gets no click listener, so the
		// avatar can't be changed during this visit.
		if (!Tools.InitSaveDir(Tools.saveDir_image))
		{
			ShowSimpleToast("SD卡无效或没有插入");
		}
		else
		{
			tv_photo.setOnClickListener(this);

			InitDirAndFile();
		}

		// The user check comes after the views are built; with no signed-in user the screen closes
		// before it reads any user field.
		if (getCurrentUser() == null)
		{
			finish();
			return;
		}
		else
		{
			SetEditPageInfo();
			// Here requestType is still 1, so the filters get the time-period labels. The "1" and
			// "2" branches set requestType only afterwards.
			ResetTabSubViews();
			// 选择tab
			if (initType.equals(""))
			{
				listView.setVisibility(View.VISIBLE);
				btn_RssConfig.setVisibility(View.VISIBLE);
				line_bottom.setVisibility(View.VISIBLE);
				rela_extend.setVisibility(View.VISIBLE);

				btn_follow.setSelected(true);
				
				adapter_rank.clearList();			
				listView.setCustom_1_Init(adapter_rank,false,this,false,ConfigManager.bYJ());
				
				// Starts the first load of the follow list now bound to adapter_rank; pages are
				// then requested through LoadPageData.
				listView.setCustom_2_MenuRefresh();
			}
			else if (initType.equals("1"))
			{
				// requestType 6 marks the edit page. The header, tabs and list are hidden, leaving
				// only the edit scroll view and the second title.
				requestType=6;
				
				tv_userintro.setVisibility(View.GONE);
				tvTitle.setVisibility(View.GONE);

				btn_edit.setVisibility(View.GONE);
				img_menu.setVisibility(View.GONE);
				tvTitle2.setVisibility(View.VISIBLE);

				rela_userinfo.setVisibility(View.GONE);
				line_type.setVisibility(View.GONE);
				rela_extend.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				rela_gorank.setVisibility(View.GONE);
				line_bottom.setVisibility(View.GONE);

				line_edit.setVisibility(View.VISIBLE);
			}
			else if (initType.equals("2"))
			{
				// Same layout as a tap on the today tab, done directly so the first load happens
				// without a click.
				requestType=2;
				
				btn_Share.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				rela_extend.setVisibility(View.VISIBLE);

				btn_todayguess.setSelected(true);
				
				adapter_record.clearList();			
				listView.setCustom_1_Init(adapter_record,false,this,false,ConfigManager.bYJ());

				listView.setCustom_2_MenuRefresh();
			}
			// Runs for every initType; for "1" it hides the signature line.
			ShowUserSign();
		}
	
	}

	@Override
	public void onRefreshUILang()
	{
		// Picks the title for guessKind 1, 2 or 3; any other value leaves the layout's title text.
		if (ScoreApplication.guessKind == 1)
			tvTitle.setText(getLangStr(R.string.guess_my_yp));
		else if (ScoreApplication.guessKind == 2)
			tvTitle.setText(getLangStr(R.string.guess_my_gp));
		else if (ScoreApplication.guessKind == 3)
			tvTitle.setText(getLangStr(R.string.guess_my_lp));
	}

	private void ShowUserSign()
	{
		// The signature line is hidden on the edit page and when the user has no signature;
		// otherwise it shows the stored text.
		if(initType.equals("1") || Tools.IsNullOrEmpty(getCurrentUser().getSignStr()))
		{
			tv_userintro.setVisibility(View.GONE);
		}
		else
		{
			tv_userintro.setVisibility(View.VISIBLE);
			tv_userintro.setText(getCurrentUser().getSignStr());
		}
	}
	
	private void SetEditPageInfo()
	{
		// Called from onCreate and onResume, so rows changed in the edit screens are redrawn on
		// return. The mobile row is clickable only while no number is stored, and a stored number
		// also greys the row.
		if(getCurrentUser().getMobile()==null || getCurrentUser().getMobile().equals(""))
		{
			line_mobile.setOnClickListener(this);
		}
		else
		{
			tv_mobile.setText(getCurrentUser().getMobile());
			Tools.SetViewBackgroundResource(line_mobile, R.color.white, R.color.bg_guess_line);
			line_mobile.setOnClickListener(null);
		}
		
		// Identity counts as verified only when both real name and ID number are non-empty. The
		// row stays clickable either way.
		if(getCurrentUser().getRealname()!=null && !getCurrentUser().getRealname().equals("") &&
				getCurrentUser().getIdnumber()!=null && !getCurrentUser().getIdnumber().equals(""))
		{
			tv_idnumber.setText("已认证");
			Tools.SetViewBackgroundResource(line_idnumber, R.color.white, R.color.bg_guess_line);
		}
		line_idnumber.setOnClickListener(this);
		
		// Bank counts as bound only when both bank name and number are non-empty. The row's click
		// target is decided later in onClick from bBindBanked.
		if(getCurrentUser().getBank_name()!=null && !getCurrentUser().getBank_name().equals("") &&
				getCurrentUser().getBank_number()!=null && !getCurrentUser().getBank_number().equals(""))
		{
			bBindBanked=true;
			tv_bank.setText("已绑定");
			Tools.SetViewBackgroundResource(line_bank, R.color.white, R.color.bg_guess_line);
		}
		line_bank.setOnClickListener(this);
		
		// Shown date-only in yyyy-MM-dd; an empty registration time leaves the layout text.
		if(getCurrentUser().getRegtime()!=null && !getCurrentUser().getRegtime().equals(""))
		{
			tv_regtime.setText(Tools.FormatTimeString(getCurrentUser().getRegtime(),"yyyy-MM-dd"));
		}
	}
	
	private void SetOnClick()
	{
		// tv_photo and the mobile, identity and bank rows are wired elsewhere, because each
		// depends on a condition.
		btn_follow.setOnClickListener(this);
		btn_todayguess.setOnClickListener(this);
		btn_historyguess.setOnClickListener(this);

		btn_select_all.setOnClickListener(this);
		btn_select_null.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

		tv_weekRate.setOnClickListener(this);
		tv_monthRate.setOnClickListener(this);
		tv_totalRate.setOnClickListener(this);
		tv_focus.setOnClickListener(this);

		btn_edit.setOnClickListener(this);
		img_menu.setOnClickListener(this);
		btn_gorank.setOnClickListener(this);
		btn_ResetData.setOnClickListener(this);
		btn_RssConfig.setOnClickListener(this);
		btn_Share.setOnClickListener(this);
		btn_viewrecord.setOnClickListener(this);
		tv_pwd.setOnClickListener(this);
		rela_userinfo.setOnClickListener(this);
		btn_logout.setOnClickListener(this);
		tv_sign.setOnClickListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// A user who signs out in another screen is caught here, and this screen closes on return.
		if (getCurrentUser() == null)
		{
			finish();
			return;
		}
		else
		{
			SetEditPageInfo();
			
			// Redraws the header from the cached UserInfo, which may have changed in the account,
			// recharge or edit screens.
			SetUserData(getCurrentUser());
			// The application-wide flag asks for a reload of the list; otherwise the adapter is
			// only redrawn, which picks up in-place edits to followed users. The flag is cleared
			// either way so the next resume doesn't reload again.
			if (ScoreApplication.bRefreshFollowUser)
			{
				listView.setCustom_2_MenuRefresh();				
			}
			else
				adapter_rank.notifyDataSetChanged();
			
			ScoreApplication.bRefreshFollowUser = false;
		}
	}

	private void InitDirAndFile()
	{
		// Deleting first means each visit starts from an empty temp.jpg rather than a previous
		// avatar.
		file = new File(Tools.saveDir_image, "temp.jpg");
		file.delete();
		if (!file.exists())
		{
			try
			{
				file.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				ShowSimpleToast("图片创建失败");
				// On failure imageUri stays null, and the picker and crop result handlers then
				// skip the refresh and upload.
				return;
			}
		}
		imageUri = Uri.fromFile(file);
	}

	@Override
	public void onRefresh()
	{
		// Pull-to-refresh restarts the list from its first page through the same path as a tab
		// switch.
		listView.setCustom_2_MenuRefresh();
	}

	// ==========================================================================
	// ACTIVITY METHOD
	// ==========================================================================
	private void FindViews()
	{
		// Binds every view field. It must run before SetOnClick and before any visibility change
		// in onCreate, or those calls would hit null fields.
		rela_gorank = (RelativeLayout) findViewById(R.id.rela_gorank);
		btn_gorank = (Button) findViewById(R.id.btn_gorank);
		btn_viewrecord = (Button) findViewById(R.id.btn_viewrecord);
		btn_RssConfig = (Button) findViewById(R.id.btn_RssConfig);
		btn_Share = (Button) findViewById(R.id.btn_Share);
		btn_ResetData = (Button) findViewById(R.id.btn_ResetData);

		line_edit = (ScrollView) findViewById(R.id.line_edit);

		tv_weekRate = (TextView) findViewById(R.id.tv_weekRate);
		tv_monthRate = (TextView) findViewById(R.id.tv_monthRate);
		tv_totalRate = (TextView) findViewById(R.id.tv_totalRate);
		tv_focus = (TextView) findViewById(R.id.tv_focus);
		rela_extend = (RelativeLayout) findViewById(R.id.rela_extend);
		line_bottom = (LinearLayout) findViewById(R.id.line_bottom);

		rela_userinfo = (RelativeLayout) findViewById(R.id.rela_userinfo);
		listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
		
		btn_edit = (Button) findViewById(R.id.btn_edit);
		btn_follow = (Button) findViewById(R.id.btn_follow);
		btn_todayguess = (Button) findViewById(R.id.btn_todayguess);
		btn_historyguess = (Button) findViewById(R.id.btn_historyguess);
		btn_select_all = (Button) findViewById(R.id.btn_select_all);
		btn_select_null = (Button) findViewById(R.id.btn_select_null);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		tv_msgcount = (TextView) findViewById(R.id.tv_msgcount);

		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_rankinfo = (TextView) findViewById(R.id.tv_rankinfo);
		tv_mymsg = (TextView) findViewById(R.id.tv_mymsg);
		tv_follow_count = (TextView) findViewById(R.id.tv_follow_count);

		img_user = (ImageView) findViewById(R.id.img_user);
		img_menu = (ImageView) findViewById(R.id.img_menu);

		tv_photo = (TextView) findViewById(R.id.tv_photo);
		tv_pwd = (TextView) findViewById(R.id.tv_pwd);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_idnumber = (TextView) findViewById(R.id.tv_idnumber);
		tv_bank = (TextView) findViewById(R.id.tv_bank);
		tv_regtime = (TextView) findViewById(R.id.tv_regtime);
		btn_logout = (Button) findViewById(R.id.btn_logout);

		line_idnumber = (LinearLayout) findViewById(R.id.line_idnumber);
		line_bank = (LinearLayout) findViewById(R.id.line_bank);
		line_mobile = (LinearLayout) findViewById(R.id.line_mobile);
		line_title = (RelativeLayout) findViewById(R.id.line_title);
		line_type = (LinearLayout) findViewById(R.id.line_type);

		tvTitle = (TextView) findViewById(R.id.tvTitle);// 用户中心
		tvTitle2 = (TextView) findViewById(R.id.tvTitle2);// 个人资料
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		img_10 = (ImageView) findViewById(R.id.img_10);
		img_70 = (ImageView) findViewById(R.id.img_70);
		tv_userintro=(TextView) findViewById(R.id.tv_userintro);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
	
		case R.id.btn_select_all:
		{
			// Marks every followed user as selected; btn_cancel later collects the selected ids.
			List<GuessRankItem> list = manager.getFollowList();
			for (int i = 0; i < list.size(); i++)
			{
				list.get(i).setSelected(true);
			}
			adapter_rank.notifyDataSetChanged();
		}
		break;
		case R.id.btn_select_null:
		{
			List<GuessRankItem> list = manager.getFollowList();
			for (int i = 0; i < list.size(); i++)
			{
				list.get(i).setSelected(false);
			}
			adapter_rank.notifyDataSetChanged();
		}
		break;

		case R.id.tv_pwd:
			startActivity(EditPwdActivity.class);
			break;
		case R.id.line_mobile:
			startActivity(EditMobileActivity.class);
			break;
		case R.id.line_idnumber:
			startActivity(EditIDNumberActivity.class);
			break;

		case R.id.btn_logout:
		{
			// requestType 555 routes the logout reply to the branch in actionFinish that clears
			// local login state and closes the screen.
			ShowLoadingDialog();
			requestType=555;
			
			new RegisterManager().DoLogout(this);
		}
			break;
		
		case R.id.btn_edit:
			// Repeated taps while the edit page already shows do nothing.
			if(requestType!=6 || line_edit.getVisibility()!=View.VISIBLE)
			{
				requestType=6;
				
				ResetTabSubViews();
				
				line_edit.setVisibility(View.VISIBLE);
				btn_edit.setSelected(true);	
			}
			break;
			
		case R.id.img_menu:
			// Toggles the menu popup: a tap while it is open closes it.
			ChoosingFilter();
			break;
		
		case R.id.rela_userinfo:
			startActivity(AccountActivity.class);
			break;
			
		case R.id.btn_follow:
			// A tap on the tab already shown does nothing. Otherwise the list is emptied and
			// reloaded for the follow tab.
			if(requestType!=1)
			{
				requestType=1;
				
				ResetTabSubViews();
				
				listView.setVisibility(View.VISIBLE);
				btn_RssConfig.setVisibility(View.VISIBLE);
				line_bottom.setVisibility(View.VISIBLE);
				rela_extend.setVisibility(View.VISIBLE);

				btn_follow.setSelected(true);
				
				adapter_rank.clearList();			
				listView.setCustom_1_Init(adapter_rank,false,this,false,ConfigManager.bYJ());

				listView.setCustom_2_MenuRefresh();
			}
			
			break;

		case R.id.btn_todayguess:
			// Switches to today's guesses, which is the only tab that shows the share button.
			if(requestType!=2)
			{
				requestType=2;
				
				ResetTabSubViews();
				
				btn_Share.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				rela_extend.setVisibility(View.VISIBLE);

				btn_todayguess.setSelected(true);
				
				adapter_record.clearList();			
				listView.setCustom_1_Init(adapter_record,false,this,false,ConfigManager.bYJ());
				listView.setCustom_2_MenuRefresh();
			}
			break;

		case R.id.btn_historyguess:
			// The history tab is the only one that shows the fourth filter, tv_focus, and the
			// reset button.
			if(requestType!=3)
			{
				requestType=3;
				
				ResetTabSubViews();
				
				tv_focus.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				btn_ResetData.setVisibility(View.VISIBLE);
				rela_extend.setVisibility(View.VISIBLE);

				btn_historyguess.setSelected(true);
				
				adapter_record.clearList();			
				listView.setCustom_1_Init(adapter_record,true,this,true,ConfigManager.bYJ());			
				listView.setCustom_2_MenuRefresh();
			}
			break;
		
		case R.id.btn_viewrecord:
			// guessKind 2 loads records as type 4 and the other kinds as type 11. Tapping the tab
			// that is already shown returns without reloading; guessKind 2's cancel of a follow also
			// sends type 4, so the tab's own selection tells.
			if (ScoreApplication.guessKind == 2)
			{
				if(requestType==4 && btn_viewrecord.isSelected())
				{
					return;
				}
				else
				{
					requestType = 4;					
				}		
			}
			else
			{
				if(requestType==11)
				{
					return;
				}
				else
				{
					requestType = 11;					
				}	
			}

			// requestType is set above before this call, so the filters get the
			// all/handicap/over-under labels.
			ResetTabSubViews();
			
			listView.setVisibility(View.VISIBLE);
			btn_viewrecord.setSelected(true);
			adapter_record.clearList();			
			listView.setCustom_1_Init(adapter_record,true,this,true,ConfigManager.bYJ());
			listView.setCustom_2_MenuRefresh();
			break;

		case R.id.btn_ResetData:
		{
			// 清理比分按钮
			if (manager.getRecordList().size() == 0)
			{
				ShowSimpleDialog("暂无竞猜数据");
				return;
			}

			// Builds a two-option dialog in which each checkbox unchecks the other when tapped, so
			// it acts as a radio pair between paying in coins and paying in score.
			View cbContainer = LayoutInflater.from(this).inflate(R.layout.reset_data_checkbox, null);
			final CheckedTextView cb_Check_qb = (CheckedTextView) cbContainer.findViewById(R.id.cb_Check_qb);
			final CheckedTextView cb_Check_feng = (CheckedTextView) cbContainer.findViewById(R.id.cb_Check_feng);

			TextView tv_content = (TextView) cbContainer.findViewById(R.id.tv_content);

			cb_Check_qb.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.tip));
			cb_Check_feng.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.tip));
			tv_content.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.tip));

			cb_Check_qb.setText(ScoreApplication.Config_Guess_Reset_QiuBi + "球币");
			cb_Check_qb.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					cb_Check_qb.setChecked(true);
					cb_Check_feng.setChecked(false);
				}
			});

			String fengStr = "竞猜分";
			// clientType 2 wins over guessKind: a client of type 2 with guessKind 2 is still
			// labelled with the first of the two alternatives.
			if (ScoreApplication.clientType == 2)
				fengStr = "积分";
			else if (ScoreApplication.guessKind == 2)
				fengStr = "滚球分";

			final String fengStr_Final = fengStr;
			cb_Check_feng.setText(ScoreApplication.Config_Guess_Reset_Feng + fengStr_Final);
			cb_Check_feng.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					cb_Check_feng.setChecked(true);
					cb_Check_qb.setChecked(false);
				}
			});

			Dialog dialogJoin = new SimpleDialogBuilder(this).setContentView(cbContainer).addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					
					// The user may have signed out while the dialog was open, so it is checked
					// again before any balance is read.
					if(getCurrentUser()==null){
						startActivity(LoginActivity.class);
						return;					
					}
				
					if (cb_Check_qb.isChecked())
					{
						// A coin balance below the reset price offers a recharge screen and sends
						// nothing.
						if (getCurrentUser().getQiubi() < ScoreApplication.Config_Guess_Reset_QiuBi)
						{
							Dialog dialog2 = new SimpleDialogBuilder(ManagerActivity.this).setContentString("您的球币不足，马上充值？").addButton("是", new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();
									Intent intent = new Intent();
									intent.setClass(ManagerActivity.this, ChangeActivity.class);
									startActivity(intent);
								}

							}).addButton("否", null).create();
							dialog2.show();
							return;
						}
					}
					else
					{
						// Reads the same score field that SetUserData shows, using the same
						// clientType-before-guessKind order. For example, with guessKind 2 and
						// clientType 1 it reads getGuessfeng_going.
						int v = getCurrentUser().getGuessfeng();
						if (ScoreApplication.clientType == 2)
							v = getCurrentUser().getGuessfeng_lq();
						else if (ScoreApplication.guessKind == 2)
							v = getCurrentUser().getGuessfeng_going();

						if (v < ScoreApplication.Config_Guess_Reset_Feng)
						{
							ShowSimpleDialog("您的" + fengStr_Final + "不足");
							return;
						}
					}

					// "1" pays in coins and "2" in score. In the reply branch, extendData "1"
					// means resultData is the new coin balance.
					String buykind = "1";
					if (cb_Check_feng.isChecked())
						buykind = "2";
					
					// Reset replies are 17, except for guessKind 2, which uses 7. actionFinish
					// handles both in the same branch.
					requestType=17;
					ShowLoadingDialog();

					if (ScoreApplication.guessKind == 1)
					{
						new UserDoneManager().UserDone_17(ManagerActivity.this, buykind);
					}
					else if (ScoreApplication.guessKind == 2)
					{
						requestType = 7;

						new UserDoneManager().UserDone_7_Going(ManagerActivity.this, buykind);
					}
					else if (ScoreApplication.guessKind == 3)
					{
						new UserDoneManager().UserDone_17_Basket(ManagerActivity.this, buykind);
					}
				}
			}).addButton(getLangStr(R.string.cancl), null).create();
			dialogJoin.show();
		}
			break;

		case R.id.btn_RssConfig:
			startActivity(RssConfigActivity.class);
			break;

		case R.id.btn_Share:
		{
			ShowLoadingDialog();
			requestType=777;
			// The share type follows the same precedence: "3" for clientType 2, "2" for guessKind
			// 2, else "1". Reply 777 fills the share data and opens the share screen.
			String guessType = "1";
			if (ScoreApplication.clientType == 2)
				guessType = "3";
			else if (ScoreApplication.guessKind == 2)
				guessType = "2";

			manager.loadShareInfo(this, guessType);
		}
			break;			
			
		case R.id.tv_weekRate:
		{
			// The four filter views map to para_recordType 0, 1, 2 and 3 (tv_focus). Each tap
			// shows the list again, hides the go-rank panel and reloads from page one with the new
			// filter.
			para_recordType = 0;
			tv_weekRate.setSelected(true);
			tv_monthRate.setSelected(false);
			tv_totalRate.setSelected(false);
			tv_focus.setSelected(false);
			listView.setVisibility(View.VISIBLE);
			rela_gorank.setVisibility(View.GONE);
			
			listView.setCustom_2_MenuRefresh();
		}
			break;
		case R.id.tv_focus:
			para_recordType = 3;
			tv_weekRate.setSelected(false);
			tv_monthRate.setSelected(false);
			tv_totalRate.setSelected(false);
			tv_focus.setSelected(true);
			listView.setVisibility(View.VISIBLE);
			rela_gorank.setVisibility(View.GONE);
			
			listView.setCustom_2_MenuRefresh();
			break;

		case R.id.tv_monthRate:
			para_recordType = 1;
			tv_weekRate.setSelected(false);
			tv_monthRate.setSelected(true);
			tv_totalRate.setSelected(false);
			tv_focus.setSelected(false);
			
			listView.setVisibility(View.VISIBLE);
			rela_gorank.setVisibility(View.GONE);
			
			listView.setCustom_2_MenuRefresh();
			break;
			
		case R.id.tv_totalRate:
			para_recordType = 2;
			tv_weekRate.setSelected(false);
			tv_monthRate.setSelected(false);
			tv_totalRate.setSelected(true);
			tv_focus.setSelected(false);

			listView.setVisibility(View.VISIBLE);
			rela_gorank.setVisibility(View.GONE);

			listView.setCustom_2_MenuRefresh();
			break;

		case R.id.btn_gorank:
			startActivity(RankActivity.class);
			break;

		case R.id.btn_cancel:
		{
			Dialog dialog = new SimpleDialogBuilder(this).setContentString(getLangStr(R.string.guess_delete_follow)).addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();

					// Rebuilt on each confirm. The reply branch for requestType 4 removes exactly
					// these ids from the follow list.
					cancelList = new ArrayList<String>();
					List<GuessRankItem> list = manager.getFollowList();
					for (int i = 0; i < list.size(); i++)
					{
						if (list.get(i).isSelected())
						{
							cancelList.add(list.get(i).getUserid());
						}
					}
					if (cancelList.size() > 0)
					{
						// List.toString gives "[12, 34]" for ids 12 and 34; stripping the brackets
						// leaves "12, 34", which is sent as the id list. The separator is comma
						// plus space.
						String cancelIds = cancelList.toString();
						cancelIds = cancelIds.substring(1, cancelIds.length() - 1);
						showDoingDialog("正在处理...");
						
						// Only a reply carrying one of the UserDone tags is treated as a cancel in
						// actionFinish; requestType 4 alone also matches the guessKind 2 record
						// list.
						requestType=4;
						if (ScoreApplication.guessKind == 1)
						{
							new UserDoneManager().UserDone_3_4(ManagerActivity.this, 4, cancelIds);
						}
						else if (ScoreApplication.guessKind == 2)
						{
							new UserDoneManager().UserDone_3_4_Going(ManagerActivity.this, 4, cancelIds);
						}
						else if (ScoreApplication.guessKind == 3)
						{
							new UserDoneManager().UserDone_3_4_Basket(ManagerActivity.this, 4, cancelIds);
						}
					}
				}
			}).addButton(getLangStr(R.string.cancl), null).create();
			dialog.show();
		}
		break;

		case R.id.tv_photo:
			// The source list's chosen row comes back through onChoiceItemClick, where position 0
			// is the gallery and any other row the camera.
			Tools.ShowDropDownList_Single(this, this, getLangStr(R.string.guess_dp_select_type), ImageInfo.GetImageSource(), -1, "", null);
			break;

		case R.id.tv_sign:
			// 个人签名
			View cbContainer = LayoutInflater.from(this).inflate(R.layout.simple_dialog_sign, null);
			final EditText tb_content = (EditText) cbContainer.findViewById(R.id.tb_content);
			if (getCurrentUser() != null && getCurrentUser().getSignStr() != null)
			{
				tb_content.setText(getCurrentUser().getSignStr());
			}

			Dialog dialogJoin = new SimpleDialogBuilder(this).setContentView(cbContainer).setTitle("请输入新的个人简介：").addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Newlines become spaces before the 20-character check. For a text that is too
					// long a toast shows and the dialog stays open for correction.
					String content = tb_content.getText().toString().trim().replace("\n", " ");

					if (content.length() > 20)
					{
						ToastUtil.showMessage(ManagerActivity.this, "长度不能超过20");
						return;
					}

					dialog.dismiss();
					ShowLoadingDialog();
					// The reply branch for 888 stores extendData as the new signature and redraws
					// the signature line.
					requestType=888;
					
					manager.updateSign(ManagerActivity.this, content);
				}
			}).addButton(getLangStr(R.string.cancl), null).create();
			dialogJoin.show();

			break;
			
		case R.id.line_bank:
			// Once a card is bound, the identity edit screen opens with edittype "1" instead of
			// the binding page.
			if (bBindBanked)
			{
				Intent intent = new Intent(this, EditIDNumberActivity.class);
				intent.putExtra("edittype", "1");
				startActivity(intent);
				return;
			}

			// Binding a card needs a stored ID number. Without one a confirm dialog sends the user
			// to identity verification first.
			if (getCurrentUser().getIdnumber() != null && !getCurrentUser().getIdnumber().equals(""))
			{
				// The current HTTP session cookie is passed in the page URL, so the web page works
				// within the app's existing login session.
				String sessionId = CustomerHttpClient.getCookieValue("ASP.NET_SessionId");
				
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("type", "bindbank");
				intent.putExtra("url", ServerConfig.GetHost_Data() + "/Pay/BindBankCard.aspx?sessionid=" + sessionId + "&from=" + 1);
				startActivity(intent);
			}
			else
				Tools.ShowConfirmDialog(this, "请先进行身份认证操作", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						startActivity(EditIDNumberActivity.class);
					}
				});
			break;
			default:
				break;
			}
	}

	public void ChoosingFilter()
	{
		// IsChoosing, CloseChoosing and popWin_Filter come from the base class, so the popup is
		// tracked there and a second tap closes it.
		if (IsChoosing(true))
		{
			CloseChoosing(true);
		}
		else
		{
			LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.popwin_select_myguess, null);

			TextView tv_mycount = (TextView) view.findViewById(R.id.tv_mycount);
			TextView tv_qb = (TextView) view.findViewById(R.id.tv_qb);
			TextView tv_jifeng = (TextView) view.findViewById(R.id.tv_jifeng);
			TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
			TextView tv_msg_new = (TextView) view.findViewById(R.id.tv_msg_new);

			// The popup's new-message mark follows newMsgCount, which the follow reply sets.
			if (newMsgCount > 0)
				tv_msg_new.setVisibility(View.VISIBLE);
			else
				tv_msg_new.setVisibility(View.GONE);

			// 个人资料
			tv_mycount.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Calling ChoosingFilter while the popup is open closes it before the edit
					// page is shown.
					ChoosingFilter();
					if (requestType != 6 || line_edit.getVisibility() != View.VISIBLE)
					{
						requestType = 6;
						ResetTabSubViews();

						line_edit.setVisibility(View.VISIBLE);
					}
				}
			});

			// 球币
			tv_qb.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					startActivity(AccountActivity.class);
				}
			});

			// 积分
			tv_jifeng.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(ManagerActivity.this, AccountActivity.class);
					intent.putExtra("tabindex", "1");
					startActivity(intent);
				}
			});

			// 系统消息
			tv_msg.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Zeroed before the message screen opens, so the header count hides at once.
					newMsgCount = 0;
					ShowMsgCount();

					startActivity(MessageActivity.class);
				}
			});

			popWin_Filter = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// Horizontal offset = the popup's measured width minus the menu icon's width plus 4dp;
			// the vertical offset lifts it 4dp, so it hugs the icon's top-right.
			int offX = view.getMeasuredWidth() - img_menu.getWidth() + Tools.dip2px(this, 4.0F);
			int offY = Tools.dip2px(this, 4.0F) * -1;
			popWin_Filter.showAsDropDown(img_menu, offX, offY);
		}
	}

	private void ResetTabSubViews()
	{
		// Hides every tab body and clears every tab selection; each caller then shows only the
		// views its tab needs.
		listView.setVisibility(View.GONE);
		btn_Share.setVisibility(View.GONE);
		btn_RssConfig.setVisibility(View.GONE);
		rela_gorank.setVisibility(View.GONE);
		btn_ResetData.setVisibility(View.GONE);
		line_bottom.setVisibility(View.GONE);
		line_edit.setVisibility(View.GONE);
		rela_extend.setVisibility(View.GONE);
		
		btn_follow.setSelected(false);
		btn_todayguess.setSelected(false);
		btn_historyguess.setSelected(false);
		btn_edit.setSelected(false);
		btn_viewrecord.setSelected(false);

		// Callers must set requestType first. Tabs 1 and 2 label the filters as periods (last
		// week, last month, last three months); every other value labels them all, handicap and
		// over/under.
		if(requestType==1 || requestType==2)
		{
			tv_weekRate.setText("近1周");
			tv_monthRate.setText("近1个月");
			tv_totalRate.setText("近3个月");
		}
		else
		{
			tv_weekRate.setText("全部");
			tv_monthRate.setText("让球");
			tv_totalRate.setText("大小");
		}
		
		// Each tab starts on filter 0 with the first filter selected; tv_focus is hidden here and
		// shown again only by the history tab.
		para_recordType = 0;
		tv_weekRate.setSelected(true);
		tv_monthRate.setSelected(false);
		tv_totalRate.setSelected(false);
		tv_focus.setSelected(false);
		tv_focus.setVisibility(View.GONE);
	}
	
	@Override
	public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData)
	{
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);

		// The base class decides whether this reply is already handled; if so, nothing here runs.
		if (IsActionDone())
			return;
		
		int _totalPage=0,_currentPage=0;
		// For list replies extendData "1" marks a pull-down load. For other replies extendData
		// carries a user id, the sign text or the pay kind.
		boolean isPullDown=extendData.equals("1");
		// Tags say which request family sent the reply. Cancel-follow and kind-1 reminder replies
		// are accepted only with a UserDone tag, because their codes overlap with other requests.
		boolean isUserDoneTag=requestTag.equals("UserDone_Default") || requestTag.equals("UserDone_Going") || requestTag.equals("UserDone_Basket");
		boolean isActionTag=requestTag.equals("UserGuess_Default") || requestTag.equals("UserGuess_Going") || requestTag.equals("UserGuess_Basket");
		
		if (statusCode.equals("100"))
		{
			// A success reply for a request that is no longer current is dropped. For example, a
			// follow reply (1) arriving after a switch to today (2) returns before both the alert
			// and the list's finish call.
			if(requestType!=this.requestType)return;
			
			if (requestType == 1)
			{
				// Splitting with limit -1 keeps trailing empty fields, so the section and field
				// counts checked below stay fixed.
				String[] infos = resultData.split("\\$\\$",-1);
				if (infos.length < 2)
					return;

				String[] baseInfos = infos[0].split("\\^",-1);
				// The base section needs 12 fields for guessKind 2 and 14 otherwise. Fields 0 to 9
				// are id, name, image, coins, score, week rank, month rank, unread count, follow
				// count and followed-by count.
				if (baseInfos.length < (ScoreApplication.guessKind == 2 ? 12 : 14))
					return;	

				bInitPage = false;

				getCurrentUser().setUserid(Tools.ParseInt(baseInfos[0]));
				getCurrentUser().setUsername(baseInfos[1]);
				getCurrentUser().setImgurl(baseInfos[2]);

				getCurrentUser().setQiubi(Tools.ParseDouble(baseInfos[3]));

				// The score field goes into the slot that SetUserData reads, with clientType 2
				// taking precedence over guessKind 2.
				if (ScoreApplication.clientType == 2)
					getCurrentUser().setGuessfeng_lq(Tools.ParseInt(baseInfos[4])); // lq
				else if (ScoreApplication.guessKind == 2)
					getCurrentUser().setGuessfeng_going(Tools.ParseInt(baseInfos[4]));
				else
					getCurrentUser().setGuessfeng(Tools.ParseInt(baseInfos[4]));
				
				getCurrentUser().setBeFollowedCount(Tools.ParseInt(baseInfos[9]));
				SetUserData(getCurrentUser());

				// Rank "0" shows as "-". For example, week "0" and month "37" give "周榜- 月榜37".
				// Kinds other than 2 also append fields 10 and 11 as season and prize ranks.
				String rankInfo = "周榜" + (baseInfos[5].equals("0") ? "-" : baseInfos[5]) + " " + "月榜" + (baseInfos[6].equals("0") ? "-" : baseInfos[6]);
				if (ScoreApplication.guessKind != 2)
				{
					rankInfo += " 季榜" + (baseInfos[10].equals("0") ? "-" : baseInfos[10]) + " " + "奖榜" + (baseInfos[11].equals("0") ? "-" : baseInfos[11]);
				}
				tv_rankinfo.setText(rankInfo);

				img_10.setVisibility(View.VISIBLE);
				// The two badge flags sit at fields 10 and 11 for guessKind 2 and at 12 and 13
				// otherwise; "1" picks the lit icon.
				img_10.setBackgroundResource((ScoreApplication.guessKind == 2 ? baseInfos[10] : baseInfos[12]).equals("1") ? R.drawable.icon_guess_10 : R.drawable.icon_guess_10_un);
				img_70.setVisibility(View.VISIBLE);
				img_70.setBackgroundResource((ScoreApplication.guessKind == 2 ? baseInfos[11] : baseInfos[13]).equals("1") ? R.drawable.icon_guess_70 : R.drawable.icon_guess_70_un);

				// 未读消息
				newMsgCount = Tools.ParseInt(baseInfos[7]);
				ShowMsgCount();
				
				tv_follow_count.setText(baseInfos[8]);
				// Rebuilds the follow list from the second section for the current user id.
				manager.UpdateFollowList(getCurrentUser().getUserid(), infos[1]);
			
				// The follow list is a single page: total 1 when non-empty. When empty the total
				// stays 0 and the go-rank panel replaces the list.
				_currentPage=1;
				if(manager.getFollowList().size()>0)
				_totalPage=1;
				else
				{
					listView.setVisibility(View.GONE);
					rela_gorank.setVisibility(View.VISIBLE);
				}
			}
			else if (requestType == 2)
			{
				// Today's guesses need five sections and always come as one page.
				String[] infos = resultData.split("\\$\\$",-1);
				if (infos.length < 5)
					return;
				
				if (ScoreApplication.guessKind == 2)
					manager.UpdateWinRateList_Going(true, infos);
				else
					manager.UpdateWinRateList(true, infos);
				
				_currentPage=_totalPage=1;
			}
			else if (requestType == 3)
			{
				String[] infos = resultData.split("\\$\\$",-1);
				if (infos.length < 3)
					return;

				// The third section is "total^current"; for example "5^2" gives _totalPage 5 and
				// _currentPage 2, and the manager merges that page into the record list.
				String[] pageInfo = infos[2].split("\\^",-1);
				if (pageInfo.length < 2)
					return;

				_totalPage = Tools.ParseInt(pageInfo[0]);
				_currentPage = Tools.ParseInt(pageInfo[1]);
				
				if (ScoreApplication.guessKind == 2)
					manager.UpdateGuessList_Going(true, infos, _currentPage);
				else
					manager.UpdateGuessList(true, infos, _currentPage);
			}
			else if (isUserDoneTag && requestType == 4)
			{
				// 取消好友关注
				hideDoingDialog();
				List<GuessRankItem> list = manager.getFollowList();
				for (int i = list.size() - 1; i >= 0; i--)
				{
					if (cancelList.contains(list.get(i).getUserid()))
					{
						list.remove(i);
					}
				}
				adapter_rank.notifyDataSetChanged();
				
				// The follow count in the header is recomputed from what remains.
				tv_follow_count.setText("" + list.size());
				if (list.size() == 0)
				{
					adapter_rank.notifyDataSetChanged();
				}
			}
			else if (requestType == 555)
			{
				// Logout clears the local login, revokes the QQ, WeChat and Moments logins through
				// the share API, and returns a "logout" command to the caller.
				UserContext.DoLogoutAction();	
				
				//QQ,微信授权
				mShareAPI.deleteOauth(this, SHARE_MEDIA.QQ,umdelAuthListener);
				mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN,umdelAuthListener);
				mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN_CIRCLE,umdelAuthListener);
				
				Intent intent = new Intent();
				intent.putExtra("cmd", "logout");			
				setResult(RESULT_OK,intent);
				finish();
			}
			else if ((ScoreApplication.guessKind == 2 && requestType == 4)||
					((ScoreApplication.guessKind == 1 || ScoreApplication.guessKind == 3) && requestType == 11))
			{
				// 查看竞猜记录
				String[] infos = resultData.split("\\$\\$",-1);
				if (infos.length < 3)
					return;

				String[] pageInfo = infos[2].split("\\^",-1);
				if (pageInfo.length < 2)
					return;

				_totalPage = Tools.ParseInt(pageInfo[0]);
				_currentPage = Tools.ParseInt(pageInfo[1]);
				
				if (ScoreApplication.guessKind == 2)
					manager.UpdateViewRecord_Going(infos, _currentPage);
				else
					manager.UpdateViewRecord(infos, _currentPage);
			}
			else if (requestType == 5 || requestType == 15)
			{
				// 订制
				SetRssStatus(extendData, true);
			}
			else if (requestType == 6 || requestType == 16)
			{
				// 取消订制
				SetRssStatus(extendData, false);
			}
			else if ((isUserDoneTag && ScoreApplication.guessKind == 1 && requestType == 28)
					|| (ScoreApplication.guessKind == 2 && requestType == 8) ||
					(ScoreApplication.guessKind == 3 && requestType == 18))
			{
				// 订制提醒
				SetNotifyStatus(extendData, true);
			}
			else if (isUserDoneTag && ScoreApplication.guessKind == 1 && requestType == 29 || 
					(ScoreApplication.guessKind == 2 && requestType == 9) ||
					(ScoreApplication.guessKind == 3 && requestType == 19))
			{
				// 取消提醒
				SetNotifyStatus(extendData, false);
			}
			else if (requestType == 17 || requestType == 7)
			{
				// 重置竞猜数据
				adapter_record.clearList();
				adapter_record.notifyDataSetChanged();
				
				// The balance slot follows the pay kind: coins for "1", otherwise the same score
				// slot that SetUserData reads.
				if (extendData.equals("1"))
					getCurrentUser().setQiubi(Tools.ParseDouble(resultData));
				else if (ScoreApplication.clientType == 2)
					getCurrentUser().setGuessfeng_lq(Tools.ParseInt(resultData));
				else if (ScoreApplication.guessKind == 2)
					getCurrentUser().setGuessfeng_going(Tools.ParseInt(resultData));
				else
					getCurrentUser().setGuessfeng(Tools.ParseInt(resultData));
				
				SetUserData(getCurrentUser());
			}
			else if (requestType == 888)
			{
				if (getCurrentUser() != null)
				{
					getCurrentUser().setSignStr(extendData);
					ShowUserSign();
				}
			}
			else if (requestType == 777)
			{
				// Share data needs three sections: matches, posts and the maximum post count,
				// stored before the share screen opens.
				String[] infos = resultData.split("\\$\\$",-1);
				if (infos.length < 3)
					return;

				manager.UpdateShareMatch(infos[0]);
				manager.UpdateShareQiuba(infos[1]);
				manager.setShareQiubaMaxCount(Tools.ParseInt(infos[2]));
				
				startActivity(ShareMatchActivity.class);
			}
			
			//弹窗
			ShowSimpleDialog(alertMsg);
		}
		else if(statusCode.equals("108")){
			// 填写手机验证码
			View container = LayoutInflater.from(this).inflate(R.layout.simple_dialog_textbox, null);
			TextView tv_content = (TextView) container.findViewById(R.id.tv_content);
			tv_content.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.tip));

			TextView tv_type = (TextView) container.findViewById(R.id.tv_type);
			tv_type.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.tip));
			final EditText tb_code = (EditText) container.findViewById(R.id.tb_code);
			tb_code.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
			Tools.ResetViewBg(tb_code, R.drawable.bg_feedback,R.drawable.bg_feedback_skin_yj);
			final String userId = extendData;
			
			Dialog dialog= new SimpleDialogBuilder(this).setTitle("第一次订制需填写手机验证码").setContentView(container).addButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// An empty code shows a toast and keeps the dialog open.
					if (tb_code.getText().toString().equals(""))
					{
						ShowSimpleToast("请输入验证码");
						return;
					}

					dialog.dismiss();
					SubscribeUser(tb_code.getText().toString(), userId);
					return;
				}
			}).addButton("取消", null).create();
			dialog.show();
		}
		else
			ShowMsg4Guess(statusCode, alertMsg);
		
		//刷新
		if(requestType==1 || requestType==2 || 
				requestType==3 || requestType==11 || (ScoreApplication.guessKind==2 && requestType==4))
		{
			if((requestType==3 || requestType==11) || (ScoreApplication.guessKind==2 && requestType==4))
			listView.setCustom_3_ActionFinish(_currentPage, _totalPage,isPullDown,true,getLangStr(R.string.tvNoDataRef));
			else
			listView.setCustom_3_ActionFinish(_currentPage, _totalPage,isPullDown);
		}
	}

	private void SetRssStatus(String userid, boolean isRss)
	{
		// Changes only the first item whose user id matches; "1" or "0" is stored as text.
		List<GuessRankItem> list = manager.getFollowList();
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getUserid().equals(userid))
			{
				list.get(i).setIsrss(isRss ? "1" : "0");
				break;
			}
		}
		adapter_rank.notifyDataSetChanged();
	}

	private void SetNotifyStatus(String userid, boolean isNotify)
	{
		List<GuessRankItem> list = manager.getFollowList();
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getUserid().equals(userid))
			{
				list.get(i).setIsnotify(isNotify ? "1" : "0");
				break;
			}
		}
		adapter_rank.notifyDataSetChanged();
		
		// Example: guessKind 1, followed user "88", current user 5 gives "30_1_88" and
		// "30_1_88_5".
		String needPushTag = "30_" + ScoreApplication.guessKind + "_" +  userid;
		String storeTAG = needPushTag + "_" + getCurrentUser().getUserid();
		
		if(isNotify)
		{
			String storeSuccessTAG=ScoreApplication.GetSharedString(null,"Key_StoreSuccess_Tag","");
		
			//未存储成功
			if (!("," + storeSuccessTAG + ",").contains("," + storeTAG + ","))
			{
				Tools.AddIDIntoShareXml(null, needPushTag, "Key_NeedPush_Tag");
			}
			ScoreApplication.getInstance().setPushTag_Baidu();
		}
		else
		{
			// Turning a reminder off removes only the stored success tag for this user pair.
			Tools.DeleteIDFromShareXml(null, storeTAG, "Key_StoreSuccess_Tag");
		}
	}
	
	private void ShowMsgCount()
	{
		// The header count is only shown or hidden; its text is left as is.
		if (newMsgCount == 0)
			tv_msgcount.setVisibility(View.GONE);
		else
			tv_msgcount.setVisibility(View.VISIBLE);
	}

	private void SetUserData(UserInfo u)
	{
		tv_username.setText(u.getUsername());
		Tools.GetImage(img_user, ServerConfig.GetHost_DataForImage() + u.getImgurl());

		// Picks the score shown in the header by the same precedence as the reset dialog:
		// clientType 2, then guessKind 2, then the default score.
		String guessfeng = String.valueOf(u.getGuessfeng());
		String fengStr = "竞猜分";
		if (ScoreApplication.clientType == 2)
		{
			guessfeng = String.valueOf(u.getGuessfeng_lq());
			fengStr = "积分";
		}
		else if (ScoreApplication.guessKind == 2)
		{
			guessfeng = String.valueOf(u.getGuessfeng_going());
			fengStr = "滚盘分";
		}

		// Builds an HTML line of followed-by count, coins and score, each in a theme colour, then
		// renders it with Html.fromHtml.
		tv_mymsg.setText(Html.fromHtml( "关注度:"+ ColorCls.wrapFontColor(ColorCls.ThemeColor.blue,Integer.valueOf(u.getBeFollowedCount()))+ " 球币:" + ColorCls.wrapFontColor(ColorCls.ThemeColor.red,u.getQiubiStr()) + " " + fengStr + ":" + ColorCls.wrapFontColor(ColorCls.ThemeColor.green,guessfeng)));
	}

	/**
	 * Empty: this screen doesn't open a user's guess detail.
	 */
	@Override
	public void viewUserGuess(int guessKind, String guid, boolean bZD)
	{
	}

	/**
	 * Opens another user's page, passing their id under "userid".
	 */
	@Override
	public void viewUserPage(String userid)
	{
		// 用户个人详情
		Intent intent = new Intent();
		intent.setClass(ManagerActivity.this, UserViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id)
	{
		dialog.dismiss();

		// Row 0 picks from the gallery with a 1:1, 100x100 crop written straight to imageUri. Any
		// other row captures with the camera to imageUri, and onActivityResult then crops it.
		if (position == 0)
		{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 100);
			intent.putExtra("outputY", 100);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("outputFormat", CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", false);
			startActivityForResult(intent, CHOOSE_BIG_PICTURE);
		}
		else
		{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, TAKE_BIG_PICTURE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the share API as well, so its login flows can finish; the
		// image cases below handle only RESULT_OK.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case CHOOSE_BIG_PICTURE:
					if (imageUri != null)
					{
						// The thread only posts to mHandler, which decodes and shows the file on
						// the main thread, while the upload runs at the same time.
						new Thread(new ChangeImageThread()).start();
						UpdateLoadImage();
					}
					break;
				case TAKE_BIG_PICTURE:
					// A camera capture is cropped in place to 100x100; only the crop result then
					// shows and uploads the image.
					cropImageUri(imageUri, 100, 100, CROP_BIG_PICTURE);
					break;
				case CROP_BIG_PICTURE:
					if (imageUri != null)
					{
						new Thread(new ChangeImageThread()).start();
						UpdateLoadImage();
					}
					break;
				default:
					break;
			}
		}
	}

	private class ChangeImageThread implements Runnable
	{
		@Override
		public void run()
		{
			// Sends an empty message; what it triggers is the decode in mHandler.handleMessage.
			ManagerActivity.this.mHandler.sendMessage(ManagerActivity.this.mHandler.obtainMessage());
		}
	}

	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode)
	{

		// Writes the crop back to the same uri it reads, so the temp file ends up holding the
		// cropped image.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);

	}

	private void UpdateLoadImage()
	{
		final Map<String, File> fileParam = new HashMap<String, File>();
		// The file is uploaded under the form field "pic".
		fileParam.put("pic", file);

		// The upload runs off the main thread, and its reply is handled back on it.
		new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(Void... params)
			{
				return ScoreNetworkRequest.UploadUserImage(fileParam);
			}

			@Override
			protected void onPostExecute(String result)
			{
				// The reply is '#'-separated with at least three fields: a status first and the
				// new image path third. For example, "100#msg#path" stores "path" as the avatar
				// URL.
				String[] returns = result.split("#", -1);
				if (returns.length < 3)
				{
					ShowSimpleToast(LangCls.getString(R.string.tipFormatError));
					return;
				}
				if (returns[0].equals("100"))
				{
					getCurrentUser().setImgurl(returns[2]);
					Tools.GetImage(img_user, ServerConfig.GetHost_DataForImage() + getCurrentUser().getImgurl());

					// Only a "100" status updates the stored image URL and the photo flag; any
					// other status leaves the local preview unchanged.
					getCurrentUser().setHasPhoto(true);
				}
			}
		}.execute();
	}

	Bitmap bitmap;

	/**
	 * Created as a field initialiser, so it runs on the thread that builds the activity;
	 * handleMessage ignores the message and just reloads imageUri into the avatar view.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			bitmap = decodeUriAsBitmap(imageUri);
			img_user.setImageBitmap(bitmap);
			img_user.invalidate();
		}
	};

	private Bitmap decodeUriAsBitmap(Uri uri)
	{
		Bitmap bitmap = null;
		try
		{
			// A missing file is logged and null is returned, so the avatar view is cleared.
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Subscribes to the user in the current guess kind; the phone code is "" until the server asks
	 * for it on a first subscription.
	 */
	private void SubscribeUser(String code, String userId)
	{
		// Subscribe replies are 15, except for guessKind 2, which uses 5. Both reach SetRssStatus,
		// and a 108 status brings back the phone code dialog.
		requestType = 15;
		ShowLoadingDialog();
		if (ScoreApplication.guessKind == 1)
		{
			// 足球订制
			new UserDoneManager().UserDone_15(ManagerActivity.this, code, userId);
		}
		else if (ScoreApplication.guessKind == 2)
		{
			// 滚球订制
			requestType = 5;
			new UserDoneManager().UserDone_5_Going(ManagerActivity.this, code, userId);
		}
		else if (ScoreApplication.guessKind == 3)
		{
			// 篮球订制
			new UserDoneManager().UserDone_15_Basket(ManagerActivity.this, code, userId);
		}
	}

	@Override
	public void ItemClick(Object item, String clickTag, String paras)
	{
		// 订制频道-15订制，16取消
		if (clickTag.equals("rss"))
		{
			GuessRankItem o = (GuessRankItem) item;
			final String para_userid = o.getUserid();

			if (paras.equals("1"))
			{
				// The dialog shows the fees from the application config before subscribing with an
				// empty phone code.
				Dialog dialog = new SimpleDialogBuilder(this).setTitle("订制该用户的竞猜方案").setContentString("订制普通用户每场收费1球币\n高手用户每场" + ScoreApplication.Config_Guess_QiuBi + "球币，重点" + ScoreApplication.Config_Guess_QiuBi_ZD + "球币").addButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						SubscribeUser("", para_userid);
					}
				}).addButton("取消", null).create();
				dialog.show();
			}
			else
			{
				Dialog dialog = new SimpleDialogBuilder(this).setContentString("确定取消订制？").addButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// Unsubscribe replies are 16, except for guessKind 2, which uses 6, the
						// same code as the edit page.
						requestType = 16;
						ShowLoadingDialog();
						if (ScoreApplication.guessKind == 1)
						{
							new UserDoneManager().UserDone_16(ManagerActivity.this, para_userid);
						}
						else if (ScoreApplication.guessKind == 2)
						{
							requestType = 6;
							new UserDoneManager().UserDone_6_Going(ManagerActivity.this, para_userid);
						}
						else if (ScoreApplication.guessKind == 3)
						{
							new UserDoneManager().UserDone_16_Basket(ManagerActivity.this, para_userid);
						}
					}
				}).addButton("取消", null).create();
				dialog.show();
			}
		}
		else if (clickTag.equals("notify"))
		{
			// 推荐提醒
			GuessRankItem o = (GuessRankItem) item;
			final String para_userid = o.getUserid();

			if (paras.equals("1"))
			{
				Dialog dialog = new SimpleDialogBuilder(this).setContentString("提醒该用户的竞猜方案").addButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						ShowLoadingDialog();
						// Each guessKind has its own reminder code, which actionFinish matches to
						// turn the flag on.
						if (ScoreApplication.guessKind == 1)
						{
							requestType = 28;
							new UserDoneManager().UserDone_28(ManagerActivity.this, String.valueOf(para_userid));
						}
						else if (ScoreApplication.guessKind == 2)
						{
							requestType = 8;
							new UserDoneManager().UserDone_8_Going(ManagerActivity.this, String.valueOf(para_userid));
						}
						else if (ScoreApplication.guessKind == 3)
						{
							requestType = 18;
							new UserDoneManager().UserDone_18_Basket(ManagerActivity.this, String.valueOf(para_userid));
						}
					}
				}).addButton("取消", null).create();
				dialog.show();
			}
			else
			{
				Dialog dialog = new SimpleDialogBuilder(this).setContentString("确定取消提醒？").addButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						ShowLoadingDialog();
						if (ScoreApplication.guessKind == 1)
						{
							requestType = 29;
							new UserDoneManager().UserDone_29(ManagerActivity.this, String.valueOf(para_userid));
						}
						else if (ScoreApplication.guessKind == 2)
						{
							requestType = 9;
							new UserDoneManager().UserDone_9_Going(ManagerActivity.this, String.valueOf(para_userid));
						}
						else if (ScoreApplication.guessKind == 3)
						{
							requestType = 19;
							new UserDoneManager().UserDone_19_Basket(ManagerActivity.this, String.valueOf(para_userid));
						}
					}
				}).addButton("取消", null).create();
				dialog.show();
			}
		}				
		else if(clickTag.equals("to_fenxi_zq"))
		{			
			GuessRecordItem o=(GuessRecordItem)item;
			// 有结果为-1，比赛时间已过为0，其余为-1985
			int status=-1985;
			// A recorded result takes precedence over the match-time check.
			if(!o.result.equals(""))
			{
				status=-1;
			}
			else if(Tools.GetTimeSpanSecond(o.matchtime)<0)
			{
				status=0;
			}						
		
			GoToFenXi_Zq(o.matchID,o.home,o.guest,o.hscore,o.gscore,o.matchtime,String.valueOf(status),"","");
		}
		else if(clickTag.equals("to_fenxi_lq"))
		{
			GuessRecordItem o=(GuessRecordItem)item;
			int status=-1985;
			if(!o.result.equals(""))
			{
				status=-1;
			}
			else if(Tools.GetTimeSpanSecond(o.matchtime)<0)
			{
				status=0;
			}	
			
			GoToFenXi_Lq(o.matchID,o.home,o.guest,String.valueOf(status), o.matchtime,o.hscore,o.gscore,"","","","");				
		}
	}
	
	@Override
	public void LoadPageData(boolean isPullDown, int currentPage, int totalPage)
	{
		// The sentinel total -15031901 always passes; otherwise a page past the total, such as
		// page 3 of 2, shows "no more data" and only ends the refresh.
		if(totalPage==-15031901 || currentPage<=totalPage)
		{
			// The request type comes from the selected tab button; with none selected, as on the
			// edit page, requestType stays unchanged.
			if(btn_follow.isSelected())
				requestType=1;
			else if(btn_todayguess.isSelected())
				requestType=2;
			else if(btn_historyguess.isSelected())
				requestType=3;
			else if(btn_viewrecord.isSelected()){
				if (ScoreApplication.guessKind == 2)
				{
					requestType = 4;					
				}
				else
				{
					requestType = 11;					
				}	
			}
	
			// Sends the page number and the current filter to the request for the active
			// guessKind; other guessKind values send nothing.
			if(ScoreApplication.guessKind == 1)
			{
				ScoreNetworkRequest.UserGuessAction_Default(this, isPullDown, requestType, String.valueOf(currentPage), String.valueOf(para_recordType), "", "","","");
			}		
			else if(ScoreApplication.guessKind == 2)
			{
				ScoreNetworkRequest.UserGuessAction_Going(this, isPullDown, requestType, String.valueOf(currentPage), String.valueOf(para_recordType), "", "", "", "","");
			}
			else if(ScoreApplication.guessKind == 3)
			{
				ScoreNetworkRequest.UserGuessAction_Basket(this, isPullDown, requestType, String.valueOf(currentPage), String.valueOf(para_recordType), "", "", "","");
			}			
		}
		else
		{
			ToastUtil.showMessage(this, "没有更多数据");
			listView.DoRefreshComplete();
		}
	}
}
