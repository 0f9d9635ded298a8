/*
 * Carries one workout progress record between the app and the server. DataSync builds these for
 * upload and reads lists of them back, with Gson using the field names as JSON keys. The
 * constructor sets plan day, date, total and cleared workout counts, and program id. User id and
 * the aerobic and anaerobic counts stay 0 unless their setters are called.
 */
package com.bririlin.dietplan.network;

import java.util.Date;

public class Progress {
    private int userid;
    private int programid;
    private int planday;
    private Date date;
    /**
     * DataSync uploads 100 here, which makes clearworkout a percentage that its clear*100/total
     * reading returns unchanged.
     */
    private int totalworkout;
    private int clearworkout;
    private int aerobic;
    private int anaerobic;

    public Progress(int _planday, Date _date, int _totalworkout, int _clearworkout, int _programid) {
        planday = _planday;
        date = _date;
        totalworkout = _totalworkout;
        clearworkout = _clearworkout;
        programid = _programid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getProgramid() {
        return programid;
    }

    public void setProgramid(int programid) {
        this.programid = programid;
    }

    public int getPlanday() {
        return planday;
    }

    public void setPlanday(int planday) {
        this.planday = planday;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getTotalworkout() {
        return totalworkout;
    }

    public void setTotalworkout(int totalworkout) {
        this.totalworkout = totalworkout;
    }

    public int getClearworkout() {
        return clearworkout;
    }

    public void setClearworkout(int clearworkout) {
        this.clearworkout = clearworkout;
    }

    public int getAerobic() {
        return aerobic;
    }

    public void setAerobic(int aerobic) {
        this.aerobic = aerobic;
    }

    public int getAnaerobic() {
        return anaerobic;
    }

    public void setAnaerobic(int anaerobic) {
        this.anaerobic = anaerobic;
    }
}
