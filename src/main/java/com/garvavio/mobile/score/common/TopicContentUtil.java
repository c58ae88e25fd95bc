package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.activity.qiuba.ImageViewActivity;
import com.garvavio.mobile.score.activity.qiuba.UserCenterActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.FaceImage;
import com.garvavio.mobile.score.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 球吧帖子分享赛事部分工具类
 */
public class TopicContentUtil {

    /**
     * Each stage swaps matched markup for this marker and splits on it, so the gap after piece i
     * belongs to saved item i. The marker is a control character that text never holds, so a "#"
     * in a post stays text.
     */
    private String replaceStr = "\u0001";// 中间替换字符串

    // 分解内容，加入rootView 入口
    public void SetTextView_1_Table(Context context, String mUserID, LinearLayout rootView, String content, int fontSize, int contentWidth) {
        // 中间临时储存table array
        List<String> tableList = new ArrayList<String>();

        // 处理table
        String regex = "<table[^>]*?>[\\s\\S]*?</table>";

        // Lazy and case-insensitive, so each match ends at the first </table> after its start.
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(content);

        while (m.find()) {
            // The matcher keeps scanning the original string, while content is rewritten
            // separately.
            content = content.replace(m.group(), replaceStr);
            tableList.add(m.group());
        }

        if (tableList.size() > 0) {
            // Limit -1 keeps trailing empty pieces, so there is always one more piece than tables.
            // For example, "a<table>..</table>b<table>..</table>" gives "a", "b", "".
            String[] subTextList = content.split(replaceStr, -1);

            for (int i = 0; i < subTextList.length; i++) {

                // mUserID must be non-null; a non-empty id selects the main-post line spacing.
                SetTextView_2_Image(context, !mUserID.equals(""), rootView, subTextList[i], fontSize, contentWidth);

                if (i != subTextList.length - 1) {
                    // 加入table到rootview
                    if (tableList.get(i).contains("class=\"mytable\"") || tableList.get(i).contains("class=mytable")) {
                        // 是不是分享
                        SetShareTable(context, rootView, tableList.get(i), mUserID);
                    } else {
                        SetSimpleTable(context, rootView, tableList.get(i));
                    }
                }
            }
        } else {
            SetTextView_2_Image(context, !mUserID.equals(""), rootView, content, fontSize, contentWidth);
        }
    }

    // 分解内容，加入Image
    private void SetTextView_2_Image(Context context, boolean isMain, LinearLayout rootView, String content, int fontSize, int contentWidth) {
        // 中间临时储存image array
        List<String> imageList = new ArrayList<String>();

        // 处理image
        String regex = "<img.*?src=\"(.*?)\".*?>";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        while (m.find()) {
            content = content.replace(m.group(), replaceStr);
            imageList.add(m.group(1));
        }

        if (imageList.size() > 0) {
            String[] textList = content.split(replaceStr, -1);
            for (int i = 0; i < textList.length; i++) {
                // Strips runs of <br /> at both ends so no blank lines sit next to an image.
                String txt = textList[i].trim().replaceAll("(^(<br />)+|(<br />)+$)", "").trim();

                // Empty first and last pieces are dropped, but a middle piece always gets a
                // TextView, even an empty one.
                if (i == 0 || i == textList.length - 1) {
                    if (!txt.equals("")) {
                        TextView textView = CreateTextView(context, isMain);
                        SetTextView_3_Face(context, textView, txt, fontSize);
                        rootView.addView(textView);
                    }
                } else {
                    TextView textView = CreateTextView(context, isMain);
                    SetTextView_3_Face(context, textView, txt, fontSize);
                    rootView.addView(textView);
                }

                if (i != textList.length - 1) {
                    // Relative paths get the GetHost_Ba() prefix; anything starting with "http",
                    // including https, is used as-is.
                    if (!imageList.get(i).startsWith("http")) {
                        rootView.addView(CreateImage(context, ServerConfig.GetHost_Ba() + imageList.get(i), contentWidth));
                    } else {
                        rootView.addView(CreateImage(context, imageList.get(i), contentWidth));
                    }
                }
            }
        } else {
            content = content.trim().replaceAll("(^(<br />)+|(<br />)+$)", "").trim();
            if (!content.equals("")) {
                TextView textView = CreateTextView(context, isMain);
                SetTextView_3_Face(context, textView, content, fontSize);
                rootView.addView(textView);
            }
        }
    }

    // 分解内容，加入Face
    public void SetTextView_3_Face(Context context, TextView textView, String content, int fontSize) {
        // 中间临时储存 array
        List<String> faceList = new ArrayList<String>();

        // 处理
        String regex = "\\[em:(\\d+)\\]";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        while (m.find()) {
            content = content.replace(m.group(), replaceStr);
            faceList.add(m.group(1));
        }

        if (faceList.size() > 0) {
            String[] textList = content.split(replaceStr, -1);
            for (int i = 0; i < textList.length; i++) {
                SetTextView_4_UserName(context, textView, textList[i]);

                if (i != textList.length - 1) {
                    // [em:N] tokens become face images sized from fontSize.
                    int faceIndex = Tools.ParseInt(faceList.get(i));
                    SpannableString ss = FaceImage.GetFaceString(context, faceIndex, fontSize);
                    textView.append(ss);

                }
            }
            // A trailing space follows the text whenever faces were inserted.
            textView.append(" ");
        } else {
            SetTextView_4_UserName(context, textView, content);
        }
    }

    // 分解内容，加入用户
    private void SetTextView_4_UserName(Context context, TextView textView, String content) {
        SpannableStringBuilder subText = new SpannableStringBuilder();

        // 中间临时储存 array
        List<String> userIDList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();

        // 处理
        String regex = "<a[^>]*?href=\"/user/perinfo\\?userid=(\\d+)\"[^>]*?>(@[\\s\\S]*?)</a>";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        while (m.find()) {
            content = content.replace(m.group(), replaceStr);
            userIDList.add(m.group(1));
            userNameList.add(m.group(2));
        }

        if (userIDList.size() > 0) {
            String[] subTextList = content.split(replaceStr, -1);
            for (int i = 0; i < subTextList.length; i++) {
                subText.append(Html.fromHtml(subTextList[i]));

                if (i != subTextList.length - 1) {
                    int start = subText.length();
                    subText.append(userNameList.get(i) + (" "));
                    // The span stops before the added space. For example, "@Tom " appended at 10
                    // ends the span at 14, so tapping the space opens nothing.
                    subText.setSpan(GetUserSpan(context, userIDList.get(i)), start, subText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Without this, the clickable spans receive no taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            subText.append(Html.fromHtml(content));
        }

        textView.append(subText);
    }

    ClickableSpan GetUserSpan(final Context context, final String userID) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(context, UserCenterActivity.class);
                intent.putExtra("userid", userID);
                context.startActivity(intent);
            }
        };
    }

    // 创建textview
    public TextView CreateTextView(Context context, boolean isMain) {
        TextView textView = new TextView(context);
        // Always 14 sp; fontSize only affects the face images.
        textView.setTextSize(14);
        textView.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
        // Main content gets 4 px extra and a 1.2 multiplier; other text gets 2 px and 1.1.
        textView.setLineSpacing(isMain ? 4 : 2, isMain ? 1.2f : 1.1f);
        return textView;
    }

    // 创建imageview
    private ImageView CreateImage(final Context context, final String url, int contentWidth) {
        ImageView imageView = new ImageView(context);
        Tools.GetImage(imageView, url, contentWidth, Tools.dip2px(context, 8.0f));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {

                ImageInfo image = new ImageInfo(context, "-1", url);
                // Reuses the bitmap stored on the view under R.id.image_item3.
                image.bitmap = (Bitmap) _view.getTag(R.id.image_item3);
                image.SaveBitmapToFile();
                String posttype = "4";
                // Any earlier list under key "4" is replaced, and that key is passed in the
                // intent.
                if (ScoreApplication.hsPostImage.containsKey(posttype)) {
                    ScoreApplication.hsPostImage.remove(posttype);
                }

                List<ImageInfo> singleList = new ArrayList<ImageInfo>();
                singleList.add(image);
                ScoreApplication.hsPostImage.put(posttype, singleList);

                Intent intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("posttype", posttype);
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    public void SetShareTable(final Context context, LinearLayout rootView, final String tableStr, final String mUserID) {
        List<String> trList = GetTRStr(tableStr);

        // Row 0 is skipped, and rows with fewer than 7 cells are ignored. Cells 3 and 6 are not
        // shown.
        for (int j = 1; j < trList.size(); j++) {
            List<String> tdList = GetTDStr(trList.get(j));

            if (tdList.size() >= 7) {
                LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qiuba_share_item, null);

                TextView tv_time = (TextView) item.findViewById(R.id.tv_time);
                TextView tv_pankou = (TextView) item.findViewById(R.id.tv_pankou);
                TextView tv_home = (TextView) item.findViewById(R.id.tv_home);
                TextView tv_guest = (TextView) item.findViewById(R.id.tv_guest);

                tv_time.setText(tdList.get(1) + " " + tdList.get(0));
                tv_pankou.setText(tdList.get(5));
                tv_home.setText(tdList.get(2));
                tv_guest.setText(tdList.get(4));

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Basketball guess links open only when clientType is 2, and others only
                        // when it is 1; otherwise a message is shown and nothing opens.
                        if (tableStr.contains("/users/basket/userguess.aspx")) {
                            if (ScoreApplication.clientType != 2) {
                                ToastUtil.showMessage(context, "请到篮球盘王查看");
                                return;
                            }
                        } else {
                            if (ScoreApplication.clientType != 1) {
                                ToastUtil.showMessage(context, "请到足球盘王查看");
                                return;
                            }
                        }
                        // The current user goes to ManagerActivity and anyone else to
                        // UserViewActivity, both with initType "2".
                        Intent intent = new Intent(context, UserContext.IsCurrentUser(mUserID) ? ManagerActivity.class : UserViewActivity.class);
                        intent.putExtra("userid", mUserID);
                        intent.putExtra("initType", "2");
                        context.startActivity(intent);
                    }
                });


                rootView.addView(item);
            }
        }
    }

    public void SetSimpleTable(Context context, LinearLayout rootView, String tableStr) {
        List<String> trList = GetTRStr(tableStr);

        // Unlike share tables, every row including the first becomes one line, with cells joined
        // by spaces and a trailing space.
        for (int j = 0; j < trList.size(); j++) {
            List<String> tdList = GetTDStr(trList.get(j));
            TextView textView = CreateTextView(context, false);
            String tdStr = "";
            for (int k = 0; k < tdList.size(); k++) {
                tdStr += tdList.get(k) + " ";
            }
            textView.setText(tdStr);
            rootView.addView(textView);
        }
    }

    private List<String> GetTRStr(String tableStr) {
        List<String> trList = new ArrayList<String>();
        String regex = "<tr[^>]*?>[\\s\\S]*?</tr>";

        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(tableStr);

        while (m.find()) {
            trList.add(m.group());
        }

        return trList;
    }

    private List<String> GetTDStr(String trStr) {
        List<String> tdList = new ArrayList<String>();
        String regex = "<td[^>]*?>([\\s\\S]*?)</td>";

        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(trStr);

        while (m.find()) {
            // Removes only the exact "<br />" form; other tags inside a cell stay as text.
            tdList.add(m.group(1).trim().replaceAll("<br />", "").trim());
        }

        return tdList;
    }
}
