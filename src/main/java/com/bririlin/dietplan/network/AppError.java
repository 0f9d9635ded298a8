/*
 * Holds an error report that NetApp.logError posts as a JSON body; the constructor records the
 * reporting class's name and the current time, and the version is set later.
 */
package com.bririlin.dietplan.network;

import java.util.Date;

public class AppError {
    private String title;
    private String message;
    private String location;
    private String version;
    private Date date;

    public AppError(Class _class, String _title, String _message)
    {
        title = _title;
        message = _message;
        location = _class.getName();
        date = new Date();
    }

    public void setVersion(String _v)
    {
        version = _v;
    }
}
