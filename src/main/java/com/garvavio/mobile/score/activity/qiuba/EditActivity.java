/*
 * Composes a post in one of three modes chosen by the posttype extra: a new topic ("1"), a reply
 * ("2") or a share ("3"). Drafts of the title, content and images live in static maps on
 * ScoreApplication keyed by storekey. onCreate loads them, onPause saves them back unless a post
 * has succeeded, and actionFinish clears them after a "100" response. Images go from the source
 * picker through onActivityResult to RefreshImage, which keeps up to four pictures plus a trailing
 * add tile. The face grid and the soft keyboard share the space below the editor, coordinated by
 * focus callbacks, a resize listener and InputHandler.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.adapter.EditFaceAdapter;
import com.garvavio.mobile.score.adapter.EditImgAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.TopicContentUtil;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.IEditImage;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.FaceImage;
import com.garvavio.mobile.score.model.ImageInfo;
import com.garvavio.mobile.score.model.QiuBa_IndexInfo;
import com.garvavio.mobile.score.model.QiuBa_ShareMatchInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.ClipEditText;
import com.garvavio.mobile.score.widget.ResizeLayout;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@CheckLogin
public class EditActivity extends BaseActivity implements IEditImage,
        ItemClickCallBackNew, View.OnClickListener,
        SimpleDialogBuilder.OnChoiceItemClickListener,
        View.OnFocusChangeListener {
    // 参数
    String posttype;// 1话题，2回复，3分享
    String roleValue = "3";// 角色值：1、2、5可设置收费
    // 回复
    String qiubaid;// 话题/回复球吧时,对应的球吧id
    String topicid;// 回复话题时对应的话题id
    String topicUserid;// 回复话题时对应的话题用户id
    String commenttype;// 回复类型,1回复话题，其他回复评论
    String toCommentid;// 被回复的回复id
    String toUserid;// 被回复的用户id

    /**
     * Set only when the server answers "100"; from then on onPause stops writing the draft back,
     * so the cleared draft stays cleared.
     */
    boolean isSuccess = false;
    /**
     * Millisecond time of the last accepted press of the post button; 0 means no press yet, which
     * lets the first press through the 2000 ms throttle.
     */
    long lastPostTime = 0;
    EditFaceAdapter faceAdapter;
    EditImgAdapter imgAdapter;
    /**
     * The ImageInfo added by onChoiceItemClick and waiting for the album or camera result;
     * onActivityResult completes it or removes it.
     */
    ImageInfo currentImg;
    /**
     * Taken by reference from ScoreApplication.hsPostImage when a draft exists, so edits here
     * change the stored list directly.
     */
    List<ImageInfo> imageList;
    /**
     * Draft key: posttype with "3" mapped to "1", so a share and a new topic read and write the
     * same content and image draft.
     */
    String storekey;
    int payMoney = 0;//收费金额
    InputMethodManager imm;
    /**
     * Tracks whether tb_content is currently weight-sized, so SetContentHeight touches layout
     * params only when the mode really changes.
     */
    boolean isWeight;
    UserGuessManager manager;
    /**
     * Created during construction on the UI thread, so resize deltas posted from the layout
     * callback are handled on that thread's looper.
     */
    InputHandler mHandler = new InputHandler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.qiuba_edit_page);

        ScoreApplication app = (ScoreApplication) getApplication();
        manager = app.getUserGuessManager();

        posttype = Tools.GetIntentString(getIntent(), "posttype");
        // Example: posttype "3" gives storekey "1", while "2" stays "2".
        storekey = posttype;
        if (storekey.equals("3"))
            storekey = "1";
        // A missing draft yields a fresh empty list, which is not put into the shared map until
        // onPause.
        imageList = ScoreApplication.hsPostImage.get(storekey);
        if (imageList == null)
            imageList = new ArrayList<ImageInfo>();

        Intent intent = getIntent();
        qiubaid = Tools.GetIntentString(intent, "qiubaid");
        topicid = Tools.GetIntentString(intent, "topicid");
        topicUserid = Tools.GetIntentString(intent, "topicUserid");
        commenttype = Tools.GetIntentString(intent, "commenttype");
        toCommentid = Tools.GetIntentString(intent, "toCommentid");
        toUserid = Tools.GetIntentString(intent, "toUserid");
        // Falls back to "3" when the extra is absent, which keeps the pay option hidden for
        // topics.
        roleValue = Tools.GetIntentString(intent, "rolevalue", "3");
        FindViews();
        // The pay toggle appears only for new topics posted by roles "1", "2" or "5"; every other
        // post type hides it.
        if (posttype.equals("1")) {
            cb_paymoney.setVisibility(roleValue.equals("1")
                    || roleValue.equals("2") || roleValue.equals("5") ? View.VISIBLE : View.GONE);
        } else {
            cb_paymoney.setVisibility(View.GONE);
            if (posttype.equals("2")) {
                // commenttype "1" means a reply to the topic itself, anything else a reply to a
                // comment; replies have no title, so the title box is hidden.
                tv_title.setText((commenttype.equals("1")) ? "回复话题" : "回复评论");
                tb_title.setVisibility(View.GONE);
            }
        }

        // Until the content box gains focus, the face button only shows a toast; onFocusChange
        // swaps in the real listener.
        img_face.setOnClickListener(faceForbid);
        tb_title.setOnClickListener(this);
        tb_title.setOnFocusChangeListener(this);
        btn_post.setOnClickListener(this);
        cb_paymoney.setOnClickListener(this);
        tb_content.setOnClickListener(this);
        tb_content.setOnFocusChangeListener(this);
        tb_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 限制@用户的个数
                if (!posttype.equals("1")) {
                    // The check runs only when the text ends with "@" and only for replies and
                    // shares. It counts every "@" followed by non-whitespace, so a bare trailing
                    // "@" is not counted: "@a @b @c @d @e @" gives 5 matches and shows the
                    // warning. The text itself is left unchanged.
                    if (s.toString().endsWith("@")) {
                        String regex = "@[^\\s]+";// 正则表达式
                        Pattern pattern = Pattern.compile(regex);
                        Matcher matcher = pattern.matcher(s);
                        int count1 = 0;
                        while (matcher.find()) {
                            count1++;
                        }
                        if(count1 >= 5)
                            ToastUtil.showMessage_Long(EditActivity.this,"最多只能@5个用户");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The title draft is one shared field, not keyed by storekey, so it is restored for every
        // post type.
        tb_title.setText(ScoreApplication.postTitle);
        String _content = ScoreApplication.hsPostContent.get(storekey);
        if (_content == null)
            _content = "";
        // Stored newlines are turned into "<br />" before rendering so that face codes and line
        // breaks display in the editor.
        new TopicContentUtil().SetTextView_3_Face(this, tb_content,_content.replaceAll("\n","<br />"), 20);
        // A failed save directory only produces a toast; the screen still opens.
        if (!Tools.InitSaveDir(Tools.saveDir_image))
            this.ShowSimpleToast("SD卡无效或没有插入");

        imgAdapter = new EditImgAdapter(imageList, this, this);
        gv_images.setAdapter(imgAdapter);
        // Run before the grid is first shown, to drop unusable draft entries and append the add
        // tile.
        RefreshImage();
        faceAdapter = new EditFaceAdapter(this, this);
        gv_faces.setAdapter(faceAdapter);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        line_page.setOnResizeListener(new ResizeLayout.OnResizeListener() {

            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                Message msg = new Message();
                // Negative when the layout shrinks and positive when it grows. Example: a height
                // going from 1200 to 700 sends -500.
                msg.arg1 = h - oldh;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped after a successful post so the draft removed in actionFinish is not written
        // back.
        if (!isSuccess) {
            ScoreApplication.postTitle = tb_title.getText().toString();
            if (ScoreApplication.hsPostContent.containsKey(storekey))
                ScoreApplication.hsPostContent.remove(storekey);
            ScoreApplication.hsPostContent.put(storekey, tb_content.getText()
                    .toString());
            if (ScoreApplication.hsPostImage.containsKey(storekey))
                ScoreApplication.hsPostImage.remove(storekey);
            // Stores the live list, including any add tile; RefreshImage strips that tile again on
            // the next load.
            ScoreApplication.hsPostImage.put(storekey, imageList);
        }
    }

    /**
     * The cast requires the grid's parent to be a LinearLayout; InputHandler passes the keyboard
     * height so the faces fill the area the keyboard frees.
     */
    private void SetFaceHeight(int height) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gv_faces.getLayoutParams();
        linearParams.height = height;
        gv_faces.setLayoutParams(linearParams);// 使设置好的布局参数应用到控件上
    }

    /**
     * With weight 1 and height 0, the editor takes all leftover vertical space. In fixed mode it
     * keeps its current measured pixel height, so revealing or hiding the face grid below it does
     * not resize it.
     */
    private void SetContentHeight(boolean isWeight) {
        if (this.isWeight != isWeight) {
            this.isWeight = isWeight;
            LinearLayout.LayoutParams lp_content = (LinearLayout.LayoutParams) tb_content
                    .getLayoutParams();
            if (isWeight) {
                lp_content.weight = 1f;
                lp_content.height = 0;
            } else {
                lp_content.weight = 0f;
                lp_content.height = tb_content.getMeasuredHeight();
            }
            tb_content.setLayoutParams(lp_content);
        }
    }

    private void FindViews() {
        btn_post = (Button) findViewById(R.id.btn_post);
        tb_title = (EditText) findViewById(R.id.tb_title);
        cb_paymoney = (CheckedTextView) findViewById(R.id.cb_paymoney);
        img_album = (ImageView) findViewById(R.id.img_album);
        img_face = (ImageView) findViewById(R.id.img_face);
        gv_images = (GridView) findViewById(R.id.gv_images);
        tb_content = (ClipEditText) findViewById(R.id.tb_content);
        gv_faces = (GridView) findViewById(R.id.gv_faces);
        line_page = (ResizeLayout) findViewById(R.id.line_page);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg,
                             String resultData, int requestType, String requestTag,
                             String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType,
                requestTag, extendData);
        // Returns early when the base class reports IsActionDone, before any draft state is
        // touched.
        if (IsActionDone())
            return;
        // Only "100" counts as success: drafts for this storekey are dropped and RESULT_OK is set
        // for the caller. Any other code keeps the draft and shows alertMsg in a dialog.
        if (statusCode.equals("100")) {
            isSuccess = true;
            // The shared title is cleared only for storekey "1" (topics and shares), since replies
            // never use it.
            if (storekey.equals("1"))
                ScoreApplication.postTitle = "";
            if (ScoreApplication.hsPostContent.containsKey(storekey))
                ScoreApplication.hsPostContent.remove(storekey);
            if (ScoreApplication.hsPostImage.containsKey(storekey))
                ScoreApplication.hsPostImage.remove(storekey);
            setResult(Activity.RESULT_OK);

            if(posttype.equals("3")){
                Dialog dialog = new SimpleDialogBuilder(this).setContentString(alertMsg)
                        .setDismissEqualOK(true)
                        .addButton(LangCls.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(EditActivity.this, ManagerActivity.class);
                                // CLEAR_TOP with SINGLE_TOP returns to an existing ManagerActivity
                                // in the task, finishing the activities above it, this screen
                                // included.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }).create();
                dialog.show();
            }else{
                this.ShowMsgAndFinish(alertMsg, true);
            }
        } else {
            this.ShowSimpleDialog(alertMsg);
        }
    }

    // 点击事件
    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        if (clickTag.equals("image_click")) {
            ImageInfo o = (ImageInfo) item;
            // The "new_image" tile is the add button, so tapping it opens the source picker
            // instead of the viewer.
            if (o.tag.equals("new_image")) {
                ShowSourceDropDownList();
            } else {
                // 看一看
                Intent intent = new Intent(this, ImageViewActivity.class);
                // Only the post type is passed, so the viewer is left to find the image list
                // through that key.
                intent.putExtra("posttype", posttype);
                this.startActivity(intent);
            }
        } else if (clickTag.equals("face_click")) {
            // paras carries the face index as text; the resulting span goes in at the cursor, not
            // at the end.
            SpannableString ss = FaceImage.GetFaceString(this,Tools.ParseInt(paras), 22);
            tb_content.getText().insert(tb_content.getSelectionStart(), ss);
        } else if (clickTag.equals("image_close")) {
            ImageInfo o = (ImageInfo) item;
            // After removal RefreshImage runs again, re-adding the add tile when the count drops
            // below four.
            imageList.remove(o);
            RefreshImage();
        }
    }

    Button btn_post;
    EditText tb_title;
    CheckedTextView cb_paymoney;
    ImageView img_album;
    ImageView img_face;
    GridView gv_images;
    ClipEditText tb_content;
    GridView gv_faces;
    ResizeLayout line_page;
    TextView tv_title;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_post:// 提交
                // Presses less than 2000 ms after the last accepted one are ignored. Example: a
                // press at t and another at t+1500 sends one request; a third at t+2100 goes
                // through.
                if (lastPostTime != 0
                        && new Date().getTime() - lastPostTime < 2000)
                    break;
                // The timestamp is set before validation, so a press rejected for empty fields
                // also starts the 2000 ms window.
                lastPostTime = new Date().getTime();
                Map<String, File> fileParam = new HashMap<String, File>();
                for (int i = 0; i < imageList.size(); i++) {
                    ImageInfo o = imageList.get(i);
                    if (o != null && !o.tag.equals("new_image")) {
                        // Files are keyed by their image tag; the add tile has no file and is
                        // skipped.
                        fileParam.put(o.tag, o.file);
                    }
                }
                String title = tb_title.getText().toString().trim();
                // Each newline becomes two "<br />" for the server, while draft restore in
                // onCreate converts a single one.
                String content = tb_content.getText().toString().trim().replace("\n","<br /><br />");
                // A title is required only for new topics; shares send the title without checking
                // it.
                if (posttype.equals("1")) {
                    if (title.equals("")) {
                        this.ShowSimpleToast("标题不能为空！");
                        break;
                    }
                }
                if (content.equals("")) {
                    this.ShowSimpleToast("内容不能为空！");
                    break;
                }
                if (posttype.equals("1")) {
                    this.ShowLoadingDialog();
                    ScoreNetworkRequest.SubmitTopic(this, qiubaid,
                            Tools.getUTF8String(title),
                            Tools.getUTF8String(content), payMoney, fileParam);
                } else if (posttype.equals("2")) {
                    this.ShowLoadingDialog();
                    ScoreNetworkRequest.SubmitReply(this, qiubaid, topicid,
                            topicUserid, commenttype, toCommentid, toUserid,
                            Tools.getUTF8String(content), fileParam);
                } else if (posttype.equals("3")) {
                     this.ShowLoadingDialog();

                    //取赛事
                    String matchID = "";
                    List<QiuBa_ShareMatchInfo> shareMatch = manager.getShareMatch();
                    for(int i = 0 ; i < shareMatch.size();i++){
                        if(shareMatch.get(i).isSelected()){
                            if(!matchID.equals(""))
                                matchID += ",";
                            matchID += shareMatch.get(i).getMatchID();
                        }
                    }
                    //取球吧
                    String qiubaID = "";
                    List<QiuBa_IndexInfo> shareQiuba = manager.getShareQiuba();
                    for(int i = 0; i < shareQiuba.size();i++){
                        // Each entry has a left and a right selection, checked in that order, so
                        // one entry can add two IDs to the list.
                        if(shareQiuba.get(i).isSelected_L()){
                            if(!qiubaID.equals(""))
                                qiubaID += ",";
                            qiubaID += shareQiuba.get(i).getQ_ID_L();
                        }
                        if(shareQiuba.get(i).isSelected_R()){
                            if(!qiubaID.equals(""))
                                qiubaID += ",";
                            qiubaID += shareQiuba.get(i).getQ_ID_R();
                        }
                    }
                    //取盘类型
                    String guessType = String.valueOf(ScoreApplication.guessKind);

                    ScoreNetworkRequest.SubmitShareQiuba(this,qiubaID,matchID,guessType,
                            Tools.getUTF8String(title),Tools.getUTF8String(content),fileParam);
                }
                break;
            case R.id.tb_title:
            case R.id.tb_content:
                hideFace();
                break;
            case R.id.cb_paymoney:
                // The check state is toggled by hand here, so a checked state means the user has
                // just asked to enable the fee.
                cb_paymoney.setChecked(!cb_paymoney.isChecked());

                if (cb_paymoney.isChecked()) {
                    View cbContainer = LayoutInflater.from(this).inflate(
                            R.layout.simple_dialog_search, null);
                    final EditText tb_content = (EditText) cbContainer
                            .findViewById(R.id.tb_content);
                    tb_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                    Dialog dialogMain = new SimpleDialogBuilder(this)
                            .setContentView(cbContainer)
                            .setTitle("可设置收费金额 10-60：")
                            .setDismissByBackOrOut(false)
                            .addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty field or a number outside 10 to 60 only shows a
                                    // toast. dismiss is called only for a valid amount, after
                                    // focus moves to the post button and the label shows the fee.
                                    String moneyStr = tb_content.getText().toString().trim();
                                    payMoney = Tools.ParseInt(moneyStr);
                                    if(moneyStr.trim().equals("")||payMoney < 10 || payMoney > 60){
                                        ShowSimpleToast("收费金额为10-60");
                                    }else{
                                        btn_post.setFocusable(true);
                                        btn_post.setFocusableInTouchMode(true);
                                        btn_post.requestFocus();
                                        cb_paymoney.setText("设置收费 " + payMoney + " 球币");
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .addButton(getLangStr(R.string.cancl), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel unchecks the toggle and resets the fee to 0, so a
                                    // topic is then posted free.
                                    cb_paymoney.setChecked(false);
                                    payMoney = 0;
                                    dialog.dismiss();
                                }
                            }).create();
                    dialogMain.show();
                } else {
                    // Unchecking clears the fee and restores the plain label without asking.
                    payMoney = 0;
                    cb_paymoney.setText("设置收费");
                }

                break;
            case R.id.img_album:// 图库
                ShowSourceDropDownList();
                break;
            case R.id.img_face:// 表情
                showOrHideIMM();
                break;
        }
    }

    public void ShowSourceDropDownList() {
        // The chosen source comes back through onChoiceItemClick as a list position.
        Tools.ShowDropDownList_Single(this, this, "",
                ImageInfo.GetImageSource(), -1, "", null);
    }

    // 选择照片来源回调
    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view,
                                  int position, long id) {
        dialog.dismiss();
        String imageIndexTag = "";
        // Looks for the first of four slot tags built from storekey and an index that no image in
        // the list uses yet. Example: with storekey "2" and slots 0 and 1 taken, slot 2 is chosen.
        // If all four are taken, the tag stays "".
        for (int i = 0; i < 4; i++) {
            String subTag = ImageInfo.GetImageTag(storekey + "_" + String.valueOf(i));
            boolean isExist = false;
            for (int j = 0; j < imageList.size(); j++) {
                ImageInfo o = imageList.get(j);
                if (o.tag.equals(subTag)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                imageIndexTag = subTag;
                break;
            }
        }
        currentImg = new ImageInfo(this, imageIndexTag, "");
        // The image is added before the picker returns, so onActivityResult can drop it again if
        // the user cancels.
        imageList.add(currentImg);
        // Position 0 opens the album; every other position opens the camera.
        if (position == 0) {
            ImageInfo.OnClick_Select_Album_2(this, currentImg);
        } else {
            ImageInfo.OnClick_Select_Camera(this, currentImg);
        }
    }

    // 图片结束返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On success the image is finished with this screen as the IEditImage callback.
            ImageInfo.DoActivityResult_2(this, currentImg, this, data,requestCode);
        } else {
            // Any non-OK result, such as a cancelled pick, removes the pending image so it never
            // shows as an empty tile.
            imageList.remove(currentImg);
        }
    }

    @Override
    public void RefreshImage() {
        int imageCount = 4;
        // Walks backwards so removals do not shift the indexes still to be visited. It drops
        // entries with no bitmap and any old add tile, which leaves only real pictures.
        for (int i = imageList.size() - 1; i >= 0; i--) {
            ImageInfo o = imageList.get(i);
            if (o.bitmap == null || o.tag.equals("new_image")) {
                imageList.remove(i);
            }
        }
        // At four pictures the album icon stops responding, so no fifth slot can be requested from
        // it.
        if (imageList.size() >= imageCount) {
            img_album.setOnClickListener(null);
        } else {
            img_album.setOnClickListener(this);
        }
        // The add tile is appended only when at least one real picture exists and there are fewer
        // than four. Example: two pictures give a three-cell grid; zero pictures hide the grid.
        if (imageList.size() > 0 && imageList.size() < imageCount) {
            imageList.add(new ImageInfo(this, "new_image", ""));
        }
        if (imageList.size() > 0)
            gv_images.setVisibility(View.VISIBLE);
        else
            gv_images.setVisibility(View.GONE);
        imgAdapter.notifyDataSetChanged();
    }

    private void showOrHideIMM() {
        // The icon's tag stores the face-grid state: null means hidden, and showFace sets it to 1.
        if (img_face.getTag() == null)
            showFace();
        else
            hideFace();
    }

    private void showFace() {
        imm.hideSoftInputFromWindow(img_face.getWindowToken(), 0); // 强制隐藏键盘
        gv_faces.setVisibility(View.VISIBLE);
        img_face.setImageResource(R.drawable.icon_to_keyboard);
        img_face.setTag(1);
        // InputHandler reads this flag to keep the editor at fixed height while the faces are
        // visible.
        isShowFace = true;
    }

    private void hideFace() {
        // Hiding the faces always asks for the keyboard on tb_content, even when the title was the
        // box touched.
        imm.showSoftInput(tb_content, 0);
        gv_faces.setVisibility(View.GONE);
        img_face.setImageResource(R.drawable.icon_to_face);
        img_face.setTag(null);
        isShowFace = false;
    }

    boolean isShowFace = false;
    /**
     * Placeholder click handler used on the face button whenever the content box lacks focus.
     */
    View.OnClickListener faceForbid = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ToastUtil.showMessage(EditActivity.this, "表情仅限于编辑内容时使用");
        }
    };

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.tb_title:
                if (hasFocus)
                    hideFace();
                break;
            case R.id.tb_content:
                if (hasFocus) {
                    // Faces work only while the content box has focus; losing focus restores the
                    // blocking toast listener.
                    img_face.setOnClickListener(this);
                    hideFace();
                } else {
                    img_face.setOnClickListener(faceForbid);
                }
                break;
        }
    }

    class InputHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1=h-oldh; 大于0是输入法隐藏，小于0是输入法弹出
            int changeH = msg.arg1;
            // A shrinking layout means the keyboard appeared: the face grid is sized to the lost
            // height and the editor is pinned at its current height. A growing layout puts the
            // editor back to weight sizing unless the faces are open and filling that space.
            if (changeH < 0) {
                SetFaceHeight(-changeH);
                SetContentHeight(false);
            } else {
                if (!isShowFace) {
                    SetContentHeight(true);
                }
            }
        }
    }
}
