/*
 * Shows one message's detail, loaded by the message id passed in the launching intent. onCreate
 * binds the views and reads the id, then BindData shows the loading text and asks
 * UserDoneManager.UserDone_5 for the message, with this activity as the callback. The answer comes
 * back through actionFinish, which parses a caret-separated record into the time, title and
 * content views. It then swaps the loading text for the content block, or shows the no-data text
 * or a status message. onRefresh repeats the same request.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;

@CheckLogin
public class MessageDetailActivity extends BaseActivity implements FinishCallBackGuess{

    UserDoneManager userDoneManager;
    TextView tv_title,tv_msg,tv_msgtitle,tv_time,tv_content;
    LinearLayout line_content;
    String msgid = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_msg_detail);

        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_msg = (TextView)findViewById(R.id.tv_msg);
        tv_msgtitle = (TextView)findViewById(R.id.tv_msgtitle);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_content = (TextView)findViewById(R.id.tv_content);
        line_content = (LinearLayout)findViewById(R.id.line_content);
        userDoneManager = new UserDoneManager();
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras with a "msgid" string, since getExtras()
        // returns null when there are none.
        msgid = bundle.getString("msgid");
        BindData();
    }

    /**
     * The loading text is shown first; the reply later reaches actionFinish, which replaces it
     * with the content or a no-data or status message.
     */
    private void BindData(){
        ShowLoadingDataTxt();
        userDoneManager.UserDone_5(this, msgid);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        BindData();
    }

    protected void ShowLoadingDataTxt() {
        tv_msg.setText(getLangStr(R.string.tvLoading));
        line_content.setVisibility(View.GONE);
        tv_msg.setVisibility(View.VISIBLE);
    }

    protected void ShowDataList() {
        hideDoingDialog();
        line_content.setVisibility(View.VISIBLE);
        tv_msg.setVisibility(View.GONE);
    }

    protected void ShowNoDataTxt() {
        tv_msg.setText(getLangStr(R.string.tvNoData));
        line_content.setVisibility(View.GONE);
        tv_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void actionFinish(String result, final String alertMsg, final String resultData, final int requestType, final String requestFlag,final String extendData) {
        super.actionFinish(result, alertMsg, resultData, requestType, requestFlag,extendData);
        if(IsActionDone()) return;
        if(result.equals("100")){
            // The -1 limit keeps trailing empty fields, so "a^b^c^" still gives 4 items, and the
            // message is shown with empty content instead of falling to the no-data text.
            String[] infos = resultData.split("\\^",-1);
            if(infos.length<4){
                ShowNoDataTxt();
            }else{
                // Field 1 is the time, formatted with the "yyyy-MM-dd HH:mm:ss" pattern; fields 2
                // and 3 are the title and body.
                tv_time.setText(Tools.FormatTimeString(infos[1],"yyyy-MM-dd HH:mm:ss"));
                tv_msgtitle.setText(infos[2]);
                tv_content.setText(infos[3]);
                ShowDataList();
            }
        }else{
            ShowMsg4Guess(result,alertMsg);
        }

    }
}
