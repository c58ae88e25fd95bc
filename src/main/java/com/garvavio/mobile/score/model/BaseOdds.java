package com.garvavio.mobile.score.model;

/**
 * One company's odds row for a basketball or tennis match: handicap (rf), total (zf) and 1x2 (op)
 * odds, each as opening (cp) and instant (js) values kept as the strings received. UpValue and
 * DownValue are masks of EnumUpdateIntValue bits marking the instant values that just rose or
 * fell. itemType 1 marks an odds row for BaseOddsListAdapter.
 */
public class BaseOdds extends BaseModelInfo {
    String matchId;
    String companyId;

    String rf_cp_hometeam = "", rf_cp_pk = "", rf_cp_guestteam = "";
    String rf_js_hometeam = "", rf_js_pk = "", rf_js_guestteam = "";
    String zf_cp_hometeam = "", zf_cp_pk = "", zf_cp_guestteam = "";
    String zf_js_hometeam = "", zf_js_pk = "", zf_js_guestteam = "";
    String op_cp_hometeam = "", op_cp_guestteam = "";
    String op_js_hometeam = "", op_js_guestteam = "";

    int UpValue;
    int DownValue;

    /**
     * Takes one odds record already split on "^": matchId, companyId, then the handicap opening
     * home/line/guest and instant home/line/guest (2-7), the total opening over/line/under and
     * instant over/line/under (8-13), and the 1x2 opening home/guest and instant home/guest
     * (14-17). Missing trailing fields stay "".
     */
    public BaseOdds(String[] fields) {
        this.itemType = 1;
        this.matchId = get(fields, 0);
        this.companyId = get(fields, 1);
        this.rf_cp_hometeam = get(fields, 2);
        this.rf_cp_pk = get(fields, 3);
        this.rf_cp_guestteam = get(fields, 4);
        this.rf_js_hometeam = get(fields, 5);
        this.rf_js_pk = get(fields, 6);
        this.rf_js_guestteam = get(fields, 7);
        this.zf_cp_hometeam = get(fields, 8);
        this.zf_cp_pk = get(fields, 9);
        this.zf_cp_guestteam = get(fields, 10);
        this.zf_js_hometeam = get(fields, 11);
        this.zf_js_pk = get(fields, 12);
        this.zf_js_guestteam = get(fields, 13);
        this.op_cp_hometeam = get(fields, 14);
        this.op_cp_guestteam = get(fields, 15);
        this.op_js_hometeam = get(fields, 16);
        this.op_js_guestteam = get(fields, 17);
    }

    private static String get(String[] fields, int index) {
        return index < fields.length ? fields[index] : "";
    }

    /**
     * Takes new instant values in the same order as fields 5-7, 11-13 and 16-17 of the record.
     * Each value that differs from the stored one is stored and its bit added to UpValue when it
     * rose or to DownValue when it fell, compared as numbers.
     */
    public void updateInstantOdds(String rfHome, String rfPk, String rfGuest, String zfHome, String zfPk,
            String zfGuest, String opHome, String opGuest) {
        rf_js_hometeam = change(rf_js_hometeam, rfHome, EnumUpdateIntValue.rf_js_hometeam);
        rf_js_pk = change(rf_js_pk, rfPk, EnumUpdateIntValue.rf_js_pk);
        rf_js_guestteam = change(rf_js_guestteam, rfGuest, EnumUpdateIntValue.rf_js_guestteam);
        zf_js_hometeam = change(zf_js_hometeam, zfHome, EnumUpdateIntValue.zf_js_hometeam);
        zf_js_pk = change(zf_js_pk, zfPk, EnumUpdateIntValue.zf_js_pk);
        zf_js_guestteam = change(zf_js_guestteam, zfGuest, EnumUpdateIntValue.zf_js_guestteam);
        op_js_hometeam = change(op_js_hometeam, opHome, EnumUpdateIntValue.op_js_hometeam);
        op_js_guestteam = change(op_js_guestteam, opGuest, EnumUpdateIntValue.op_js_guestteam);
    }

    private String change(String oldValue, String newValue, EnumUpdateIntValue flag) {
        if (newValue == null || newValue.equals(oldValue)) {
            return oldValue;
        }
        float diff = parse(newValue) - parse(oldValue);
        if (diff > 0) {
            AddIntValue(flag.intValue(), true);
        } else if (diff < 0) {
            AddIntValue(flag.intValue(), false);
        }
        return newValue;
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getMatchId() {
        return matchId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getRf_cp_hometeam() {
        return rf_cp_hometeam;
    }

    public String getRf_cp_pk() {
        return rf_cp_pk;
    }

    public String getRf_cp_guestteam() {
        return rf_cp_guestteam;
    }

    public String getRf_js_hometeam() {
        return rf_js_hometeam;
    }

    public String getRf_js_pk() {
        return rf_js_pk;
    }

    public String getRf_js_guestteam() {
        return rf_js_guestteam;
    }

    public String getZf_cp_hometeam() {
        return zf_cp_hometeam;
    }

    public String getZf_cp_pk() {
        return zf_cp_pk;
    }

    public String getZf_cp_guestteam() {
        return zf_cp_guestteam;
    }

    public String getZf_js_hometeam() {
        return zf_js_hometeam;
    }

    public String getZf_js_pk() {
        return zf_js_pk;
    }

    public String getZf_js_guestteam() {
        return zf_js_guestteam;
    }

    public String getOp_cp_hometeam() {
        return op_cp_hometeam;
    }

    public String getOp_cp_guestteam() {
        return op_cp_guestteam;
    }

    public String getOp_js_hometeam() {
        return op_js_hometeam;
    }

    public String getOp_js_guestteam() {
        return op_js_guestteam;
    }

    public int getUpValue() {
        return UpValue;
    }

    public int getDownValue() {
        return DownValue;
    }

    /**
     * Adds value's bits to the up or down mask unless they are all set already.
     */
    public void AddIntValue(int value, boolean isUp) {
        if (isUp) {
            if ((this.UpValue & value) != value) {
                this.UpValue += value;
            }
        } else {
            if ((this.DownValue & value) != value) {
                this.DownValue += value;
            }
        }
    }

    /**
     * Takes value's bits off the up or down mask only when all of them are set.
     */
    public void ReduceIntValue(int value, boolean isUp) {
        if (isUp) {
            if ((this.UpValue & value) == value) {
                this.UpValue -= value;
            }
        } else {
            if ((this.DownValue & value) == value) {
                this.DownValue -= value;
            }
        }
    }

    /**
     * One distinct bit per instant value.
     */
    public enum EnumUpdateIntValue {
        rf_js_hometeam(1),
        rf_js_pk(2),
        rf_js_guestteam(4),
        zf_js_hometeam(8),
        zf_js_pk(16),
        zf_js_guestteam(32),
        op_js_hometeam(64),
        op_js_guestteam(128);

        final int value;

        EnumUpdateIntValue(int i) {
            value = i;
        }

        public int intValue() {
            return value;
        }
    }
}
