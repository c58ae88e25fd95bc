package com.garvavio.mobile.score.activity.fenxi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.adapter.GuessViewTopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessTopUserItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Zq_FenXi extends BaseActivity implements FinishCallBackGuess,FenXiZqCallBack
	,IViewUserGuess
	,View.OnClickListener  {
	
	/**
	 * "2" selects in-play guessing and "5" selects Jc. Any other value, including empty, takes the
	 * default path.
	 */
	String toguess="";
	String para_id,para_status="0",para_matchtime,para_hscore,para_gscore;
	
	FenXiManager fenXiManager;
	MatchManager matchManager;
	UserDoneManager userDoneManager;
	UserGuessManager userGuessManager;
	ListView listView;
	
	LinearLayout fenxi_zq_line_odds_change;
	ListView listChange;
	ListView listCompany;
	
    ListView listView_guess; 
	GuessViewTopUserAdapter topUserAdapter;
	
	EventAdapter_New eventAdapter;
	CompanyAdapter companyAdapter;
	GuessFenxiAdapter guessAdapter;
	
	TextView tv_fenxi_loading;
	
	int para_SelectedBtnId=R.id.btnEvent;
	
	int OP_RequestCode=20131023;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Oupei is redrawn from the stored results whenever this request code returns, whatever
         // the resultCode.
         if(requestCode==OP_RequestCode) {
        	 ShowOuPei(fenXiManager.getHsResultString());
         }
    }

	private void ShowOddsChange(String result,int ChangeType) {

		List<changeItem> list = new ArrayList<changeItem>();
		// The limit of -1 keeps trailing empty fields, so field counts stay stable. Records with
		// fewer than 8 fields (type 3) or 4 fields (other types) are skipped.
		String[] part1 = result.split("\\!", -1); // 换间的分隔符
		for (int i = 0; i < part1.length; i++) {
			String[] data = part1[i].split("\\^", -1); // 属性间的分隔符
			if (ChangeType == 3) {
				if (data.length >= 8) {
					changeItem item = new changeItem(data[0], data[1], data[2],
							data[3], data[4], data[5], data[6], data[7]);
					list.add(item);
				}
			} else {
				if (data.length >= 4) {
					changeItem itme = new changeItem(data[0], data[1], data[2],
							data[3]);
					list.add(itme);
				}
			}
		}
		OddsChangeAdapter adapter = new OddsChangeAdapter(list, this, true,
				ChangeType);
		listChange.setAdapter(adapter);

		// The company list is shown only for change types other than 3.
		if (ChangeType == 3) {
			listCompany.setVisibility(View.GONE);
		} else {
			listCompany.setVisibility(View.VISIBLE);
			companyAdapter.UpdateList(fenXiManager.getListCompanyList());
			companyAdapter.notifyDataSetChanged();
		}
	}

	boolean bViewOdds = false;
	boolean bViewGuess = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the odds overlay, then the guess list, and only then leaves. A handled
		// back press returns true so the system does nothing more.
		boolean bReturn = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bViewOdds) {
				fenxi_zq_line_odds_change.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);

				bViewOdds = false;
			} else if (bViewGuess) {
				listView_guess.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);

				bViewGuess = false;
			} else {
				super.onBackPressed();
			}
		} else {
			bReturn = super.onKeyDown(keyCode, event);
		}
		return bReturn;
	}
	
	@Override
	public void viewUserGuess(final int guessKind, final String guid, boolean bZD) {
		int QiuBi=ScoreApplication.Config_Guess_QiuBi;
		// Key ("ZD") guesses use their own price.
		if (bZD) QiuBi = ScoreApplication.Config_Guess_QiuBi_ZD;
			
		if (getCurrentUser() != null){
				// If the balance is below the price, a top-up is offered. Otherwise the user
				// confirms the spend and sees the remaining balance.
				if (getCurrentUser().getQiubi() < QiuBi) {
					Dialog dialog = new SimpleDialogBuilder(this)
							.setContentString(
									"查看需" + QiuBi + "球币，马上充值？")
							.addButton("是", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									startActivity(ChangeActivity.class);
								}
							}).addButton("否", null).create();
					dialog.show();
				} else {
					String leftQiuBi="\n（"+ "剩余" + getCurrentUser().getQiubiStr() + "球币）";
				
					Dialog dialog = new SimpleDialogBuilder(this)
							.setContentString(
									"付出" + QiuBi + "球币进行查看？"+leftQiuBi)
							.addButton(getLangStr(R.string.ok),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
											ShowLoadingDialog();
											// A guessKind of 1 uses the default view call. Any
											// other value uses the in-play call.
											if (guessKind == 1) 
												new UserDoneManager().UserDone_2(Zq_FenXi.this, guid);
											else 
												new UserDoneManager().UserDone_2_Going(Zq_FenXi.this, guid);
										}
									}).addButton(getLangStr(R.string.cancl), null).create();
					dialog.show();
				}
			}else {
				startActivity(LoginActivity.class);
			}
	}
	
	@Override
	public void viewUserPage(String userid){
		Intent intent=new Intent();
		// A user's own profile opens ManagerActivity without a userid extra.
		if (getCurrentUser() != null && getCurrentUser().getUserid() == Tools.ParseInt(userid)) {
			intent.setClass(this, ManagerActivity.class);
		}else {
			intent.setClass(this, UserViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userid", userid);
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	
	@Override
	public void actionFinish(String statusCode, String alertMsg,String resultData, int requestType, String requestTag, String extendData) {
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		if(IsActionDone())return;

		// Tab responses for a tab other than the selected one are dropped, so a slow reply cannot
		// overwrite the tab the user switched to. Tab_Oupei2 is exempt because it is sent with
		// requestType 0.
		if(requestTag.startsWith("Tab_")&&para_SelectedBtnId!=requestType&&requestTag.equals("Tab_Oupei2")==false)return;
		
		HashMap<String, String> hsResult=fenXiManager.getHsResultString();
		tv_fenxi_loading.setVisibility(View.GONE);
		if (statusCode.equals("100")){
			ShowSimpleDialog(alertMsg);
			
			if(requestTag.startsWith("Tab_")) {
				if(requestType==0||para_SelectedBtnId==requestType) {
					// The result is stored under its tag before rendering, because the Event,
					// Analysis and Oupei branches draw from the result map rather than from
					// resultData.
					fenXiManager.putHsResultString(requestTag, resultData);
					if(requestTag.equals("Tab_Event")) 
						ShowEvent(hsResult);
					else if(requestTag.equals("Tab_Lineup")) 
						ShowLineup(resultData);
					else if(requestTag.equals("Tab_Analysis")) 
						ShowAnalysis_New(hsResult,true);
					else if(requestTag.equals("Tab_Analysis2")) {
						SetSBBFData(resultData);
						ShowAnalysis_New(hsResult,true);
					}else if(requestTag.equals("Tab_Yapei")) {
						listView.setVisibility(View.VISIBLE);
						ShowYaPei(resultData,1);
					}else if(requestTag.equals("Tab_Oupei")){
						listView.setVisibility(View.VISIBLE);
						ShowOuPei(hsResult);
						String url = ScoreNetworkRequest.getFenXi_Zq_OP_Company();
		        		// The company list is requested with requestType 0 so that it passes the
		        		// tab filter above and the requestType==0 check below whatever tab is
		        		// selected. It goes through fenXiManager's cache with 600 as the lifetime
		        		// argument.
		        		BaseRequestTxt request = new BaseRequestTxt(this,0,"Tab_Oupei2", "",url);
		        		request.SetCache(fenXiManager,600,false).execute();
					}else if(requestTag.equals("Tab_Oupei2")){
						ShowOuPei(hsResult);
					}else if(requestTag.equals("Tab_Overunder")){
						listView.setVisibility(View.VISIBLE);
						ShowYaPei(resultData,2);
					}else if(requestTag.equals("Tab_Guess_YP")){
				        listView.setVisibility(View.VISIBLE); 
				        ShowGuess(resultData);
					}else if(requestTag.equals("Tab_Guess_GP")){
				        listView.setVisibility(View.VISIBLE); 
				        ShowGuess_Going(resultData);
					}else if(requestTag.equals("Tab_Percent")) {
						listView.setVisibility(View.VISIBLE);
						ShowPercent(resultData);
					}
				}
			}
			else if (requestTag.equals("LoadCheckBoxJQZJ")) {
				Json_JQZJ o=null;
				try{
					// A parse failure is swallowed and the analysis is not redrawn. A null result
					// keeps the previous jqzjList but still redraws.
					o=new Gson().fromJson(resultData, new TypeToken<Json_JQZJ>() {}.getType());					
					if(o!=null){
			        	fenXiManager.jqzjList=o;
			        }
					ShowAnalysis_New(hsResult,false);
				}catch(Exception e){}		
			}
			else if (requestTag.equals("LoadGoingChange")) {
				// This needs at least 8 "$$" parts. Part 6 feeds event list kind 2 and part 7
				// feeds kind 3.
				String[] dataPart = resultData.split("\\$\\$", -1);
				if (dataPart.length >= 8) {
					String dataEuro = dataPart[6];
					String dataSize = dataPart[7];
					fenXiManager.UpdateEventList(2, para_id,dataEuro, true);
					fenXiManager.UpdateEventList(3, para_id,dataSize, true);
					
					if (eventAdapter != null) {
						eventAdapter.notifyDataSetChanged();
					}
				}
			}
			else if (requestTag.equals("LoadBFChange")) {
				SetSBBFData(resultData);
				ShowAnalysis_New(hsResult,false);
			}
			else if (requestType == 2) {
				// infos[0] is matched against lottery ids and infos[1] is "betinfo^balance". Only
				// the first matching top user is updated.
				String[] infos = resultData.split("\\$\\$", -1);
				if (infos.length >= 2) {
					String[] subDatas = infos[1].split("\\^", -1);
					if (subDatas.length >= 2) {
						if(getCurrentUser()!=null)
							getCurrentUser().setQiubi(Tools.ParseDouble(subDatas[1]));

						List<GuessTopUserItem> recordList = userGuessManager.getTopUserList();
						for (int i = 0; i < recordList.size(); i++) {
							GuessTopUserItem item = recordList.get(i);
							if (item.getLotteryid() != null
									&& item.getLotteryid().equals(infos[0])) {
								item.setBetinfo(subDatas[0]);
								break;
							}
						}
						topUserAdapter.notifyDataSetChanged();
						return;
					}
				}
			}
			
			//提交竞猜
			else if(requestTag.equals("UserDone_Default")){
	        	if (requestType == 13) {
	        		JoinGuessFinish(resultData,extendData);
	        	}
			} 
			else if (requestTag.equals("UserDone_Going")) {
	        	if (requestType == 1) {
	        		JoinGuessFinish(resultData,extendData);
	        	}
			} 
			else if (requestTag.equals("UserGuess_Default")) {
	        	if (requestType == 9) {
	        		ViewGuessFinish(resultData,extendData);
	        	}
			} else if (requestTag.equals("UserGuess_Going")) {
	        	if (requestType == 8) {
	        		ViewGuessFinish(resultData,extendData);
	        	}
			}
			
			else if (requestTag.equals("UserDone_Jc")) {
	        	if (requestType == 1) {
	        		JoinGuessFinish(resultData,extendData);
	        	}
			} 
		} else {
			if (statusCode.equals("NO_DATA")) {
				// The analysis tabs never show the no-data text.
				if(requestTag.startsWith("Tab_")&&requestTag.startsWith("Tab_Analysis")==false)
					ShowNoDataTxt();
		    }
			else if (statusCode.equals("999")) {
				if(requestTag.startsWith("Tab_Event")) {
					fenXiManager.putHsResultString(requestTag, "");
					ShowEvent(hsResult);
				}
		    }else if (statusCode.equals("105")) {
		    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		    	// Today is stored as the yyyyMMdd string parsed to an int, so later days compare
		    	// as larger numbers.
		    	ScoreApplication.SetSharedInt(this, "Key_Guess_ZD_Date", Tools.ParseInt(formatter.format(new Date())));
		    }else if (statusCode.equals("102")) {
				Dialog dialog=new SimpleDialogBuilder(this)
				.setContentString(alertMsg.equals("") ? null : alertMsg)
				.addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent=new Intent();
						intent.setClass(Zq_FenXi.this, ChangeActivity.class);
						startActivity(intent);
					}
				}).create();
				dialog.show();
				// Returning here keeps a 102 status from also reaching ShowMsg4Guess.
				return;
		    }
			// Every other non-100 status, including NO_DATA, 999 and 105, also ends here.
			ShowMsg4Guess(statusCode, alertMsg);
		}			
	}
	
	public void SetSBBFData(String result){
		Json_SBOdds o=null;
		try{
			// Unlike the JQZJ load, a parse failure here stores null, which clears any previous
			// sbbfList.
			o=new Gson().fromJson(result, new TypeToken<Json_SBOdds>() {}.getType());					
		}catch(Exception e){}
		fenXiManager.sbbfList=o;
        
	}
	
	private void JoinGuessFinish(String resultData, String extendData) {
		// The number of "$$" parts must match the guess mode exactly: 5 by default, 7 for in-play
		// ("2") and 6 for Jc ("5"). Any other count is ignored without a message. The index reads
		// below rely on these counts, up to aryData[6] for in-play.
		final String[] aryData = resultData.split("\\$\\$", -1);
		int resultLength = 5;
		if (toguess.equals("2")) {
			resultLength = 7;
		} else if (toguess.equals("5")) {
			resultLength = 6;
		}
		
		if (aryData.length == resultLength) {
			// An extendData of "1" means the submission still needs confirming. Any other value
			// means it is done, so the local guess item is updated instead.
			if (extendData.equals("1")) {
				// The "set as key guess" checkbox is offered only when the server's first part is
				// "1".
				final boolean bCanSetZD = aryData[0].equals("1");
				
				View cbContainer=LayoutInflater.from(this).inflate(R.layout.simple_dialog_checkbox, null);
				final CheckedTextView cb_Check=(CheckedTextView)cbContainer.findViewById(R.id.cb_Check);
				cb_Check.setText("设置为重点竞猜");
				cb_Check.setTextColor(ColorCls.gi(ColorCls.ThemeColor.tip));
				TextView tv_content=(TextView)cbContainer.findViewById(R.id.tv_content);
				tv_content.setText("您确定提交此竞猜结果吗？");
				tv_content.setTextColor(ColorCls.gi(ColorCls.ThemeColor.tip));
				
				cb_Check.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// CheckedTextView does not toggle on click by itself, so the state is
						// flipped here. The OK handler reads it later.
						cb_Check.setChecked(!cb_Check.isChecked());
					}
				});
				cb_Check.setVisibility(bCanSetZD?View.VISIBLE:View.GONE);
				
				Dialog dialogJoin=new SimpleDialogBuilder(this)
						 .setContentView(cbContainer)
						 .addButton(getLangStr(R.string.ok),new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									
									ShowLoadingDialog();
									if (toguess.equals("2")) {// 滚球竞猜
										
										// The minute and score default to this screen's
										// parameters. A live match record overrides them,
										// searching the guess list first and then all matches.
										String minute = new Zq_Match(Tools.ParseInt(para_status), para_matchtime,para_matchtime).GetGuessMinute();
										String score = para_hscore + "-" + para_gscore;
										
										Zq_Match match = matchManager.findMatchGuessById(para_id);
										if (match == null) {
											match = matchManager.findMatchById(para_id);
										}
										if (match != null) {
											minute = match.GetGuessMinute();
											score = match.score_h + "-"	+ match.score_g;
										}
										
										userDoneManager.UserDone_1_2_Going(Zq_FenXi.this,
												aryData[2], aryData[3],aryData[5],aryData[4], aryData[6],
												minute,score,cb_Check.isChecked()?"1":"0",
												Tools.ParseInt(aryData[1]));
											
										} else if (toguess.equals("5")) {// 竞彩
											userDoneManager.UserDone_1_2_Jc(Zq_FenXi.this, aryData[2],
													aryData[5],aryData[3], aryData[4],cb_Check.isChecked()?"1":"0", 
													Tools.ParseInt(aryData[1]));
										} else {
											userDoneManager.UserDone_13_2(
													Zq_FenXi.this, aryData[2],
													aryData[4], aryData[3], cb_Check.isChecked()?"1":"0",
													Tools.ParseInt(aryData[1]));
										}
									}
								}).addButton(getLangStr(R.string.cancl), null)
						 .create();
				
				dialogJoin.show();
			} else {
				if (toguess.equals("5")) {
					fenXiManager.UpdateGuessItem_Jc(Tools.ParseInt(aryData[1]), aryData[4],aryData[3]);
				} else {
					fenXiManager.UpdateGuessItem(Tools.ParseInt(aryData[1]), aryData[4],aryData[3], Tools.ParseInt(toguess));
				}
				guessAdapter.notifyDataSetChanged();
			}
		}
	}
	
	private void ViewGuessFinish(String resultData, String extendData) {
		// The flag is set first so that the back key returns to the main list. A new adapter is
		// built for every result.
		bViewGuess = true;
		resetListView();
		listView_guess.setVisibility(View.VISIBLE); 

		if (toguess.equals("2")) {// 滚球竞猜
			userGuessManager.UpdateTopUserList_Going(extendData,resultData);
		} else {
			userGuessManager.UpdateTopUserList(extendData, resultData);
		}

		topUserAdapter = new GuessViewTopUserAdapter(
				userGuessManager.getTopUserList(), this, this,Tools.ParseInt(toguess));
		listView_guess.setAdapter(topUserAdapter);
		topUserAdapter.notifyDataSetChanged();
	}
}
