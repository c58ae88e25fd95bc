/*
 * Lets the user reward a topic with qiubi. onCreate shows the current user's balance, and submit
 * checks the amount and the chosen reason before calling TopicDetailManager.prizeTopic. When a
 * reply with requestType 1 succeeds, actionFinish subtracts the amount in extendData from the
 * cached user's balance and closes the screen. The radio group chooses the reason, and only its
 * third option enables the free-text box.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.manager.qiuba.TopicDetailManager;
import com.garvavio.mobile.score.model.ColorCls;

@CheckLogin
public class PrizeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    EditText tb_prize;
    EditText tb_reason;
    TextView tv_leftqb;
    RadioGroup rbtnl_reason;

    CheckedTextView cb_notify;
    Button btn_submit;

    String topicID;
    TopicDetailManager detailManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_prize);
        FindViews();

        Intent intent = getIntent();
        topicID = Tools.GetIntentString(intent, "topicid");

        detailManager = new TopicDetailManager();
        // The balance is wrapped in red font markup and rendered with Html.fromHtml.
        tv_leftqb.setText(Html.fromHtml("剩余球币：" + ColorCls.wrapFontColor(
                ColorCls.ThemeColor.red,
                String.valueOf(getCurrentUser().getQiubi()))));
        btn_submit.setOnClickListener(this);
        cb_notify.setOnClickListener(this);
        rbtnl_reason.setOnCheckedChangeListener(this);
    }

    private void FindViews() {
        tb_prize = (EditText) findViewById(R.id.tb_prize);
        tb_reason = (EditText) findViewById(R.id.tb_reason);
        tv_leftqb = (TextView) findViewById(R.id.tv_leftqb);
        rbtnl_reason = (RadioGroup) findViewById(R.id.rbtnl_reason);
        cb_notify = (CheckedTextView) findViewById(R.id.cb_notify);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (IsActionDone()) {
            return;
        }
        if (requestType == 1) {
            if (statusCode.equals("100")) {
                // The local balance is lowered by extendData parsed as a double; a balance of 100
                // with extendData "20" leaves 80.
                getCurrentUser().setQiubi(getCurrentUser().getQiubi() -
                        Tools.ParseDouble(extendData));
                ShowMsgAndFinish(alertMsg, true);
            } else {
                ShowSimpleDialog(alertMsg);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Amounts of zero or less are refused before any request is made.
                int money = Tools.ParseInt(tb_prize.getText().toString());
                if (money <= 0) {
                    ToastUtil.showMessage(this, "请输入正确的打赏数！");
                    break;
                }
                // This default is kept for any checked id other than rbtn_2 and rbtn_3, including
                // when nothing is checked.
                String reason = "很给力！";
                int checkedID = rbtnl_reason.getCheckedRadioButtonId();

                if (checkedID == R.id.rbtn_2) {
                    reason = "赞一个！";
                } else if (checkedID == R.id.rbtn_3) {
                    // A custom reason must not be blank. It is then trimmed, stripped of single
                    // quotes and passed through getUTF8String, while the preset reasons are sent
                    // unchanged.
                    reason = tb_reason.getText().toString();
                    if (reason.trim().equals("")) {
                        ToastUtil.showMessage(this, "请输入打赏理由！");
                        break;
                    }
                    reason = Tools.getUTF8String(reason.trim().replaceAll("'", ""));
                }
                ShowLoadingDialog();
                detailManager.prizeTopic(this, topicID, cb_notify.isChecked(), money, reason);
                break;
            case R.id.cb_notify:
                // A CheckedTextView does not toggle itself on click, so the checked state is
                // flipped here and read at submit time.
                cb_notify.setChecked(!cb_notify.isChecked());
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rbtnl_reason:
                // The reason box is usable only while the custom option is checked.
                tb_reason.setEnabled(checkedId == R.id.rbtn_3);
                break;
        }
    }

}
