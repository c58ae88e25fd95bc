/*
 * Holds the thirteen text cells of one team-statistics row, which LqQDTJAdapter looks up once per
 * created row and refills by field; the row root is passed to the ViewHolder base.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.common.ViewHolder;

class Holder extends ViewHolder {
    TextView tv_lq_team;
    TextView tv_lq_count;
    TextView tv_lq_pjdf;
    TextView tv_lq_pjsf;
    TextView tv_lq_tlmz;
    TextView tv_lq_sfmz;
    TextView tv_lq_fqmz;
    TextView tv_lq_pjlb;
    TextView tv_lq_pjzg;
    TextView tv_lq_pjgm;
    TextView tv_lq_pjqd;
    TextView tv_lq_pjsw;
    TextView tv_lq_pjfg;

    public Holder(View rootView) {
        super(rootView);
    }
}
