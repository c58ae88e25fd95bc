/*
 * Turns a paged list of GuessFenxiItem rows into list views, choosing a layout from each item's
 * itemType and from the guessKind fixed at construction. getView sends types 1 to 6 to two-button
 * rows, or types 1 and 2 to the Item_1 row when guessKind is 1. Type 7 gets a three-button row, 8
 * an ad view, 9 a title, and 10 or anything unmatched a placeholder. Each bind sets labels,
 * enabled state and colours from the item, then installs fresh click listeners. These forward the
 * guess id, pankou, odds, a side code and guessKind to the FenXiZqCallBack. The adapter also hands
 * itself to ad rows as their close callback, and CloseADItem just rebinds the list.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.PanKouCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.model.BaseAdapterViewItem;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessFenxiItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.List;

/**
 * Every bind method below relies on the getItem and context that BasePageAdapter supplies;
 * implementing ADCloseCallBack lets the adapter pass itself to ad rows.
 */
public class GuessFenxiAdapter extends BasePageAdapter<GuessFenxiItem> implements ADCloseCallBack {
    /**
     * Receives every bet and top-user click; it is used without a null check, so it must be set
     * before any row can be clicked.
     */
    FenXiZqCallBack callBack;
    /**
     * Set once per adapter; it decides how item types 1 and 2 are laid out in getView and is
     * passed back unchanged as an argument of every callback.
     */
    int guessKind = 0;

    public GuessFenxiAdapter(List<GuessFenxiItem> dataList, Context context, IListCallBack listCallBack, FenXiZqCallBack callBack, int guessKind) {
        super(dataList, context, listCallBack);
        this.callBack = callBack;
        this.guessKind = guessKind;
    }

    /**
     * Must be greater than every itemType value getItemViewType returns. Types run 0 to 10, so 11
     * slots give each its own recycle pool, which is what keeps the holder casts in the bind
     * methods valid.
     */
    public int getViewTypeCount() {
        return 11;
    }

    /**
     * A missing item maps to type 0, which getView renders as the placeholder row.
     */
    public int getItemViewType(int position) {
        GuessFenxiItem p = getItem(position);
        return p != null ? p.itemType : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int itemType = getItemViewType(position);
        // With guessKind 1, type 2 goes to a new Item_1 and returns at once, and type 4 goes to
        // getView_itemData. With any other guessKind, types 1 to 6 all go to getView_itemData.
        if (this.guessKind == 1) {
            if (itemType >= 1 && itemType <= 2) {
                // A new Item_1 is built on each call and handed the convertView with group
                // position 0; returning here skips the type 7 to 10 checks below.
                return new Item_1().GetView(0, position, convertView);
            }
            if (itemType >= 3 && itemType <= 6) {
                view = getView_itemData(position, convertView);
            }
        } else if (itemType >= 1 && itemType <= 6) {
            view = getView_itemData(position, convertView);
        }
        // Types 7 to 10 are matched regardless of guessKind.
        if (itemType == 7) {
            view = getView_itemData_jc(position, convertView);
        } else if (itemType == 8) {
            view = getView_itemData_ad(position);
        } else if (itemType == 9) {
            view = getView_itemData_title(position);
        } else if (itemType == 10) {
            view = getView_itemData_nodata();
        }
        // Type 0, or any type outside the handled ranges, leaves view null and falls back to the
        // placeholder, so getView never returns null.
        if (view == null) {
            return getView_itemData_nodata();
        }
        return view;
    }

    /**
     * Reuses the holder of a recycled view when one is given, otherwise inflates a new row; the
     * cast to Holder depends on the list recycling views only within the same item type.
     */
    private View getView_itemData(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            holder = createItemView();
        } else {
            holder = ViewHolder.getViewHolder(convertView);
        }
        updateItemView((Holder) holder, position);
        return holder.rootView;
    }

    /**
     * Reached through ADCloseCallBack; notifyDataSetChanged makes the list re-read counts and
     * types and rebind every visible row.
     */
    public void CloseADItem() {
        notifyDataSetChanged();
    }

    /**
     * All view lookups happen once here and are cached on the holder, so rebinding a recycled row
     * needs no findViewById calls.
     */
    private Holder createItemView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.fenxi_zq_guess_item, null);
        Holder holder = new Holder(view);
        holder.btn_left = (Button) view.findViewById(R.id.btn_left);
        holder.btn_right = (Button) view.findViewById(R.id.btn_right);
        holder.tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
        holder.tv_view = (TextView) view.findViewById(R.id.tv_view);
        holder.tv_percent_home = (TextView) view.findViewById(R.id.tv_percent_home);
        holder.tv_percent_guest = (TextView) view.findViewById(R.id.tv_percent_guest);
        holder.line_viewguess = (RelativeLayout) view.findViewById(R.id.line_viewguess);
        holder.img_homeuser = (ImageView) view.findViewById(R.id.img_homeuser);
        holder.img_guestuser = (ImageView) view.findViewById(R.id.img_guestuser);
        return holder;
    }

    /**
     * Fills a two-button row for types 1 to 6. Odd types (1, 3, 5) use home/guest labels and the
     * RQ pankou format, and even types (2, 4, 6) use over/under labels and the DX format. Types 3
     * and 4 add a sealed state, per-side enabling and hidden user icons; the other types show the
     * two nums values instead.
     */
    private void updateItemView(final Holder item, int position) {
        final GuessFenxiItem p = getItem(position);
        final int rowType = p.itemType;
        // Only types 3 and 4 touch line_viewguess; 0 is View.VISIBLE and 8 is View.GONE.
        if (rowType == 3 || rowType == 4) {
            if (p.getHasTopUser().equals("1")) {
                item.line_viewguess.setVisibility(0);
            } else {
                item.line_viewguess.setVisibility(8);
            }
        }
        if (rowType == 1 || rowType == 3 || rowType == 5) {
            // Odds are appended only for the current pankou; for example odds_l "0.95" gives "主
            // 0.95", otherwise the label is just "主".
            item.btn_left.setText("主" + (p.isCurrentPanKou() ? " " + p.getOdds_l() : ""));
            item.btn_right.setText("客" + (p.isCurrentPanKou() ? " " + p.getOdds_r() : ""));
            // When clientType is 2 the raw pankou string is shown unformatted and the sealed check
            // is skipped.
            if (ScoreApplication.clientType == 2) {
                item.tv_pankou.setText(p.getPankou());
            } else {
                if (rowType == 3) {
                    // A sealed type-3 row shows the green sealed mark in place of the line.
                    if (p.isFengPan()) {
                        item.tv_pankou.setText(ColorCls.gh(ColorCls.DayNightColor.green, "封"));
                    } else {
                        item.tv_pankou.setText(PanKouCls.ToStr_RQ(p.getPankou()));
                    }
                } else {
                    item.tv_pankou.setText(PanKouCls.ToStr_RQ(p.getPankou()));
                }
            }
            // Types 1 and 5 show the two counts, while type 3 hides both user icons instead.
            if (rowType == 1 || rowType == 5) {
                item.tv_percent_home.setText(p.getNums_l());
                item.tv_percent_guest.setText(p.getNums_r());
            } else {
                item.img_homeuser.setVisibility(8);
                item.img_guestuser.setVisibility(8);
            }
        } else if (rowType == 2 || rowType == 4 || rowType == 6) {
            item.btn_left.setText("大" + (p.isCurrentPanKou() ? " " + p.getOdds_l() : ""));
            item.btn_right.setText("小" + (p.isCurrentPanKou() ? " " + p.getOdds_r() : ""));
            if (ScoreApplication.clientType == 2) {
                item.tv_pankou.setText(p.getPankou());
            } else if (rowType == 4) {
                if (p.isFengPan()) {
                    item.tv_pankou.setText(ColorCls.gh(ColorCls.DayNightColor.green, "封"));
                } else {
                    item.tv_pankou.setText(PanKouCls.ToStr_DX(p.getPankou()));
                }
            } else {
                item.tv_pankou.setText(PanKouCls.ToStr_DX(p.getPankou()));
            }
            if (rowType == 2 || rowType == 6) {
                item.tv_percent_home.setText(p.getNums_l());
                item.tv_percent_guest.setText(p.getNums_r());
            } else {
                item.img_homeuser.setVisibility(8);
                item.img_guestuser.setVisibility(8);
            }
        }
        // Types 3 and 4 enable each side from its own flag, so one side can stay open while the
        // other is closed; every other type uses the single isBetable flag for both.
        if (rowType == 3 || rowType == 4) {
            item.btn_left.setEnabled(p.isHomeBetable());
            item.btn_right.setEnabled(p.isGuestBetable());
        } else {
            item.btn_left.setEnabled(p.isBetable());
            item.btn_right.setEnabled(p.isBetable());
        }
        // Background and colour-state-list ids are read from the item; a colour state list lets
        // the text colour follow the enabled state set just above.
        item.btn_left.setBackgroundResource(p.getBtnLeftBgValue());
        item.btn_left.setTextColor(this.context.getResources().getColorStateList(p.getBtnLeftColorValue()));
        item.btn_right.setBackgroundResource(p.getBtnRightBgValue());
        item.btn_right.setTextColor(this.context.getResources().getColorStateList(p.getBtnRightColorValue()));
        // Listeners are replaced on every bind, capturing the current p and rowType, so a recycled
        // row never fires for the item it showed before. Left buy codes: types 1 and 3 send "1", 2
        // and 4 send "3", 5 sends "5", 6 sends "7"; the right button below sends the next number
        // up in each case.
        item.btn_left.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String buyType = "";
                if (rowType == 1 || rowType == 3) {
                    buyType = "1";
                } else if (rowType == 2 || rowType == 4) {
                    buyType = "3";
                } else if (rowType == 5) {
                    buyType = "5";
                } else if (rowType == 6) {
                    buyType = "7";
                }
                // Both odds go in the two odds arguments and the last argument stays empty; the
                // three-way row does the reverse.
                GuessFenxiAdapter.this.callBack.JoinGuess(p.itemType, p.getGuessid(), p.getPankou(), buyType, GuessFenxiAdapter.this.guessKind, p.getOdds_l(), p.getOdds_r(), "");
            }
        });
        item.btn_right.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String buyType = "";
                if (rowType == 1 || rowType == 3) {
                    buyType = "2";
                } else if (rowType == 2 || rowType == 4) {
                    buyType = "4";
                } else if (rowType == 5) {
                    buyType = "6";
                } else if (rowType == 6) {
                    buyType = "8";
                }
                GuessFenxiAdapter.this.callBack.JoinGuess(p.itemType, p.getGuessid(), p.getPankou(), buyType, GuessFenxiAdapter.this.guessKind, p.getOdds_l(), p.getOdds_r(), "");
            }
        });
        // The top-user link sends a bet code from 1 to 4 (types 1/3, 2/4, 5, 6), which is numbered
        // separately from the buy codes.
        item.tv_view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String betType = "";
                if (rowType == 1 || rowType == 3) {
                    betType = "1";
                } else if (rowType == 2 || rowType == 4) {
                    betType = "2";
                } else if (rowType == 5) {
                    betType = "3";
                } else if (rowType == 6) {
                    betType = "4";
                }
                GuessFenxiAdapter.this.callBack.ViewTopUser(p.getGuessid(), p.getHasTopUser(), betType, p.getPankou(), GuessFenxiAdapter.this.guessKind);
            }
        });
        // The link shows only when hasTopUser is exactly "1"; getHasTopUser must not return null
        // here, or equals throws.
        if (p.getHasTopUser().equals("1")) {
            item.tv_view.setVisibility(0);
        } else {
            item.tv_view.setVisibility(8);
        }
    }

    /**
     * Same reuse pattern as getView_itemData, using Holder_jc for type 7 rows.
     */
    private View getView_itemData_jc(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            holder = createItemView_jc();
        } else {
            holder = ViewHolder.getViewHolder(convertView);
        }
        updateItemView_jc((Holder_jc) holder, position);
        return holder.rootView;
    }

    private Holder_jc createItemView_jc() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.fenxi_zq_guess_item_jc, null);
        Holder_jc holder = new Holder_jc(view);
        holder.btn_win = (Button) view.findViewById(R.id.btn_win);
        holder.btn_draw = (Button) view.findViewById(R.id.btn_draw);
        holder.btn_lose = (Button) view.findViewById(R.id.btn_lose);
        holder.tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
        holder.tv_view = (TextView) view.findViewById(R.id.tv_view);
        holder.line_viewguess = (RelativeLayout) view.findViewById(R.id.line_viewguess);
        return holder;
    }

    /**
     * Fills the three-way win/draw/lose row. All three buttons share isBetable, and the middle one
     * takes the Mid background and colour. Each click sends buy code "1", "2" or "3" with the
     * matching single odds as the last argument and empty left/right odds.
     */
    private void updateItemView_jc(final Holder_jc item, int position) {
        final GuessFenxiItem p = getItem(position);
        int rowType = p.itemType;
        item.tv_pankou.setText("盘口：" + p.getPankou());
        item.btn_win.setText("胜 " + p.getOdds_l());
        item.btn_draw.setText("平 " + p.getOdds_m());
        item.btn_lose.setText("负 " + p.getOdds_r());
        item.btn_win.setEnabled(p.isBetable());
        item.btn_draw.setEnabled(p.isBetable());
        item.btn_lose.setEnabled(p.isBetable());
        item.btn_win.setBackgroundResource(p.getBtnLeftBgValue());
        item.btn_win.setTextColor(this.context.getResources().getColorStateList(p.getBtnLeftColorValue()));
        item.btn_draw.setBackgroundResource(p.getBtnMidBgValue());
        item.btn_draw.setTextColor(this.context.getResources().getColorStateList(p.getBtnMidColorValue()));
        item.btn_lose.setBackgroundResource(p.getBtnRightBgValue());
        item.btn_lose.setTextColor(this.context.getResources().getColorStateList(p.getBtnRightColorValue()));
        item.btn_win.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                GuessFenxiAdapter.this.callBack.JoinGuess(p.itemType, p.getGuessid(), p.getPankou(), "1", GuessFenxiAdapter.this.guessKind, "", "", p.getOdds_l());
            }
        });
        item.btn_draw.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                GuessFenxiAdapter.this.callBack.JoinGuess(p.itemType, p.getGuessid(), p.getPankou(), "2", GuessFenxiAdapter.this.guessKind, "", "", p.getOdds_m());
            }
        });
        item.btn_lose.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                GuessFenxiAdapter.this.callBack.JoinGuess(p.itemType, p.getGuessid(), p.getPankou(), "3", GuessFenxiAdapter.this.guessKind, "", "", p.getOdds_r());
            }
        });
        item.tv_view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
        // Here hasTopUser toggles the whole line_viewguess block rather than tv_view alone.
        if (p.getHasTopUser().equals("1")) {
            item.line_viewguess.setVisibility(0);
        } else {
            item.line_viewguess.setVisibility(8);
        }
    }

    /**
     * Inflated anew on each call and never recycled; the second layout is used when
     * ConfigManager.isLangFanTi() returns true.
     */
    private View getView_itemData_nodata() {
        if (ConfigManager.isLangFanTi()) {
            return LayoutInflater.from(this.context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
        }
        return LayoutInflater.from(this.context).inflate(R.layout.fenxi_zq_simplerow_item, null);
    }

    /**
     * Passes the adapter as the ADCloseCallBack so the ad view can reach CloseADItem; the ad view
     * is rebuilt on every call.
     */
    private View getView_itemData_ad(int position) {
        return Tools.GetADView(this.context, getItem(position).getAdItemInfo(), this);
    }

    /**
     * Inflates a new title row each time, ignoring any convertView, and sets the item's title
     * text.
     */
    private View getView_itemData_title(int position) {
        GuessFenxiItem p = getItem(position);
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.fenxi_zq_guess_title, null);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(p.getTitle());
        return convertView;
    }

    /**
     * Cached views of the three-way row built by createItemView_jc.
     */
    class Holder_jc extends ViewHolder {
        Button btn_draw;
        Button btn_lose;
        Button btn_win;
        RelativeLayout line_viewguess;
        TextView tv_pankou;
        TextView tv_view;

        public Holder_jc(View rootView) {
            super(rootView);
        }
    }

    /**
     * Cached views of the two-button row; img_homeuser and img_guestuser are only ever hidden, by
     * types 3 and 4.
     */
    class Holder extends ViewHolder {
        Button btn_left;
        Button btn_right;
        ImageView img_guestuser;
        ImageView img_homeuser;
        RelativeLayout line_viewguess;
        TextView tv_pankou;
        TextView tv_percent_guest;
        TextView tv_percent_home;
        TextView tv_view;

        public Holder(View rootView) {
            super(rootView);
        }
    }

    // Row for handicap / over-under items when guessKind == 1
    class Item_1 extends BaseAdapterViewItem<Holder_1> {
        /**
         * Inflates the guessKind-1 layout, which has no percentage or user-icon views, so
         * SetHolder writes only the buttons, pankou and link.
         */
        public Holder_1 GetHolder() {
            View view = LayoutInflater.from(GuessFenxiAdapter.this.context).inflate(R.layout.fenxi_zq_guess_item_2, null);
            Holder_1 holder = new Holder_1(view);
            holder.btn_left = (Button) view.findViewById(R.id.btn_left);
            holder.btn_right = (Button) view.findViewById(R.id.btn_right);
            holder.tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);
            holder.tv_view = (TextView) view.findViewById(R.id.tv_view);
            return holder;
        }

        /**
         * Handles only types 1 and 2, since getView sends nothing else here. Buy codes are 1/2 for
         * type 1 and 3/4 for type 2, and the top-user bet code is 1 or 2. Any other type would
         * leave the texts unchanged and send empty codes.
         */
        public void SetHolder(Holder_1 item, int groupPosition, int position) {
            final GuessFenxiItem p = GuessFenxiAdapter.this.getItem(position);
            final int rowType = p.itemType;
            if (rowType == 1) {
                item.btn_left.setText("主" + (p.isCurrentPanKou() ? " " + p.getOdds_l() : ""));
                item.btn_right.setText("客" + (p.isCurrentPanKou() ? " " + p.getOdds_r() : ""));
                item.tv_pankou.setText(PanKouCls.ToStr_RQ(p.getPankou()));
            } else if (rowType == 2) {
                item.btn_left.setText("大" + (p.isCurrentPanKou() ? " " + p.getOdds_l() : ""));
                item.btn_right.setText("小" + (p.isCurrentPanKou() ? " " + p.getOdds_r() : ""));
                item.tv_pankou.setText(PanKouCls.ToStr_DX(p.getPankou()));
            }
            item.btn_left.setEnabled(p.isBetable());
            item.btn_right.setEnabled(p.isBetable());
            item.btn_left.setBackgroundResource(p.getBtnLeftBgValue());
            item.btn_left.setTextColor(GuessFenxiAdapter.this.context.getResources().getColorStateList(p.getBtnLeftColorValue()));
            item.btn_right.setBackgroundResource(p.getBtnRightBgValue());
            item.btn_right.setTextColor(GuessFenxiAdapter.this.context.getResources().getColorStateList(p.getBtnRightColorValue()));
            item.btn_left.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    String buyType = "";
                    if (rowType == 1) {
                        buyType = "1";
                    } else if (rowType == 2) {
                        buyType = "3";
                    }
                    GuessFenxiAdapter.this.callBack.JoinGuess(p.itemType, p.getGuessid(), p.getPankou(), buyType, GuessFenxiAdapter.this.guessKind, p.getOdds_l(), p.getOdds_r(), "");
                }
            });
            item.btn_right.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    String buyType = "";
                    if (rowType == 1) {
                        buyType = "2";
                    } else if (rowType == 2) {
                        buyType = "4";
                    }
                    GuessFenxiAdapter.this.callBack.JoinGuess(p.itemType, p.getGuessid(), p.getPankou(), buyType, GuessFenxiAdapter.this.guessKind, p.getOdds_l(), p.getOdds_r(), "");
                }
            });
            item.tv_view.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    String betType = "";
                    if (rowType == 1) {
                        betType = "1";
                    } else if (rowType == 2) {
                        betType = "2";
                    }
                    GuessFenxiAdapter.this.callBack.ViewTopUser(p.getGuessid(), p.getHasTopUser(), betType, p.getPankou(), GuessFenxiAdapter.this.guessKind);
                }
            });
            if (p.getHasTopUser().equals("1")) {
                item.tv_view.setVisibility(0);
            } else {
                item.tv_view.setVisibility(8);
            }
        }
    }

    /**
     * Holder for Item_1 rows, with just the four views that SetHolder writes.
     */
    private class Holder_1 extends ViewHolder {
        Button btn_left;
        Button btn_right;
        TextView tv_pankou;
        TextView tv_view;

        public Holder_1(View rootView) {
            super(rootView);
        }
    }
}
