/*
 * Runs two network actions on AsyncTasks: registering a token to obtain a user ID, and sending
 * feedback. RegisterUserTask stores a non-zero numeric reply through UserManager.saveUserId and
 * stays silent on errors. CommitCommentTask shows a progress dialog on the calling BaseActivity
 * and sends the feedback. It then shows a toast or a success dialog and reports NO_DATA or SUCCESS
 * to the FinishCallBack.
 */
package com.garvavio.mobile.score.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

/**
 * 该类用于处理用户注册和意见反馈
 */
public class UserInfoManager {

    public UserInfoManager() {
    }

    /**
     * 提交更好建议
     */
    public void CommitComment(BaseActivity activity, FinishCallBack callBack,String userid,String content,String phoneSys,String version,String psVersion,String contact) {
        // A new task is built for every call, because an AsyncTask instance can be executed only
        // once.
        CommitCommentTask task= new CommitCommentTask(activity, callBack,userid,content,phoneSys,version,psVersion,contact);
        task.execute("");
    }

    /**
     * 注册用户
     */
    public void RegisterUser(Context context,String token){
        RegisterUserTask task = new RegisterUserTask(context,token);
        // Runs without a callback, so the caller learns nothing about the outcome except through
        // the stored user ID.
        task.execute();
    }

    private class RegisterUserTask extends AsyncTask<String, Void, String> {

        Context context;
        String token;

        public RegisterUserTask(Context context,String token){
            this.context = context;
            this.token=token;
        }

        @Override
        protected String doInBackground(String... params) {
            // The params array is unused; the constant 2 and the token are passed unchanged to the
            // request.
            return ScoreNetworkRequest.RegisterUser(2,token);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null reply or either error marker is ignored, so a failed registration leaves any
            // stored user ID as it was.
            if (result == null || result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")){
                //do nothing
            }else {
                // Only a reply that Tools.ParseInt turns into a non-zero number is saved, and
                // saveUserId repeats the same check.
                int userId = Tools.ParseInt(result);
                if ( userId != 0){
                    UserManager.saveUserId(context, result);
                }
            }
        }

    }

    private class CommitCommentTask extends AsyncTask<String, Void, String> {

        BaseActivity activity;
        FinishCallBack callBack;
        String userid;
        String content;
        String phoneSys;
        String version;
        String psVersion;
        String contact;

        public CommitCommentTask(BaseActivity activity,FinishCallBack callBack,String userid,String content,String phoneSys,String version,String psVersion,String contact){
            this.activity = activity;
            this.callBack = callBack;
            this.userid=userid;
            this.content=content;
            this.phoneSys=phoneSys;
            this.version=version;
            this.psVersion=psVersion;
            this.contact=contact;
        }

        @Override
        protected void onPreExecute() {
            // The label is the localized feedback text with 中... appended, and it stays visible
            // until onPostExecute hides it.
            activity.showDoingDialog(LangCls.getString(ScoreApplication.getContext(), R.string.btnMoreFeedback) + "中...");
        }

        @Override
        protected String doInBackground(String... msg) {
            return ScoreNetworkRequest.Feedback(userid, content,phoneSys,version,psVersion,contact);
        }

        @Override
        protected void onPostExecute(final String result) {
            // The dialog is hidden before branching, so every outcome below closes it.
            activity.hideDoingDialog();
            // A null reply is shown as a timeout message, while the two error markers are turned
            // into text by ResponseCode. Both cases report NO_DATA.
            if (result == null){
                ToastUtil.showMessage_Long(ScoreApplication.getContext(), LangCls.getString(ScoreApplication.getContext(), R.string.tipNetOverTime));
                this.callBack.actionFinish("NO_DATA");
            }else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")){
                ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                this.callBack.actionFinish("NO_DATA");
            }else {
                // Any other reply, including an empty string, is treated as success.
                Dialog dialog = new SimpleDialogBuilder(activity)
                        .setContentString(activity.getLangStr(R.string.alertFeedbackSuccess))
                        .addButton(activity.getLangStr(R.string.ok), null)
                        .create();
                dialog.show();
                // SUCCESS is reported only from this branch, right after the dialog is shown.
                this.callBack.actionFinish("SUCCESS");
            }
        }

    }
}
