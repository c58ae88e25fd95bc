/*
 * Lets a user report an object. onCreate shows the object's name and its content with <img> tags
 * and [em:N] markers stripped. Submit checks the typed explanation and sends the report through
 * QiuBaNormalManager.jiubao. actionFinish closes the screen with the message on status "100" and
 * shows the message in a dialog otherwise.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.manager.qiuba.QiuBaNormalManager;

@CheckLogin
public class JiuBaoActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_object;
    TextView tv_content;
    EditText tb_detail;
    Button btn_submit;

    QiuBaNormalManager normalManager;
    /**
     * Every one is read from intent extras in onCreate; objectType is turned into an int only when
     * the report is sent.
     */
    String objectID, objectName, objectType, objectContent, userID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_jiubao);
        FindViews();
        Intent intent = getIntent();
        objectType = Tools.GetIntentString(intent, "objectType");
        userID = Tools.GetIntentString(intent, "userID");
        objectID = Tools.GetIntentString(intent, "objectID");
        objectName = Tools.GetIntentString(intent, "objectName");
        objectContent = Tools.GetIntentString(intent, "objectContent");
        normalManager = new QiuBaNormalManager();
        tv_object.setText("举报对象：" + objectName);
        // For example "hi<img src=\"a.png\">[em:12]" shows as "hi". Only the display is stripped;
        // the unstripped objectContent is what gets sent.
        tv_content.setText("举报内容：" + objectContent.replaceAll("<img.*?src=\"(.*?)\".*?>", "").replaceAll("\\[em:(\\d+)\\]", ""));
        btn_submit.setOnClickListener(this);
    }

    private void FindViews() {
        tb_detail = (EditText) findViewById(R.id.tb_detail);
        tv_object = (TextView) findViewById(R.id.tv_object);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_submit = (Button) findViewById(R.id.btn_submit);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Whitespace is trimmed and single quotes are dropped, so input such as "'"
                // becomes empty and is refused with a toast.
                String details = tb_detail.getText().toString().trim().replace("'", "");
                if (details.equals("")) {
                    ToastUtil.showMessage(this, "举报说明不能为空");
                } else {
                    // The content is passed through Tools.getUTF8String, while the explanation is
                    // sent as cleaned above.
                    normalManager.jiubao(this, userID, objectID, Tools.ParseInt(objectType), Tools.getUTF8String(objectContent), details);
                }
                break;
        }
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (IsActionDone()) {
            return;
        }
        if (statusCode.equals("100")) {
            ShowMsgAndFinish(alertMsg, true);
        } else {
            ShowSimpleDialog(alertMsg);
        }
    }
}
