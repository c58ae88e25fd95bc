/*
 * Settings screen that loads stored preferences into checkable rows, two sound buttons and a seek
 * bar, and writes each change back to shared storage through ScoreApplication. onCreate inflates
 * the layout, InitData looks up the views, sets their state from ConfigManager and hides rows
 * according to ScoreApplication.clientType, and only then SetClickEvent attaches listeners. Plain
 * toggles go through onClick to SetCommonOnClick, which flips the row and saves it under a key.
 * Skin, language and the two sound choices open a SimpleDialog whose tag string tells
 * onChoiceItemClick which setting the picked position belongs to. The static clientType, langType
 * and skinType fields on ScoreApplication are read and written here and pick the storage keys and
 * list contents.
 */
package com.garvavio.mobile.score.activity.more;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.SoundObj;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder.OnChoiceItemClickListener;

public class MoreSettingActivity extends BaseActivity implements OnClickListener, OnChoiceItemClickListener{
	/**
	 * View references filled by InitData from the more_setting layout; they stay null until
	 * onCreate has run it, so no listener or refresh may touch them earlier.
	 */
	TextView tvTitleMoreSetting;
	TextView tvSubTitleJQTS;
	LinearLayout line_jq;
	LinearLayout line_popwin_jq;
	TextView tvJQTS;
	CheckedTextView cbt_sound_jq;
	CheckedTextView cbt_vibrate_jq;
	CheckedTextView cbt_popwin_jq;
	LinearLayout line_red;
	LinearLayout line_sound;
	TextView tvHPTS;
	CheckedTextView cbt_sound_hp;
	CheckedTextView cbt_vibrate_hp;
	CheckedTextView cbt_popwin_hp;
	TextView tvJQSY;
	Button btn_sound_home;
	Button btn_sound_guest;
	CheckedTextView cbt_onlyfollow;
	CheckedTextView cbt_push_notify;
	CheckedTextView cbt_exit_notify_msg;
	TextView tvSubTitleRealtime;
	CheckedTextView cbt_yellow;
	CheckedTextView cbt_rank;
	TextView tvSubTitleOther;
	CheckedTextView cbt_skin;
	CheckedTextView cbt_net;
	CheckedTextView cbt_fullScreen;
	CheckedTextView cbt_addport;
	TextView tv_span;
	SeekBar seekBarSpan;
	CheckedTextView cbt_lock;
	CheckedTextView cbt_lang;


	/**
	 * Opens a single-choice skin list with the stored skin index (default 0) preselected; the
	 * "skinClick" tag routes the pick to the skin branch of onChoiceItemClick.
	 */
	OnClickListener skinClick = new OnClickListener() {

		public void onClick(View v) {
			ArrayAdapter<String> myTimeAdapter = new ArrayAdapter<String>(MoreSettingActivity.this, R.layout.index_dropdown_item, getLangArrList(R.array.select_theme));
			int SkinIndex = ScoreApplication.GetSharedInt(MoreSettingActivity.this, "ShareKey_ClientSet_More_Skin_Int", 0);
			Dialog dialog = new SimpleDialogBuilder(MoreSettingActivity.this)
					.setSingleChoiceItems(myTimeAdapter, SkinIndex, MoreSettingActivity.this)
					.setTitle(getLangStr(R.string.fontSettingSkin))
					.setTagString("skinClick").create();
			dialog.show();
		}
	};

	/**
	 * Opens the language list, picking one of two string arrays by whether clientType is 1, with
	 * the current langType preselected; the "langClick" tag routes the pick to onChoiceItemClick.
	 */
	OnClickListener langClick = new OnClickListener() {

		public void onClick(View v) {
			SimpleDialog dialog = new SimpleDialogBuilder(MoreSettingActivity.this)
					.setSingleChoiceItems(new ArrayAdapter<String>(MoreSettingActivity.this, R.layout.index_dropdown_item, getLangArrList(ScoreApplication.clientType == 1 ? R.array.setlanguage_filter_types : R.array.setlanguage_filter_types_2)), ScoreApplication.langType, MoreSettingActivity.this)
					.setTitle(getLangStr(R.string.setlanguage_filter_type_prompt))
					.setTagString("langClick").create();
			dialog.show();
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the platform rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_setting);

		// InitData must run before SetClickEvent, since listeners are attached to the views it
		// finds; it also sets the seek bar progress before its listener exists, so that first
		// setProgress does not reach the change callbacks.
		InitData();
		SetClickEvent();
	}

	/**
	 * Reapplies every translated label after a language change; the sound buttons and skin row are
	 * rebuilt from stored values because their text depends on saved choices, not only on the
	 * language.
	 */
	@Override
	public void onRefreshUILang() {
		tvTitleMoreSetting.setText(getLangStr(R.string.btnMoreSetting));

		tvSubTitleJQTS.setText(getLangStr(R.string.fontSettingJQTS));
		tvJQTS.setText(getLangStr(R.string.setting_jqts));
		cbt_sound_jq.setText(getLangStr(R.string.fontSettingSubSound));
		cbt_vibrate_jq.setText(getLangStr(R.string.fontSettingSubVibrate));
		cbt_popwin_jq.setText(getLangStr(R.string.fontSettingSubPopwin));
		tvHPTS.setText(getLangStr(R.string.setting_hpts));
		cbt_sound_hp.setText(getLangStr(R.string.fontSettingSubSound));
		cbt_vibrate_hp.setText(getLangStr(R.string.fontSettingSubVibrate));
		cbt_popwin_hp.setText(getLangStr(R.string.fontSettingSubPopwin));

		tvJQSY.setText(getLangStr(R.string.setting_jqsy));
		btn_sound_home.setText(ConfigManager.getSoundString(this, ScoreApplication.clientType == 1, true));
		btn_sound_guest.setText(ConfigManager.getSoundString(this, ScoreApplication.clientType == 1, false));
		cbt_onlyfollow.setText(getLangStr(R.string.fontSettingSubOnlyFollow));
		cbt_push_notify.setText(getLangStr(R.string.fontSettingSubNotify));
		cbt_exit_notify_msg.setText(getLangStr(R.string.fontSettingSubExitNotify));
		cbt_addport.setText(getLangStr(R.string.fontSettingAddPort));

		tvSubTitleRealtime.setText(getLangStr(R.string.setting_sysz));
		cbt_yellow.setText(getLangStr(R.string.setting_showYellow));
		cbt_rank.setText(getLangStr(R.string.setting_showRank));

		tvSubTitleOther.setText(getLangStr(R.string.fontSettingOther));
		// The skin label here is read from the shared skin key, the same key the skin dialog
		// writes in onChoiceItemClick.
		int iSkin = ScoreApplication.GetSharedInt(MoreSettingActivity.this, "ShareKey_ClientSet_More_Skin_Int", 0);
		cbt_skin.setText(GetSkinName(iSkin));
		cbt_fullScreen.setText(getLangStr(R.string.fontSettingSubFullScreen));
		cbt_lock.setText(getLangStr(R.string.fontSettingSubLock));
	}

	private void InitData(){
		tvTitleMoreSetting = (TextView)findViewById(R.id.tvTitleMoreSetting);

		tvSubTitleJQTS = (TextView)findViewById(R.id.tvSubTitleJQTS);
		line_jq = (LinearLayout)findViewById(R.id.line_jq);
		line_popwin_jq = (LinearLayout)findViewById(R.id.line_popwin_jq);
		tvJQTS = (TextView)findViewById(R.id.tvJQTS);
		cbt_sound_jq = (CheckedTextView) findViewById(R.id.cbt_sound_jq);
		cbt_vibrate_jq = (CheckedTextView) findViewById(R.id.cbt_vibrate_jq);
		cbt_popwin_jq = (CheckedTextView) findViewById(R.id.cbt_popwin_jq);
		line_red = (LinearLayout)findViewById(R.id.line_red);
		line_sound = (LinearLayout)findViewById(R.id.line_sound);
		tvHPTS = (TextView)findViewById(R.id.tvHPTS);
		cbt_sound_hp = (CheckedTextView) findViewById(R.id.cbt_sound_hp);
		cbt_vibrate_hp = (CheckedTextView) findViewById(R.id.cbt_vibrate_hp);
		cbt_popwin_hp = (CheckedTextView) findViewById(R.id.cbt_popwin_hp);
		tvJQSY = (TextView)findViewById(R.id.tvJQSY);
		btn_sound_home = (Button) findViewById(R.id.btn_sound_home);
		btn_sound_guest = (Button) findViewById(R.id.btn_sound_guest);
		cbt_onlyfollow = (CheckedTextView) findViewById(R.id.cbt_onlyfollow);
		cbt_push_notify = (CheckedTextView) findViewById(R.id.cbt_push_notify);
		cbt_exit_notify_msg = (CheckedTextView) findViewById(R.id.cbt_exit_notify_msg);
		
		tvSubTitleRealtime = (TextView)findViewById(R.id.tvSubTitleRealtime);
		cbt_yellow = (CheckedTextView) findViewById(R.id.cbt_yellow);
		cbt_rank = (CheckedTextView) findViewById(R.id.cbt_rank);
		
		tvSubTitleOther = (TextView)findViewById(R.id.tvSubTitleOther);
		cbt_skin = (CheckedTextView) findViewById(R.id.cbt_skin);
		cbt_net = (CheckedTextView) findViewById(R.id.cbt_net);
		cbt_fullScreen = (CheckedTextView) findViewById(R.id.cbt_fullScreen);
		cbt_addport = (CheckedTextView) findViewById(R.id.cbt_addport);
		tv_span = (TextView) findViewById(R.id.tv_span);
		seekBarSpan = (SeekBar) findViewById(R.id.SeekBar1);
		cbt_lock = (CheckedTextView) findViewById(R.id.cbt_lock);
		cbt_lang = (CheckedTextView) findViewById(R.id.cbt_lang);
		

		// For clientType 2 the two leading toggles read separate stored flags; every other client
		// type uses the shared ones.
		cbt_sound_jq.setChecked(ScoreApplication.clientType == 2 ? ConfigManager.isSound_JQ_Lq(this) : ConfigManager.isSound_JQ(this));
		cbt_vibrate_jq.setChecked(ScoreApplication.clientType == 2 ? ConfigManager.isVibrate_JQ_Lq(this) : ConfigManager.isVibrate_JQ(this));
		cbt_popwin_jq.setChecked(ConfigManager.isShowPopWin_JQ(this));
		cbt_sound_hp.setChecked(ConfigManager.isSound_HP(this));
		cbt_vibrate_hp.setChecked(ConfigManager.isVibrate_HP(this));
		cbt_popwin_hp.setChecked(ConfigManager.isShowPopWin_HP(this));
		btn_sound_home.setText(ConfigManager.getSoundString(this, ScoreApplication.clientType == 1, true));
		btn_sound_guest.setText(ConfigManager.getSoundString(this, ScoreApplication.clientType == 1, false));
		cbt_onlyfollow.setChecked(ConfigManager.isOnlyForFollow(this));
		cbt_push_notify.setChecked(ConfigManager.isPushNotify(this, ScoreApplication.clientType == 1));
		cbt_exit_notify_msg.setChecked(ConfigManager.isExitNotifyMsg(this));
		cbt_addport.setChecked(ConfigManager.isAddPort(this));
		cbt_yellow.setChecked(ConfigManager.isShowYellow(this));
		cbt_rank.setChecked(ConfigManager.isShowRank(this));
		cbt_skin.setText(GetSkinName(ConfigManager.getSkinIntValue(this)));

		cbt_fullScreen.setChecked(ConfigManager.isFullScreen(this));
		// The interval is shown as seconds and mapped onto the seek bar as an offset from
		// ConfigManager.minSpanValue; if minSpanValue were 3, a stored 10 gives progress 7, and a
		// stored value below the minimum is clamped to progress 0.
		int iSpan = ConfigManager.getRefreshInterval(this);
		tv_span.setText(ConfigManager.getRefreshInterval(this) + "秒");
		seekBarSpan.setProgress(iSpan - ConfigManager.minSpanValue >= 0 ? (iSpan - ConfigManager.minSpanValue) : 0);
		cbt_lock.setChecked(ConfigManager.isNotAutoLock(this));
		cbt_lang.setText(GetLangName(ScoreApplication.langType));
		
		// Client types 2 and 3 hide several rows; type 3 then hides more in the next block, so
		// type 3 ends with the union of both sets hidden, and type 1 hides nothing.
		if(ScoreApplication.clientType == 2 || ScoreApplication.clientType == 3){
			line_red.setVisibility(View.GONE);
			line_popwin_jq.setVisibility(View.GONE);		
			tvSubTitleRealtime.setVisibility(View.GONE);
			cbt_yellow.setVisibility(View.GONE);
			cbt_rank.setVisibility(View.GONE);
		}
		if(ScoreApplication.clientType == 3){
			line_sound.setVisibility(View.GONE);
			tvSubTitleJQTS.setVisibility(View.GONE);
			line_jq.setVisibility(View.GONE);
			cbt_onlyfollow.setVisibility(View.GONE);
			cbt_push_notify.setVisibility(View.GONE);
			tvSubTitleOther.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the sound list with the value stored under ConfigKey (default 0) preselected; the tag
	 * string is what lets onChoiceItemClick store the pick under the matching home or guest key.
	 */
	private void SetSoundClick(final String ConfigKey, String tagString){
		SimpleDialog dialog = new SimpleDialogBuilder(this)
		.setSingleChoiceItems(new ArrayAdapter<String>(this, R.layout.index_dropdown_item, getLangArrList(R.array.select_sound_list)), ScoreApplication.GetSharedInt(this, ConfigKey, 0), this)
		.setTitle(getLangStr(R.string.select_sound))
		.setTagString(tagString).create();

		dialog.show();
	}
	
	private void SetClickEvent(){
		cbt_sound_jq.setOnClickListener(this);
		cbt_vibrate_jq.setOnClickListener(this);
		cbt_popwin_jq.setOnClickListener(this);
		cbt_sound_hp.setOnClickListener(this);
		cbt_vibrate_hp.setOnClickListener(this);
		cbt_popwin_hp.setOnClickListener(this);
		
		btn_sound_home.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Only clientType 1 uses the plain key; types 2 and 3 both use the _Lq key, and
				// onChoiceItemClick repeats this same choice when saving.
				String ConfigKey = ScoreApplication.clientType == 1 ? "Key_More_Sound_Home" : "Key_More_Sound_Home_Lq";
				SetSoundClick(ConfigKey, "soundHomeClick");
			}
		});
		btn_sound_guest.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				String ConfigKey = ScoreApplication.clientType == 1 ? "Key_More_Sound_Guest" : "Key_More_Sound_Guest_Lq";
				SetSoundClick(ConfigKey, "soundGuestClick");
			}
		});
		
		cbt_addport.setOnClickListener(this);
		cbt_onlyfollow.setOnClickListener(this);
		cbt_push_notify.setOnClickListener(this);
		cbt_exit_notify_msg.setOnClickListener(this);
		cbt_yellow.setOnClickListener(this);
		cbt_rank.setOnClickListener(this);
		cbt_skin.setOnClickListener(skinClick);
		cbt_fullScreen.setOnClickListener(this);
		// Dragging only updates the label; the interval is saved once, when the touch ends, so a
		// value is not written for every intermediate step.
		seekBarSpan.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Saves progress plus minSpanValue, the inverse of the mapping in InitData, under
				// one of three keys: _Lq for clientType 2, _Wq for type 3, and _Zq for every other
				// type.
				tv_span.setText((seekBar.getProgress() + ConfigManager.minSpanValue) + "秒");
				String key = "ShareKey_ClientSet_More_Span_Zq";
				if(ScoreApplication.clientType == 2) {
					key = "ShareKey_ClientSet_More_Span_Lq";
				}else if(ScoreApplication.clientType == 3){
					key = "ShareKey_ClientSet_More_Span_Wq";
				}
				ScoreApplication.SetSharedInt(MoreSettingActivity.this, key, (seekBar.getProgress() + ConfigManager.minSpanValue));
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				tv_span.setText((seekBar.getProgress() + ConfigManager.minSpanValue) + "秒");
			}
		});
		cbt_lock.setOnClickListener(this);
		cbt_lang.setOnClickListener(langClick);
	}

	/**
	 * Any value other than 1 falls back to the default skin label, so index 0 and unexpected
	 * indexes both show it.
	 */
	private String GetSkinName(int skinValue){
		return skinValue == 1 ? getLangStr(R.string.fontSkinYJ) : getLangStr(R.string.fontSkin);
	}

	/**
	 * Maps 1 and 2 to their own labels and every other value, including 0, to the third label.
	 */
	private String GetLangName(int lang){
		return lang == 1 ? "繁體" : (lang == 2 ? "皇冠" : "简体");
	}

	/**
	 * Dispatches each toggle row to SetCommonOnClick with its storage key; rows with no case here
	 * are ignored.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cbt_sound_jq:
			// The key depends on clientType exactly as the matching read in InitData does, so the
			// saved flag is the one shown next time.
			SetCommonOnClick(cbt_sound_jq, 
					ScoreApplication.clientType == 2 ?  "ShareKey_ClientSet_More_Sound_JQ_Lq" : "ShareKey_ClientSet_More_Sound_JQ");
			break;
		case R.id.cbt_vibrate_jq:
			SetCommonOnClick(cbt_vibrate_jq, 
					ScoreApplication.clientType == 2 ? "ShareKey_ClientSet_More_Vibrate_JQ_Lq" : "ShareKey_ClientSet_More_Vibrate_JQ");
			break;
		case R.id.cbt_popwin_jq:
			SetCommonOnClick(cbt_popwin_jq, "ShareKey_ClientSet_More_PopWin_JQ");
			break;
		case R.id.cbt_sound_hp:
			SetCommonOnClick(cbt_sound_hp, "ShareKey_ClientSet_More_Sound_HP");
			break;
		case R.id.cbt_vibrate_hp:
			SetCommonOnClick(cbt_vibrate_hp, "ShareKey_ClientSet_More_Vibrate_HP");
			break;
		case R.id.cbt_popwin_hp:
			SetCommonOnClick(cbt_popwin_hp, "ShareKey_ClientSet_More_PopWin_HP");
			break;
		case R.id.cbt_onlyfollow:
			SetCommonOnClick(cbt_onlyfollow, "ShareKey_ClientSet_More_OnlyFollow");
			break;
		case R.id.cbt_push_notify:
			// Only clientType 1 writes the plain notify key; types 2 and 3 share the _Lq key.
			SetCommonOnClick(cbt_push_notify, 
				ScoreApplication.clientType == 1 ? "ShareKey_ClientSet_More_Notify" : "ShareKey_ClientSet_More_Notify_Lq");
			break;
		case R.id.cbt_yellow:
			SetCommonOnClick(cbt_yellow, "ShareKey_ClientSet_More_ShowYellow");
			break;
		case R.id.cbt_rank:
			SetCommonOnClick(cbt_rank, "ShareKey_ClientSet_More_ShowRank");
			break;
		case R.id.cbt_addport:
			SetCommonOnClick(cbt_addport, "Key_More_Add_Port");
			break;
		case R.id.cbt_exit_notify_msg:
			SetCommonOnClick(cbt_exit_notify_msg, "Key_More_Exit_Notify_Msg");
			break;
		case R.id.cbt_fullScreen:
			// The new full-screen flag is stored first and then read back through
			// ConfigManager.bFullScreen, so ShowFullScreen applies the state that was just saved.
			SetCommonOnClick(cbt_fullScreen, "ShareKey_ClientSet_More_FullScreen");
			boolean isFullScreen = ConfigManager.bFullScreen(this);
			ShowFullScreen(isFullScreen);
			break;
		case R.id.cbt_lock:
			SetCommonOnClick(cbt_lock, "ShareKey_ClientSet_More_Lock");
			break;
		}
	}

	/**
	 * Flips the row and then saves its new state; the order matters because the saved value is
	 * read after the toggle, so a row shown unchecked is stored as true.
	 */
	private void SetCommonOnClick(CheckedTextView cbt, String key){
		cbt.setChecked(!cbt.isChecked());
		ScoreApplication.SetSharedBoolean(this, key, cbt.isChecked());
	}

	public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent,
			View view, int position, long id) {
		// A dialog with no tag returns without being dismissed, since there is no way to tell
		// which setting the pick belongs to.
		if(dialog.getTagString() == null || dialog.getTagString().equals("")) return;
		dialog.dismiss();
		if(dialog.getTagString().equals("skinClick")){
			// The old skin is read before anything is saved so a repeated pick can be detected;
			// the label is updated either way, but picking the stored skin returns without a
			// restart.
			int oldSkin = ScoreApplication.GetSharedInt(this, "ShareKey_ClientSet_More_Skin_Int", 0);
			cbt_skin.setText(GetSkinName(position));
			if(oldSkin == position) return;
			ScoreApplication.SetSharedInt(MoreSettingActivity.this, "ShareKey_ClientSet_More_Skin_Int", position);
			// Both the stored value and the static skinType are updated before the main activity
			// is started with CLEAR_TOP, so the screens rebuilt on top of it pick up the new skin.
			ScoreApplication.skinType = position;
			
			Intent startMain = new  Intent(this, Score_MainActivity.class);   
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
            startActivity(startMain);  
		}else if(dialog.getTagString().equals("langClick")){
			dialog.dismiss();
			// Picking the current language only resets the label; otherwise LangCls.ResetAppLang
			// switches the language and onRefreshUILang redraws this screen's texts in place.
			cbt_lang.setText(GetLangName(position));
			if(ScoreApplication.langType == position) return;
			LangCls.ResetAppLang(this, position);
			onRefreshUILang();
		}else if(dialog.getTagString().equals("soundHomeClick")){
			dialog.dismiss();
			// Saves the picked index under the same key SetSoundClick read its preselection from,
			// refreshes the button text, and plays a sound so the user hears the choice; the last
			// SoundObj argument is true here and false in the guest branch.
			String ConfigKey = ScoreApplication.clientType == 1 ? "Key_More_Sound_Home" : "Key_More_Sound_Home_Lq";
			ScoreApplication.SetSharedInt(MoreSettingActivity.this, ConfigKey, position);
			btn_sound_home.setText(ConfigManager.getSoundString(this, ScoreApplication.clientType == 1, true));
			Tools.AddSound(this, new SoundObj(false, true, false, false, true));
		}else if(dialog.getTagString().equals("soundGuestClick")){
			dialog.dismiss();
			// Same flow as the home branch but with the guest key, the guest button text and false
			// as the last SoundObj argument.
			String ConfigKey = ScoreApplication.clientType == 1 ? "Key_More_Sound_Guest" : "Key_More_Sound_Guest_Lq";
			ScoreApplication.SetSharedInt(MoreSettingActivity.this, ConfigKey, position);
			btn_sound_guest.setText(ConfigManager.getSoundString(this, ScoreApplication.clientType == 1, false));
			Tools.AddSound(this, new SoundObj(false, true, false, false, false));
		}
	}
}
