/*
 * Starts background user actions against the score service and reports each outcome through a
 * FinishCallBackGuess. Each public method packs its arguments into fixed positional slots of one
 * of four AsyncTask subclasses (Going, Basket, Jc, or the default task), together with a numeric
 * action code, and executes it at once. In the background the task calls the matching
 * ScoreNetworkRequest method. Back on the main thread it splits the "#"-separated reply, may add
 * request fields to the payload with "$$", and calls actionFinish with the code, message, payload,
 * action code, a task tag and an extra string. Nothing is shared between calls, because each task
 * keeps its own copies of the arguments. Callers must follow AsyncTask's usual threading rules.
 */
package com.garvavio.mobile.score.manager.guess;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

/**
 * Holds no state, so one instance can start any number of concurrent actions. Results come back
 * out of order through whatever callback each call was given.
 */
public class UserDoneManager {

    public UserDoneManager() {
    }

    /**
     * Action 1, step "1". The time, score and stepFocus slots are sent empty. The callback gets
     * "1" as the extra string and a payload with guessType, guessId, buy, goal, up and down
     * appended.
     */
    public void UserDone_1_1_Going(FinishCallBackGuess callBack, String guessId, String buy, String up, String goal, String down, int guessType) {
        new UserDoneTask_Going(callBack, 1, guessType, "1", guessId, "", buy, up, goal, down, "", "", "", "", "", "").execute();
    }

    /**
     * Action 1, step "2". This also sends time, score and stepFocus, but only the step-1 fields
     * are echoed back in the payload, so the callback cannot recover these three from the result.
     */
    public void UserDone_1_2_Going(FinishCallBackGuess callBack, String guessId, String buy, String up, String goal, String down, String time, String score, String stepFocus, int guessType) {
        new UserDoneTask_Going(callBack, 1, guessType, "2", guessId, time, buy, up, goal, down, score, stepFocus, "", "", "", "").execute();
    }

    /**
     * Action 2. The guid is sent and is also put in front of the reply payload, so the callback
     * can match the answer to its request.
     */
    public void UserDone_2_Going(FinishCallBackGuess callBack, String guid) {
        new UserDoneTask_Going(callBack, 2, 0, "", "", "", "", "", "", "", "", "", guid, "", "", "").execute();
    }

    /**
     * The caller picks the action code, and it is forwarded unchecked. Only codes 5, 6, 8 and 9
     * make the callback receive userId as its extra string; any other value yields an empty extra.
     */
    public void UserDone_3_4_Going(FinishCallBackGuess callBack, int kind, String userId) {
        new UserDoneTask_Going(callBack, kind, 0, "", "", "", "", "", "", "", "", "", "", userId, "", "").execute();
    }

    /**
     * Action 5 sends both values, but only userId comes back to the callback, as the extra string.
     */
    public void UserDone_5_Going(FinishCallBackGuess callBack, String yanzhen, String userId) {
        new UserDoneTask_Going(callBack, 5, 0, "", "", "", "", "", "", "", "", "", "", userId, yanzhen, "").execute();
    }

    /**
     * Action 6; userId is echoed as the extra string.
     */
    public void UserDone_6_Going(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask_Going(callBack, 6, 0, "", "", "", "", "", "", "", "", "", "", userId, "", "").execute();
    }

    /**
     * Action 7 is the one Going action whose extra string is buyKind instead of userId.
     */
    public void UserDone_7_Going(FinishCallBackGuess callBack, String buyKind) {
        new UserDoneTask_Going(callBack, 7, 0, "", "", "", "", "", "", "", "", "", "", "", "", buyKind).execute();
    }

    /**
     * Action 8; userId is echoed as the extra string.
     */
    public void UserDone_8_Going(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask_Going(callBack, 8, 0, "", "", "", "", "", "", "", "", "", "", userId, "", "").execute();
    }

    /**
     * Action 9; userId is echoed as the extra string.
     */
    public void UserDone_9_Going(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask_Going(callBack, 9, 0, "", "", "", "", "", "", "", "", "", "", userId, "", "").execute();
    }

    /**
     * Basket action 2. As with Going action 2, the guid is put in front of the payload.
     */
    public void UserDone_2_Basket(FinishCallBackGuess callBack, String guid) {
        new UserDoneTask_Basket(callBack, 2, 0, "", "", "", "", "", guid, "", "", "").execute();
    }

    /**
     * The caller-chosen code goes to the Basket task. Only 15, 16, 18 and 19 get userId back as
     * the extra string.
     */
    public void UserDone_3_4_Basket(FinishCallBackGuess callBack, int kind, String userId) {
        new UserDoneTask_Basket(callBack, kind, 0, "", "", "", "", "", "", userId, "", "").execute();
    }

    /**
     * Basket action 13, step "1", with stepFocus empty. The payload gets guessType, guessId, buy
     * and goal appended, and the extra string is "1".
     */
    public void UserDone_13_1_Basket(FinishCallBackGuess callBack, String guessId, String goal, String buy, int guessType) {
        new UserDoneTask_Basket(callBack, 13, guessType, "1", guessId, buy, goal, "", "", "", "", "").execute();
    }

    /**
     * Basket action 13, step "2". stepFocus is sent but not echoed; the callback only sees "2" as
     * the extra string.
     */
    public void UserDone_13_2_Basket(FinishCallBackGuess callBack, String guessId, String goal, String buy, String stepFocus, int guessType) {
        new UserDoneTask_Basket(callBack, 13, guessType, "2", guessId, buy, goal, stepFocus, "", "", "", "").execute();
    }

    /**
     * Basket action 15 sends both values but echoes only userId.
     */
    public void UserDone_15_Basket(FinishCallBackGuess callBack, String yanzhen, String userId) {
        new UserDoneTask_Basket(callBack, 15, 0, "", "", "", "", "", "", userId, yanzhen, "").execute();
    }

    public void UserDone_16_Basket(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask_Basket(callBack, 16, 0, "", "", "", "", "", "", userId, "", "").execute();
    }

    public void UserDone_17_Basket(FinishCallBackGuess callBack, String buyKind) {
        new UserDoneTask_Basket(callBack, 17, 0, "", "", "", "", "", "", "", "", buyKind).execute();
    }

    /**
     * Basket action 18; userId comes back as the extra string.
     */
    public void UserDone_18_Basket(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask_Basket(callBack, 18, 0, "", "", "", "", "", "", userId, "", "").execute();
    }

    /**
     * Basket action 19; userId comes back as the extra string.
     */
    public void UserDone_19_Basket(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask_Basket(callBack, 19, 0, "", "", "", "", "", "", userId, "", "").execute();
    }

    /**
     * Jc action 1, step "1", with stepFocus empty. The payload gets guessType, guessId, buy, goal
     * and detail appended.
     */
    public void UserDone_1_1_Jc(FinishCallBackGuess callBack, String guessId, String detail, String buy, String goal, int guessType) {
        new UserDoneTask_Jc(callBack, 1, guessType, "1", guessId, detail, buy, goal, "").execute();
    }

    /**
     * Jc action 1, step "2". It differs from step 1 only by sending stepFocus.
     */
    public void UserDone_1_2_Jc(FinishCallBackGuess callBack, String guessId, String detail, String buy, String goal, String stepFocus, int guessType) {
        new UserDoneTask_Jc(callBack, 1, guessType, "2", guessId, detail, buy, goal, stepFocus).execute();
    }

    /**
     * The default task takes 23 positional strings in constructor order. Shown callers fill only
     * the slots their action uses and pass "" elsewhere, so a string put in the wrong position
     * goes to the server as a different field without any error.
     */
    public void UserDone_2(FinishCallBackGuess callBack, String guid) {
        new UserDoneTask(callBack, 2, 0, "", "", guid, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * The caller chooses requestType. Only 15, 16, 28 and 29 echo userId in the default task, so
     * the values this is called with get an empty extra string.
     */
    public void UserDone_3_4(FinishCallBackGuess callBack, int kind, String userId) {
        new UserDoneTask(callBack, kind, 0, "", "", "", userId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Action 5 fills only the msgId slot.
     */
    public void UserDone_5(FinishCallBackGuess callBack, String msgId) {
        new UserDoneTask(callBack, 5, 0, "", "", "", "", msgId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Action 6 sends no data besides the code.
     */
    public void UserDone_6(FinishCallBackGuess callBack) {
        new UserDoneTask(callBack, 6, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    public void UserDone_8(FinishCallBackGuess callBack, String oldPwd, String newPwd) {
        new UserDoneTask(callBack, 8, 0, "", "", "", "", "", oldPwd, newPwd, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Action 9 fills oldPwd, newPwd and question. The answer slot stays empty in every shown
     * caller.
     */
    public void UserDone_9(FinishCallBackGuess callBack, String oldPwd, String newPwd, String question) {
        new UserDoneTask(callBack, 9, 0, "", "", "", "", "", oldPwd, newPwd, "", question, "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    public void UserDone_10(FinishCallBackGuess callBack, String oldPwd, String newPwd) {
        new UserDoneTask(callBack, 10, 0, "", "", "", "", "", oldPwd, newPwd, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Action 12 fills the UserName and coinNumber slots. coinNumber is passed through as text and
     * not checked here.
     */
    public void UserDone_12(FinishCallBackGuess callBack, String userName, String coinNumber) {
        new UserDoneTask(callBack, 12, 0, "", "", "", "", "", "", "", "", "", "", "", userName, coinNumber, "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Action 13, step "1". guessId and buy go in the first slots and goal in the tenth, matching
     * the constructor order. The callback gets "1" as its extra string.
     */
    public void UserDone_13_1(FinishCallBackGuess callBack, String guessId, String goal, String buy, int guessType) {
        new UserDoneTask(callBack, 13, guessType, guessId, buy, "", "", "", "", "", "", "", goal, "", "", "", "1", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * The same as action 13 step 1, plus stepFocus in the slot that follows the step.
     */
    public void UserDone_13_2(FinishCallBackGuess callBack, String guessId, String goal, String buy, String stepFocus, int guessType) {
        new UserDoneTask(callBack, 13, guessType, guessId, buy, "", "", "", "", "", "", "", goal, "", "", "", "2", stepFocus, "", "", "", "", "", "", "", "").execute();
    }

    public void UserDone_15(FinishCallBackGuess callBack, String yanzhen, String userId) {
        new UserDoneTask(callBack, 15, 0, "", "", "", userId, "", "", "", "", "", "", "", "", "", "", "", yanzhen, "", "", "", "", "", "", "").execute();
    }

    public void UserDone_16(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask(callBack, 16, 0, "", "", "", userId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    public void UserDone_17(FinishCallBackGuess callBack, String buyKind) {
        new UserDoneTask(callBack, 17, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", buyKind, "", "", "", "", "", "").execute();
    }

    /**
     * Actions 19 and 20 both put their argument in the Id slot; only the code tells them apart.
     */
    public void UserDone_19(FinishCallBackGuess callBack, String id) {
        new UserDoneTask(callBack, 19, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", id, "", "", "", "", "").execute();
    }

    /**
     * Action 20 is the only action whose extra string is a fixed literal, "CheckLogin", instead of
     * a request field.
     */
    public void UserDone_20(FinishCallBackGuess callBack, String id) {
        new UserDoneTask(callBack, 20, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", id, "", "", "", "", "").execute();
    }

    public void UserDone_21(FinishCallBackGuess callBack) {
        new UserDoneTask(callBack, 21, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * The boolean becomes "1" or "0" in the isFree slot, because every slot is a string.
     */
    public void UserDone_22(FinishCallBackGuess callBack, boolean isFree) {
        new UserDoneTask(callBack, 22, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", isFree ? "1" : "0", "", "", "", "").execute();
    }

    public void UserDone_27(FinishCallBackGuess callBack) {
        new UserDoneTask(callBack, 27, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Action 28 echoes userId as the extra string.
     */
    public void UserDone_28(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask(callBack, 28, 0, "", "", "", userId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Action 29 echoes userId as the extra string.
     */
    public void UserDone_29(FinishCallBackGuess callBack, String userId) {
        new UserDoneTask(callBack, 29, 0, "", "", "", userId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "").execute();
    }

    /**
     * Runs a Going request. Fields hold the request values until onPostExecute, which uses some of
     * them to annotate the reply.
     */
    private class UserDoneTask_Going extends AsyncTask<String, Void, String> {
        FinishCallBackGuess callBack;
        int kind, guessType;
        String step, guessId, buy, up, goal, down, score, stepFocus, time, guid, userId, yanzhen, buyKind;

        public UserDoneTask_Going(FinishCallBackGuess callBack, int kind, int guessType, String step, String guessId, String time
                , String buy, String up, String goal, String down, String score, String stepFocus
                , String guid, String userId, String yanzhen, String buyKind) {
            this.callBack = callBack;
            this.kind = kind;
            this.guessType = guessType;
            this.step = step;
            this.guessId = guessId;
            this.time = time;
            this.buy = buy;
            this.up = up;
            this.goal = goal;
            this.down = down;
            this.score = score;
            this.stepFocus = stepFocus;
            this.guid = guid;
            this.userId = userId;
            this.yanzhen = yanzhen;
            this.buyKind = buyKind;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // guessType is not sent to the server. It is kept only for building the payload in
            // onPostExecute.
            return ScoreNetworkRequest.UserDoneAction_Going(kind, step, guessId, time, buy, up, goal, down, score, stepFocus, guid, userId, yanzhen, buyKind);
        }

        @Override
        protected void onPostExecute(String result) {
            // The limit -1 keeps trailing empty fields. For example, "0#ok#" becomes
            // ["0","ok",""], three parts. Without it the result would be two parts and would be
            // reported as a format error.
            String[] results = result.split("#", -1);
            // If the reply has fewer than three "#" parts, the callback receives code "999" and
            // the localized format-error message in place of a server result.
            if (results.length < 3)
                callBack.actionFinish("999", LangCls.getString(R.string.tipFormatError), "", kind, "UserDone_Going", "");
            else {
                String extraStr = "";
                String strTemp = results[2];
                // Example: reply "1#m#d" with guessType 3, guessId "g", buy "5", goal "2", up "u"
                // and down "x" gives the payload "d$$3$$g$$5$$2$$u$$x".
                if (kind == 1)
                    strTemp = strTemp + "$$" + guessType + "$$" + guessId + "$$" + buy + "$$" + goal + "$$" + up + "$$" + down;
                else if (kind == 2)
                    strTemp = guid + "$$" + results[2];
                // The extra string is chosen separately from the payload. Action 1 gets the step,
                // so the callback can tell step 1 from step 2.
                if (kind == 1)
                    extraStr = String.valueOf(step);
                else if (kind == 5 || kind == 6 || kind == 8 || kind == 9)
                    extraStr = userId;
                else if (kind == 7)
                    extraStr = buyKind;
                // Only the first three parts are used; any further "#" parts in the reply are
                // dropped.
                callBack.actionFinish(results[0], results[1], strTemp, kind, "UserDone_Going", extraStr);
            }
        }
    }

    /**
     * Basket counterpart of the Going task, with fewer fields and a different set of action codes.
     */
    private class UserDoneTask_Basket extends AsyncTask<String, Void, String> {
        FinishCallBackGuess callBack;
        int kind, guessType;
        String step, guessId, buy, goal, stepFocus, guid, userId, yanzhen, buyKind;

        public UserDoneTask_Basket(FinishCallBackGuess callBack, int kind, int guessType, String step, String guessId
                , String buy, String goal, String stepFocus, String guid, String userId, String yanzhen, String buyKind) {
            this.callBack = callBack;
            this.kind = kind;
            this.guessType = guessType;
            this.step = step;
            this.guessId = guessId;
            this.buy = buy;
            this.goal = goal;
            this.stepFocus = stepFocus;
            this.guid = guid;
            this.userId = userId;
            this.yanzhen = yanzhen;
            this.buyKind = buyKind;
        }

        @Override
        protected String doInBackground(String... arg0) {
            return ScoreNetworkRequest.UserDoneAction_Basket(kind, step, guessId, buy, goal, stepFocus, guid, userId, yanzhen, buyKind);
        }

        @Override
        protected void onPostExecute(String result) {
            // The same parsing as the Going task: limit -1 keeps trailing empty fields, and fewer
            // than three parts means a format error with code "999".
            String[] results = result.split("#", -1);
            if (results.length < 3)
                callBack.actionFinish("999", LangCls.getString(R.string.tipFormatError), "", kind, "UserDone_Basket", "");
            else {
                String extraStr = "";
                String strTemp = results[2];
                // Action 2 puts the guid in front. Action 13 appends guessType, guessId, buy and
                // goal, but not stepFocus.
                if (kind == 2)
                    strTemp = guid + "$$" + results[2];
                else if (kind == 13)
                    strTemp = strTemp + "$$" + guessType + "$$" + guessId + "$$" + buy + "$$" + goal;
                // Action 13 returns the step. Actions 15, 16, 18 and 19 return userId, action 17
                // returns buyKind, and every other code returns "".
                if (kind == 13)
                    extraStr = String.valueOf(step);
                else if (kind == 15 || kind == 16 || kind == 18 || kind == 19)
                    extraStr = userId;
                else if (kind == 17)
                    extraStr = buyKind;
                callBack.actionFinish(results[0], results[1], strTemp, kind, "UserDone_Basket", extraStr);
            }
        }
    }

    /**
     * Runs Jc requests. Shown callers only start it with action 1.
     */
    private class UserDoneTask_Jc extends AsyncTask<String, Void, String> {
        FinishCallBackGuess callBack;
        int kind, guessType;
        String step, guessId, buy, detail, goal, stepFocus;

        public UserDoneTask_Jc(FinishCallBackGuess callBack, int kind, int guessType, String step, String guessId, String detail, String buy, String goal, String stepFocus) {
            this.callBack = callBack;
            this.kind = kind;
            this.guessType = guessType;
            this.step = step;
            this.guessId = guessId;
            this.detail = detail;
            this.buy = buy;
            this.goal = goal;
            this.stepFocus = stepFocus;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // guessType is not sent; it is only added back into the payload after the reply.
            return ScoreNetworkRequest.UserDoneAction_Jc(kind, step, guessId, detail, buy, goal, stepFocus);
        }

        @Override
        protected void onPostExecute(String result) {
            String[] results = result.split("#", -1);
            if (results.length < 3)
                callBack.actionFinish("999", LangCls.getString(R.string.tipFormatError), "", kind, "UserDone_Jc", "");
            else {
                String extraStr = "";
                String strTemp = results[2];
                // Like Going action 1, but detail is appended instead of up and down. Example: "d"
                // turns into "d$$3$$g$$5$$2$$det".
                if (kind == 1)
                    strTemp = strTemp + "$$" + guessType + "$$" + guessId + "$$" + buy + "$$" + goal + "$$" + detail;
                if (kind == 1)
                    extraStr = String.valueOf(step);
                callBack.actionFinish(results[0], results[1], strTemp, kind, "UserDone_Jc", extraStr);
            }
        }
    }

    /**
     * The general-purpose task. requestType chooses both the server action and how the reply is
     * annotated.
     */
    private class UserDoneTask extends AsyncTask<String, Void, String> {
        FinishCallBackGuess callBack;
        int requestType, guessType;
        String guessId, buy, goal, step, stepFocus, guid, userId, msgId, oldPwd, newPwd, answer, question, sid, UserName, coinNumber, yanzhen, buyKind, Id, isFree, time, up, down, score;

        public UserDoneTask(FinishCallBackGuess callBack, int requestType, int guessType, String guessId, String buy, String guid, String userId, String msgId, String oldPwd, String newPwd, String answer, String question, String goal, String sid, String UserName, String coinNumber, String step, String stepFocus, String yanzhen, String buyKind, String Id, String isFree, String time, String up, String down, String score) {
            this.callBack = callBack;
            this.requestType = requestType;
            this.guessType = guessType;
            this.guessId = guessId;
            this.buy = buy;
            this.guid = guid;
            this.userId = userId;
            this.msgId = msgId;
            this.oldPwd = oldPwd;
            this.newPwd = newPwd;
            this.answer = answer;
            this.question = question;
            this.goal = goal;
            this.sid = sid;
            this.UserName = UserName;
            this.coinNumber = coinNumber;
            this.step = step;
            this.stepFocus = stepFocus;
            this.yanzhen = yanzhen;
            this.buyKind = buyKind;
            this.Id = Id;
            this.isFree = isFree;
            this.time = time;
            this.up = up;
            this.down = down;
            this.score = score;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The arguments are forwarded in the same order as the constructor's slots, except
            // guessType, which stays local.
            return ScoreNetworkRequest.UserDoneAction_Default(requestType, guessId, buy, guid, userId, msgId, oldPwd, newPwd, answer, question, goal, sid, UserName, coinNumber, step, stepFocus, yanzhen, buyKind, Id, isFree, time, up, down, score);
        }

        @Override
        protected void onPostExecute(String result) {
            // Parsed the same way as the other tasks; a reply with fewer than three parts yields
            // code "999".
            String[] results = result.split("#", -1);
            if (results.length < 3)
                callBack.actionFinish("999", LangCls.getString(R.string.tipFormatError), "", requestType, "UserDone_Default", "");
            else {
                String extraStr = "";
                String strTemp = results[2];
                // Action 13 appends request fields after the reply data. Action 1 puts them in
                // front instead, so a consumer must split differently for each code. Example for
                // action 1: "g$$5$$u$$2$$x$$d".
                if (requestType == 13)
                    strTemp = strTemp + "$$" + guessType + "$$" + guessId + "$$" + buy + "$$" + goal;
                else if (requestType == 2)
                    strTemp = guid + "$$" + results[2];
                else if (requestType == 1)
                    strTemp = guessId + "$$" + buy + "$$" + up + "$$" + goal + "$$" + down + "$$" + strTemp;
                // Each code picks at most one branch. Codes 13 and 1 return the step, and code 20
                // returns the literal "CheckLogin"; unlisted codes return "".
                if (requestType == 13)
                    extraStr = String.valueOf(step);
                else if (requestType == 15 || requestType == 16 || requestType == 28 || requestType == 29)
                    extraStr = userId;
                else if (requestType == 17)
                    extraStr = buyKind;
                else if (requestType == 20)
                    extraStr = "CheckLogin";
                else if (requestType == 1)
                    extraStr = String.valueOf(step);
                // The tag "UserDone_Default" lets a callback that is shared across tasks tell this
                // task's results from the Going, Basket and Jc ones.
                callBack.actionFinish(results[0], results[1], strTemp, requestType, "UserDone_Default", extraStr);
            }

        }
    }

}
