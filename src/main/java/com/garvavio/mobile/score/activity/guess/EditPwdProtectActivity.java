/*
 * Lets a signed-in user replace the security question and answer on their account. onCreate hides
 * the current-question block when the user has none. The new-question label opens a single-choice
 * dialog over a fixed list of eight questions, and the chosen position is kept in selectedIndex.
 * Blur handlers flag bad answers as the user moves between fields. The submit button re-runs the
 * same checks, encodes the old answer, new answer and question text, and hands them to
 * UserDoneManager with this activity as the callback, whose reply arrives in actionFinish.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.widget.LabelEditText;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@CheckLogin
public class EditPwdProtectActivity extends BaseActivity implements FinishCallBackGuess, SimpleDialogBuilder.OnChoiceItemClickListener,View.OnFocusChangeListener {
    Button btn_submit;
    TextView tv_old_title;
    LinearLayout line_old;
    TextView tv_old_question;
    TextView tv_new_question;
    LabelEditText tv_old_answer;
    LabelEditText tv_new_answer;

    UserDoneManager userDoneManager;
    /**
     * Position in GetQuestionList of the chosen question. It starts at 0, so submitting without
     * opening the dialog sends the first question, and the dialog opens with this row preselected.
     */
    int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_edit_pwdprotect);
        userDoneManager=new UserDoneManager();

        FindViews();

        // A null or empty stored question means there is no old question to show, so the title and
        // the whole old-question row are hidden.
        if(getCurrentUser().getQuestion()==null || getCurrentUser().getQuestion().equals("")){
            tv_old_title.setVisibility(View.GONE);
            line_old.setVisibility(View.GONE);
        }else {
            tv_old_question.setText(getCurrentUser().getQuestion());
        }

        tv_new_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> questionList=GetQuestionList();
                // Lists of fewer than 7 entries pass 0 to setMaxHeight. The list here always has 8
                // entries, so the height from DeviceInfo.GetDropdownHeight is used.
                int high=questionList.size()<7?0: DeviceInfo.GetDropdownHeight(EditPwdProtectActivity.this);
                Dialog dialog = new SimpleDialogBuilder(EditPwdProtectActivity.this).setMaxHeight(high)
                        .setSingleChoiceItems(
                                new ArrayAdapter<String>(EditPwdProtectActivity.this, R.layout.index_dropdown_item, questionList),
                                selectedIndex,
                                EditPwdProtectActivity.this)
                        .setTitle(getLangStr(R.string.guess_dp_select_type))
                        .create();
                dialog.show();
            }
        });

        tv_old_answer.setOnFocusChangeListener(this);
        tv_new_answer.setOnFocusChangeListener(this);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the button focusable and giving it focus pulls focus off whichever answer
                // field was being edited. That field's onFocusChange check then runs and shows its
                // toast and icon before the checks below.
                btn_submit.setFocusable(true);
                btn_submit.setFocusableInTouchMode(true);
                btn_submit.requestFocus();

                // The old answer only has to be non-empty, while the new one must match the
                // pattern in CheckNewAnswer; if either check fails, nothing is sent.
                if(CheckEmpty(tv_old_answer) && CheckNewAnswer()){
                    String old =tv_old_answer.getText().toString();
                    String _new =tv_new_answer.getText().toString();
                    List<String> questionList=GetQuestionList();
                    String question= questionList.get(selectedIndex);
                    // The old answer, new answer and question text each pass through
                    // Tools.GetEncodeString before the request; the question is sent as the text
                    // at selectedIndex, not as its position.
                    old= Tools.GetEncodeString(EditPwdProtectActivity.this,old);
                    _new=Tools.GetEncodeString(EditPwdProtectActivity.this,_new);
                    question= Tools.GetEncodeString(EditPwdProtectActivity.this,question);
                    // The loading dialog is shown before the call, and the server reply arrives
                    // later through actionFinish.
                    ShowLoadingDialog();
                    userDoneManager.UserDone_9(EditPwdProtectActivity.this,old,_new,question);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page needs a current user; if there is none when the page returns to the foreground,
        // it closes itself.
        if(getCurrentUser()==null){
            finish();
        }
    }

    private void FindViews(){
        btn_submit=(Button)findViewById(R.id.btn_submit);
        tv_old_title=(TextView)findViewById(R.id.tv_old_title);
        line_old=(LinearLayout)findViewById(R.id.line_old);
        tv_old_question=(TextView)findViewById(R.id.tv_old_question);
        tv_new_question=(TextView)findViewById(R.id.tv_new_question);
        tv_old_answer=(LabelEditText) findViewById(R.id.tv_old_answer);
        tv_new_answer=(LabelEditText) findViewById(R.id.tv_new_answer);
    }
    /**
     * A new list is built on every call. The dialog rows, selectedIndex and the submitted question
     * text all rely on this same order, so reordering entries changes which question a given index
     * means.
     */
    private List<String> GetQuestionList(){
        List<String> questionList=new ArrayList<>();
        questionList.add("我最大的爱好？");
        questionList.add("您母亲的姓名是？");
        questionList.add("您父亲的姓名是？");
        questionList.add("您配偶的姓名是？");
        questionList.add("您母亲的生日是？");
        questionList.add("您父亲的生日是？");
        questionList.add("您配偶的生日是？");
        questionList.add("您的出生地是？");
        return questionList;
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // The dialog is dismissed first; then the position is stored and the label shows the
        // chosen question after a fixed prefix.
        selectedIndex=position;
        List<String> questionList=GetQuestionList();
        tv_new_question.setText("密保问题："+questionList.get(position));
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        // The base class handles the reply first, and IsActionDone decides whether this page still
        // has to react. Status "100" shows the message and finishes the page; any other code goes
        // to ShowMsg4Guess.
        if(!IsActionDone()){
            if(statusCode.equals("100")){
                ShowMsgAndFinish(alertMsg);
            }else{
                ShowMsg4Guess(statusCode,alertMsg);
            }
        }
    }

    private boolean CheckEmpty(TextView textView){
        // Only the exact empty string counts as empty, so a field holding only spaces passes.
        return !textView.getText().toString().equals("");
    }
    private boolean CheckNewAnswer(){
        String password =tv_new_answer.getText().toString();
        // Java's \w without the Unicode flag matches only ASCII letters, digits and underscore.
        // The new answer must therefore be 2 to 15 of these: "ab12" passes, while "a", a
        // 16-character answer, or any Chinese character fails.
        String regEx="^(\\w{2,15})$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat=pat.matcher(password);
        return mat.matches();
    }



    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch(v.getId()){
            case R.id.tv_old_answer:
                // Checks run only when the field loses focus. drawRightId stays 0 to clear the
                // right-hand icon when the value is valid, or becomes the error icon when it is
                // not.
                if(!hasFocus){
                    int drawRightId=0;
                    if(!CheckEmpty(tv_old_answer)){
                        ShowSimpleToast("请输入旧问题答案");
                        drawRightId= R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this,tv_old_answer,0,0,drawRightId,0);
                }
                break;
            case R.id.tv_new_answer:
                if(!hasFocus){
                    int drawRightId=0;
                    if(!CheckNewAnswer()){
                        ShowSimpleToast("新问题答案格式不正确");
                        drawRightId= R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this,tv_new_answer,0,0,drawRightId,0);
                }
                break;
        }
    }
}
