package com.bririlin.dietplan.network;

import java.util.Date;

/**
 * Gson request and response body of the program endpoint. The server gives the id.
 */
public class Program {
    private int id;
    private int program;
    private int bmi;
    private Date startdate;

    public Program(int _program, int _bmi, Date _startdate) {
        program = _program;
        bmi = _bmi;
        startdate = _startdate;
    }

    public int getId() {
        return id;
    }

    public int getProgram() {
        return program;
    }

    public int getBmi() {
        return bmi;
    }

    public Date getStartdate() {
        return startdate;
    }
}
